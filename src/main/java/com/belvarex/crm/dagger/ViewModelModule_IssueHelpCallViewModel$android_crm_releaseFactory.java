/*
 * Builds an IssueHelpCallViewModel from the module alone, with no other dependencies. get forwards
 * to the static proxy, which calls the module's no-argument method and throws if that returns
 * null.
 */
package com.belvarex.crm.dagger;

import com.belvarex.crm.contact.issue.viewmodel.IssueHelpCallViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelModule_IssueHelpCallViewModel$android_crm_releaseFactory
    implements Factory<IssueHelpCallViewModel> {
  /**
   * The only state; with no providers there is nothing to resolve before the module call.
   */
  private final ViewModelModule module;

  public ViewModelModule_IssueHelpCallViewModel$android_crm_releaseFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public IssueHelpCallViewModel get() {
    return proxyIssueHelpCallViewModel$android_crm_release(module);
  }

  public static ViewModelModule_IssueHelpCallViewModel$android_crm_releaseFactory create(ViewModelModule module) {
    return new ViewModelModule_IssueHelpCallViewModel$android_crm_releaseFactory(module);
  }

  /** Proxies {@link ViewModelModule#issueHelpCallViewModel$android_crm_release()}. */
  public static IssueHelpCallViewModel proxyIssueHelpCallViewModel$android_crm_release(
      ViewModelModule instance) {
    return Preconditions.checkNotNull(
        instance.issueHelpCallViewModel$android_crm_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
