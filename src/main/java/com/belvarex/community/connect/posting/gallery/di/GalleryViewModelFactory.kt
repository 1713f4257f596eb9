/*
 * Builds the gallery screens' view models by testing the requested class against each branch in
 * order. Each model receives the shared use cases, and every call creates a new CroppedItemMapper.
 */
package com.belvarex.community.connect.posting.gallery.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.community.connect.posting.domain.GalleryUseCase
import com.belvarex.community.connect.posting.gallery.GalleryViewModel
import com.belvarex.community.connect.posting.gallery.selectmedia.CroppedItemMapper
import com.belvarex.community.connect.posting.gallery.selectmedia.SelectMediaViewModel
import com.belvarex.community.connect.posting.gallery.selectthenandnow.SelectThenAndNowUseCase
import com.belvarex.community.connect.posting.gallery.selectthenandnow.SelectThenAndNowViewModel

class GalleryViewModelFactory(
    private val useCase: GalleryUseCase,
    private val thenAndNowUseCase: SelectThenAndNowUseCase
) : ViewModelProvider.Factory {

    /**
     * The cast to T is unchecked; it holds because each branch returns an instance assignable to
     * modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The first matching branch wins, so a requested class that is a supertype of several view
        // models gets SelectMediaViewModel.
        return when {
            modelClass.isAssignableFrom(SelectMediaViewModel::class.java) ->
                SelectMediaViewModel(useCase, CroppedItemMapper())

            modelClass.isAssignableFrom(SelectThenAndNowViewModel::class.java) ->
                SelectThenAndNowViewModel(useCase, thenAndNowUseCase, CroppedItemMapper())

            modelClass.isAssignableFrom(GalleryViewModel::class.java) ->
                GalleryViewModel(useCase)

            else ->
                throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }

}
