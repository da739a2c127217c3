/*
 * A callback interface of one method; each implementer decides what cleanDataCache clears.
 */
package eu.ralravik.RalraVik_cz.data.webConfig;

public interface CacheCleaner {
    void cleanDataCache();
}
