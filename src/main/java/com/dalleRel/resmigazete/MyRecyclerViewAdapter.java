package com.dalleRel.resmigazete;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of entry titles, each with an action button. The click listener is static: the screens set
 * it in onResume and their fetch tasks then install new adapters, which must all reach it.
 */
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.DataObjectHolder> {
    private static MyClickListener myClickListener;
    private ArrayList<DataObject> mDataset;

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label;
        ImageButton button;

        public DataObjectHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.rowText);
            button = itemView.findViewById(R.id.rowButton);
            itemView.setOnClickListener(this);
            button.setOnClickListener(this);
        }

        /**
         * v is the row or the button, so the listener tells them apart by comparing v's id with
         * the button id.
         */
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (myClickListener != null && position != RecyclerView.NO_POSITION) {
                myClickListener.onItemClick(position, v, R.id.rowButton);
            }
        }
    }

    public MyRecyclerViewAdapter(ArrayList<DataObject> myDataset) {
        mDataset = myDataset;
    }

    /**
     * Sets the listener for the rows of every adapter of this class, this one and later ones.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        MyRecyclerViewAdapter.myClickListener = myClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_row, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        holder.label.setText(mDataset.get(position).getmText2());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface MyClickListener {
        void onItemClick(int position, View v, int buttonId);
    }
}
