package com.belvarex.community.connect.posting.sharepost

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class State : BaseState, ObfuscatedLog {
    object Idle : State()
    object Loading : State()
    data class LoadedPostTemplate(val sharePost: SharePost) : State() {
        override fun toString(): String {
            return toObfuscatedString()
        }
    }
    data class LoadedVideoPost(val sharePost: SharePost) : State() {
        override fun toString(): String {
            return toObfuscatedString()
        }
    }
    data class LoadedImagePost(val sharePost: SharePost) : State(){
        override fun toString(): String {
            return toObfuscatedString()
        }
    }
    object LoadedEmptyPost : State()
    object InvalidMediaPost : State()
    object SetPostMedia : State()
    object ChangePostMedia : State()
    object PostMediaSettable : State()
    object PostSubmittable : State()
    data class SubmittedPost(val sharePost: SharePost) : State() {
        override fun toString(): String {
            return toObfuscatedString()
        }
    }

    object FirstPost : State()
    object PostDiscardable : State()
    object CheckDiscard : State()
    object DiscardedPost : State()
    object BackToChangePostMedia : State()

    /**
     * Unlike the Change errors, these are objects with no Throwable, so a cause does not reach the
     * State; PostFailedError and BannedWordError are siblings of Error here, not subtypes.
     */
    object Error : State()
    object PostFailedError : State()
    object BannedWordError : State()
}
