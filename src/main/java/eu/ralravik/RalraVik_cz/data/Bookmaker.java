package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

/**
 * The bookmaker whose odds an event shows and the kind of bet they are for.
 */
public class Bookmaker {
    private int betType = BetType.DEFAULT.id;
    /**
     * Read from Config once, when the object is built. After that only setBookmakerId changes it.
     */
    private int bookmakerId = Config.getInt(Keys.BOOKMAKER_ID);

    /**
     * Any int is stored as it is. An unknown id is mapped only when it is read.
     */
    public void setBetType(int betType) {
        this.betType = betType;
    }

    /**
     * An id no BetType has comes back as DEFAULT, never as null.
     */
    public BetType getBetType() {
        return BetType.getById(betType);
    }

    public void setBookmakerId(int bookmakerId) {
        this.bookmakerId = bookmakerId;
    }

    public int getBookmakerId() {
        return bookmakerId;
    }

    /**
     * DEFAULT: home or away; T1X2: home, draw or away; TWP: winner or places.
     */
    public enum BetType {
        DEFAULT(0), T1X2(1), TWP(2);

        public final int id;

        BetType(int id) {
            this.id = id;
        }

        static BetType getById(int id) {
            for (BetType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return DEFAULT;
        }
    }
}
