// Stand-in for the support library's AppCompatActivity: hands on to android.app.Activity (through FragmentActivity).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
