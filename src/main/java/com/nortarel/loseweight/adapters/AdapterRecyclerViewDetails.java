/*
 * Shows a list of Joke items as cards from item_card_sms, each with the text, a heart toggle, a
 * copy-and-share button and an SMS button. When a card is bound, DatabaseHandler is asked whether
 * the item's id, as a string, is stored, and that answer picks the heart icon. Tapping the heart
 * inserts or deletes that row through the same handler, so the icon follows the favorites table.
 * Items with empty text still count toward getItemCount, but their card is hidden. Every position
 * uses the single TYPE_ITEM view type.
 */
package com.nortarel.loseweight.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortarel.loseweight.R;
import com.nortarel.loseweight.database.DatabaseHandler;
import com.nortarel.loseweight.models.Joke;

import java.util.Collections;
import java.util.List;

public class AdapterRecyclerViewDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned for every position by getItemViewType; onCreateViewHolder ignores viewType and
     * always inflates the same card.
     */
    public static final int TYPE_ITEM = 2;

    /**
     * Placeholder that the constructor replaces with the caller's list, which is stored by
     * reference.
     */
    private List<Joke> list = Collections.emptyList();
    Context context;
    /**
     * Looked up once in the constructor and reused by every copy tap.
     */
    private ClipboardManager myClipboard;
    /**
     * Overwritten with a new clip on each copy tap.
     */
    private ClipData myClip;
    DatabaseHandler databaseHandler;

    //constructor
    public AdapterRecyclerViewDetails(Context context, List<Joke> list) {
        this.context = context;
        this.list = list;
        // One handler per adapter; SQLiteOpenHelper opens the database file only on the first
        // getReadableDatabase or getWritableDatabase call.
        databaseHandler = new DatabaseHandler(context);
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    //load layout
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; parent is
        // still passed so the card's layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_sms, parent, false);
        return new ItemViewHolder(v);
    }

    //bind values
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holderView, final int position) {

        if (holderView instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) holderView;
            // Empty text hides the whole card instead of showing a blank one.
            if (!list.get(position).getJoke().equals("")) {
                // Needed because a recycled holder may have been set to GONE for an empty item
                // earlier.
                holder.linearLayoutMain.setVisibility(View.VISIBLE);
                holder.textViewMain.setText(list.get(position).getJoke());
                // Ids are compared as strings because the cid column is TEXT; both branches set an
                // icon, so a recycled holder never keeps a heart from its previous item.
                if (databaseHandler.checkExists(String.valueOf(list.get(position).getId()))) {
                    holder.imageViewFav.setImageResource(R.drawable.ic_action_heart_fav);
                } else {
                    holder.imageViewFav.setImageResource(R.drawable.ic_action_heart_normal);
                }


                // A new listener replaces the previous one on each bind, capturing this bind's
                // position.
                holder.linearLayoutFav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the table again at tap time instead of trusting the current icon,
                        // so the tap toggles whatever is actually stored.
                        if (!databaseHandler.checkExists(String.valueOf(list.get(position).getId()))) {
                            // Saves the id and text; insert returns -1 on failure, and in that
                            // case the icon stays unchanged.
                            boolean check = databaseHandler.addFavorite(String.valueOf(list.get(position).getId()), list.get(position).getJoke());
                            if (check) {
                                holder.imageViewFav.setImageResource(R.drawable.ic_action_heart_fav);
                            }
                        } else {
                            boolean check = databaseHandler.removeSavedDataFavorite(String.valueOf(list.get(position).getId()));
                            if (check) {
                                holder.imageViewFav.setImageResource(R.drawable.ic_action_heart_normal);
                            }
                        }

                    }
                });

                // Copies the text to the clipboard, then also opens a share chooser with the same
                // text.
                holder.linearLayoutCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String j = list.get(position).getJoke();
                        myClip = ClipData.newPlainText("text_message", j);
                        myClipboard.setPrimaryClip(myClip);
                        // The application context is used for the toast so it does not depend on
                        // the adapter's context.
                        Toast.makeText(context.getApplicationContext(), "Text Copied to Clipboard", Toast.LENGTH_SHORT).show();
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, j);
                        sendIntent.setType("text/plain");
                        context.startActivity(Intent.createChooser(sendIntent, "Share With"));
                    }
                });

                holder.linearLayoutSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW on a bare "sms:" URI opens a messaging app with no
                        // recipient, and sms_body fills in the message text.
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        sendIntent.setData(Uri.parse("sms:"));
                        sendIntent.putExtra("sms_body", list.get(position).getJoke());
                        context.startActivity(sendIntent);
                    }
                });

            } else {
                holder.linearLayoutMain.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Includes empty-text items, whose cards are bound but hidden.
        return list.size();
    }


    /**
     * Holds the card's views, found once per inflated card so that binding does not search the
     * tree again.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewMain;
        LinearLayout linearLayoutCopy, linearLayoutSend, linearLayoutFav, linearLayoutMain;
        ImageView imageViewFav;

        ItemViewHolder(View itemView) {
            super(itemView);
            textViewMain = itemView.findViewById(R.id.textViewMainContent);
            linearLayoutCopy = itemView.findViewById(R.id.linearLayoutCopy);
            linearLayoutSend = itemView.findViewById(R.id.linearLayoutSend);
            linearLayoutFav = itemView.findViewById(R.id.linearLayoutFav);
            linearLayoutMain = itemView.findViewById(R.id.linearLayoutMain);
            imageViewFav = itemView.findViewById(R.id.imageViewFav);
            // Registers the holder itself as the click listener for the whole card.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
            }
        }
    }
}
