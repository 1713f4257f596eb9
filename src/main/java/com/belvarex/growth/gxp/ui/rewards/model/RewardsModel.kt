/*
 * One carousel reward, a title and an image URL, built only through fromStringArrays.
 */
package com.belvarex.growth.gxp.ui.rewards.model

/**
 * JvmName keeps the getters named getTitle and getImageUrl instead of the mangled names that
 * value-class properties get, so they stay callable from Java.
 */
data class RewardsModel private constructor(
    @get:JvmName("getTitle") val title: RewardsTitle,
    @get:JvmName("getImageUrl") val imageUrl: RewardsImgUrl
) {
    companion object {
        fun fromStringArrays(titles: Array<String>, imageUrls: Array<String>): List<RewardsModel> {
            val lists = listOf(titles.toList(), imageUrls.toList())
            val iterators = lists.map { it.iterator() }
            val elements = mutableListOf<RewardsModel>()

            if (iterators.isNotEmpty()) {
                // pair titles and image urls up to the shorter of the two arrays
                (0..lists.minOf { it.size } - 1).forEach { _ ->
                    val (title, imageUrl) = iterators.map(Iterator<String>::next)
                    elements.add(RewardsModel(RewardsTitle(title), RewardsImgUrl(imageUrl)))
                }
            }

            return elements
        }
    }
}
