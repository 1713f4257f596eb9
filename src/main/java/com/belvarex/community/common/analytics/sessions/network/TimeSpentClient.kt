/*
 * Posts one time-spent log to the server. logTimeSpent drops events whose feature is switched off,
 * builds the parameter map, and hands the Single from TimeSpentService to initObservable with the
 * caller's subscriber. While initService has not set the service, the call does nothing and the
 * subscriber is never notified.
 */
package com.belvarex.community.common.analytics.sessions.network

import android.content.Context
import com.google.gson.Gson
import com.belvarex.community.common.baseclasses.network.CommunityBaseClient
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.foundation.appComponent
import rx.SingleSubscriber

internal class TimeSpentClient(context: Context) : CommunityBaseClient(context) {

    private var timeSpentService: TimeSpentService? = null
    /**
     * The application context is kept, so the client holds no reference to the Activity or View
     * that created it.
     */
    private val context: Context = context.applicationContext

    override fun initService(context: Context, gson: Gson) {
        timeSpentService = createService(context, gson) as TimeSpentService
    }
    override fun getServiceClass(): Class<*> {
        return TimeSpentService::class.java
    }
    fun logTimeSpent(sessionId : String,
                     eventType: String,
                     date: Long,
                     subscriber: SingleSubscriber<String>) {
        val map:MutableMap<String, String>  = HashMap<String, String>()
        var autoPlay = "0"
        val mFeatureManager = context.appComponent.featureManager()

        // An event name containing "new_" or "following_", such as "new_end", is dropped silently
        // when its feature flag is off.
        if (!mFeatureManager.isFeatureEnabled(CommunityFeature.NEWTIMESPENTEVENT) &&  eventType.contains("new_")) {
            return
        } else if (!mFeatureManager.isFeatureEnabled(CommunityFeature.FOLLOWINGTIMESPENTEVENT) &&  eventType.contains("following_")) {
            return
        }
        // autoplay stays "0" unless the video feature is on and the user has enabled autoplay.
        if(mFeatureManager.isFeatureEnabled(CommunityFeature.CONNECT_VIDEO)) {
            autoPlay = if (ConnectSettingsPreferences(context).isAutoPlayEnabled) "1" else "0"
        }
        map["session_id"] = sessionId
        map["event_type"] = eventType
        map["timestamp"] = date.toString()
        map["os"] = "Android"
        map["autoplay"] = autoPlay
        map["version"] = "2"

        timeSpentService?.let { service ->
            initObservable(service.logTimeSpent(map), subscriber)
        }
    }
}
