// Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name c.b.k.h_2.
package c.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class h_2 extends AppCompatActivity {
}
