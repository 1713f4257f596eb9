/*
 * Declares a component that supplies the share-post ViewModel factory.
 */
package com.belvarex.community.connect.posting.sharepost.di

interface SharePostComponent {
    fun viewModelFactory() : SharePostViewModelFactory
}
