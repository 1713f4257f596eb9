/*
 * Declares the one dependency this feature's graph must supply: a PostUseCase.
 */
package com.belvarex.community.feed.uploadvideo.di

import com.belvarex.community.post.domain.PostUseCase

interface VideoUploadComponent {
    val postUseCase: PostUseCase
}
