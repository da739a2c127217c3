package eu.ralravik.sharedlib.scoreFormatter.cricket;

/**
 * The cricket formats by feed id.
 */
public enum CricketTypeImpl implements CricketType {
    TEST(1), ONE_DAY(2), TWENTY20(3);

    private final int id;

    CricketTypeImpl(int id) {
        this.id = id;
    }

    /**
     * Null for an unknown id.
     */
    public static CricketTypeImpl getById(int id) {
        // Ids start at 1, so 0 or any id above 3 gives null.
        for (CricketTypeImpl type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
