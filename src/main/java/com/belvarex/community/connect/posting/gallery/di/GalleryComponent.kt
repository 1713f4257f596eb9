/*
 * Exposes the gallery use case and the then-and-now selection use case to whoever holds this
 * component.
 */
package com.belvarex.community.connect.posting.gallery.di

import com.belvarex.community.connect.posting.gallery.domain.GalleryUseCase
import com.belvarex.community.connect.posting.gallery.selectthenandnow.domain.SelectThenAndNowUseCase

interface GalleryComponent {
    val galleryUseCase: GalleryUseCase
    val thenAndNowUseCase: SelectThenAndNowUseCase
}
