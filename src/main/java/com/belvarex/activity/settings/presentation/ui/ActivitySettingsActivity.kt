/*
 * Hosts the activity settings screens in a toolbar activity and switches between them as its
 * Mavericks view model's state changes. On first creation it puts an ActivitySettingsFragment into
 * the settings container, and after recreation it takes back the restored instance by tag. Every
 * state emission schedules invalidate, which replaces the container with the fragment for the
 * requested screen and pushes it on the back stack. Network callbacks enable or disable the
 * tracked fragment's preferences before calling the base class.
 */
package com.belvarex.activity.settings.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.settings.presentation.ActivitySettingsViewModel
import com.belvarex.activity.settings.presentation.Screen
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.ToolbarActivity
import javax.inject.Inject

class ActivitySettingsActivity : ToolbarActivity(),
    HasAnalytics, MavericksView {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun useNetworkDisconnectedSnackbar(): Boolean = true

    override val analytics: Analytics by lazy { getBaseApplication().appComponent.analytics() }

    override val screenName: ScreenName by lazy { ScreenName("activity_settings") }

    /**
     * Built eagerly even when restoring, so it is only a fallback until onCreate decides which
     * instance to keep.
     */
    private var fragment = ActivitySettingsFragment()

    val viewModel: ActivitySettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_content, fragment, SETTINGS_FRAGMENT_TAG).commit()
        } else {
            // The framework has already restored the fragment here, so adding a new one would show
            // two; if the tag is not found, the fresh unattached instance is kept.
            fragment = supportFragmentManager.findFragmentByTag(SETTINGS_FRAGMENT_TAG) as? ActivitySettingsFragment ?: fragment
        }
        // viewModelFactory is lateinit, so this must run before anything reads it.
        ActivitySingleton.getComponent(applicationContext).activitySettingsComponent().inject(this)
        // onEach without properties fires on every state emission; postInvalidate defers the
        // redraw to invalidate.
        viewModel.onEach { postInvalidate() }
    }

    override fun onNetworkConnected() {
        // Preferences follow network state; only the settings fragment first shown by this activity,
        // or its restored instance, is toggled, not one swapped in later.
        fragment.enableAllPrefs(true)
        super.onNetworkConnected()
    }

    override fun onNetworkDisconnected() {
        fragment.enableAllPrefs(false)
        super.onNetworkDisconnected()
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.isShowScreenSuccess) {
                state.showScreen?.let {
                    showScreen(screen = it)
                }
            }
        }
    }

    private fun showScreen(screen: Screen) {
        val destination = when (screen) {
            Screen.ActivitySettings -> ActivitySettingsFragment()
            Screen.WeeklyActivityData -> ActivityGoalSettingsFragment()
            Screen.UpdateGoalType -> UpdateGoalTypeSelectionFragment()
        }
        // first() throws NoSuchElementException if the manager holds no fragments.
        val existingFragment = supportFragmentManager.fragments.first()
        // Classes are compared rather than instances, so a repeated emission of the same screen,
        // for example WeeklyActivityData while ActivityGoalSettingsFragment is shown, starts no
        // transaction.
        if (!(destination::class.java == existingFragment::class.java)) {
            // The last two animations play on pop, and the back-stack entry is named after the
            // screen, so Back returns to the previous fragment.
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.settings_content, destination)
                .addToBackStack(screen.screenName)
                .commit()
        }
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
         * The initial transaction and the restore lookup must use this same tag.
         */
        private const val SETTINGS_FRAGMENT_TAG = "activity_settings_fragment"

        /**
         * Callers start the screen through this intent, which carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, ActivitySettingsActivity::class.java)
    }
}
