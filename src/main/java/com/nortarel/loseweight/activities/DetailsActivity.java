/*
 * Builds the list of texts for one category. The category index comes from the launching intent
 * and picks an entry in a typed array of string-array resource ids. Each string in that array
 * becomes a Joke with a numeric id. The jokes are then handed to a RecyclerView adapter.
 */
package com.nortarel.loseweight.activities;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nortarel.loseweight.R;
import com.nortarel.loseweight.adapters.AdapterRecyclerViewDetails;
import com.nortarel.loseweight.custom.ItemOffsetDecoration;
import com.nortarel.loseweight.models.Joke;

import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends FragmentActivity {

    public static final String EXTRA_CATEGORY = "category";
    // a text's id is category * TEXTS_PER_CATEGORY + its index, the same on every run
    private static final int TEXTS_PER_CATEGORY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category);

        // A missing extra falls back to 0, so the screen then opens the first category.
        int category = getIntent().getIntExtra(EXTRA_CATEGORY, 0);
        TypedArray categoryTexts = getResources().obtainTypedArray(R.array.category_texts);
        String[] texts = getResources().getStringArray(categoryTexts.getResourceId(category, 0));
        // The typed array is released only after its resource id has been read, because the id is
        // needed in the line above.
        categoryTexts.recycle();
        List<Joke> jokes = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            // Example: category 2, index 0 gives id 2*1000+0 = 2000, the value the tests look up
            // in the favourites database.
            jokes.add(new Joke(category * TEXTS_PER_CATEGORY + i, texts[i]));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));
        recyclerView.setAdapter(new AdapterRecyclerViewDetails(this, jokes));
    }
}
