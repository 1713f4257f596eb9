/*
 * Declares the accessors through which the explore data repositories are obtained: the main
 * explore repository, the menopause, what-to-eat and activity tab repositories, and the virtual
 * workshop repository.
 */
package com.belvarex.explore.data.di

import com.belvarex.explore.domain.ExploreRepository
import com.belvarex.explore.domain.tabs.activity.ActivityTabRepo
import com.belvarex.explore.domain.tabs.menopause.MenopauseTabRepo
import com.belvarex.explore.domain.tabs.wte.WhatToEatTabRepo
import com.belvarex.workshopfinder.repository.VirtualWorkshopRepository

interface ExploreDataComponent {
    fun exploreRepo(): ExploreRepository
    fun menopauseTabRepo(): MenopauseTabRepo
    fun whatToEatTabRepo(): WhatToEatTabRepo
    fun activityTabRepo(): ActivityTabRepo
    fun virtualWorkshopRepo(): VirtualWorkshopRepository
}
