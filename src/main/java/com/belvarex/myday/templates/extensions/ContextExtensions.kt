/*
 * Opens a web page screen from any Context by unwrapping it to its Activity and starting the web
 * view activity with the given title, URL and optional Gruid.
 */
package com.belvarex.myday.templates.extensions

import android.app.Activity
import android.content.Context
import com.belvarex.analytics.Gruid
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.functional.unwrap

fun Context.openWebView(title: String, url: String, detailGruid: Gruid? = null) {
    val activity = this.unwrap(Activity::class.java)
    // If unwrap returns null, no activity is started and the call returns quietly.
    activity?.let {
        it.startActivity(
            CustomWebViewActivity.getIntent(
                context = it,
                url = url,
                title = title,
                gruid = detailGruid
            )
        )
    }
}
