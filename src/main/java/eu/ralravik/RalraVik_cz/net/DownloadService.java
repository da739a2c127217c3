package eu.ralravik.RalraVik_cz.net;

import android.app.IntentService;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

import java.io.IOException;

/**
 * Sends one request per start, on its worker thread, to the "URL" extra: with "USE_POST" a form
 * POST of the "POST_DATA_PROVIDER" fields, else a GET. The answer is not used; a failure is
 * logged.
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String url = intent.getStringExtra("URL");
        try {
            if (intent.getBooleanExtra("USE_POST", false)) {
                PostDataProvider postDataProvider = (PostDataProvider) intent.getSerializableExtra("POST_DATA_PROVIDER");
                Http.post(url, postDataProvider.getPostData());
            } else {
                Http.get(url);
            }
        } catch (IOException e) {
            Kocka.log(Level.WARNING, logManager -> logManager.logException("Download failed: " + url, e));
        }
    }
}
