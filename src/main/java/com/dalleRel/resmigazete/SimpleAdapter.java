package com.dalleRel.resmigazete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The three actions of a row's dialog. Their order is the one the dialogs' switch relies on:
 * 0 share, 1 add to favourites, 2 download as PDF.
 */
public class SimpleAdapter extends BaseAdapter {
    private static final String[] LABELS = {"Paylaş", "Favorilere Ekle", "PDF Olarak İndir"};
    private static final int[] ICONS = {R.drawable.action_share, R.drawable.action_favourite,
            R.drawable.action_pdf};
    private LayoutInflater layoutInflater;

    /**
     * isGrid is the callers' grid flag; the same item layout serves a grid and a list.
     */
    public SimpleAdapter(Context context, boolean isGrid) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return LABELS.length;
    }

    @Override
    public Object getItem(int position) {
        return LABELS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.simple_grid_item, parent, false);
        }
        ((ImageView) view.findViewById(R.id.image_view)).setImageResource(ICONS[position]);
        ((TextView) view.findViewById(R.id.text_view)).setText(LABELS[position]);
        return view;
    }
}
