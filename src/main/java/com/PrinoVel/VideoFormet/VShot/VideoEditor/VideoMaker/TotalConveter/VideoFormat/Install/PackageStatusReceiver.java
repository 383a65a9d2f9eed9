/*
 * Handles the Play Store install-referrer broadcast: it drops intents that are null, carry another
 * action or have no extras, then records the current time through GlobalClass.saveReferrerDate. It
 * stores the "referrer" extra in the default shared preferences under REFERRER_DATA, and then
 * sends a local ACTION_UPDATE_DATA broadcast so listeners in this process can react.
 */
package com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.Install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.GlobalClass;

import java.util.Date;

public class PackageStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e("ReferrerReceiver", "Intent is null");
            return;
        }
        // Any other action returns here, before a date or referrer is written.
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            Log.e("ReferrerReceiver", new StringBuilder().append("Wrong action! Expected: com.android.vending.INSTALL_REFERRER but was: ").append(intent.getAction()).toString());
            return;
        }
        Bundle extras = intent.getExtras();
        // A null extras bundle returns before the date is saved, so the cast and lookup below
        // never see a null bundle.
        if (intent.getExtras() == null) {
            Log.e("ReferrerReceiver", "No data in intent");
            return;
        }
        // Runs for every valid broadcast, even when REFERRER_DATA is already present.
        GlobalClass.saveReferrerDate(context.getApplicationContext(), new Date().getTime());
        Context applicationContext = context.getApplicationContext();
        // The cast fails with ClassCastException if the extra is not a String, and yields null if
        // the key is absent.
        String referrer = (String) extras.get("referrer");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());
        // The first referrer received is kept
        if (!preferences.contains("REFERRER_DATA")) {
            preferences.edit().putString("REFERRER_DATA", referrer).apply();
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent updateIntent = new Intent("ACTION_UPDATE_DATA");
        // Sent every time, including when the stored referrer did not change.
        broadcastManager.sendBroadcast(updateIntent);
    }

}
