/*
 * Supplies a ReportReplyViewModelFactory by taking a ReportReplyUseCase from its provider and
 * passing it to ReportReplyModule's provide method. The static helper does the same step for
 * callers that already hold the module and the use case.
 */
package com.belvarex.community.connect.report.reply.di;

import com.belvarex.community.connect.report.reply.domain.ReportReplyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportReplyModule_ProvideReportReplyViewModelFactoryFactory implements Factory<ReportReplyViewModelFactory> {
  private ReportReplyModule module;

  private Provider<ReportReplyUseCase> useCaseProvider;

  public ReportReplyModule_ProvideReportReplyViewModelFactoryFactory(
      ReportReplyModule module, Provider<ReportReplyUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ReportReplyViewModelFactory get() {
    // The use case is fetched again on every get(), so whether calls share an instance depends on
    // how that provider is scoped.
    return proxyProvideReportReplyViewModelFactory(module, useCaseProvider.get());
  }

  public static ReportReplyViewModelFactory proxyProvideReportReplyViewModelFactory(
      ReportReplyModule instance, ReportReplyUseCase useCase) {
    // A null from the module is rejected here with a NullPointerException that carries the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideReportReplyViewModelFactory(useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
