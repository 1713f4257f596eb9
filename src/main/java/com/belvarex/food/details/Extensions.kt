/*
 * Context helpers for food details screens: one queues a lifecycle-scoped snackbar confirming a
 * saved food, whose action opens the saved-favorites deep link; another builds the favorite icon's
 * accessibility text. Strings are read through `$InternalALPlugin`.getStringNoDefaultValue.
 */
package com.belvarex.food.details

import android.content.Context
import android.net.Uri
import androidx.savedstate.SavedStateRegistryOwner
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.foundation.auth.plugin.LoginPlugin
import kotlinx.coroutines.runBlocking

fun Context.showSavedFoodSnackbar(lifecycleOwner: SavedStateRegistryOwner) {
    // The action's listener captures this Context, so navigation uses the same context that built
    // the message.
    PendingSnackbar(
        message = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.food_details_you_saved_food),
        action = PendingMessageAction(
            text = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.food_details_view_saved),
            clickListener = { navigateToSavedActivity(this@showSavedFoodSnackbar) }
        )
    ).scope(lifecycleOwner).queue()
}

private fun navigateToSavedActivity(context: Context) {
    val deeplink = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_favorites_saved)
    callSavedActivity(context, Uri.parse(deeplink))
}

private fun callSavedActivity(context: Context, uri: Uri) {
    // runBlocking blocks the calling thread until the intent lookup finishes; only the first
    // returned intent is started.
    runBlocking {
        context.startActivity(LoginPlugin.Route.DeepLink.getIntents(context, uri)?.get(0))
    }
}

/**
 * @param isSaved if item is not saved we are displaying "Add to favorite" state.
 */
fun Context.getAddToFavoriteIconContentDescription(isSaved: Boolean, foodTypeResId: Int): String =
    if (isSaved) {
        // The food type label resolved from foodTypeResId is passed as the format argument; the
        // add branch below does the same with its own string.
        `$InternalALPlugin`.getStringNoDefaultValue(
            this,
            R.string.remove_from_favorite_content_description,
            `$InternalALPlugin`.getStringNoDefaultValue(this, foodTypeResId)
        )
    } else {
        `$InternalALPlugin`.getStringNoDefaultValue(
            this,
            R.string.add_to_favorite_content_description,
            `$InternalALPlugin`.getStringNoDefaultValue(this, foodTypeResId)
        )
    }
