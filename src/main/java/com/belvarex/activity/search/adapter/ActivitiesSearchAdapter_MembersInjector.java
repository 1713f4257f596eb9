/*
 * Fills the adapter's public searchActivityClient field from a stored provider. injectMembers
 * fetches a value from that provider on every call. injectSearchActivityClient sets the field
 * directly from a value the caller supplies, without going through a provider.
 */
package com.belvarex.activity.search.adapter;

import com.belvarex.activity.search.network.SearchActivityClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivitiesSearchAdapter_MembersInjector implements MembersInjector<ActivitiesSearchAdapter> {
  @Override
  public void injectMembers(ActivitiesSearchAdapter instance) {
    injectSearchActivityClient(instance, searchActivityClientProvider.get());
  }

  public static MembersInjector<ActivitiesSearchAdapter> create(
      Provider<SearchActivityClient> searchActivityClientProvider) {
    return new ActivitiesSearchAdapter_MembersInjector(searchActivityClientProvider);
  }

  public static void injectSearchActivityClient(ActivitiesSearchAdapter instance,
      SearchActivityClient searchActivityClient) {
    instance.searchActivityClient = searchActivityClient;
  }

  private ActivitiesSearchAdapter_MembersInjector(
      Provider<SearchActivityClient> searchActivityClientProvider) {
    // The null check only runs when assertions are enabled; otherwise a null provider fails later,
    // at get.
    assert searchActivityClientProvider != null;
    this.searchActivityClientProvider = searchActivityClientProvider;
  }

  private final Provider<SearchActivityClient> searchActivityClientProvider;
}
