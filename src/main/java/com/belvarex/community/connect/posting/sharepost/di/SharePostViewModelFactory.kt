/*
 * Creates SharePostViewModel instances that share one use case and one mapper. Any other requested
 * ViewModel class is rejected with an IllegalArgumentException.
 */
package com.belvarex.community.connect.posting.sharepost.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.connect.posting.domain.SharePostMapper
import com.belvarex.community.connect.posting.domain.SharePostUseCase
import com.belvarex.community.connect.posting.sharepost.SharePostViewModel

@Suppress("UNCHECKED_CAST")
class SharePostViewModelFactory(
    private val sharePostUseCase: SharePostUseCase,
    private val mapper: SharePostMapper
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when the requested class is SharePostViewModel or one of its
        // supertypes, which makes the unchecked cast below hold.
        if (modelClass.isAssignableFrom(SharePostViewModel::class.java)) {
            return SharePostViewModel(sharePostUseCase, mapper) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
