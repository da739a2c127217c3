/*
 * Controls the app's push subscriptions. enableChanged reads the PUSH_ENABLED setting, subscribes
 * or unsubscribes everything, then pushes the settings. It is re-run when Play Services become
 * available, through the token loader's listener or the check callbacks, when the token changes,
 * and on app start unless a token change already did it. The constructor also stores its Push in a
 * static field that shared() returns.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.dagger.qualifiers.FcmRegistrar;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.PushWrapperQualifier;
import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.OnJobFinishedCallback;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.UserTokenManager;

public class PushFactory {

    private final Push push;
    private final PlayServicesHelper playServicesHelper;
    /**
     * Overwritten by each construction; shared() returns the Push of the most recently built
     * instance, or null before the first one.
     */
    private static Push staticPush;

    private final JobPlanner jobPlanner;
    /**
     * Set only when the token changes, so that subscribeOnAppStart does not subscribe a second
     * time.
     */
    private boolean subscribed;

    public PushFactory(JobPlanner jobPlanner, @PushWrapperQualifier Push push, @FcmRegistrar UserTokenManager.TokenLoader fcmTokenLoader,
                       PlayServicesHelper playServicesHelper) {
        this.playServicesHelper = playServicesHelper;
        this.push = push;
        staticPush = push;
        this.jobPlanner = jobPlanner;

        // The loader runs this when Play Services become available after a failed check in
        // loadToken.
        fcmTokenLoader.setOnServiceBecomeAvailableListener(() -> enableChanged(OnJobFinishedCallback.Dummy));
    }

    public boolean isActive() {
        // Returns the result of the check; the lambda, which Kotlin's Function0 requires to return
        // a value, re-applies subscriptions once services become available.
        return playServicesHelper.checkPlayServices(() -> {
            enableChanged(OnJobFinishedCallback.Dummy);
            return null;
        });
    }

    public boolean checkAndShowUpdateDialog() {
        // Passes false as the first argument of the two-argument check; its callback likewise
        // re-applies the subscriptions.
        return playServicesHelper.checkPlayServices(false, () -> {
            enableChanged(OnJobFinishedCallback.Dummy);
            return null;
        });
    }

    public void enableChanged(OnJobFinishedCallback callback) {
        if(Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED)) {
            push.subscribeAll(callback);
        } else {
            push.unSubscribeAll(callback);
        }
        // The server's settings go with each subscription of everything.
        push.updateSettings();
    }

    public static Push shared(){
        return staticPush;
    }

    public String getToken(){
        return push.getUserToken();
    }

    public void invalidateToken(){
        push.invalidateUserToken();
    }

    public void checkToken() {
        // Only failure and token change do anything here: a failure schedules a resubscribe job,
        // and a new token marks the factory subscribed and re-applies subscriptions.
        push.checkToken(new UserTokenManager.LoadTokenListener() {
                            @Override
                            public void onFinished(String token) {

                            }

                            @Override
                            public void onFailed() {
                                jobPlanner.planResubscribePushToken();
                            }

                            @Override
                            public void serviceNotAvailable() {

                            }

                            @Override
                            public void onTokenChanged(String token) {
                                subscribed = true;
                                enableChanged(OnJobFinishedCallback.Dummy);
                            }
                        }
        );
    }

    public void subscribeOnAppStart() {
        if (!subscribed) {
            enableChanged(OnJobFinishedCallback.Dummy);
        }
    }
}
