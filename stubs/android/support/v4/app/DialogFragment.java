// Stand-in for the support library's DialogFragment: hands on to android.app.DialogFragment.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {
}
