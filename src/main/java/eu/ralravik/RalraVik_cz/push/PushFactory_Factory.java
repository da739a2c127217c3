package eu.ralravik.RalraVik_cz.push;

import a.b.c_2;

import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.UserTokenManager;

import javax.a.a_2;

/**
 * Provider-based factory that builds a new PushFactory on every get() call, taking fresh values
 * from each provider.
 */
public final class PushFactory_Factory implements c_2<PushFactory> {
    private final a_2<JobPlanner> jobPlannerProvider;
    private final a_2<Push> pushProvider;
    private final a_2<UserTokenManager.TokenLoader> fcmTokenLoaderProvider;
    private final a_2<PlayServicesHelper> playServicesHelperProvider;

    public PushFactory_Factory(
            a_2<JobPlanner> jobPlannerProvider,
            a_2<Push> pushProvider,
            a_2<UserTokenManager.TokenLoader> fcmTokenLoaderProvider,
            a_2<PlayServicesHelper> playServicesHelperProvider) {
        this.jobPlannerProvider = jobPlannerProvider;
        this.pushProvider = pushProvider;
        this.fcmTokenLoaderProvider = fcmTokenLoaderProvider;
        this.playServicesHelperProvider = playServicesHelperProvider;
    }

    @Override
    public PushFactory get() {
        return newPushFactory(
                jobPlannerProvider.get(),
                pushProvider.get(),
                fcmTokenLoaderProvider.get(),
                playServicesHelperProvider.get());
    }

    public static PushFactory_Factory create(
            a_2<JobPlanner> jobPlannerProvider,
            a_2<Push> pushProvider,
            a_2<UserTokenManager.TokenLoader> fcmTokenLoaderProvider,
            a_2<PlayServicesHelper> playServicesHelperProvider) {
        return new PushFactory_Factory(
                jobPlannerProvider,
                pushProvider,
                fcmTokenLoaderProvider,
                playServicesHelperProvider);
    }

    /**
     * Also usable directly without providers. The arguments are passed straight to the
     * constructor.
     */
    public static PushFactory newPushFactory(JobPlanner jobPlanner, Push push, UserTokenManager.TokenLoader fcmTokenLoader,
            PlayServicesHelper playServicesHelper) {
        return new PushFactory(jobPlanner, push, fcmTokenLoader, playServicesHelper);
    }
}
