/*
 * Models browsed search results of two kinds, foods and activities, each overriding the search
 * context fields declared by SearchAnalyticsItem; every property has a default, so partial JSON
 * still builds an object.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonClass

/**
 * No adapter is generated for the sealed base; BrowsedItemJsonAdapter picks the subtype instead.
 */
@JsonClass(generateAdapter = false)
sealed class BrowsedItem : SearchAnalyticsItem() {

	@JsonClass(generateAdapter = true)
	data class FoodBrowsedItem(
			val foodId: String = "",
			val defaultPortionId: String = "",
			val defaultPortionDescription: String = "",
			val defaultPortionQuantity: Float = 0f,
			val versionId: String = "",
			override val type: String = "",
			override val searchPosition: Int = 0,
			override val searchTerm: String = "",
			override val timeStamp: String = ""
	) : BrowsedItem()

	@JsonClass(generateAdapter = true)
	data class ActivityBrowsedItem(
			val activityId: String = "",
			override val type: String = "",
			override val searchPosition: Int = 0,
			override val searchTerm: String = "",
			override val timeStamp: String = ""
	) : BrowsedItem()
}
