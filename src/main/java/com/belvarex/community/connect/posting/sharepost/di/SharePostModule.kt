/*
 * Builds the share-post graph. The use case gets the user store and one PostUploadManager type.
 * The mapper gets a different PostUploadManager from another package. The ViewModel factory
 * combines those two results. Each call creates a new instance.
 */
package com.belvarex.community.connect.posting.sharepost.di

import com.belvarex.community.connect.post.postmanager.PostUploadManager
import com.belvarex.community.connect.posting.domain.SharePostMapper
import com.belvarex.community.connect.posting.domain.SharePostUseCase
import com.belvarex.community.connect.profile.store.CommunityUserStore

class SharePostModule {

    fun provideSharePostUseCase(
        userStore: CommunityUserStore,
        postUploadManager: PostUploadManager
    ): SharePostUseCase {
        return SharePostUseCase(userStore, postUploadManager)
    }

    fun provideSharePostMapper(uploadManager: com.belvarex.postmanager.PostUploadManager): SharePostMapper {
        return SharePostMapper(uploadManager)
    }

    fun provideSharePostViewModelFactory(
        sharePostUseCase: SharePostUseCase,
        mapper: SharePostMapper
    ): SharePostViewModelFactory {
        return SharePostViewModelFactory(sharePostUseCase, mapper)
    }
}
