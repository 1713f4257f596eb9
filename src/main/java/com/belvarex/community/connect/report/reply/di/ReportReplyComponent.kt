/*
 * Exposes the reply-report use case from the dependency graph.
 */
package com.belvarex.community.connect.report.reply.di

import com.belvarex.community.connect.report.reply.domain.ReportReplyUseCase

interface ReportReplyComponent {
    fun getReportReplyUseCase(): ReportReplyUseCase
}
