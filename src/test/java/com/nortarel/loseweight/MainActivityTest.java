/*
 * Robolectric tests for the main screen, plus static helpers that DetailsActivityTest also
 * imports. The helpers launch MainActivity, switch pager pages, force a layout so RecyclerView
 * rows exist, and read row text. The tests cover the category list, favourites ordering and
 * removal, the empty favourites state, and the offline dialog's reconnect and exit buttons.
 */
package com.nortarel.loseweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortarel.loseweight.activities.MainActivity;
import com.nortarel.loseweight.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted fragment transactions, so the pager's fragments and
        // any dialog exist before the test inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list on the given page of the ViewPager: 0 categories, 1 favourites. */
    static View page(MainActivity activity, int position) {
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        // Switching without smooth scrolling makes the page change immediate; the idle that
        // follows lets the pager create and attach the fragment.
        viewPager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the fragment manager lists fragments in pager order, so index 0 is categories
        // and index 1 is favourites.
        return activity.getSupportFragmentManager().getFragments().get(position).getView();
    }

    static RecyclerView list(View page) {
        RecyclerView recyclerView = page.findViewById(R.id.recyclerView);
        // Robolectric performs no real layout pass. Measuring and laying out at a fixed 480x1600
        // px makes the RecyclerView bind its rows, but only the rows that fit become children.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 1600);
        return recyclerView;
    }

    static String text(RecyclerView recyclerView, int position, int id) {
        // The position indexes laid-out children, which matches adapter positions only while the
        // list is scrolled to the top.
        return ((TextView) recyclerView.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The list shows each item of the string array, in order, in the text view with the id. */
    static void assertShows(RecyclerView recyclerView, int arrayId, int textViewId) {
        String[] expected = RuntimeEnvironment.getApplication().getResources().getStringArray(arrayId);
        // The child count must equal the array length, so the whole array has to fit in the 1600
        // px test height.
        assertEquals(expected.length, recyclerView.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], text(recyclerView, i, textViewId));
        }
    }

    @Test
    public void launchListsTheCategories() {
        MainActivity activity = launch();
        RecyclerView categories = list(page(activity, 0));
        assertShows(categories, R.array.category_items, R.id.textViewCategory);
    }

    @Test
    public void favouritesListNewestFirstAndTheHeartRemoves() {
        DatabaseHandler databaseHandler = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The older entry is stored first so the test can check that the newest favourite is
        // listed first.
        databaseHandler.addFavorite("1", "older");
        databaseHandler.addFavorite("2", "newer");
        View page = page(launch(), 1);
        RecyclerView favourites = list(page);
        assertEquals(View.GONE, page.findViewById(R.id.linearLayoutNoData).getVisibility());
        assertEquals(2, favourites.getChildCount());
        assertEquals("newer", text(favourites, 0, R.id.textViewMainContent));

        favourites.getChildAt(0).findViewById(R.id.linearLayoutFav).performClick();
        // Laying out again lets the RecyclerView apply the removal before its children are
        // counted.
        list(page);
        assertEquals(1, favourites.getChildCount());
        assertEquals("older", text(favourites, 0, R.id.textViewMainContent));
        assertFalse(databaseHandler.checkExists("2"));
        assertTrue(databaseHandler.checkExists("1"));
    }

    @Test
    public void noFavouritesShowsNoData() {
        View page = page(launch(), 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearLayoutNoData).getVisibility());
        // Relies on an empty database at the start of this test, so the no-data view shows and the
        // list is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void offlineDialogExitsAndReconnects() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes MainActivity's check treat the device as offline and show
        // the dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("no_internet");
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(R.id.textViewReconnect).performClick();
        // Reconnect is expected to open the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A second launch gives a fresh dialog for the exit path.
        activity = launch();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("no_internet");
        dialog.getDialog().findViewById(R.id.textViewExit).performClick();
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("EXIT", false));
        // The exit intent targets MainActivity with CLEAR_TOP and the EXIT extra.
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Starting MainActivity with that intent must finish it at once.
        assertTrue(Robolectric.buildActivity(MainActivity.class, exit).setup().get().isFinishing());
    }
}
