/*
 * Builds an IssueHelpEmailViewModel by resolving an ICRMApiClient and passing it to the module
 * method. The static proxy throws a NullPointerException if the module returns null. create only
 * stores the module and provider.
 */
package com.belvarex.crm.dagger;

import com.belvarex.crm.common.api.ICRMApiClient;
import com.belvarex.crm.contact.issue.viewmodel.IssueHelpEmailViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_IssueHelpEmailViewModel$android_crm_releaseFactory
    implements Factory<IssueHelpEmailViewModel> {
  private final ViewModelModule module;

  /**
   * Resolved on each get call, never in the constructor.
   */
  private final Provider<ICRMApiClient> apiClientProvider;

  public ViewModelModule_IssueHelpEmailViewModel$android_crm_releaseFactory(
      ViewModelModule module, Provider<ICRMApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public IssueHelpEmailViewModel get() {
    // Because nothing is cached here, each call asks the module again.
    return proxyIssueHelpEmailViewModel$android_crm_release(module, apiClientProvider.get());
  }

  public static ViewModelModule_IssueHelpEmailViewModel$android_crm_releaseFactory create(
      ViewModelModule module, Provider<ICRMApiClient> apiClientProvider) {
    return new ViewModelModule_IssueHelpEmailViewModel$android_crm_releaseFactory(
        module, apiClientProvider);
  }

  /** Proxies {@link ViewModelModule#issueHelpEmailViewModel$android_crm_release(ICRMApiClient)}. */
  public static IssueHelpEmailViewModel proxyIssueHelpEmailViewModel$android_crm_release(
      ViewModelModule instance, ICRMApiClient apiClient) {
    return Preconditions.checkNotNull(
        instance.issueHelpEmailViewModel$android_crm_release(apiClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
