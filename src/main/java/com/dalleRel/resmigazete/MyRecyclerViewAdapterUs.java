/*
 * Binds each DataObject in the caller's list to an about_row view and shows only its getmText2()
 * text; rows have no click handling. The list is read by position at every bind, so it must not
 * shrink below a position the RecyclerView still binds.
 */
package com.dalleRel.resmigazete;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of plain text for the about screen, one per entry's getmText2().
 */
public class MyRecyclerViewAdapterUs extends RecyclerView.Adapter<MyRecyclerViewAdapterUs.TextHolder> {
    private ArrayList<DataObject> mDataset;

    public static class TextHolder extends RecyclerView.ViewHolder {
        TextView text;

        public TextHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, so binding only sets text.
            text = itemView.findViewById(R.id.aboutText);
        }
    }

    public MyRecyclerViewAdapterUs(ArrayList<DataObject> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.about_row, parent, false);
        return new TextHolder(view);
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        holder.text.setText(mDataset.get(position).getmText2());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
