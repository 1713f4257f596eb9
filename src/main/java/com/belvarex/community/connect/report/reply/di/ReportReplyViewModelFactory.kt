package com.belvarex.community.connect.report.reply.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.community.connect.report.reply.domain.ReportReplyUseCase
import com.belvarex.community.connect.report.reply.presentation.ReportReplyViewModel

/**
 * Builds ReportReplyViewModel with the injected use case when asked for that class or one of its
 * supertypes. Any other requested class throws IllegalArgumentException.
 */
class ReportReplyViewModelFactory(private val useCase: ReportReplyUseCase) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        if (modelClass.isAssignableFrom(ReportReplyViewModel::class.java))
            /**
             * This unchecked cast holds because the isAssignableFrom check means T is
             * ReportReplyViewModel or a supertype of it.
             */
            ReportReplyViewModel(useCase) as T
        else
            throw IllegalArgumentException("Unknown ViewModel class")
}
