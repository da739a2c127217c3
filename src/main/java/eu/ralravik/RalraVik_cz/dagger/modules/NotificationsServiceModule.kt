/*
 * Dagger module that builds the push subscriber. It first derives a server URL from the configured
 * domain, then hands that URL, the application context and the push settings to SubscriberFactory.
 * The FcmSubscriber-qualified provider takes the LsNpV2ServerUrl-qualified string as a parameter,
 * so Dagger resolves the URL before the subscriber.
 */
package eu.ralravik.RalraVik_cz.dagger.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import eu.ralravik.RalraVik_cz.App
import eu.ralravik.RalraVik_cz.config.Config
import eu.ralravik.RalraVik_cz.config.Keys
import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext
import eu.ralravik.RalraVik_cz.dagger.qualifiers.FcmSubscriber
import eu.ralravik.RalraVik_cz.dagger.qualifiers.LsNpV2ServerUrl
import eu.ralravik.RalraVik_cz.push.UpdaterUrlLoader
import eu.ralravik.javalib.push.PushSettingsProvider
import eu.ralravik.javalib.push.Subscriber
import eu.ralravik.javalib.push.SubscriberFactory

@Module
class NotificationsServiceModule {

    @Provides
    @LsNpV2ServerUrl
    fun provideLsNpFcmUrl(): String {
        return "https://" + Config.get(Keys.LSNP_SERVER_DOMAIN) + "/v2/"
    }

    @Provides
    @FcmSubscriber
    fun provideLsNpFcmSubscriber(@AppContext context: Context, @LsNpV2ServerUrl serverUrl: String, pushSettingsProvider: PushSettingsProvider): Subscriber {
        return provideLsNpSubscriber(context, serverUrl, pushSettingsProvider)
    }

    /**
     * The context is cast to App to read packageVersion, so the AppContext binding must be the App
     * instance or the cast throws ClassCastException; each call also creates a new JSONWrapper and
     * UpdaterUrlLoader.
     */
    private fun provideLsNpSubscriber(@AppContext context: Context, url: String, pushSettingsProvider: PushSettingsProvider): Subscriber {
        return SubscriberFactory.make(url, eu.ralravik.RalraVik_cz.dependency.JSONWrapper(), context.packageName, (context as App).packageVersion.name, UpdaterUrlLoader(), pushSettingsProvider)
    }
}
