/*
 * On every activity resume, injects the GPC device use case and then asks it, in a coroutine on
 * the IO dispatcher, to enable push notifications, swallowing any failure.
 */
package com.belvarex.mobile

import android.app.Activity
import android.content.Context
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import com.belvarex.mobile.main.di.MainComponent
import com.belvarex.mobile.main.domain.GPCDeviceUseCase
import io.reactivex.Completable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class AppLifecycleCallbacks(private val context: Context) : SimpleActivityLifecycleCallbacks {

    @Inject
    lateinit var gpcDeviceUseCase: GPCDeviceUseCase

    override fun onActivityResumed(activity: Activity) {
        // Injection runs on each resume before the coroutine starts, so gpcDeviceUseCase is set by
        // the time it is read.
        MainComponent.getComponent(context).inject(this)
        super.onActivityResumed(activity)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // defer builds the Completable lazily, so enablePushNotifications is called inside
                // the IO coroutine and not on the calling thread.
                Completable.defer {
                    gpcDeviceUseCase.enablePushNotifications()
                }.await()
            } catch (e: Exception) {
                // A failed update is dropped instead of crashing the app.
            }
        }
    }
}
