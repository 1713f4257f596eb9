/*
 * Builds the gallery repository, the gallery use case and the then-and-now use case. The
 * repository gets the application's base context, and the gallery use case is wired to the given
 * upload manager and upload factory.
 */
package com.belvarex.community.connect.posting.gallery.di

import android.app.Application
import com.belvarex.community.connect.posting.gallery.data.GalleryRepository
import com.belvarex.community.connect.posting.gallery.domain.GalleryUseCase
import com.belvarex.community.connect.posting.gallery.selectthenandnow.domain.SelectThenAndNowUseCase
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager

class GalleryModule {

    fun provideGalleryRepository(app: Application) = GalleryRepository(app.baseContext)

    fun provideGalleryUseCase(
        galleryRepository: GalleryRepository,
        postUploadManager: PostUploadManager,
        postUploadFactory: PostUploadFactory
    ) =
        GalleryUseCase(galleryRepository, postUploadManager, postUploadFactory)

    /**
     * Takes no dependencies, and each call returns a new instance.
     */
    fun provideSelectThenAndNowUseCase() =
        SelectThenAndNowUseCase()
}
