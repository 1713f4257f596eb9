/*
 * Builds ReportPostViewModel with the injected use case when asked for that class or one of its
 * supertypes. Any other requested class throws IllegalArgumentException.
 */
package com.belvarex.community.connect.report.post.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.connect.report.post.domain.ReportPostUseCase
import com.belvarex.community.connect.report.post.presentation.ReportPostViewModel

class ReportPostViewModelFactory(private val useCase: ReportPostUseCase) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        if (modelClass.isAssignableFrom(ReportPostViewModel::class.java))
            /**
             * This unchecked cast holds because the isAssignableFrom check means T is
             * ReportPostViewModel or a supertype of it.
             */
            ReportPostViewModel(useCase) as T
        else
            throw IllegalArgumentException("Unknown ViewModel class")
}
