/*
 * Creates the SearchService from the AuthRetrofitFactory through
 * ConnectModule.provideSearchService. A null result from the module raises a NullPointerException
 * instead of being returned.
 */
package com.belvarex.community.connect.di;

import com.belvarex.community.connect.search.network.SearchService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;

import dagger.internal.Preconditions;

public final class ConnectModule_ProvideSearchServiceFactory {
  public static SearchService provideSearchService(AuthRetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(ConnectModule.provideSearchService(retrofitFactory));
  }
}
