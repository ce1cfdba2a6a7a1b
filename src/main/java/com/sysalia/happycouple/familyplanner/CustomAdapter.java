/*
 * Feeds a RecyclerView from a list of DataModel items, one card per item. onCreateViewHolder
 * inflates the card_app_items layout and attaches the static click listener from CardView_AppList
 * to every card. onBindViewHolder then copies the name, description and image of the item at that
 * position into the holder's cached views.
 */
package com.sysalia.happycouple.familyplanner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder>{
    /**
     * The constructor stores the caller's list reference without copying it, so later changes to
     * that list show up once the adapter is notified.
     */
    private ArrayList<DataModel> dataSet;


    /**
     * Looks up the three child views once per card, so binding a recycled card needs no
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView textViewName;
        TextView textViewDesc;
        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.textViewName = itemView.findViewById(R.id.txtvAppName);
            this.textViewDesc = itemView.findViewById(R.id.txtvAppDesc);
            this.imageViewIcon = itemView.findViewById(R.id.imgvAppIcon);

        }
    }

    public CustomAdapter(ArrayList<DataModel> data) {
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_app_items, parent, false);
        // The same shared listener object goes on every card and carries no position, so it has to
        // identify the clicked card from the View it receives.
        view.setOnClickListener(CardView_AppList.myOnClickListener);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int listPosition) {

        TextView textViewName = holder.textViewName;
        TextView textViewDesc = holder.textViewDesc;
        ImageView imageView = holder.imageViewIcon;

        textViewName.setText(dataSet.get(listPosition).getName());
        textViewDesc.setText(dataSet.get(listPosition).getDesc());
        imageView.setImageResource(dataSet.get(listPosition).getImage());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from dataSet, which keeps every listPosition passed to
        // onBindViewHolder within the list's bounds.
        return dataSet.size();
    }

}
