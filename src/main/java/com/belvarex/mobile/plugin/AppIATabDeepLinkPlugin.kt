/*
 * Routes deep links whose path matches one of five tab routes to a tab of the main screen.
 * shouldRoute and getIntents both resolve the path through tabForRoute, which compares it with the
 * route strings loaded from resources. getIntents turns the matched string resource into a
 * ScreenId. It then either switches the tab on an already running MainActivity, returning no
 * intents, or builds a main activity intent for a fresh launch. Either way, three optional query
 * parameters are copied into intent extras.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.activity
import com.belvarex.foundation_util.appia.bloodSugar
import com.belvarex.foundation_util.appia.food
import com.belvarex.foundation_util.appia.glucose
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.foundation_util.appia.weight
import com.belvarex.mobile.R
import com.belvarex.mobile.main.presentation.MainActivity

object AppIATabDeepLinkPlugin : LoginPlugin.Route.DeepLink() {

    /**
     * The order matters only when two route strings are equal ignoring case, because tabForRoute
     * takes the first match.
     */
    private val supportedRoutes = listOf(
        R.string.deeplink_appia_food_tab,
        R.string.deeplink_appia_weight_tab,
        R.string.deeplink_appia_activity_tab,
        R.string.deeplink_appia_blood_sugar_tab,
        R.string.deeplink_appia_glucose_tab
    )

    override suspend fun getIntents(
        context: Context,
        input: Uri,
        isBeforeMainActivity: Boolean
    ): Array<Intent> {
        val tabId = tabForRoute(context, input.path)
        // The comparison is on resource ids, not strings, so an unmatched path
        // (INVALID_IDENTIFIER, -1) falls into the else branch and opens myDay.
        val screenId = when (tabId) {
            R.string.deeplink_appia_food_tab -> ScreenId.food
            R.string.deeplink_appia_weight_tab -> ScreenId.weight
            R.string.deeplink_appia_activity_tab -> ScreenId.activity
            R.string.deeplink_appia_blood_sugar_tab -> ScreenId.bloodSugar
            R.string.deeplink_appia_glucose_tab -> ScreenId.glucose
            else -> ScreenId.myDay // default fallback
        }

        // When the context is the running MainActivity, the extras go onto its existing intent and
        // the tab switch runs on the UI thread. The empty array tells the caller there is nothing
        // new to start.
        return if (context is MainActivity) {
            context.intent.run { putEventExtras(this, input) }
            context.runOnUiThread { context.selectTab(screenId) }
            arrayOf()
        } else {
            // A fresh launch opens the resolved tab, with the extras carried along.
            getMainActivityIntent(context, screenId).run {
                putEventExtras(this, input)
                arrayOf(this)
            }
        }
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A null path returns false before any lookup. A path that matches none of the routes
        // yields INVALID_IDENTIFIER.
        return tabForRoute(context, input.path ?: return false) != INVALID_IDENTIFIER
    }

    /**
     * Returns the resource id of the first route whose text equals the path, ignoring case. A null
     * path equals nothing, so the result is INVALID_IDENTIFIER.
     */
    private fun tabForRoute(context: Context, path: String?) = supportedRoutes.find {
        path.equals(context.getString(it), ignoreCase = true)
    } ?: INVALID_IDENTIFIER

    /**
     * Each parameter is copied only if the URI has it. An absent one leaves any earlier extra of
     * that key on the intent, which matters when the reused MainActivity intent is passed in.
     */
    private fun putEventExtras(intent: Intent, input: Uri) {
        intent.apply {
            input.getQueryParameter(QUERY_PARAM_MEAL_TIME)?.let {
                putExtra(KEY_MEAL_TIME, it)
            }
            input.getQueryParameter(QUERY_PARAM_MEAL_DATE)?.let { putExtra(KEY_MEAL_DATE, it) }
            input.getQueryParameter(QUERY_PARAM_TRENDS_WEEKLY_DATE)?.let {
                putExtra(KEY_TRENDS_WEEKLY_DATE, it)
            }
        }
    }
}

/**
 * Sentinel that tabForRoute returns for no match and shouldRoute tests against.
 */
private const val INVALID_IDENTIFIER = -1
private const val QUERY_PARAM_MEAL_TIME = "QUERY_PARAM_MEAL_TIME"
private const val QUERY_PARAM_MEAL_DATE = "QUERY_PARAM_MEAL_DATE"
private const val QUERY_PARAM_TRENDS_WEEKLY_DATE = "QUERY_PARAM_TRENDS_WEEKLY_DATE"
private const val KEY_MEAL_TIME = "KEY_MEAL_TIME"
private const val KEY_MEAL_DATE = "KEY_MEAL_DATE"
private const val KEY_TRENDS_WEEKLY_DATE = "KEY_TRENDS_WEEKLY_DATE"
