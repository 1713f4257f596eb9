/*
 * Carries what the explore-plans screen is drawn from: the plan product, its subscription items
 * and a loading flag.
 */
package com.belvarex.signup.exploreplans.ui

import com.belvarex.signup.exploreplans.model.ExplorePlanProduct
import com.belvarex.signup.exploreplans.model.SubscriptionItem

data class ExplorePlansScreenConfig(
    val product: ExplorePlanProduct.ExploreDigitalPlanProduct? = null,
    val subscriptionItems: List<SubscriptionItem>? = null,
    private val composePreviewOffers: List<Any>? = null,
    val isLoading: Boolean = false
    )
