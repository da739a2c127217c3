/*
 * Starts the service an intent names, through the given context's startService.
 */
package eu.ralravik.RalraVik_cz.service;

import android.content.Context;
import android.content.Intent;

public class ServiceStarter {

    public void startService(Context context, Intent intent) {
        context.startService(intent);
    }
}
