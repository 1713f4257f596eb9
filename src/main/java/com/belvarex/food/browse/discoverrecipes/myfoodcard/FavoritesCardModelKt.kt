/*
 * Opens the saved favourites screen from any Context. It builds a deep link from a string resource
 * and asks LoginPlugin for the intents behind it. It then launches the first of those intents with
 * an extra flag.
 */
@file:JvmName("FavoritesCardModelKt")

package com.belvarex.food.browse.discoverrecipes.myfoodcard

import android.content.Context
import android.net.Uri
import com.belvarex.food.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import kotlinx.coroutines.runBlocking

internal fun Context.callSavedActivity() {
    // runBlocking holds the calling thread until the whole block, startActivity included, has
    // finished.
    runBlocking {
        val uriString = this@callSavedActivity.getString(R.string.deeplink_favorites_saved)
        val deepLinkUri = Uri.parse(uriString)
        val deepLinkIntent = LoginPlugin.Route.DeepLink.getIntents(this@callSavedActivity, deepLinkUri)


        // Only the first intent is used, and it carries isCalledFromDiscoverRecipe=true.
        val favoritesIntent = deepLinkIntent?.get(0)?.putExtra("isCalledFromDiscoverRecipe", true)
        this@callSavedActivity.startActivity(favoritesIntent)
    }

}
