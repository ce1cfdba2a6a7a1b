/*
 * Shows a calendar on which the user marks and unmarks menstrual period days, stored through
 * MyDBHandler and keyed by date strings in the GetDates form "dd/MM/yyyy EEE". Tapping a date
 * builds a display date and a yyyyMMdd sequence ID, then opens a popup whose button reads Mark or
 * Uncheck depending on whether that date already has a record. A marked date whose previous day
 * has no record starts a new cycle, after confirmation, and keeps its own sequence ID; otherwise
 * it continues the cycle and copies the previous day's sequence ID. Unchecking the first day of a
 * cycle removes the whole run of days; any other day is removed alone.
 */
package com.sysalia.happycouple.familyplanner;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sun.bob.mcalendarview.MCalendarView;
import sun.bob.mcalendarview.MarkStyle;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.vo.DateData;

public class MarkPeriod_Fragment extends Fragment {
    View myview;
    MCalendarView calendarView;
    String SelectedDate;
    /**
     * Written on every date tap and read later inside the New Cycle confirmation callback, so it
     * always reflects the most recent tap.
     */
    String SeqID;
    MyDBHandler myDBHandler;
    AdView adView;
    AdRequest adRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        myview = inflater.inflate(R.layout.mark_period_fragment, container, false);
        adView = myview.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        // The ad is loaded each time the view is built; onPause, onResume and onDestroy below
        // forward the lifecycle to it.
        adView.loadAd(adRequest);

        calendarView = myview.findViewById(R.id.calendarView_markPeriod);

        calendarView.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(View view, DateData date) {
                // Day and month are unpadded here. GetDates still parses this string, because
                // SimpleDateFormat parsing accepts single-digit values for dd and MM.
                SelectedDate = (date.getDay() + "/" + date.getMonth() + "/" + date.getYear());

                DecimalFormat formatter = new DecimalFormat("00");
                // Month and day are zero-padded so the ID is always yyyyMMdd; for example month 3
                // and day 5 give the year followed by "0305".
                SeqID = date.getYear() + (formatter.format(date.getMonth())) + formatter.format(date.getDay());
                InitiateMarkUnmarkPopUp(SelectedDate);
            }
        });

        // Re-applies the red marks for every saved record whenever the view is created.
        MarkDates();

        return myview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(getResources().getString(R.string.markperiod));
    }

    /**
     * The count only matches when the date string is in the exact GetDates form used as the key.
     */
    public int getCount_Custom(String date) {
        myDBHandler = new MyDBHandler(getContext(), null, null, 1);
        return myDBHandler.Get_RecordCount_MensRecord(date);
    }

    private void InitiateMarkUnmarkPopUp(final String PDATE){
        final AlertDialog.Builder popupbox = new AlertDialog.Builder(getContext());
        final View myviewPopUp = getLayoutInflater().inflate(R.layout.popup_markperiod, null);
        final Button MarkUnmark =  myviewPopUp.findViewById(R.id.button_MarkUnmark);
        final TextView NoteToShow =  myviewPopUp.findViewById(R.id.textView_selectedDate);

        popupbox.setView(myviewPopUp);

        // Shows the date normalised to "dd/MM/yyyy EEE". The click handler later reads this text
        // back as the record's date.
        NoteToShow.setText(GetDates(0, PDATE));

        popupbox.setCancelable(true);


        // The button label doubles as state, because the click handler tests whether the text
        // contains "Mark Period". "Uncheck Period" does not contain that phrase, so it selects the
        // uncheck branch.
        if(getCount_Custom(GetDates(0, PDATE))>=1) {
            MarkUnmark.setText("Uncheck Period");
        }else{
            MarkUnmark.setText("Mark Period");
        }

        final AlertDialog alertDialog = popupbox.create();

        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();


        MarkUnmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDBHandler =  new MyDBHandler(getContext(), null, null, 1);

                if(MarkUnmark.getText().toString().contains("Mark Period")){
                    // If the day before (offset -1) has no record, this date begins a new cycle,
                    // and its sequence ID is its own yyyyMMdd value from SeqID.
                    if(getCount_Custom(GetDates(-1, PDATE))==0){
                        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                        final Mens_Record mens_record = new Mens_Record();
                        alert.setTitle("New Cycle");
                        alert.setMessage("This will be marked as beginning of new Menstrual Cycle.");


                        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                mens_record.setMensdate(NoteToShow.getText().toString().trim());
                                mens_record.setMenstype("New");
                                mens_record.setSeqid(SeqID);
                                mens_record.setMarkedstatus("Yes");

                                myDBHandler.Add_Mens_Records(mens_record);
                                MarkDates();
                            }});

                        alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }});

                        alert.show();

                    }else{

                        // Continuing a cycle copies the previous day's sequence ID. So if day N is
                        // New and days N+1 and N+2 are marked next, all three carry day N's ID.
                        Mens_Record mens_record = new Mens_Record();
                        mens_record.setMensdate(NoteToShow.getText().toString().trim());
                        mens_record.setMenstype("Continue");
                        mens_record.setSeqid(GetPreviousDateSeq(GetDates(-1, PDATE)));
                        mens_record.setMarkedstatus("Yes");

                        myDBHandler.Add_Mens_Records(mens_record);
                        MarkDates();
                    }
                }else {
                    // GetPeriodDateType returns "not found" when no record exists, which does not
                    // contain "New", so such a date takes the single-date branch.
                    if (GetPeriodDateType(GetDates(0, PDATE)).contains("New")) {
                        // A New record's sequence ID identifies its whole cycle.
                        final String PeriodID = GetPreviousDateSeq(GetDates(0, PDATE));
                        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                        alert.setTitle("Uncheck Selected Cycle");
                        alert.setMessage("Selected date seems to be the  first date of the menstrual cycle, therefore"+
                                "all marked dates of this cycle will be unchecked.");

                        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The number of records sharing the ID sets how many consecutive
                                // days from PDATE are removed. With 3 records, offsets 0, 1 and 2
                                // are unchecked both in the database and on the calendar.
                                Integer RecordCount = getCount_Seq(PeriodID);

                                for(int i=0; i<RecordCount; i++){
                                    String DateToBeRemoved = GetDates(i, PDATE);
                                    myDBHandler.UnCheck_Period_Date(DateToBeRemoved);
                                    UnMarkDate(DateToBeRemoved);

                                }
                            }});

                        alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }});

                        alert.show();

                    } else {
                        // A single date is removed from the database and its calendar mark is
                        // cleared right away.
                        myDBHandler.UnCheck_Period_Date(GetDates(0, PDATE));
                        UnMarkDate(GetDates(0, PDATE));

                    }

                }
                // Only the popup closes here; any confirmation dialog opened above is separate and
                // stays on screen.
                alertDialog.cancel();
            }
        });

    }

    /**
     * Parses the leading d/M/yyyy part and shifts it by Days (negative goes back, and Calendar.add
     * handles month and year boundaries). It then formats the result as "dd/MM/yyyy EEE" with an
     * English weekday. On a parse failure the stack trace is printed and the shift starts from the
     * current time.
     */
    public String GetDates(int Days, String PDATE){
        String Selected = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        Calendar dated = Calendar.getInstance();
        try {
            dated.setTime(dateFormat.parse(PDATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dated.add(Calendar.DATE, Days);
        dateFormat = new SimpleDateFormat("dd/MM/yyyy EEE", Locale.US);
        Selected = dateFormat.format(dated.getTime());

        return Selected;
    }

    /**
     * Only adds marks: day, month and year come from fixed positions 0–1, 3–4 and 6–9 of each
     * stored date. Removed dates are cleared separately through UnMarkDate.
     */
    private void MarkDates(){
        // This local handler shadows the myDBHandler field.
        MyDBHandler myDBHandler =  new MyDBHandler(getContext(), null, null, 1);


        List<Mens_Record> mensRecords =  myDBHandler.Getting_SavedMensDates();


        for (Mens_Record rec: mensRecords ) {
            Integer day_; Integer month_; Integer year_;
            day_ =  Integer.parseInt(rec.getMensdate().substring(0,2));

            month_ =  Integer.parseInt(rec.getMensdate().substring(3,5));
            year_ =  Integer.parseInt(rec.getMensdate().substring(6,10));

            calendarView.markDate(
                    new DateData(year_, month_, day_).setMarkStyle(new MarkStyle(1, Color.RED))
            );
        }
    }

    /**
     * Expects the same fixed-position "dd/MM/yyyy" prefix that GetDates produces.
     */
    private void UnMarkDate(String date){
        Integer day_; Integer month_; Integer year_;
        day_ =  Integer.parseInt(date.substring(0,2));

        month_ =  Integer.parseInt(date.substring(3,5));
        year_ =  Integer.parseInt(date.substring(6,10));

        calendarView.unMarkDate(year_, month_, day_);

    }

    /**
     * Returns the stored menstype for the date, or "not found" when there is no record.
     */
    private String GetPeriodDateType(String ThisDate){
        String DateType="not found";

        myDBHandler =  new MyDBHandler(getContext(), null, null, 1);

        Mens_Record mens_record = myDBHandler.GetPeriodType(ThisDate);

        if(mens_record!=null){
            DateType = mens_record.getMenstype();
        }

        return DateType;
    }

    /**
     * Returns the stored sequence ID for the date, or "not found" when there is no record.
     */
    private String GetPreviousDateSeq(String ThisDate){
        String DateSeq="not found";

        myDBHandler =  new MyDBHandler(getContext(), null, null, 1);

        Mens_Record mens_record = myDBHandler.GetPeriodType(ThisDate);

        if(mens_record!=null){
            DateSeq = mens_record.getSeqid();
        }

        return DateSeq;
    }

    public int getCount(String ThisDate) {
        myDBHandler = new MyDBHandler(getContext(), null, null, 1);
        return myDBHandler.Get_RecordCount_New(ThisDate);
    }

    public int getCount_Seq(String seqID) {
        myDBHandler = new MyDBHandler(getContext(), null, null, 1);
        return myDBHandler.Get_RecordCount_Seq(seqID);
    }

    /**
     * Returns one more than the largest stored sequence value.
     */
    private int GetMaxSeq(){
        myDBHandler = new MyDBHandler(getContext(), null, null, 1);
        return myDBHandler.Get_MaxSeq() + 1;
    }

    /**
     * The null check matters because the lifecycle callbacks can run when onCreateView has not
     * assigned adView.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
