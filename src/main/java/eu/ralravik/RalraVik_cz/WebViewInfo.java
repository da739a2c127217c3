package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the web page of the extra WEBVIEWINFO_ARG_URL in place of the app.
 */
public class WebViewInfo extends Activity {
    public static final String ARG_URL = "WEBVIEWINFO_ARG_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is made in code and is the whole content view.
        WebView webView = new WebView(this);
        setContentView(webView);
        // The URL is read only from the starting intent.
        webView.loadUrl(getIntent().getStringExtra(ARG_URL));
    }
}
