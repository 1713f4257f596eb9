/*
 * Routes deep-link URIs whose path starts with a prefix from string resources into MoleActivity.
 * shouldRoute accepts a URI only when its path starts with that prefix, ignoring case, and the
 * rest is a valid MoleSlug, as is the fragment if there is one. getIntents repeats none of these
 * checks: it expects such a path and derives the slug, screen type, selected tab and presentation
 * from it.
 */
package com.belvarex.mole.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.deeplink.mole.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mole.MoleActivity
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.content.Presentation
import com.belvarex.mole.content.ScreenType
import timber.log.Timber

object MoleDeeplinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // A URI with no path is never routed.
        val route = input.path ?: return false
        val deeplinkPrefix = context.getString(R.string.deeplink_to_mole_prefix)
        // The prefix match ignores case, so the slug is cut by the prefix length in both places.
        if (!route.startsWith(deeplinkPrefix, ignoreCase = true)) return false

        val slug = route.substring(deeplinkPrefix.length)
        // Each check logs its own failure, so a rejected link leaves a Timber error naming the bad
        // part.
        return includesValidMoleSlug(slug) && optionalSelectedTabIsValid(input.fragment)
    }

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val deeplinkPrefix = context.getString(R.string.deeplink_to_mole_prefix)
        // The !! throws on a null path; shouldRoute is what rules that out.
        val slug = input.path!!.substring(deeplinkPrefix.length)
        val screenType =
            if (slug.contains("/search/")) {
                ScreenType.SEARCH
            } else {
                ScreenType.PROJECT
            }
        val projectSlug = when (screenType) {
            // Text before the first "/search/" is dropped: "shop/search/shoes/red" yields project
            // slug "shoes/red".
            ScreenType.SEARCH -> MoleSlug(slug.substringAfter("/search/"))
            ScreenType.PROJECT -> MoleSlug(slug)
        }
        val selectedTabSlug = input.fragment?.let { MoleSlug(it) }
        // Only the exact value "present" opens modally; a missing or other value falls back to
        // PUSH.
        val presentation = when (input.getQueryParameter("presentation")) {
            "present" -> Presentation.PRESENT
            else -> Presentation.PUSH
        }
        val moleActivityIntent = MoleActivity.getIntent(context, projectSlug, selectedTabSlug, screenType, presentation)
        // Before the main activity exists, its intent goes first in the array, ahead of
        // MoleActivity's.
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), moleActivityIntent)
        } else {
            arrayOf(moleActivityIntent)
        }
    }

    /**
     * A slug is valid exactly when the MoleSlug constructor doesn't throw; the built value is
     * discarded.
     */
    private fun includesValidMoleSlug(slug: String) = try {
        MoleSlug(slug)
        true
    } catch (e: Exception) {
        Timber.e(e) { routingErrorMessage(slug) }
        false
    }

    /**
     * No fragment means no tab was chosen, which counts as valid.
     */
    private fun optionalSelectedTabIsValid(selectedTab: String?): Boolean = selectedTab?.let { tab ->
        try {
            MoleSlug(tab)
            true
        } catch (e: Exception) {
            Timber.e(e) { routingErrorMessage(tab) }
            false
        }
    } ?: true

    private fun routingErrorMessage(slug: String) = "Can't route to MoleActivity: $slug is not a valid MoleSlug!"
}
