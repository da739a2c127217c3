// Stand-in for the support library's DialogFragment under its shrunk name f: hands on to android.app.DialogFragment.
package android.support.v4.app;

public class f extends android.app.DialogFragment {
}
