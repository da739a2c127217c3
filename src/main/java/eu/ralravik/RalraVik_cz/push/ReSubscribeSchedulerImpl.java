/*
 * Links the push library's resubscribe scheduling to the app's job planner: scheduling plans the
 * job that resubscribes the push token, and cancelling removes that planned job.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.javalib.push.ReSubscribeScheduler;

public class ReSubscribeSchedulerImpl implements ReSubscribeScheduler {
    private final JobPlanner jobPlanner;

    public ReSubscribeSchedulerImpl(JobPlanner jobPlanner) {
        this.jobPlanner = jobPlanner;
    }

    @Override
    public void scheduleResubscribe() {
        jobPlanner.planResubscribePushToken();
    }

    @Override
    public void cancelScheduledResubscribe() {
        jobPlanner.cancelResubscribePushToken();
    }
}
