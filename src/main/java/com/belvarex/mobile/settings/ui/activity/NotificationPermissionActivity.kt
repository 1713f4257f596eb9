package com.belvarex.mobile.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.notifications.util.getImplicitSettingsIntent
import com.belvarex.theme.WWTheme

class NotificationPermissionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WWTheme {
                // Both actions go back first, so returning from settings does not land on this
                // screen again.
                NotificationPermissionScreen(
                    onSettingClick = {
                        onBackPressedDispatcher.onBackPressed()
                        startActivity(getImplicitSettingsIntent())
                    },
                    onBackClick = {
                        onBackPressedDispatcher.onBackPressed()
                    }
                )
            }
        }
    }

    override fun attachBaseContext(context: Context) {
        // Wrapping the base context lets the plugin supply localized strings.
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin's result is ignored; it only observes each inflated view.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so origin should be an Activity context.
         */
        fun startWith(origin: Context) = origin.startActivity(createIntent(origin))

        fun createIntent(context: Context) = Intent(context, NotificationPermissionActivity::class.java)
    }
}
