/*
 * Supplies a ReportMemberUseCase by passing the CommunityUserService fixed at construction to
 * ReportMemberModule's provider method. get() and the static method share one path, and no
 * instance is kept between calls.
 */
package com.belvarex.community.connect.report.user.di;

import com.belvarex.community.connect.report.user.domain.ReportMemberUseCase;
import com.belvarex.community.user.network.CommunityUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportMemberModule_ProvideReportMemberUseCaseFactory implements Factory<ReportMemberUseCase> {
  private final ReportMemberModule module;
  private final CommunityUserService communityUserService;

  public ReportMemberModule_ProvideReportMemberUseCaseFactory(ReportMemberModule module,
      CommunityUserService communityUserService) {
    this.module = module;
    this.communityUserService = communityUserService;
  }

  @Override
  public ReportMemberUseCase get() {
    return provideReportMemberUseCase(module, communityUserService);
  }

  public static ReportMemberUseCase provideReportMemberUseCase(ReportMemberModule instance,
      CommunityUserService communityUserService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // only yields non-null use cases.
    return Preconditions.checkNotNullFromProvides(instance.provideReportMemberUseCase(communityUserService));
  }
}
