/*
 * Main screen with a two-page ViewPager, categories first and favourites second. On a first launch
 * with no connected network it also shows a dialog tagged "no_internet". An intent carrying the
 * boolean extra "EXIT" makes the activity finish before any layout is built, which the tests use
 * to close the app from that dialog.
 */
package com.nortarel.loseweight.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.nortarel.loseweight.R;
import com.nortarel.loseweight.fragments.DialogFragmentNoInternet;
import com.nortarel.loseweight.fragments.FragmentCategory;
import com.nortarel.loseweight.fragments.FragmentFavorite;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing before setContentView means nothing is inflated and no network check or dialog
        // runs for an exit request.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager adapter calls this only when it has no fragment for the position yet.
                // Position 0 is categories and every other position is favourites, which relies on
                // getCount staying 2.
                return position == 0 ? new FragmentCategory() : new FragmentFavorite();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles follow the same split as getItem: 0 is categories, anything else is
                // favourites.
                return getString(position == 0 ? R.string.tab_categories : R.string.tab_favorites);
            }
        });

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all. The savedInstanceState check
        // shows the dialog only on a fresh start, because after recreation the fragment manager
        // restores the existing dialog.
        if (savedInstanceState == null && (networkInfo == null || !networkInfo.isConnected())) {
            new DialogFragmentNoInternet().show(getSupportFragmentManager(), "no_internet");
        }
    }
}
