/*
 * Asks the backend which variant of an experiment this user is in, and turns on the unified feed
 * setting when the answer says so. The service is built in initService through the base client's
 * createService and kept in a field. getVariant hands the service's Single to the base client's
 * initObservable with a caller's subscriber. getUnifiedFeedVarient is the only public entry point
 * and supplies that subscriber.
 */
package com.belvarex.community.common.optimizely.network

import android.content.Context

import com.google.gson.Gson
import com.belvarex.community.common.baseclasses.network.CommunityBaseClient
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences

import rx.SingleSubscriber

class OptimizelyClient(context: Context) : CommunityBaseClient(context) {

    /**
     * Stays null if createService returns something that is not an OptimizelyService, because of
     * the safe cast.
     */
    private var optimizelyService: OptimizelyService? = null

    override fun initService(context: Context, gson: Gson) {
        optimizelyService = createService(context, gson) as? OptimizelyService
    }

    override fun getServiceClass(): Class<*> = OptimizelyService::class.java

    private fun getVariant(experiment: String, subscriber: SingleSubscriber<String>) {
        // With no service, nothing is sent and the subscriber gets neither a success nor an error
        // callback.
        optimizelyService?.let {
            initObservable(it.getVariant(experiment), subscriber)
        }
    }

    fun getUnifiedFeedVarient(context: Context) {
        val settings = ConnectSettingsPreferences(context)
        getVariant("UNIFIED_FEED", object : SingleSubscriber<String>() {
            override fun onSuccess(value: String) {
                // Only a variant containing "test" changes the setting. Any other variant leaves
                // the stored value as it was rather than setting it to false.
                if (value.contains("test"))
                    settings.setUnifiedFeedEnabled(true)
            }

            override fun onError(e: Throwable) {
                ErrorLog.Log("getUnifiedFeedVarient " + e.message)
            }
        })
    }
}
