/*
 * Builds a SearchClient on the CMXService rather than on SearchService, through ConnectModule. A
 * null result raises a NullPointerException instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.suggestion.network.CMXService;
import com.belvarex.community.connect.suggestion.network.SearchClient;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideSearchClientFactory {
  public static SearchClient provideSearchClient(CMXService cmxService) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideSearchClient(cmxService));
  }
}
