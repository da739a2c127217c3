/*
 * Builds bookmaker affiliate links. The configured base link gets the project id once, at
 * construction. Each create call copies it, adds the bookmaker id as a path segment, then adds the
 * click origin, the upper-cased geo IP, the sport and every non-null optional event field as query
 * parameters.
 */
package eu.ralravik.RalraVik_cz.view.event.summary

import android.net.Uri

import eu.ralravik.RalraVik_cz.config.Config
import eu.ralravik.RalraVik_cz.config.Keys

class BookmakerUriFactory(baseUriString: String = Config.get(Keys.LINK_AFFILIATE),
                          projectId: Int = Config.getInt(Keys.PROJECT_ID),
                          private val geoIpProvider: GeoIpProvider) {

    companion object {
        /**
         * The shared instance uses the config defaults, so the link and project id settings must
         * be readable when the companion object first loads.
         */
        val INSTANCE: BookmakerUriFactory = BookmakerUriFactory(geoIpProvider = GeoIpProvider())
    }

    /**
     * projectId follows any query the configured link already carries.
     */
    private val baseUri: Uri = Uri.parse(baseUriString).buildUpon().appendQueryParameter("projectId", "$projectId").build()

    @JvmOverloads
    fun create(bookmakerId: Int,
               sportId: Int,
               from: BookmakerClickOrigin,
               matchId: String? = null,
               participantId: String? = null,
               outcome: String? = null,
               startTime: String? = null,
               eventStageType: String? = null
    ): Uri {
        // buildUpon copies the base, so calls never share or alter each other's parameters;
        // bookmakerId becomes a path segment.
        val builder = baseUri.buildUpon().appendPath(bookmakerId.toString())
                .appendQueryParameter("from", from.getFrom())
                .appendQueryParameter("geoip", geoIpProvider.get())
                .appendQueryParameter("sport", sportId.toString())

        // A null field adds no parameter, not an empty one.
        matchId?.let { builder.appendQueryParameter("match", it) }
        participantId?.let { builder.appendQueryParameter("participant", it) }
        outcome?.let { builder.appendQueryParameter("outcome", it) }
        startTime?.let { builder.appendQueryParameter("startTime", it) }
        eventStageType?.let { builder.appendQueryParameter("eventStageType", it) }

        return builder.build()
    }
}
