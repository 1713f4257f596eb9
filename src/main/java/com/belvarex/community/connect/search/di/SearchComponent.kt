/*
 * Gives code that depends on search access to the SearchUseCase.
 */
package com.belvarex.community.connect.search.di

import com.belvarex.community.connect.search.domain.SearchUseCase

interface SearchComponent {
    val searchUseCase: SearchUseCase
}
