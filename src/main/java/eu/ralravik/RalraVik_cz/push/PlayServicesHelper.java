package eu.ralravik.RalraVik_cz.push;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks that Play services are there. When they are not, the callback waits and runs at the
 * first later check that finds them; a check that is not silent also tells the user how to get
 * them.
 */
public class PlayServicesHelper {
    private final Context context;
    private final List<Function0<Unit>> waitingCallbacks = new ArrayList<>();

    public PlayServicesHelper(Context context) {
        this.context = context;
    }

    /**
     * Without the flag the check is silent and never notifies the user.
     */
    public boolean checkPlayServices(Function0<Unit> onServicesAvailable) {
        return checkPlayServices(true, onServicesAvailable);
    }

    public synchronized boolean checkPlayServices(boolean silent, Function0<Unit> onServicesAvailable) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            // The callbacks are copied and the list is cleared before any of them runs. This way a
            // callback that checks again cannot change the list being iterated, and each waiting
            // callback runs only once.
            List<Function0<Unit>> callbacks = new ArrayList<>(waitingCallbacks);
            waitingCallbacks.clear();
            for (Function0<Unit> callback : callbacks) {
                callback.invoke();
            }
            return true;
        }
        // Each failed check queues its callback again, so passing the same one twice makes it run
        // twice.
        waitingCallbacks.add(onServicesAvailable);
        if (!silent && availability.isUserResolvableError(result)) {
            availability.showErrorNotification(context, result);
        }
        return false;
    }
}
