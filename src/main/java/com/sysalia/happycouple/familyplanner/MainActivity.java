package com.sysalia.happycouple.familyplanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Launcher: hosts the Mark Period calendar, takes a cycle's first day and length for the safe and
 * unsafe calendar, and opens the list of other apps.
 */
public class MainActivity extends AppCompatActivity {
    EditText MensDate, MensDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new MarkPeriod_Fragment()).commit();
        }

        MensDate = findViewById(R.id.editText_mensDate);
        MensDays = findViewById(R.id.editText_mensDays);

        findViewById(R.id.button_showCalendar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSafeUnsafeCalendar();
            }
        });

        findViewById(R.id.button_moreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CardView_AppList.class));
            }
        });
    }

    /**
     * Saves the cycle's first day (dd/MM/yyyy) and length where SafeUnsafeResult reads them, keeps
     * them in the history table and opens the calendar. An empty length opens nothing.
     */
    private void ShowSafeUnsafeCalendar() {
        String date = MensDate.getText().toString().trim();
        String days = MensDays.getText().toString().trim();
        if (days.isEmpty()) {
            MensDays.setError(getResources().getString(R.string.enterdays));
            return;
        }
        int noOfDays = Integer.parseInt(days);

        getSharedPreferences(SafeUnsafeResult.My_Pref_Selection, MODE_PRIVATE).edit()
                .putString("MDate", date).putInt("NoOfDays", noOfDays).apply();
        new MyDBHandler(this, null, null, 1).Add_History(new MenCalendar(date, noOfDays));

        startActivity(new Intent(this, SafeUnsafeResult.class));
    }
}
