package eu.ralravik.RalraVik_cz.net;

import java.io.Serializable;
import java.util.Map;

/**
 * The form fields DownloadService posts (intent extra "POST_DATA_PROVIDER").
 */
public interface PostDataProvider extends Serializable {
    Map<String, String> getPostData();
}
