/*
 * Models a plan product shown on the explore-plans screen. The caller supplies billing offers and
 * optional plan data, and the product adds fixed resource ids for its info rows and details list.
 * The sealed base keeps productInfoList and detailsListTitle as plain constructor values, and each
 * subtype fixes them in its superclass call.
 */
package com.belvarex.signup.exploreplans.model

import com.android.billingclient.api.ProductDetails
import com.belvarex.signup.R
import com.belvarex.signup.planselection.domain.PlanModel

@Suppress("MagicNumber")
sealed class ExplorePlanProduct(
    open val offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
    open val plansData: List<PlanModel.Data>?,
    val productInfoList: List<ProductInfo>,
    val detailsListTitle: Int,
    open val detailsListText: List<Int>
) {
    /**
     * Only offerDetails and plansData are in this data class's constructor, so equals, hashCode
     * and copy use just those two. The three info rows and four detail strings are the same for
     * every instance.
     */
    data class ExploreDigitalPlanProduct(
        override val offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
        override val plansData: List<PlanModel.Data>?
    ) : ExplorePlanProduct(
        offerDetails = offerDetails,
        plansData = plansData,
        productInfoList = listOf(
            ProductInfo(
                R.drawable.product_info_notes,
                R.string.explore_plans_carousel_digital_one,
                R.string.explore_plans_carousel_digital_description_one
            ),
            ProductInfo(
                R.drawable.product_info_balloon,
                R.string.explore_plans_carousel_digital_two,
                R.string.explore_plans_carousel_digital_description_two
            ),
            ProductInfo(
                R.drawable.product_info_target,
                R.string.explore_plans_carousel_digital_three,
                R.string.explore_plans_carousel_digital_description_three
            )
        ),
        detailsListTitle = R.string.explore_plans_digital_details_list_title,
        detailsListText = listOf(
            R.string.explore_plans_digital_details_list_one,
            R.string.explore_plans_digital_details_list_two,
            R.string.explore_plans_digital_details_list_three,
            R.string.explore_plans_digital_details_list_four
        )
    )
}
