// Stand-in for the support library's DialogFragment: hands on to android.app.DialogFragment (through its shrunk name f).
package android.support.v4.app;

public class DialogFragment extends f {
}
