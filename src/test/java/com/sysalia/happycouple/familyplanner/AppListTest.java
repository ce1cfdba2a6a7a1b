/*
 * Presses the launcher's more-apps button and builds the list screen from the intent that press
 * started. It then checks that each of the 11 cards shows the name, description and icon of the
 * matching AppData entry, and that tapping a card starts a store search for that card's name.
 */
package com.sysalia.happycouple.familyplanner;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The list of other apps, opened from the launcher. */
@RunWith(AppTestRunner.class)
public class AppListTest {
    @Test
    public void listsTheAppsAndOpensTheStoreOnTheTappedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_moreApps).performClick();
        // Robolectric does not start the next activity itself: getNextStartedActivity returns the
        // intent the click recorded, and the list screen is built from it.
        CardView_AppList list = Robolectric.buildActivity(CardView_AppList.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        RecyclerView cards = list.findViewById(R.id.recycler_view_apps);
        CustomAdapter adapter = (CustomAdapter) cards.getAdapter();
        assertEquals(11, adapter.getItemCount());
        for (int i = 0; i < 11; i++) {
            // Each card is created and bound directly on the adapter, so every position is checked
            // whatever the RecyclerView has laid out.
            CustomAdapter.MyViewHolder card = adapter.createViewHolder(cards, 0);
            adapter.bindViewHolder(card, i);
            assertEquals(AppData.nameArray[i], card.textViewName.getText().toString());
            assertEquals(AppData.descArray[i], card.textViewDesc.getText().toString());
            // getCreatedFromResId gives the resource the icon was loaded from, so resource ids are
            // compared, not pixels.
            assertEquals((int) AppData.drawableArray[i],
                    shadowOf(card.imageViewIcon.getDrawable()).getCreatedFromResId());
        }

        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The click handler passes the name through Uri.encode and getQueryParameter decodes it,
        // so the spaces, dash and ampersand in the name must survive that round trip.
        assertEquals("Quick Check - To Do List, Task List & Check List", store.getData().getQueryParameter("q"));
    }
}
