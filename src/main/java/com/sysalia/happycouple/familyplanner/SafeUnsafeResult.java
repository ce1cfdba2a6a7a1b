/*
 * Shows a one-cycle calendar that marks each day safe or unsafe, counted from a period start date
 * and cycle length saved in shared preferences. onCreate reads those two values, empties the
 * calendar_days table and writes one row per day offset: 0–6 SAFE, 7–19 UNSAFE, then 20 up to the
 * cycle length SAFE. It then reads the rows back into a seven-column grid. While writing, it
 * compares each day with today's date to set the status text and indicator, and it takes the
 * ovulation date from offset 7 and the next-period date from the cycle length. The other methods
 * handle the menu, back navigation, a help dialog and the banner ad's lifecycle.
 */
package com.sysalia.happycouple.familyplanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SafeUnsafeResult extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Name of the shared-preferences file from which GetSharedPreferenceValues reads the start
     * date and cycle length.
     */
    public static final String My_Pref_Selection = "CurrentSelection";
    SharedPreferences mySharedPreferences;
    private List<MenCalendar> CalDays;
    MyDBHandler myDBHandler;
    private CustomAdapter_Days CalDaysAdapter;
    /**
     * Set in onCreate: MensDate is the saved start date in dd/MM/yyyy form, and the other three
     * are display strings built by GetDates or taken from string resources.
     */
    String ExpectedPeriodDate, MensDate, TodayStatus, OvulationStartDate;
    /**
     * Cycle length in days from preferences, or 0 when nothing has been saved.
     */
    Integer MensDays;
    TextView SafeUnsafe, OSD, EPD;
    ImageView safeIndicator;
    AdView adView;
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_unsafe_result);

        setTitle(getResources().getString(R.string.calendarTitle));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        //Load Banner Ads
        adView = findViewById(R.id.adView);
        // Built with no extra options; the ad view is paused, resumed and destroyed along with the
        // activity further down.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        mRecyclerView = findViewById(R.id.recycler_view_days);
        SafeUnsafe = findViewById(R.id.textView_safeUnsafe);
        OSD = findViewById(R.id.textView_ovulationDate);
        EPD = findViewById(R.id.textView_nextPeriod);
        safeIndicator = findViewById(R.id.imageView_safeUnsafe);
            //Set default status as unavailable
            TodayStatus = getResources().getString(R.string.unavailabel);




        if (mRecyclerView != null) {
            //to enable optimization of recyclerview
           mRecyclerView.setHasFixedSize(true);

        }

        // Seven columns, so each grid row shows seven consecutive calendar rows, the first being
        // the start date at offset 0.
        mLayoutManager = new GridLayoutManager(this,7);
        mRecyclerView.setLayoutManager(mLayoutManager);
            //keep track of changes in recyclerview
            mRecyclerView.setHasFixedSize(false);

            //Get Mensdate and Mensdays from sharedpreference
            GetSharedPreferenceValues();

            //Clear existing calendar records in database
            ClearExistingCalendarRecord();

        //Add Calendar status for days 0 to 6 ( Total 7 days) Safe
        for (int i = 0; i < 7; i++) {
            // Rows from any earlier visit have just been deleted; otherwise Getting_CalDays would
            // return the old and new days together.
            AddCalDayToDatabase(GetDates(i), "SAFE");
            // Both strings begin with dd/MMM/yyyy, which is 2+1+3+1+4 = 11 characters. Cutting at
            // 11 drops the space and weekday that GetDates appends, so only the dates are
            // compared.
            if(GetDates(i).substring(0,11).equals(getTodaysDate().substring(0,11))){
                // Only the day equal to today changes the status; if today falls outside the
                // written range, the unavailable default stays.
                TodayStatus=getResources().getString(R.string.safe);
                safeIndicator.setImageDrawable(getResources().getDrawable(R.drawable.circular_background_safe));
            }
        }


            //Add Calendar status From 7 + 13 days ( Total 13 days ) Unsafe
            for (int i = 7; i < 20; i++) {
                // Offsets 7 to 19 are the 13 unsafe days, which with the start date at offset 0
                // are the 8th to 20th days of the cycle. Offset 7 is also shown as the ovulation
                // start date.
                AddCalDayToDatabase(GetDates(i), "UNSAFE");
                if(GetDates(i).substring(0,11).equals(getTodaysDate().substring(0,11))){
                    TodayStatus=getResources().getString(R.string.unsafe);
                    safeIndicator.setImageDrawable(getResources().getDrawable(R.drawable.circular_background));
                }
            }

            //Get Ovulation date from current Mensdate
            OvulationStartDate = GetDates(7);

        //Add Calendar status from day 20 up to the No Of Mens days Safe
        for (int i = 20; i < MensDays; i++) {
            // Nothing is added when MensDays is 20 or below, including the default 0; with MensDays
            // 28 this covers offsets 20 to 27, giving 28 rows in all.
            AddCalDayToDatabase(GetDates(i), "SAFE");
            if(GetDates(i).substring(0,11).equals(getTodaysDate().substring(0,11))){
                TodayStatus=getResources().getString(R.string.safe);
                safeIndicator.setImageDrawable(getResources().getDrawable(R.drawable.circular_background_safe));
            }

        }

            //Get Expected date from current Mensdate
            ExpectedPeriodDate = GetDates(MensDays);
            // The expected period is the day after the last calendar row; with MensDays 28 that is
            // offset 28.
            OSD.setText(String.format(getResources().getString(R.string.ovulationstartson), OvulationStartDate));
            EPD.setText(String.format(getResources().getString(R.string.nextcyclestart), ExpectedPeriodDate));

            // Today's status is printed only when TodayStatus equals the literal SAFE or UNSAFE.
            // The unavailable default, or any other text, falls through to the cycle-not-selected
            // message.
            switch (TodayStatus) {
                case "SAFE":
                    SafeUnsafe.setText(String.format(getResources().getString(R.string.todaysstatsu), TodayStatus));
                    break;
                case "UNSAFE":
                    SafeUnsafe.setText(String.format(getResources().getString(R.string.todaysstatsu), TodayStatus));
                    break;
                default:
                    SafeUnsafe.setText(getResources().getString(R.string.cyclenotselected));
                    break;
            }

            // Runs after every insert above, so the grid is built from the rows just written.
            LoadData();





    }

    public void LoadData() {
        CalDays = new ArrayList<>();
        // MyDBHandler ignores the name and version arguments, so this opens the same file that
        // onCreate wrote to.
        myDBHandler = new MyDBHandler(this, null, null, 1);
        CalDays = myDBHandler.Getting_CalDays();
        CalDaysAdapter = new CustomAdapter_Days(CalDays);
        mRecyclerView.setAdapter(CalDaysAdapter);
        CalDaysAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cal_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.saveCalendar) {
            // The save item only opens the explanatory popup and writes nothing.
            InitiateHelpPopUp();
            return true;
        }

        if (id == android.R.id.home) {
            finish();
            // Called right after finish so the fade animations replace the default exit
            // transition; onBackPressed does the same.
            overridePendingTransition(R.anim.fadein,R.anim.fadeout);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void InitiateHelpPopUp() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();

        // Inflated without a parent; setView then attaches it to the dialog.
        View dialogView = inflater.inflate(R.layout.popup_window,null);

        Button dialogButton = dialogView.findViewById(R.id.btnGotIt);


        TextView description = dialogView.findViewById(R.id.txtNote);


        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(getResources().getString(R.string.readbelow));
        description.setText(R.string.calendarInfo);
        dialogBuilder.setCancelable(true);


        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();

        // Attaching the listener after show still works, because dialogView is the view the dialog
        // displays. A tap on the button cancels the dialog, just as a tap outside does, since the
        // dialog is cancelable.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.cancel();




            }
        });
    }

    public void GetSharedPreferenceValues() {
        mySharedPreferences = getSharedPreferences(My_Pref_Selection, Context.MODE_PRIVATE);
        // Both values have defaults: an empty date, which GetDates cannot parse, and a length of
        // 0, which skips the final safe loop in onCreate.
        MensDate = mySharedPreferences.getString("MDate", "");
        MensDays = mySharedPreferences.getInt("NoOfDays", 0);
    }

    public String GetDates(int DayOffSet)
    {
        // Input is parsed as dd/MM/yyyy, but the result uses dd/MMM/yyyy EEE, with a three-letter
        // month and weekday in US English.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            // If MensDate does not parse, including the empty default, the exception is only
            // printed. The calendar then keeps the current time, so offsets count from today.
            calendar.setTime(dateFormat.parse(MensDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adding to DAY_OF_MONTH carries into later months and years, so offset 28 from a date
        // late in a month lands in the next month.
        calendar.add(Calendar.DAY_OF_MONTH, DayOffSet);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy EEE", Locale.US);
        String newDate = sdf.format(calendar.getTime());
        return newDate;
    }

    public void AddCalDayToDatabase(String Date,String Status)
    {
        // A new handler is made for each day, and Add_CalDays opens and closes the database for
        // that single row.
        myDBHandler = new MyDBHandler(this, null, null, 1);
        MenCalendar menCalendar = new MenCalendar(Date, Status);
        myDBHandler.Add_CalDays(menCalendar);
    }

    public void ClearExistingCalendarRecord()
    {
        myDBHandler = new MyDBHandler(this, null, null, 1);
        // Only calendar_days is emptied; the mensrecord and history tables are left untouched.
        myDBHandler.Delete_CalDays();
    }

    public String getTodaysDate()
    {
        // Same day-month-year pattern as GetDates without the weekday, so it matches the first 11
        // characters of a GetDates result.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy", Locale.US);
        String strDate = sdf.format(Calendar.getInstance().getTime());
        return  strDate;
    }

    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.fadein,R.anim.fadeout);
    }

    //Ads function
    @Override
    protected void onPause() {
        // Passes the activity's lifecycle to the banner: it is paused here, resumed in onResume
        // and destroyed in onDestroy, and each call is skipped if the view was not found.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
