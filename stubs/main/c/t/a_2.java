// Stand-in for androidx.preference.PreferenceManager under its obfuscated name c.t.a_2.
package c.t;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class a_2 {
    /** getDefaultSharedPreferences */
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
