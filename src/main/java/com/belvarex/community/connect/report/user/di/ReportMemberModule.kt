/*
 * Builds a ReportMemberUseCase around the given CommunityUserService, and each call constructs a
 * new instance.
 */
package com.belvarex.community.connect.report.user.di

import com.belvarex.community.connect.report.user.domain.ReportMemberUseCase
import com.belvarex.community.user.network.CommunityUserService

class ReportMemberModule {
    fun provideReportMemberUseCase(communityUserService: CommunityUserService) = ReportMemberUseCase(communityUserService)
}
