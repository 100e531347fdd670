/*
 * Lists category names, one per row. Tapping a row starts DetailsActivity and passes the row's
 * adapter position as the category index. The order of the supplied names must therefore match the
 * order of the category texts array that DetailsActivity indexes. The adapter keeps the context it
 * is given and uses it to start the activity.
 */
package com.nortarel.loseweight.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortarel.loseweight.R;
import com.nortarel.loseweight.activities.DetailsActivity;

import java.util.Collections;
import java.util.List;

public class AdapterRecyclerView extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty default is replaced by the constructor argument.
     */
    private List<String> list = Collections.emptyList();
    Context context;

    //constructor
    public AdapterRecyclerView(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    //load layout
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new ItemViewHolder(v);
    }

    //bind values
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int position) {
        ((ItemViewHolder) holderView).textViewCategory.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Inner, non-static class, so it can reach the adapter's context field when starting the
     * activity.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewCategory;

        ItemViewHolder(View itemView) {
            super(itemView);
            textViewCategory = itemView.findViewById(R.id.textViewCategory);
            // Each holder is its own click listener, set once per row view. The position is read
            // at click time, so recycled rows still report their current item.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the item is being removed or adapter changes are
            // pending. Skipping that case avoids starting DetailsActivity with an invalid category
            // index.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra(DetailsActivity.EXTRA_CATEGORY, getAdapterPosition());
                context.startActivity(intent);
            }
        }
    }
}
