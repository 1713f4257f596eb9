/*
 * Builds a ContactUsViewModel by resolving an ICRMApiClient and passing it to the module method.
 * The static proxy throws if the module returns null. create only stores references and resolves
 * nothing.
 */
package com.belvarex.crm.dagger;

import com.belvarex.crm.common.api.ICRMApiClient;
import com.belvarex.crm.contact.contactlist.viewmodel.ContactUsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ContactUsViewModel$android_crm_releaseFactory
    implements Factory<ContactUsViewModel> {
  private final ViewModelModule module;

  /**
   * The only dependency, resolved anew on each get call.
   */
  private final Provider<ICRMApiClient> apiClientProvider;

  public ViewModelModule_ContactUsViewModel$android_crm_releaseFactory(
      ViewModelModule module, Provider<ICRMApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ContactUsViewModel get() {
    // Because the factory caches nothing, each call asks the module again.
    return proxyContactUsViewModel$android_crm_release(module, apiClientProvider.get());
  }

  public static ViewModelModule_ContactUsViewModel$android_crm_releaseFactory create(
      ViewModelModule module, Provider<ICRMApiClient> apiClientProvider) {
    return new ViewModelModule_ContactUsViewModel$android_crm_releaseFactory(
        module, apiClientProvider);
  }

  /** Proxies {@link ViewModelModule#contactUsViewModel$android_crm_release(ICRMApiClient)}. */
  public static ContactUsViewModel proxyContactUsViewModel$android_crm_release(
      ViewModelModule instance, ICRMApiClient apiClient) {
    return Preconditions.checkNotNull(
        instance.contactUsViewModel$android_crm_release(apiClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
