/*
 * Supplies a ReportPostUseCase by passing the PostService fixed at construction to
 * ReportPostModule's provider method. Each get() call goes through the static method, with no
 * caching.
 */
package com.belvarex.community.connect.report.post.di;

import com.belvarex.community.connect.report.post.domain.ReportPostUseCase;
import com.belvarex.community.post.data.network.PostService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportPostModule_ProvideReportPostUseCaseFactory implements Factory<ReportPostUseCase> {
  private final ReportPostModule module;
  private final PostService postService;

  public ReportPostModule_ProvideReportPostUseCaseFactory(ReportPostModule module,
      PostService postService) {
    this.module = module;
    this.postService = postService;
  }

  @Override
  public ReportPostUseCase get() {
    return provideReportPostUseCase(module, postService);
  }

  public static ReportPostUseCase provideReportPostUseCase(ReportPostModule instance,
      PostService postService) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReportPostUseCase(postService));
  }
}
