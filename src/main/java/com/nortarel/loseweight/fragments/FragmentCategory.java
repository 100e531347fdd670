/*
 * Shows the strings of a resource array as a one-column scrolling list. onCreateView inflates the
 * layout and sets up the RecyclerView with short animations, a grid with one column and offset
 * spacing between items. It then hands the array, wrapped as a list, to AdapterRecyclerView, which
 * renders each entry.
 */
package com.nortarel.loseweight.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortarel.loseweight.R;
import com.nortarel.loseweight.adapters.AdapterRecyclerView;
import com.nortarel.loseweight.custom.ItemOffsetDecoration;

import java.util.Arrays;
import java.util.List;

public class FragmentCategory extends Fragment
{
    AdapterRecyclerView adapterRecyclerView;
    Context context;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        context = getContext();

        recyclerView = view.findViewById(R.id.recyclerView);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations last 10 ms, so item changes appear almost instantly.
        itemAnimator.setAddDuration(10);
        itemAnimator.setRemoveDuration(10);
        recyclerView.setItemAnimator(itemAnimator);
        // Disables nested scrolling, so the list does not dispatch nested-scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // A span count of 1 gives one item per row, the same arrangement as a vertical list.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(context, R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        String[] items = getResources().getStringArray(R.array.category_items);
        // Arrays.asList gives a fixed-size list backed by the array, so calling add or remove on
        // it throws UnsupportedOperationException.
        List<String> itemList = Arrays.asList(items);
        adapterRecyclerView = new AdapterRecyclerView(context, itemList);
        recyclerView.setAdapter(adapterRecyclerView);
        return view;
    }
}
