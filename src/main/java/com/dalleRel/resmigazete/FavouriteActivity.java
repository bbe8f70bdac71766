package com.dalleRel.resmigazete;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.dalleRel.resmigazete.models.FavorilerDbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the favourites saved from the row dialogs. A tap on a row opens its link in
 * FavoriWebActivity.
 */
public class FavouriteActivity extends AppCompatActivity {
    private List<FavorilerDbModel> favourites = new ArrayList<>();
    private MyRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Favoriler");
        // Must run before the favourites table is read.
        ActiveAndroid.initialize(this);
        favourites = new Select().from(FavorilerDbModel.class).execute();
        ArrayList<DataObject> rows = new ArrayList<DataObject>();
        for (FavorilerDbModel favourite : favourites) {
            rows.add(new DataObject(favourite.link, favourite.icerik, favourite.link));
        }
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecyclerViewAdapter(rows);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The row listener is shared by every list screen, so each one sets its own on resume.
        adapter.setOnItemClickListener(new MyRecyclerViewAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v, int buttonId) {
                Intent intent = new Intent(FavouriteActivity.this, FavoriWebActivity.class);
                intent.putExtra("Link", favourites.get(position).link);
                startActivity(intent);
            }
        });
    }
}
