/*
 * Provides the push token manager with a Firebase instance-id token. loadToken first checks Play
 * Services. When they are missing it reports serviceNotAvailable at once and passes a callback
 * that later runs the registered service-available listener. When they are present it requests the
 * instance id, and a completion listener reports either failure or the token, logging each outcome
 * both to the debug log and to the push logger.
 */
package eu.ralravik.RalraVik_cz.push;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;

public final class FCMTokenLoader implements UserTokenManager.TokenLoader {

    private final PushLogger pushLogger;
    private final PlayServicesHelper playServicesHelper;
    /**
     * Set by the token manager; it may still be null when the Play Services callback fires, which
     * is checked before running it.
     */
    private Runnable onServiceBecomeAvailableListener;

    public FCMTokenLoader(PushLogger pushLogger, PlayServicesHelper playServicesHelper) {
        this.pushLogger = pushLogger;
        this.playServicesHelper = playServicesHelper;
    }

    @Override
    public void setOnServiceBecomeAvailableListener(Runnable listener) {
        this.onServiceBecomeAvailableListener = listener;
    }

    @Override
    public void loadToken(UserTokenManager.LoadTokenListener listener) {
        // The callback is handed over on every check, so a later change in service availability
        // can re-trigger the listener.
        if (!playServicesHelper.checkPlayServices(true, new ServiceListenerCallback())) {
            listener.serviceNotAvailable();
        } else {
            FirebaseInstanceId.getInstance()
                .getInstanceId()
                .addOnCompleteListener(new FirebaseInstanceIdReceivedListener(listener));
        }
    }

    /**
     * Callback for {@link FirebaseInstanceId#getInstanceId()}.
     */
    private final class FirebaseInstanceIdReceivedListener implements OnCompleteListener<InstanceIdResult> {
        private final UserTokenManager.LoadTokenListener listener;

        public FirebaseInstanceIdReceivedListener(UserTokenManager.LoadTokenListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onComplete(Task<InstanceIdResult> task) {
            // On failure it logs a warning and the exception's message, or null when there is
            // none, and then calls onFailed; the return keeps onFinished from also running.
            if (!task.isSuccessful()) {
                Kocka.log(Level.WARNING, new FailedTaskLogCallback(task));
                pushLogger.logError(task.getException() == null ? null : task.getException().getMessage(), task.getException());
                listener.onFailed();
                return;
            }

            InstanceIdResult result = task.getResult();
            // A null result still reaches onFinished, as a null token.
            String token = result == null ? null : result.getToken();
            Kocka.log(Level.DEBUG, new TokenReceivedLogCallback(token));

            pushLogger.logTokenFromService(token);
            listener.onFinished(token);
        }
    }

    /**
     * Callback for {@link PlayServicesHelper#checkPlayServices(boolean, Function0)}.
     */
    private final class ServiceListenerCallback extends Lambda implements Function0 {

        ServiceListenerCallback() {
            // Arity 0 matches the no-argument Function0 this implements.
            super(0);
        }

        @Override
        public Object invoke() {
            notifyListener();
            // Returns Unit, the value a Kotlin function with no result hands back.
            return Unit.INSTANCE;
        }

        public final void notifyListener() {
            // The field is copied to a local so that the null check and the run use the same
            // listener.
            Runnable listener = onServiceBecomeAvailableListener;
            if (listener != null) {
                listener.run();
            }
        }
    }
}
