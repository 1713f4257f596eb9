/*
 * Builds the create-post chain by hand: the repository is made from the user manager, the upload
 * manager and the upload factory, and the use case wraps that repository. Each call returns a new
 * instance, and nothing is cached here.
 */
package com.belvarex.community.connect.posting.createpost.di

import com.belvarex.community.connect.posting.createpost.domain.CreatePostRepository
import com.belvarex.community.connect.posting.createpost.domain.CreatePostUseCase
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager

class CreatePostModule {
    fun provideCreatePostRepository(communityUserManager: CommunityUserManager, postUploadManager: PostUploadManager,
                                    postUploadFactory: PostUploadFactory): CreatePostRepository {
        return CreatePostRepository(communityUserManager, postUploadManager, postUploadFactory)
    }

    fun provideCreatePostUseCase(repository: CreatePostRepository): CreatePostUseCase {
        return CreatePostUseCase(repository)
    }

}
