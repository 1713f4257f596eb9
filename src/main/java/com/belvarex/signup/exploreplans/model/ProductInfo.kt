package com.belvarex.signup.exploreplans.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.squareup.moshi.JsonClass

/**
 * One page of the explore-plans product carousel: its picture, title and description (written from
 * its callers: ExplorePlanProduct and the generated ProductInfoJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class ProductInfo(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
)
