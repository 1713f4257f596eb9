/*
 * Dagger Factory that creates a ReportPostViewModelFactory by calling ReportPostModule's provide
 * method. It passes in a ReportPostUseCase taken from its provider.
 */
package com.belvarex.community.connect.report.post.di;

import com.belvarex.community.connect.report.post.domain.ReportPostUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportPostModule_ProvideReportPostViewModelFactoryFactory implements Factory<ReportPostViewModelFactory> {
  private  ReportPostModule module;

  private  Provider<ReportPostUseCase> useCaseProvider;

  public ReportPostModule_ProvideReportPostViewModelFactoryFactory(
      ReportPostModule module, Provider<ReportPostUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ReportPostViewModelFactory get() {
    // Nothing is cached here, so each get() asks the provider again and calls the module method
    // again.
    return proxyProvideReportPostViewModelFactory(module, useCaseProvider.get());
  }

  public static ReportPostViewModelFactory proxyProvideReportPostViewModelFactory(
      ReportPostModule instance, ReportPostUseCase useCase) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of handing null to callers.
    return Preconditions.checkNotNull(
        instance.provideReportPostViewModelFactory(useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
