/*
 * Robolectric tests for the texts screen. Each test taps a category in MainActivity, captures the
 * started intent and builds DetailsActivity from it, because Robolectric records started
 * activities instead of launching them. The tests then check the listed texts, heart toggling
 * against DatabaseHandler, and the copy, share and SMS actions. The list and view helpers come
 * from MainActivityTest.
 */
package com.nortarel.loseweight;

import static com.nortarel.loseweight.MainActivityTest.assertShows;
import static com.nortarel.loseweight.MainActivityTest.launch;
import static com.nortarel.loseweight.MainActivityTest.list;
import static com.nortarel.loseweight.MainActivityTest.page;
import static com.nortarel.loseweight.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nortarel.loseweight.activities.DetailsActivity;
import com.nortarel.loseweight.activities.MainActivity;
import com.nortarel.loseweight.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /** Taps the category at the position in MainActivity's list and opens the screen it starts. */
    private static RecyclerView openCategory(int position) {
        MainActivity main = launch();
        // list() lays the RecyclerView out first, so the row at this position exists as a child
        // and can be clicked.
        list(page(main, 0)).getChildAt(position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives DetailsActivity the same category extra the
        // adapter put in.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // android.R.id.content is the activity's root content view; list() then finds the
        // RecyclerView inside it.
        return list(details.findViewById(android.R.id.content));
    }

    /**
     * Returns the drawable resource shown by the first row's heart icon, which tells whether that
     * text is a favourite.
     */
    private static int heart(RecyclerView texts) {
        ImageView imageViewFav = texts.getChildAt(0).findViewById(R.id.imageViewFav);
        return shadowOf(imageViewFav.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingACategoryListsItsTexts() {
        // Ties list position 1 to the texts_exercise array, so it breaks if the category order
        // changes.
        assertShows(openCategory(1), R.array.texts_exercise, R.id.textViewMainContent);
    }

    @Test
    public void heartStoresTheTextAndASecondTapRemovesIt() {
        DatabaseHandler databaseHandler = new DatabaseHandler(RuntimeEnvironment.getApplication());
        RecyclerView texts = openCategory(2);
        // Category 2, index 0: 2*1000+0 = 2000, the id DetailsActivity gives the first text.
        String cid = "2000";
        assertEquals(R.drawable.ic_action_heart_normal, heart(texts));

        texts.getChildAt(0).findViewById(R.id.linearLayoutFav).performClick();
        assertTrue(databaseHandler.checkExists(cid));
        assertEquals(R.drawable.ic_action_heart_fav, heart(texts));
        // A freshly built screen for the same category also shows the filled heart, so the state
        // comes from the database and not from the old views.
        assertEquals(R.drawable.ic_action_heart_fav, heart(openCategory(2)));
        RecyclerView favourites = list(page(launch(), 1));
        // The favourites page lists the newly stored text as its first row.
        assertEquals(text(texts, 0, R.id.textViewMainContent), text(favourites, 0, R.id.textViewMainContent));

        // A second tap on the same row removes the entry and restores the empty heart.
        texts.getChildAt(0).findViewById(R.id.linearLayoutFav).performClick();
        assertFalse(databaseHandler.checkExists(cid));
        assertEquals(R.drawable.ic_action_heart_normal, heart(texts));
    }

    /** Copy and send on the first item of a list, from the texts screen and from favourites. */
    private static void assertCopiesAndSends(RecyclerView texts) {
        Context app = RuntimeEnvironment.getApplication();
        // The text is read before any click so both the clipboard and the intents can be compared
        // against it.
        String text = text(texts, 0, R.id.textViewMainContent);
        // A single copy tap is expected to do three things: fill the clipboard, show the toast and
        // start a share chooser.
        texts.getChildAt(0).findViewById(R.id.linearLayoutCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied to Clipboard", ShadowToast.getTextOfLatestToast());
        // The chooser is looked up on the application shadow, where activities started from a
        // non-activity context are recorded.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share With", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

        texts.getChildAt(0).findViewById(R.id.linearLayoutSend).performClick();
        // Send is expected to open an sms: URI with the text in the sms_body extra.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals(Uri.parse("sms:"), sms.getData());
        assertEquals(text, sms.getStringExtra("sms_body"));
    }

    @Test
    public void copySharesAndSendOpensSmsFromBothScreens() {
        assertCopiesAndSends(openCategory(0));
        // Adds a favourite so the favourites page has a first row to run the same checks on.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addFavorite("7", "a favourite");
        assertCopiesAndSends(list(page(launch(), 1)));
    }
}
