/*
 * Turns on Samsung Health syncing only when the feature flag is on and the app is installed. It
 * then fetches Belnovel credentials, starts a Belnovel session and mirrors the server's connected
 * device into local subscriptions. initialize registers a process lifecycle observer and requests
 * the credentials; on success, internalInitialize sets the shared initialized flag and runs a
 * first syncSubscriptions. syncSubscriptions asks the settings client which device is connected
 * and calls subscribe or unSubscribe, telling an optional callback the result. subscribe records
 * the subscriptions and asks the server to connect; a failed or mismatched reply is undone through
 * unSubscribe.
 */
package com.belvarex.activity.sync.samsunghealth

import android.app.Application

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.SwitchPreferenceCompat

import com.belnovel.common.Log
import com.belnovel.mobile.Session
import com.belnovel.mobile.User
import com.belnovel.mobile.BelnovelMobile
import com.belvarex.activity.common.ActivityFeature
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.common.model.ActivityDevice
import com.belvarex.activity.settings.network.ActivitySettingsClient
import com.belvarex.activity.sync.samsunghealth.model.ActivityBelnovelCredential
import com.belvarex.activity.sync.samsunghealth.model.BelnovelMobileDeviceSyncResult
import com.belvarex.activity.sync.samsunghealth.network.SamsungHealthClient
import com.belvarex.activity.ui.TimeFormatHelper
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.util.DebugUtil

import java.util.Date

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class WWSHealthManager(val context: Application) {

    @Inject lateinit var subscriptionsManager: CachedSubscriptionsManager
    @Inject lateinit var settingsClient: ActivitySettingsClient
    @Inject lateinit var samsungHealthClient: SamsungHealthClient
    @Inject lateinit var featureManager: FeatureManager

    /**
     * The flag is shared across instances and read by both lifecycle observers and
     * CachedSubscriptionsManager; only this class can set it.
     */
    companion object {
        //set once the Belnovel session has been started
        internal var initialized: Boolean = false
            private set
    }

    init {
        //Belnovel is using this boolean for log
        Log.globalLoggingEnabled(DebugUtil.isDebugBuild())
        // Injection must happen here because initialize and the sync methods read the lateinit
        // fields, which would throw if accessed first.
        ActivitySingleton.getComponent(context).inject(this)
    }

    /**
     * Calling this when the feature is disabled or Samsung Health is missing leaves initialized
     * false, so every later sync call does nothing.
     */
    fun initialize() {
        if (shouldEnableSHealth()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(
                SHealthProcessLifecycleObserver(
                    this
                )
            )
            samsungHealthClient.getBelnovelCredential(getBelnovelMobileCredentialsSubscriber())
        }
    }

    fun shouldEnableSHealth(): Boolean {
        return featureManager.isFeatureEnabled(ActivityFeature.SAMSUNG_HEALTH) && SHealthUtil.isSHealthInstalled(context.getPackageManager())
    }

    fun syncSHealthPreference(switchPreference: SwitchPreferenceCompat?) {
        //Handling subscription when SHealth Preference Changed by Samsung Health
        syncSubscriptions(object : BelnovelDeviceConnectionCallback {
            override fun connected() {
                switchPreference?.setChecked(true)
            }

            override fun unConnected() {
                switchPreference?.setChecked(false)
            }
        })
    }

    fun syncSubscriptions(deviceCallback: BelnovelDeviceConnectionCallback?) {
        // if not initialized, just ignore below calls.
        if (!initialized) return

        // On error only a log is written: neither subscribe nor unSubscribe runs and the callback
        // is not invoked, so the switch keeps its state.
        settingsClient.getActivityDevice(object : SingleSubscriber<ActivityDevice>() {

            override fun onSuccess(device: ActivityDevice?) {
                // A null device or any connected device other than samsung_health counts as not
                // connected and clears the subscriptions.
                if (device?.connectedActivityDevice == "samsung_health") {
                    subscribe()
                    deviceCallback?.connected()
                } else {
                    unSubscribe()
                    deviceCallback?.unConnected()
                }
            }

            override fun onError(e: Throwable?) {
                Timber.e(e)
            }
        })
    }

    fun subscribe() {
        // if not initialized, just ignore below calls.
        if (!initialized) return

        subscriptionsManager.subscribe()

        // Subscriptions are added locally before the server is told, and the connect reply decides
        // whether they stay.
        samsungHealthClient.connectSamsungHealth(
            TimeFormatHelper(
                context
            ).getFullDateStringWithTimeZone(Date()), getConnectBelnovelMobileDeviceSubscriber())
    }

    /**
     * No initialized guard here: the cache is always cleared, and the Belnovel part is skipped
     * inside the subscriptions manager.
     */
    fun unSubscribe() {
        //make sure we dont leave any subscriptions here
        subscriptionsManager.unSubscribe(context)
        samsungHealthClient.disconnectSamsungHealth(object :SingleSubscriber<BelnovelMobileDeviceSyncResult>(){
            override fun onSuccess(value: BelnovelMobileDeviceSyncResult?) {
                //Ignore on success.
            }

            override fun onError(error: Throwable?) {
                Timber.e(error)
            }
        })
    }

    /**
     * The session starts only when an instance exists and its user differs from the given one, so
     * repeated initialization with an equal user does not restart it.
     */
    private fun initializeSession(user: User) {
        val session = Session.getInstance()
        if (session != null && session.user != user) {
            session.startSessionWithUser(user)
        }
    }

    private fun getConnectBelnovelMobileDeviceSubscriber(): SingleSubscriber<BelnovelMobileDeviceSyncResult> {
        return object : SingleSubscriber<BelnovelMobileDeviceSyncResult>() {
            /**
             * Any connection type other than samsung_health, including a null result, rolls back
             * the local subscriptions and disconnects on the server.
             */
            override fun onSuccess(value: BelnovelMobileDeviceSyncResult?) {
                // all good
                if (value?.connectionType == "samsung_health") {
                    return
                }
                unSubscribe()
            }

            override fun onError(error: Throwable?) {
                Timber.e(error)
                // something wrong
                unSubscribe()
            }
        }
    }

    private fun getBelnovelMobileCredentialsSubscriber(): SingleSubscriber<ActivityBelnovelCredential> {
        return object : SingleSubscriber<ActivityBelnovelCredential>() {
            /**
             * A null credential leaves the manager uninitialized, with no error logged.
             */
            override fun onSuccess(value: ActivityBelnovelCredential?) {
                if (value != null) {
                    internalInitialize(value)
                }
            }

            override fun onError(error: Throwable?) {
                Timber.e(error)
            }
        }
    }

    private fun internalInitialize(credential: ActivityBelnovelCredential) {
        // The Belnovel SDK must be initialized before a session is started with the user.
        BelnovelMobile.getInstance().initialize(this.context)
        initializeSession(
            User(
                SHealthUtil.getBelnovelOrganizationId(this.context),
                credential.belnovelUserId,
                credential.belnovelAuthToken
            )
        )
        // The flag is set before syncSubscriptions, which would otherwise return at its guard and
        // skip the first sync.
        initialized = true
        syncSubscriptions(null)
    }
}
