/*
 * Shows a list of MenCalendar days as cards. Each card shows the day number and month
 * abbreviation, cut from fixed positions of the date string. It labels the day safe or unsafe
 * depending on whether the status contains "UNSAFE", and highlights the card whose date matches
 * today. The Context used for resources is captured when a ViewHolder is created, so binding
 * depends on at least one holder having been built first. Dates must begin with the "dd/MMM/yyyy"
 * pattern that getTodaysDate produces.
 */
package com.sysalia.happycouple.familyplanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomAdapter_Days extends RecyclerView.Adapter<CustomAdapter_Days.ViewHolder>{

    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView Month;
        public TextView Type;
        public TextView Day;
        ImageView icontype;

        public ViewHolder(View view) {
            super(view);
            // ViewHolder is a non-static inner class, so this line writes the outer adapter's
            // context field; onBindViewHolder reads it for strings, colours and drawables.
            context = view.getContext();
            Month =  view.findViewById(R.id.textView_Month);
            Type = view.findViewById(R.id.textView_Type);
            Day = view.findViewById(R.id.textView_Day);
            icontype = view.findViewById(R.id.imageView_type);
        }
    }

    SharedPreferences mySharedPreferences;
    public static final String My_Pref_Selection = "CurrentSelection";

    Integer itemPosition;
    MyDBHandler myDBHandler;

    private List<MenCalendar> CalDays;
    private Context context;
    private String ActionType;

    public CustomAdapter_Days(List<MenCalendar> CalDays) {
        this.CalDays = CalDays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.carview_dates, parent, false);

        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MenCalendar list = CalDays.get(position);

        // This is a substring test, so any status containing UNSAFE counts as unsafe and every
        // other value shows as safe; a null status would throw here.
        if(list.get_mstatus().contains("UNSAFE")){
            holder.Type.setText(context.getResources().getString(R.string.unsafe));
        }else {
            holder.Type.setText(context.getResources().getString(R.string.safe));
        }

        if(list.get_mstatus().contains("UNSAFE")){
            holder.Type.setBackgroundColor(context.getResources().getColor(R.color.unsafeDay));
            holder.Month.setBackgroundColor(context.getResources().getColor(R.color.unsafeDay));
            holder.icontype.setImageDrawable(context.getResources().getDrawable(R.drawable.babyicon));
        }else {
            holder.Type.setBackgroundColor(context.getResources().getColor(R.color.safeDay));
            holder.Month.setBackgroundColor(context.getResources().getColor(R.color.safeDay));
            holder.icontype.setImageDrawable(context.getResources().getDrawable(R.drawable.safeicon));
        }

        // In a "dd/MMM/yyyy" string, characters 0–1 are the zero-padded day number.
        holder.Day.setText(list.get_mdate().substring(0,2));

        // The first 11 characters are exactly "dd/MMM/yyyy", so any suffix after the year is
        // ignored. A string shorter than 11 characters throws. The else branch restores the normal
        // colours and icon because holders are recycled and may still carry today's styling.
        if(list.get_mdate().substring(0,11).equalsIgnoreCase(getTodaysDate().substring(0,11))){
            holder.Day.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.Day.setTextColor(context.getResources().getColor(R.color.buttontextcolor));
            holder.icontype.setVisibility(View.GONE);
        }else{
            holder.Day.setBackgroundColor(context.getResources().getColor(R.color.buttontextcolor));
            holder.Day.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.icontype.setVisibility(View.VISIBLE);
        }

        // Characters 3–5 hold the three-letter month abbreviation, upper-cased for display.
        holder.Month.setText(list.get_mdate().substring(3,6).toUpperCase());

    }

    @Override
    public int getItemCount() {
        return CalDays.size();
    }
    /**
     * Uses Locale.US so the month abbreviation is English whatever the device language, which
     * keeps the comparison in onBindViewHolder consistent.
     */
    public String getTodaysDate() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy", Locale.US);

        Calendar todayCalendar = Calendar.getInstance();

        String Today = dateFormat.format(todayCalendar.getTime());

        return Today;
    }
}
