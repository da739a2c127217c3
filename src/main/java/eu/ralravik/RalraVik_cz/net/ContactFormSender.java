/*
 * Packs a contact-form submission into an Intent and starts DownloadService with it, pointing the
 * service at the configured contact URL. sendForm collects a platform string from resources, a
 * connection label and carrier details, and wraps them with the subject and text in a
 * ContactFormPostDataProvider passed as an extra. The two helpers read the connectivity and
 * telephony system services each time a form is sent.
 */
package eu.ralravik.RalraVik_cz.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.service.ServiceStarter;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContactFormSender {

    public static void sendForm(Context context, String subject, String contactText) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("URL", Config.get(Keys.COTACT_URL));
        intent.putExtra("USE_POST", true);

        String platform = context.getString(R.string.contact_form_subject_platform);
        String connection = getConnectionInfo(context);
        Map<String, String> operator = getNetworkOperator(context);
        intent.putExtra("POST_DATA_PROVIDER",
                new ContactFormPostDataProvider(subject, contactText, platform, connection, operator));

        // The service is started through the application context from App.getContext(), not
        // through the context passed in.
        new ServiceStarter().startService(App.getContext(), intent);

    }

    private static String getConnectionInfo(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no active network. In that case
        // connection stays null, and null is what reaches the post data provider.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String connection = null;

        if (activeNetwork != null) {
            // Any type other than TYPE_WIFI, for example ethernet, is labelled "Mobile" as well.
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                connection = "Wifi";
            } else {
                connection = "Mobile";
                String subType = activeNetwork.getSubtypeName();
                // A missing or empty subtype name leaves plain "Mobile"; a non-empty one gives e.g.
                // "Mobile (LTE)".
                if(subType != null && subType.length() > 0) {
                    connection = "Mobile (" + subType + ")";
                }
            }
        }
        return connection;
    }

    /**
     * Returns an insertion-ordered map with at most two entries, "Carrier" then "Carrier Country".
     * It is empty, but not null, when both values are null or empty.
     */
    private static Map<String, String> getNetworkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager.getNetworkOperatorName();
        Map<String, String> data = new LinkedHashMap<String, String>();
        if (operator != null && operator.length() != 0) {
            data.put("Carrier", operator);
        }
        String countryIso = manager.getNetworkCountryIso();
        if (countryIso != null && countryIso.length() != 0) {
            data.put("Carrier Country", countryIso);
        }

        return data;
    }

}
