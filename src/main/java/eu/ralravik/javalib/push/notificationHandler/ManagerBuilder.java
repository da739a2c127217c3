package eu.ralravik.javalib.push.notificationHandler;

import java.util.ArrayList;
import java.util.List;

public class ManagerBuilder {
    private final List<NotificationHandler> handlers = new ArrayList<>();

    public ManagerBuilder addHandler(NotificationHandler handler) {
        handlers.add(handler);
        return this;
    }

    /**
     * The manager asks the handlers in the order they were added.
     */
    public Manager build() {
        // Copies the list, so handlers added afterwards do not change managers already built.
        return new Manager(new ArrayList<>(handlers));
    }
}
