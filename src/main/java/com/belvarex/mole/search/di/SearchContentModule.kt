/*
 * Builds the search screen's dependencies by hand: each filter use case is made with no arguments,
 * and the view model is assembled from a caller-supplied SearchRepository plus those use cases.
 */
package com.belvarex.mole.search.di

import com.belvarex.mole.search.data.repository.SearchRepository
import com.belvarex.mole.search.domain.FilterParamUseCase
import com.belvarex.mole.search.domain.FilterStateUseCase
import com.belvarex.mole.search.domain.FilterUpdateUseCase
import com.belvarex.mole.search.domain.GetLocalSearchUseCase
import com.belvarex.mole.search.domain.GetRemoteSearchUseCase
import com.belvarex.mole.search.ui.SearchScreenViewModel

class SearchContentModule {

    fun provideFilterStateUseCase(): FilterStateUseCase =
        FilterStateUseCase()

    fun provideFilterUpdateUseCase(): FilterUpdateUseCase =
        FilterUpdateUseCase()

    fun provideFilterParamUseCase(): FilterParamUseCase =
        FilterParamUseCase()

    /**
     * Local and remote search use cases are created anew on every call, and both wrap the same
     * repository instance that is also passed to the view model directly; the three filter use
     * cases come from the caller, so one instance can be shared.
     */
    fun provideSearchViewModel(
        searchRepository: SearchRepository,
        filterStateUseCase: FilterStateUseCase,
        filterUpdateUseCase: FilterUpdateUseCase,
        filterParamUseCase: FilterParamUseCase
    ): SearchScreenViewModel =
        SearchScreenViewModel(
            searchRepository,
            GetLocalSearchUseCase(searchRepository),
            GetRemoteSearchUseCase(searchRepository),
            filterStateUseCase,
            filterUpdateUseCase,
            filterParamUseCase
        )

}
