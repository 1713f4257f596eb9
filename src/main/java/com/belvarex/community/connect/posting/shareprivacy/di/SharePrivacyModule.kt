/*
 * Builds the post-creation chain for the share-privacy screen: a repository from the user manager,
 * post upload manager and upload factory, then a use case wrapping that repository.
 */
package com.belvarex.community.connect.posting.shareprivacy.di

import com.belvarex.community.connect.posting.createpost.domain.CreatePostRepository
import com.belvarex.community.connect.posting.createpost.domain.CreatePostUseCase
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager

class SharePrivacyModule {

    fun provideCreatePostRepository(
        communityUserManager: CommunityUserManager,
        postUploadManager: PostUploadManager,
        postUploadFactory: PostUploadFactory
    ): CreatePostRepository {
        return CreatePostRepository(
            communityUserManager,
            postUploadManager,
            postUploadFactory
        )
    }

    /**
     * The given repository is wrapped directly, and nothing is cached here, so each call returns a
     * new use case.
     */
    fun provideCreatePostUseCase(repository: CreatePostRepository): CreatePostUseCase {
        return CreatePostUseCase(repository)
    }
}
