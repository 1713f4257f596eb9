/*
 * Finishes a share intent built by ShareDetailsUseCase and reports share events to analytics.
 * createShareDetailsIntent reads the link stored as EXTRA_TEXT and the optional string resource id
 * extra. It then rewrites EXTRA_TEXT as the text fetched for that id, a blank line and the link.
 */
package com.belvarex.food.details.domain

import android.content.Intent
import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TrackableItem

class ShareDetailsHelper {

    fun createShareDetailsIntent(shareIntent: Intent, resources: Resources): Intent {

        val title = shareIntent.getStringExtra(Intent.EXTRA_TEXT)
        // With no resource id extra the text is empty, so EXTRA_TEXT becomes two newlines followed
        // by the link.
        val text = getTextResourceIdOrNull(shareIntent)?.let { textResourceId ->
            `$InternalALPlugin`.getStringNoDefaultValue(resources, textResourceId)
        } ?: ""
        return shareIntent.putExtra(Intent.EXTRA_TEXT, "$text\n\n$title")
    }

    fun sendAnalyticsInfo(analytics: Analytics, item: TrackableItem?) {

        // Nothing is tracked when the item or its source type is null.
        if (item?.sourceType != null) {
            FoodAnalyticsUtil.trackAction(
                analytics,
                "share",
                "food",
                getAnalyticsLabel(item.sourceType!!)
            )
        }
    }

    @VisibleForTesting
    internal fun getAnalyticsLabel(sourceType: FoodSourceType): String {
        // The when has no else branch, so it must cover every FoodSourceType value, and a new enum
        // value needs a label here before this compiles.
        return when (sourceType) {
            FoodSourceType.WWMEAL, FoodSourceType.MEMBERMEAL -> "meal"
            FoodSourceType.WWRECIPE, FoodSourceType.MEMBERRECIPE -> "recipe"
            FoodSourceType.WWFOOD, FoodSourceType.WWVENDORFOOD, FoodSourceType.MEMBERFOOD, FoodSourceType.QUICKADD, FoodSourceType.UNPLANNED -> "food"
        }
    }

    private fun getTextResourceIdOrNull(intent: Intent): Int? {
        // -1 is the default returned when the extra is absent, and it maps to null.
        val resId = intent.getIntExtra("extra_text_string_resource_id", -1)

        return if (resId == -1) null else resId
    }
}
