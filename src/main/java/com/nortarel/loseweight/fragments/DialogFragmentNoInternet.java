/*
 * Shows a dialog with two choices: one text view sends the user back to MainActivity with an EXIT
 * extra, and the other opens the system settings screen. onCreateDialog inflates the layout,
 * attaches both click listeners, then builds the AlertDialog and keeps it in a field so each
 * listener can dismiss it after acting.
 */
package com.nortarel.loseweight.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.nortarel.loseweight.R;
import com.nortarel.loseweight.activities.MainActivity;

public class DialogFragmentNoInternet extends DialogFragment
{
    String link;
    String message;
    String title;

    /**
     * Assigned in onCreateDialog before it returns; the click listeners read it, and they can only
     * fire once the dialog is shown, so it is set by then.
     */
    private Dialog dialog;

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflate the layout; pass null as the parent view because it is going in the dialog layout
        View convertView = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_notconnected, null);
        TextView textViewExit = convertView.findViewById(R.id.textViewExit);
        textViewExit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    Intent intent = new Intent(getContext().getApplicationContext(), MainActivity.class);
                    // CLEAR_TOP removes any activities above an existing MainActivity in the task
                    // before the intent is delivered, so MainActivity ends up on top carrying the
                    // EXIT extra.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("EXIT", true);
                    startActivity(intent);
                }
                catch (Exception e)
                {

                }
                // Runs after the try block whether or not starting the activity threw an
                // exception.
                dialog.dismiss();
            }
        });
        TextView textViewReconnect = convertView.findViewById(R.id.textViewReconnect);
        textViewReconnect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                // Started from the fragment with request code 0, so any result is routed back to
                // this fragment.
                startActivityForResult(intent,0);
                dialog.dismiss();
            }
        });
        // set the layout for the dialog
        builder.setView(convertView);

        dialog = builder.create();

        return dialog;
    }


}
