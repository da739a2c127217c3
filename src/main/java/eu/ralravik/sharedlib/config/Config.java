package eu.ralravik.sharedlib.config;

/**
 * The configuration of one sport.
 */
public final class Config {
    /**
     * All three parts are made with the config and never change.
     */
    private final Menu menu;
    private final Names names;
    private final Notifications notifications;

    /**
     * Package-private; ConfigResolver makes configs.
     */
    Config(int sportId, String menuName) {
        // The sport id also serves as the icon id, for the menu and for notifications alike.
        this.menu = new Menu(sportId);
        this.names = new Names(menuName);
        this.notifications = new Notifications(sportId);
    }

    public Menu menu() {
        return menu;
    }

    public Names names() {
        return names;
    }

    public Notifications notifications() {
        return notifications;
    }

    /**
     * How the sport shows in menus.
     */
    public static final class Menu {
        private final int iconResId;

        Menu(int iconResId) {
            this.iconResId = iconResId;
        }

        /**
         * The sport's icon id, which IconResourceResolver turns into a drawable: the sport id.
         */
        public int iconResId() {
            return iconResId;
        }
    }

    /**
     * How the sport is named.
     */
    public static final class Names {
        private final String menuName;

        Names(String menuName) {
            this.menuName = menuName;
        }

        /**
         * The sport's name in menus; null for a sport without configuration.
         */
        public String menuName() {
            return menuName;
        }
    }

    /**
     * How the sport's notifications show.
     */
    public static final class Notifications {
        private final int iconResId;

        Notifications(int iconResId) {
            this.iconResId = iconResId;
        }

        /**
         * The icon id (for IconResourceResolver) of a kind of notification: the sport's icon.
         */
        public int getNotificationIcon(String type) {
            return iconResId;
        }
    }
}
