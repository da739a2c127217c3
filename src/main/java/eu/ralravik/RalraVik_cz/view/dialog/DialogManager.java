package eu.ralravik.RalraVik_cz.view.dialog;

/**
 * Kinds of a screen's dialogs; a lock names a screen and a kind, and a screen shows at most one
 * dialog per lock.
 */
public class DialogManager {

    public enum Types {
        NETWORK_ERROR, LOADING
    }

    public static class DialogLock {
        private final Class<?> owner;
        private final Types type;

        public DialogLock(Class<?> owner, Types type) {
            this.owner = owner;
            this.type = type;
        }

        public Types getType() {
            return type;
        }

        @Override
        public boolean equals(Object o) {
            // Owners are compared by identity; a class has one Class object per loader, so the
            // same class gives the same lock.
            return o instanceof DialogLock && owner == ((DialogLock) o).owner && type == ((DialogLock) o).type;
        }

        @Override
        public int hashCode() {
            // Equal locks give equal hashes. Owner and type must not be null.
            return owner.hashCode() * 31 + type.hashCode();
        }
    }
}
