/*
 * Replaces a chat message's link preview with a Compose recipe card when the message text contains
 * a shared recipe link. The detector parses the text, and the preview frame's children are swapped
 * for a ComposeView that shows the first recipe found. Taps open the recipe URL in a view intent,
 * and long presses go to the caller's listener.
 */
package com.belvarex.wwchat.share.recipes.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.sendbird.android.message.BaseMessage
import com.sendbird.uikit.activities.viewholder.MessageViewHolder
import com.sendbird.uikit.interfaces.OnIdentifiableItemLongClickListener
import com.belvarex.wwchat.R
import com.belvarex.wwchat.share.SharedItemsViewModel
import com.belvarex.wwchat.share.recipes.NativeRecipeDetector

fun MessageViewHolder.replaceOgPreviewWithRecipe(
    items: List<BaseMessage>,
    position: Int,
    sharedItemsViewModel: SharedItemsViewModel,
    onListItemLongClickListener: OnIdentifiableItemLongClickListener<BaseMessage?>?
) {
    val baseMessage = items[position]
    val recipeData = NativeRecipeDetector.extractWWRecipeData(baseMessage.message)
    // With no recipe link, the holder is left as it was, so the default preview stays.
    if (recipeData.isNotEmpty()) {
        val ovOgtag = itemView.findViewById<FrameLayout>(R.id.ovOgtag)
        // Layouts that lack this frame are skipped.
        ovOgtag?.let { ogTag ->
            val composeView = ComposeView(ogTag.context)

            composeView.setContent {
                // Only the first match is shown, so a message with two recipe links gets one card.
                val recipe = recipeData.first()
                SharedRecipeItem(
                    sharedItemsViewModel = sharedItemsViewModel,
                    recipeId = recipe.recipeId,
                    onItemClicked = {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(recipe.url)
                        composeView.context.startActivity(intent)
                    },
                    onItemLongClicked = {
                        onListItemLongClickListener?.onIdentifiableItemLongClick(composeView, "Chat", position, baseMessage)
                    }
                )
            }

            // Clearing first keeps a reused holder from stacking a second card beside the old
            // preview.
            ogTag.removeAllViews()
            ogTag.addView(composeView)
            ogTag.visibility = View.VISIBLE
        }
    }
}
