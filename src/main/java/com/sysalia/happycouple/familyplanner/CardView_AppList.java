package com.sysalia.happycouple.familyplanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the apps of AppData as cards. Tapping a card searches the store for that app's name.
 */
public class CardView_AppList extends AppCompatActivity {

    // Shared by every card; the app is read from the clicked card's name view.
    static View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String name = ((TextView) v.findViewById(R.id.txtvAppName)).getText().toString();
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=" + Uri.encode(name))));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_view_app_list);
        setTitle(getResources().getString(R.string.moreapps));

        ArrayList<DataModel> data = new ArrayList<>();
        for (int i = 0; i < AppData.nameArray.length; i++) {
            data.add(new DataModel(AppData.nameArray[i], AppData.descArray[i], AppData.drawableArray[i]));
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CustomAdapter(data));
    }
}
