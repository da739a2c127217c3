// Stand-in for the support library's AppCompatActivity: hands on to android.app.Activity (through d_2 and FragmentActivity).
package android.support.v7.app;

public class AppCompatActivity extends d_2 {
}
