// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator under its obfuscated name c.u.e.k.
package c.u.e;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class k extends DefaultItemAnimator {
}
