package com.belvarex.growth.feedback.apprater

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import com.belvarex.foundation.BaseApplication
import com.belvarex.growth.feedback.apprater.di.DaggerAppRaterComponent

object AppRaterLifecycleCallbacks : SimpleActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val app = activity.application as BaseApplication
        // Only the default activity triggers the check, on first creation and not on recreation.
        // The cast assumes that activity is a FragmentActivity; anything else throws
        // ClassCastException.
        if (activity::class.java == app.getDefaultActivity() && savedInstanceState == null) {
            DaggerAppRaterComponent
                .builder()
                .appComponent(app.appComponent)
                .build()
                .appRater()
                .maybeRequestFeedback(activity as FragmentActivity)
        }
    }
}
