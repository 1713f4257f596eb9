package com.belvarex.onboarding.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.onboarding.compose.ui.screen.ProfileCreationScreen
import com.belvarex.theme.WWTheme

class ProfileCreationActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context) = Intent(context, ProfileCreationActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen's callback finishes this activity, returning to whatever launched it.
        setContent {
            WWTheme {
                ProfileCreationScreen {
                    finish()
                }
            }
        }
    }

    /**
     * Wraps the base context with the Sydalio plugin before the activity uses it, so resources
     * resolve through the wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * Lets the Sydalio plugin see each inflated view, then still returns the default view from
     * the superclass.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
