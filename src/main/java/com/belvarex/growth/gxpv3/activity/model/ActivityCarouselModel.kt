/*
 * Pairs a subtitle string resource with a background drawable for one carousel page.
 */
package com.belvarex.growth.gxpv3.activity.model

data class ActivityCarouselModel(val subTitle: Int, val imageResId: Int)
