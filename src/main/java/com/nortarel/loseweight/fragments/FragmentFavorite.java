/*
 * Lists the favorite jokes stored in the local database, or shows a no-data panel when there are
 * none. onCreateView only sets up the views and the database handler; the data is loaded in
 * onResume through showItems, so the list is rebuilt each time the fragment returns to the
 * foreground. showItems copies the cursor rows into Joke objects and installs a new adapter. The
 * adapter receives this fragment as its callback, and handleOnResume reruns onResume so the
 * adapter can trigger a reload.
 */
package com.nortarel.loseweight.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortarel.loseweight.R;
import com.nortarel.loseweight.adapters.AdapterRecyclerViewFavorite;
import com.nortarel.loseweight.custom.ItemOffsetDecoration;
import com.nortarel.loseweight.custom.SavedPlaceAdapterCallingInterface;
import com.nortarel.loseweight.database.DatabaseHandler;
import com.nortarel.loseweight.models.Joke;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavorite extends Fragment implements SavedPlaceAdapterCallingInterface
{
    AdapterRecyclerViewFavorite adapterRecyclerViewFavorite;
    Context context;
    DatabaseHandler databaseHandler;
    LinearLayout linearLayoutNoData;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        this.context = getContext();
        // onCreateView runs before onResume in the fragment lifecycle, so the handler exists by
        // the time showItems queries it.
        this.databaseHandler = new DatabaseHandler(this.context);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.linearLayoutNoData = view.findViewById(R.id.linearLayoutNoData);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(10);
        itemAnimator.setRemoveDuration(10);
        this.recyclerView.setItemAnimator(itemAnimator);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.addItemDecoration(new ItemOffsetDecoration(this.context, R.dimen.item_offset));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.wtf("CALLED", "You are Called");
        // Loading here rather than in onCreateView picks up favorites that changed while the
        // fragment was not visible.
        showItems();
    }

    private void showItems() {
        List<Joke> jokes = new ArrayList<>();
        Cursor cursor = this.databaseHandler.returnSavedDataFavorite();
        // A null cursor and a cursor with zero rows both switch to the empty panel and hide the
        // list.
        if (cursor == null || cursor.getCount() <= 0) {
            this.linearLayoutNoData.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.linearLayoutNoData.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            jokes.clear();
            // The cursor must be moved to the first row before reading; the do-while reads that
            // row, then advances until moveToNext returns false.
            cursor.moveToFirst();
            do {
                // Column 1 is parsed as the int id and column 2 is the text, so a row holding "7"
                // and "some text" becomes Joke(7, "some text"); a non-numeric column 1 makes
                // parseInt throw NumberFormatException.
                Joke joke = new Joke(Integer.parseInt(cursor.getString(1)), cursor.getString(2));
                jokes.add(joke);
            } while (cursor.moveToNext());
            // A new adapter is built on each call instead of updating the previous one, so the
            // list matches the latest query.
            this.adapterRecyclerViewFavorite = new AdapterRecyclerViewFavorite(this.context, jokes, this);
            this.recyclerView.setAdapter(this.adapterRecyclerViewFavorite);
        }
        assert cursor != null;
        // Closing is safe at this point because every row has already been copied into the list
        // the adapter holds.
        cursor.close();
    }

    @Override
    public void handleOnResume() {
        Log.wtf("CALLED", "You are Called");
        // Calls onResume directly, which reruns super.onResume and showItems, letting the adapter
        // force the list to reload.
        onResume();
    }

    @Override
    public void handleDelete(String joke, String mode) {
    }
}
