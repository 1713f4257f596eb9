/*
 * Builds the report-post use case around a PostService, then a view model factory around that same
 * use case.
 */
package com.belvarex.community.connect.report.post.di

import com.belvarex.community.connect.report.post.domain.ReportPostUseCase
import com.belvarex.community.post.data.network.PostService

class ReportPostModule {
    fun provideReportPostUseCase(postService: PostService): ReportPostUseCase =
        ReportPostUseCase(postService)

    fun provideReportPostViewModelFactory(useCase: ReportPostUseCase) = ReportPostViewModelFactory(useCase)
}
