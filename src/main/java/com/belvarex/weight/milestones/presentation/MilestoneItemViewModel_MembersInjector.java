/*
 * Fills the resource-provider field of a MilestoneItemViewModel for Dagger. Each injectMembers
 * call takes one IResourceProvider from the stored provider and writes it through the static
 * helper. Code that already holds a provider value can call that helper directly.
 */
package com.belvarex.weight.milestones.presentation;

import com.belvarex.weight.common.IResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MilestoneItemViewModel_MembersInjector implements MembersInjector<MilestoneItemViewModel> {
  private final Provider<IResourceProvider> iResourceProviderProvider;

  public MilestoneItemViewModel_MembersInjector(Provider<IResourceProvider> iResourceProviderProvider) {
    this.iResourceProviderProvider = iResourceProviderProvider;
  }

  @Override
  public void injectMembers(MilestoneItemViewModel instance) {
    injectIResourceProvider(instance, iResourceProviderProvider.get());
  }

  public static void injectIResourceProvider(MilestoneItemViewModel instance,
      IResourceProvider iResourceProvider) {
    instance.iResourceProvider = iResourceProvider;
  }
}
