package eu.ralravik.sharedlib.utils.time;

/**
 * Implemented by TimeFactoryImpl as a single shared instance.
 */
public interface TimeFactory {
    /**
     * Now by the server's clock, in milliseconds; shown in the user's time zone.
     */
    long currentTimeLocal();
}
