/*
 * Builds the ACTION_SEND intent for sharing a food, meal or recipe details link. The link is made
 * from the share path, the item's source type name and id, plus the current environment and
 * region. The item's display name becomes the title and subject. A string resource id chosen by
 * source type rides along as an extra, which ShareDetailsHelper later resolves and puts before the
 * link.
 */
package com.belvarex.food.details.domain

import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.FoodSourceType.MEMBERFOOD
import com.belvarex.food.common.FoodSourceType.MEMBERMEAL
import com.belvarex.food.common.FoodSourceType.MEMBERRECIPE
import com.belvarex.food.common.FoodSourceType.QUICKADD
import com.belvarex.food.common.FoodSourceType.UNPLANNED
import com.belvarex.food.common.FoodSourceType.WWFOOD
import com.belvarex.food.common.FoodSourceType.WWMEAL
import com.belvarex.food.common.FoodSourceType.WWRECIPE
import com.belvarex.food.common.FoodSourceType.WWVENDORFOOD
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.networking.Env
import com.belvarex.networking.Host
import com.belvarex.networking.Region

class ShareDetailsUseCase(private val sharePath: String, private val envProvider: Env.Provider, private val regionProvider: Region.Provider,) {
    fun createShareUrlIntent(item: TrackableItem?): Intent {

        // All three fields are required; if any is null, an empty Intent with no action or extras
        // is returned.
        if (item?.sourceType != null && item.id != null && item.displayName != null) {
            return createShareUrlIntent(item.sourceType!!, item.id!!, item.displayName!!)
        }

        return Intent()
    }

    @VisibleForTesting
    internal fun createShareUrl(sourceType: FoodSourceType, id: String): String {
        // For example, sharePath "/share", WWRECIPE and id "42" give the path "share/WWRECIPE:42",
        // which is passed with the map shared=true.
        return Host.CMX.getUrl(
            sharePath.trimStart('/') + createDetailsUrl(sourceType, id),
            envProvider.getCurrentEnv(),
            regionProvider.getCurrentRegion(),
            mapOf("shared" to "true")
        ).toString()
    }

    @VisibleForTesting
    internal fun getTextResourceId(sourceType: FoodSourceType): Int {

        return when (sourceType) {
            WWMEAL, MEMBERMEAL -> R.string.details_share_meal_text
            WWRECIPE, MEMBERRECIPE -> R.string.details_share_recipe_text
            WWFOOD, WWVENDORFOOD, MEMBERFOOD, QUICKADD, UNPLANNED -> R.string.details_share_food_text
        }
    }

    private fun createShareUrlIntent(sourceType: FoodSourceType, id: String, displayName: String): Intent =

        Intent()
            .setAction(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, createShareUrl(sourceType, id))
            .putExtra(Intent.EXTRA_TITLE, displayName)
            .putExtra(Intent.EXTRA_SUBJECT, displayName)
            .putExtra("extra_text_string_resource_id", getTextResourceId(sourceType))

    /**
     * Uses the enum constant name as written, such as MEMBERFOOD, not an analytics label.
     */
    private fun createDetailsUrl(sourceType: FoodSourceType, id: String) =
        "/${sourceType.name}:$id"
}
