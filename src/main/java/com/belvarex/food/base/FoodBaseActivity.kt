/*
 * Sets up shared behavior for food activities: dependency injection and edge-to-edge layout in
 * onCreate, snackbars after a returned result, and loading-dialog helpers. When result code 1003
 * arrives, the first fragment gets it, and then an intent extra and hasGlp pick one of three
 * snackbar paths. Context wrapping and view creation both pass through `$InternalALPlugin` first.
 */
package com.belvarex.food.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.util.FoodSnackbarHelper
import com.belvarex.food.hasGlp
import com.belvarex.food.tracking.TrackingSnackbarHelper
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.util.dismissLoadingFragment
import com.belvarex.foundation.ui.util.dismissLoadingFragmentMessage
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragmentMessage
import com.belvarex.myday.di.MyDaySingleton

abstract class FoodBaseActivity : ToolbarActivity() {

    val cmxConfig: CmxConfig = CmxConfig.PERSONAL

    protected lateinit var tempPrefsManager: TempPreferencesManager

    protected lateinit var userManager: UserManager

    protected lateinit var snackbarHelper: TrackingSnackbarHelper

    /**
     * Computed on each read through getUserBlocking with nothing cached, so it needs userManager
     * injected first.
     */
    val user: User? get() = userManager.getUserBlocking()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate, so the lateinit managers can be read only after this
        // line; earlier access throws UninitializedPropertyAccessException.
        FoodSingleton.getComponent(this).inject(this)
        // Enable edge to edge mode
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Add padding to the root view for status and navigation bars
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Horizontal padding is kept, while top and bottom become the bar sizes; for example,
            // a 24px status bar gives top padding 24.
            view.setPadding(
                    view.paddingLeft,
                    insets.top,
                    view.paddingRight,
                    insets.bottom
            )
            // Returning CONSUMED stops the insets from reaching child views, so they do not pad
            // for the bars again.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1003 is handled here; every other result just goes to super.
        if (resultCode == 1003) {
            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                // Only the first fragment in the manager receives the forwarded result, and it
                // does so before any snackbar decision.
                fragments[0]?.onActivityResult(requestCode, resultCode, data)
            }
            // Result 1003 needs a non-null intent; the assertion also smart-casts data for the
            // branches below.
            data!!

            // The extra flag picks the meal-planning snackbar, built from the default activity,
            // analytics and MyDay's tracker date. Failing that, hasGlp suppresses any snackbar,
            // and otherwise the pending tracking snackbar shows.
            if (data.getBooleanExtra("SHOW_MEAL_PLANING_SNACKBAR", false)) {
                val app = application as BaseApplication
                val rootView = app.getDefaultActivity()
                val analytics = app.appComponent.analytics()
                val tackerDateManager = MyDaySingleton.getMyDayComponent(this).trackerDateManager
                FoodSnackbarHelper(this, rootView, data, analytics, tackerDateManager).showTrackedItemSnackbar()
            } else if (this@FoodBaseActivity.hasGlp()) {
                // Do not display trackable snackbar
            } else {
                TrackingSnackbarHelper.showPendingSnackbar(
                        this,
                        snackbarHelper.getTrackingSnackbarUiModel(data),
                        false
                )
            }
        }
    }

    fun showProgressDialog() {
        supportFragmentManager.showLoadingFragment()
    }

    fun dismissProgressDialog() {
        supportFragmentManager.dismissLoadingFragment()
    }

    protected fun showProgressDialogWithMessage(@StringRes stringId: Int) {
        supportFragmentManager.showLoadingFragmentMessage(stringId)
    }

    protected fun dismissProgressDialogWithMessage() {
        supportFragmentManager.dismissLoadingFragmentMessage()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * The plugin call's result is ignored; the returned view comes from the default handling.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
