package eu.ralravik.RalraVik_cz;

import android.support.v4.app.FragmentActivity;

import eu.ralravik.RalraVik_cz.utils.navigation.Navigation;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;

import java.util.ArrayDeque;
import java.util.Queue;

public class LsFragmentActivity extends FragmentActivity {
    private Navigation navigation;

    /**
     * Made on first use around makeNavigator().
     */
    public Navigation getNavigation() {
        if (navigation == null) {
            // makeNavigator may return null; the Navigation is still made around it.
            navigation = new Navigation(makeNavigator());
        }
        return navigation;
    }

    /**
     * The navigator that opens other screens from this one; null for a screen that opens none.
     */
    protected Navigator makeNavigator() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after super, so tasks run on an activity that is already resumed.
        ActivityTaskQueue.onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        // Cleared before super, so no task runs on a pausing activity.
        ActivityTaskQueue.onActivityPaused(this);
        super.onPause();
    }

    /**
     * Runs tasks on the activity in the foreground; a task added while none is there waits for
     * the next one to resume.
     */
    public static final class ActivityTaskQueue {
        /**
         * Static and without locks; it outlives single activities.
         */
        private static final Queue<Task> tasks = new ArrayDeque<>();
        private static LsFragmentActivity resumedActivity;

        private ActivityTaskQueue() {
        }

        public static void addTask(Task task) {
            tasks.add(task);
            runTasks();
        }

        private static void onActivityResumed(LsFragmentActivity activity) {
            resumedActivity = activity;
            runTasks();
        }

        private static void onActivityPaused(LsFragmentActivity activity) {
            // A late pause of an earlier activity leaves the newly resumed one in place.
            if (resumedActivity == activity) {
                resumedActivity = null;
            }
        }

        private static void runTasks() {
            while (resumedActivity != null && !tasks.isEmpty()) {
                // A task that pauses the activity stops the loop; the remaining tasks wait for the
                // next resume. Tasks added while running join this loop.
                tasks.poll().run(resumedActivity);
            }
        }

        public interface Task {
            void run(LsFragmentActivity activity);
        }
    }
}
