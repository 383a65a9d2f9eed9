// Stand-in for androidx.multidex.MultiDexApplication under its obfuscated name c.s.b_2 (multidex is built in on these API levels).
package c.s;

import android.app.Application;

public class b_2 extends Application {
}
