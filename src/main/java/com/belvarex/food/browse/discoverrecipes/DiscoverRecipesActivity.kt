/*
 * Hosts the discover-recipes screen. It injects analytics and the tracker date manager from the
 * food component, inflates a view-binding layout and hides the inherited toolbar when the options
 * menu is built. Snackbars appear through a Compose SnackbarHost inside an inflated container, and
 * showSnackbar forwards toast data to ToastManager. Both context wrapping and view creation also
 * go through the Sydalio plugin.
 */
package com.belvarex.food.browse.discoverrecipes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.designsystem.alerts.toast.SnackbarHost
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.databinding.ActivityDiscoverRecipesBinding
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.view.HasSnackbar
import javax.inject.Inject

class DiscoverRecipesActivity : FoodBaseActivity(), HasAnalytics, HasSnackbar {

    @Inject
    override lateinit var analytics: Analytics

    @Inject
    lateinit var trackerDateManager: TrackerDateManager

    private lateinit var binding: ActivityDiscoverRecipesBinding

    /**
     * It is lazy, so the ScreenName is built once, on its first read.
     */
    override val screenName: ScreenName by lazy { ScreenName(SCREEN_NAME) }

    /**
     * It is looked up on each read and is null when no view with that id is present, for example
     * before setupSnackbar has inflated the container.
     */
    private val snackbarContainer: ComposeView?
        get() = findViewById(R.id.snackbar_container)

    companion object {
        fun startWith(context: Context) {
            context.startActivity(newIntent(context))
        }

        // Builds an explicit intent with no extras. Both startWith and
        // DiscoverRecipesDeepLinkPlugin use it.
        fun newIntent(context: Context): Intent {
            return Intent(context, DiscoverRecipesActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the lateinit analytics and trackerDateManager fields; reading either of them
        // before this call throws.
        FoodSingleton.getComponent(this)
            .plusDiscoverRecipesComponent()
            .inject(this)

        binding = ActivityDiscoverRecipesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Hide the base activity toolbar
        toolbar.visibility = View.GONE
        // Returning false means no options menu is shown, so this activity adds no menu items.
        return false
    }

    override fun setupSnackbar(activityRootView: ViewGroup?) {
        // inject snackbar container layout
        layoutInflater.inflate(R.layout.bds_snackbar_container, activityRootView)
        snackbarContainer?.setContent { SnackbarHost() }
    }

    override fun showSnackbar(toastData: ToastData) {
        // Only the message, action label, action callback and type are passed on; the
        // onToastDismissed callback of ToastData is not forwarded here.
        ToastManager.showToast(
            message = toastData.message,
            actionLabel = toastData.actionLabel,
            onActionClick = toastData.onToastActionClicked,
            toastType = toastData.toastType
        )
    }

    /**
     * The context is wrapped so strings resolve through the Sydalio plugin.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * Lets the Sydalio plugin see each inflated view before the normal inflation runs.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}

/**
 * Used by screenName. The fragment keeps its own SCREEN_NAME constant with the same value.
 */
private const val SCREEN_NAME = "discover_recipes"
