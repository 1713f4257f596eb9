/*
 * Hosts the global tracking screen in Compose. onCreate builds one GlobalTrackingActivityContent
 * from this activity and sets its Content as the window's content. The view model, analytics,
 * screen name and backgroundAlpha are public members of the activity, which is the object that
 * content is given.
 */
package com.belvarex.tracking.global.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.tracking.global.ui.presentation.GlobalTrackingViewModel

/**
 * The global tracking screen (written from its callers: the global tracking deep link opens it by
 * [getIntent]; its content is [GlobalTrackingActivityContent], over a dimmed [backgroundAlpha] scrim).
 */
class GlobalTrackingActivity : AppCompatActivity(), MavericksView {

    /**
     * Created lazily by Mavericks on first read and scoped to this activity.
     */
    val viewModel: GlobalTrackingViewModel by viewModel()

    /**
     * Looked up from the app component on each read, not cached.
     */
    val analytics: Analytics
        get() = getAppComponent().analytics()

    val screenName: ScreenName = ScreenName(ScreenId.globalTracking.value)

    val backgroundAlpha: Float = BACKGROUND_ALPHA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = GlobalTrackingActivityContent(this)
        setContent { content.Content() }
    }

    /**
     * Mavericks calls this when state changes; it does nothing here.
     */
    override fun invalidate() = Unit

    companion object {
        private const val BACKGROUND_ALPHA = 0.9f

        fun getIntent(context: Context): Intent = Intent(context, GlobalTrackingActivity::class.java)
    }
}
