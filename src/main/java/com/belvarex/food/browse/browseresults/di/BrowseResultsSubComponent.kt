/*
 * Exposes the browse-results use case to whoever holds this sub-component.
 */
package com.belvarex.food.browse.browseresults.di

import com.belvarex.food.browse.browseresults.domain.usecase.BrowseResultsUseCase

interface BrowseResultsSubComponent {
    fun browseResultsUseCase(): BrowseResultsUseCase
}
