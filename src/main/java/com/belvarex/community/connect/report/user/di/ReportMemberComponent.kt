/*
 * Exposes the report-member use case to whoever holds this component.
 */
package com.belvarex.community.connect.report.user.di

import com.belvarex.community.connect.report.user.domain.ReportMemberUseCase

interface ReportMemberComponent {
    val reportMemberUseCase: ReportMemberUseCase
}
