/*
 * Hosts a Compose screen for editing a "my why" text and hands the saved text back to the caller.
 * A save dispatches Action.SaveMyWhy to EditProfileViewModel and logs an analytics event. The
 * composition collects the view model state on each recomposition. Once savedMyWhy becomes
 * Success, the activity returns RESULT_OK with the text and finishes. Back presses and the
 * screen's first callback both open a confirmation dialog, which either keeps editing or finishes
 * without setting a result.
 */
package com.belvarex.community.common.settings.editprofile.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.viewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.settings.editprofile.presentation.Action
import com.belvarex.community.common.settings.editprofile.presentation.EditProfileViewModel
import com.belvarex.community.common.settings.editprofile.presentation.State
import com.belvarex.community.feed.userprofile.analytics.ProfileAnalytics
import com.belvarex.community.feed.userprofile.analytics.ProfileAnalytics.EditEvent.EDIT_PROFILE_MY_WHY_DISCARD_EVENT
import com.belvarex.community.feed.userprofile.analytics.ProfileAnalytics.EditEvent.EDIT_PROFILE_MY_WHY_KEEP_EDITING_EVENT
import com.belvarex.community.feed.userprofile.analytics.ProfileAnalytics.EditEvent.EDIT_PROFILE_MY_WHY_SAVE_EVENT
import com.belvarex.community.feed.userprofile.views.compose.UserProfileEditMyWhyScreen
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.BaseActivity

class EditMyWhyActivity : BaseActivity(), HasAnalytics {

    private val viewModel: EditProfileViewModel by viewModel()

    /**
     * Lazy, so the app component is looked up only when analytics is first used.
     */
    override val analytics: Analytics by lazy { getBaseApplication().appComponent.analytics() }

    override val screenName: ScreenName = ScreenName("edit_profile_my_why")

    /**
     * Read on every access; a missing intent, extras bundle or "my_why" key yields "", so the
     * screen starts empty.
     */
    private val myWhy: String
        get() = intent?.extras?.getString("my_why").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            UserProfileTheme {
                UserProfileEditMyWhyScreen(
                    myWhy,
                    {
                        // The first callback asks for confirmation instead of closing at once.
                        showDialog()
                    },
                    { myWhyText ->
                        viewModel.dispatch(Action.SaveMyWhy(myWhyText))
                        ProfileAnalytics.trackAction(this, EDIT_PROFILE_MY_WHY_SAVE_EVENT)
                    }
                )
            }
            // Inside setContent, each new view model state recomposes and is re-checked here; this
            // is the only path that ends the activity after a save.
            invalidate(viewModel.collectAsState().value)
        }
    }

    private fun invalidate(state: State) {
        renderSavedMyWhy(state.savedMyWhy)
    }

    /**
     * Only Success acts. Uninitialized, Loading and Fail do nothing, so a failed save leaves the
     * user on the screen.
     */
    private fun renderSavedMyWhy(state: Async<State.SavedMyWhy>) = when (state) {
        is Success -> finishWithResult(state().myWhyText)
        else -> {
        }
    }

    private fun finishWithResult(result: String) {
        val returnIntent = Intent().apply {
            // The text travels as the result's data Uri, so the caller must read it back from
            // data. For example, "Health" is returned as Uri "Health".
            data = Uri.parse(result)
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    private fun showDialog() {
        AlertDialog.Builder(this, R.style.EditProfileDialog).apply {
            `$InternalALPlugin`.setTitle(this, R.string.edit_profile_dialog_title)
            `$InternalALPlugin`.setMessage(this, R.string.edit_profile_dialog_body)
            `$InternalALPlugin`.setNegativeButton(this, R.string.edit_profile_dialog_cancel) { _, _ ->
                ProfileAnalytics.trackAction(this@EditMyWhyActivity, EDIT_PROFILE_MY_WHY_KEEP_EDITING_EVENT)
            }
            `$InternalALPlugin`.setPositiveButton(this, R.string.edit_profile_dialog_discard) { _, _ ->
                ProfileAnalytics.trackAction(this@EditMyWhyActivity, EDIT_PROFILE_MY_WHY_DISCARD_EVENT)
                // No setResult is called here, so the caller receives RESULT_CANCELED.
                this@EditMyWhyActivity.finish()
            }
            show()
        }
    }

    // Back asks for confirmation before discarding the edit.
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Since super is not called, the activity closes only through the dialog's discard button
        // or a successful save.
        showDialog()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * Adds no "my_why" extra, so the screen opens empty unless the caller puts one on the
         * returned Intent.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, EditMyWhyActivity::class.java)
        }
    }

}
