/*
 * Builds the reply-report use case from a ReplyService, then builds a view model factory from that
 * use case, so the factory depends on the use case.
 */
package com.belvarex.community.connect.report.reply.di

import com.belvarex.community.connect.replies.network.ReplyService
import com.belvarex.community.connect.report.reply.domain.ReportReplyUseCase

class ReportReplyModule {

    fun provideReportReplyUseCase(replyService: ReplyService): ReportReplyUseCase {
        return ReportReplyUseCase(replyService);
    }

    fun provideReportReplyViewModelFactory(useCase: ReportReplyUseCase) = ReportReplyViewModelFactory(useCase)
}
