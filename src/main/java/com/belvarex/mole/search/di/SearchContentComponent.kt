package com.belvarex.mole.search.di

import com.belvarex.mole.search.ui.SearchScreenViewModel

/**
 * Interface used by Content di class to expose API interface
 * to other component classes
 */
interface SearchContentComponent {
    /**
     * Returns a new view model on each call, as built by SearchContentModule.
     */
    fun createViewModel(): SearchScreenViewModel
}
