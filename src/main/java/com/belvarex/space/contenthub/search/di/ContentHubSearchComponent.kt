/*
 * Exposes the search use case from the dependency graph to callers.
 */
package com.belvarex.space.contenthub.search.di

import com.belvarex.space.contenthub.search.domain.ContentHubSearchUseCase

interface ContentHubSearchComponent {
  fun searchUseCase(): ContentHubSearchUseCase
}
