/*
 * Turns header clicks into tasks added to LsFragmentActivity.ActivityTaskQueue. Each task, when
 * run with an activity, asks that activity's navigator to open either a league page or a race
 * stage page. The id checks run at the moment the method is called, so a null id throws on the
 * click itself, not when the task runs.
 */
package eu.ralravik.RalraVik_cz.view.league;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;

public final class NavigatorHelper {
    public final void navigateToLeaguePage(final int sportId, final String tournamentStageId, final String tournamentId, final String tournamentTemplateId) {
        Intrinsics.checkParameterIsNotNull(tournamentStageId, "tournamentStageId");
        Intrinsics.checkParameterIsNotNull(tournamentId, "tournamentId");
        Intrinsics.checkParameterIsNotNull(tournamentTemplateId, "tournamentTemplateId");
        // The ids are captured as finals so the task can use them whenever the queue runs it.
        LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
            @Override
            public final void run(LsFragmentActivity lsFragmentActivity) {
                Intrinsics.checkExpressionValueIsNotNull(lsFragmentActivity, "lsFragmentActivity");
                lsFragmentActivity.getNavigation().getNavigator().showLeaguePage(sportId, tournamentStageId, tournamentId, tournamentTemplateId);
            }
        });
    }

    public final void navigateToRaceStage(final int sportId, final String tournamentStageId) {
        Intrinsics.checkParameterIsNotNull(tournamentStageId, "tournamentStageId");
        // The race stage task needs only the sport and stage id; the tournament and template ids
        // are not used.
        LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
            @Override
            public final void run(LsFragmentActivity lsFragmentActivity) {
                Intrinsics.checkExpressionValueIsNotNull(lsFragmentActivity, "lsFragmentActivity");
                lsFragmentActivity.getNavigation().getNavigator().showRaceStagePage(sportId, tournamentStageId);
            }
        });
    }
}
