/*
 * Builds SharePrivacyViewModel instances for a ViewModelProvider, handing each one the share-post
 * and share-privacy use cases this factory was constructed with.
 */
package com.belvarex.community.connect.posting.shareprivacy.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.connect.posting.domain.SharePostUseCase
import com.belvarex.community.connect.posting.domain.SharePrivacyUseCase
import com.belvarex.community.connect.posting.shareprivacy.SharePrivacyViewModel

class SharePrivacyViewModelFactory(private val sharePostUseCase: SharePostUseCase, private val sharePrivacyUseCase: SharePrivacyUseCase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(SharePrivacyViewModel::class.java)) {
            SharePrivacyViewModel(sharePostUseCase, sharePrivacyUseCase) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
