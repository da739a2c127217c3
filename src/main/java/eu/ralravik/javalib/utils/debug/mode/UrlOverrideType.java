package eu.ralravik.javalib.utils.debug.mode;

/**
 * The URL redirections debug mode can switch on. There are none yet, so a stored id never
 * matches.
 */
public enum UrlOverrideType {
    /**
     * The lone semicolon ends an empty list of constants.
     */
    ;

    private final String ident;

    UrlOverrideType(String ident) {
        this.ident = ident;
    }

    public String getIdent() {
        return ident;
    }

    public static UrlOverrideType getById(String id) {
        for (UrlOverrideType type : values()) {
            if (type.ident.equals(id)) {
                return type;
            }
        }
        // Null when no type matches, which, with no constants, is every id.
        return null;
    }
}
