/*
 * Persists one string counter under a single key in private SharedPreferences. getCount returns
 * "0" when nothing has been saved yet. getInstance lazily creates a shared instance, and every
 * instance reads and writes through the context held in a static field.
 */
package com.nortarel.loseweight.database;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "AD_BJ_PREF";
    private static final String TAG_TOKEN = "interstitialAd";
    private static Context mCtx;
    private static SharedPrefManager mInstance;

    public SharedPrefManager(Context context) {
        // The context is stored statically, so each new construction replaces the context used by
        // every instance.
        mCtx = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * their context argument.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    //stores the count in shared preferences
    public boolean saveCount(String count) {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(TAG_TOKEN, count);
        // apply queues the disk write asynchronously, so the method returns true whether or not
        // the write succeeds.
        editor.apply();
        return true;
    }

    public String getCount() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return pref.getString(TAG_TOKEN, String.valueOf(0));
    }

}
