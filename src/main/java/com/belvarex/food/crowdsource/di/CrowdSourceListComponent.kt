/*
 * Exposes a CrowdsourceListUseCase to consumers of this dependency graph.
 */
package com.belvarex.food.crowdsource.di

import com.belvarex.food.crowdsource.domain.CrowdsourceListUseCase

interface CrowdSourceListComponent {

    val useCase: CrowdsourceListUseCase

}
