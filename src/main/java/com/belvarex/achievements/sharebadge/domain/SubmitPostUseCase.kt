/*
 * Contract for submitting a photo post built from text and an image path.
 */
package com.belvarex.achievements.sharebadge.domain

import com.belvarex.community.post.data.model.Post

interface SubmitPostUseCase {
    suspend fun submitPost(content: String, photoPath: String, ignoreFirstPost: Boolean): Post
}
