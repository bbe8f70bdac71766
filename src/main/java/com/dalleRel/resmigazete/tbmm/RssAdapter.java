/*
 * Binds RssCardModel entries to rss_row views, putting each card's name and pubDate into two
 * TextViews. Each holder finds its views once, and every bind reads the caller's list at its
 * position.
 */
package com.dalleRel.resmigazete.tbmm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalleRel.resmigazete.R;
import com.dalleRel.resmigazete.models.RssCardModel;

import java.util.ArrayList;

/**
 * Rows of feed entry names, each with its publication date. It shows the list it was given, so
 * the caller refills that list and calls notifyDataSetChanged.
 */
public class RssAdapter extends RecyclerView.Adapter<RssAdapter.RssHolder> {
    private Context context;
    private ArrayList<RssCardModel> cards;

    public static class RssHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;

        public RssHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.rssTitle);
            date = itemView.findViewById(R.id.rssDate);
        }
    }

    public RssAdapter(Context context, ArrayList<RssCardModel> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public RssHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's, and attaches nothing, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rss_row, parent, false);
        return new RssHolder(view);
    }

    @Override
    public void onBindViewHolder(RssHolder holder, int position) {
        // Both fields are overwritten on every bind, so a recycled row keeps nothing from an
        // earlier entry; a null name or date shows as empty text.
        holder.title.setText(cards.get(position).getName());
        holder.date.setText(cards.get(position).getPubDate());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
