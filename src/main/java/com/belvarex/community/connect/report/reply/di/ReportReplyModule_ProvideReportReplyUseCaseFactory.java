/*
 * Supplies a ReportReplyUseCase by passing the ReplyService fixed at construction to
 * ReportReplyModule's provider method. get() forwards to the static method, and the module is
 * asked again each time.
 */
package com.belvarex.community.connect.report.reply.di;

import com.belvarex.community.connect.replies.network.ReplyService;
import com.belvarex.community.connect.report.reply.domain.ReportReplyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportReplyModule_ProvideReportReplyUseCaseFactory implements Factory<ReportReplyUseCase> {
  private final ReportReplyModule module;
  private final ReplyService replyService;

  public ReportReplyModule_ProvideReportReplyUseCaseFactory(ReportReplyModule module,
      ReplyService replyService) {
    this.module = module;
    this.replyService = replyService;
  }

  @Override
  public ReportReplyUseCase get() {
    return provideReportReplyUseCase(module, replyService);
  }

  public static ReportReplyUseCase provideReportReplyUseCase(ReportReplyModule instance,
      ReplyService replyService) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideReportReplyUseCase(replyService));
  }
}
