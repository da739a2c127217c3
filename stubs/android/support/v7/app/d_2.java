// Stand-in for the support library's AppCompatActivity under its shrunk name d_2: hands on to android.app.Activity (through FragmentActivity).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class d_2 extends FragmentActivity {
}
