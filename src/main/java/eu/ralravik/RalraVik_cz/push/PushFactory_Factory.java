/*
 * Dagger factory for PushFactory. It holds one provider per constructor dependency and builds a
 * new PushFactory on each get(), drawing a value from every provider. Because the constructor
 * writes the static shared Push and registers the token loader's listener, each get() replaces
 * both. The qualifiers on PushFactory's parameters do not appear here; the component chooses which
 * providers to pass.
 */
package eu.ralravik.RalraVik_cz.push;

import dagger.internal.Factory;

import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.UserTokenManager;

import javax.inject.Provider;

public final class PushFactory_Factory implements Factory<PushFactory> {
    private final Provider<JobPlanner> jobPlannerProvider;
    private final Provider<Push> pushProvider;
    private final Provider<UserTokenManager.TokenLoader> fcmTokenLoaderProvider;
    private final Provider<PlayServicesHelper> playServicesHelperProvider;

    public PushFactory_Factory(
            Provider<JobPlanner> jobPlannerProvider,
            Provider<Push> pushProvider,
            Provider<UserTokenManager.TokenLoader> fcmTokenLoaderProvider,
            Provider<PlayServicesHelper> playServicesHelperProvider) {
        this.jobPlannerProvider = jobPlannerProvider;
        this.pushProvider = pushProvider;
        this.fcmTokenLoaderProvider = fcmTokenLoaderProvider;
        this.playServicesHelperProvider = playServicesHelperProvider;
    }

    /**
     * Builds a new instance on every call; this class does no caching.
     */
    @Override
    public PushFactory get() {
        return newPushFactory(
                jobPlannerProvider.get(),
                pushProvider.get(),
                fcmTokenLoaderProvider.get(),
                playServicesHelperProvider.get());
    }

    /**
     * Only wraps the providers, and no dependency is resolved until get() is called.
     */
    public static PushFactory_Factory create(
            Provider<JobPlanner> jobPlannerProvider,
            Provider<Push> pushProvider,
            Provider<UserTokenManager.TokenLoader> fcmTokenLoaderProvider,
            Provider<PlayServicesHelper> playServicesHelperProvider) {
        return new PushFactory_Factory(
                jobPlannerProvider,
                pushProvider,
                fcmTokenLoaderProvider,
                playServicesHelperProvider);
    }

    /**
     * Builds directly from ready values, bypassing the providers.
     */
    public static PushFactory newPushFactory(JobPlanner jobPlanner, Push push, UserTokenManager.TokenLoader fcmTokenLoader,
            PlayServicesHelper playServicesHelper) {
        return new PushFactory(jobPlanner, push, fcmTokenLoader, playServicesHelper);
    }
}
