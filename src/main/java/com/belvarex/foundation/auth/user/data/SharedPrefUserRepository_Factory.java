/*
 * Builds a SharedPrefUserRepository for Dagger from nine providers that are stored at
 * construction. Each get() call reads seven of them right away. It wraps the remote profile API,
 * the Recurly sync API and the secured SharedPreferences in Lazy handles, so those three are
 * created only when the repository first reads them. create() builds the factory, and
 * newInstance() builds the repository straight from concrete values without going through any
 * provider.
 */
package com.belvarex.foundation.auth.user.data;

import android.app.Application;
import android.content.SharedPreferences;

import com.belvarex.foundation.auth.user.RecurlySyncApi;
import com.belvarex.foundation.auth.user.UserProfileApi;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.jsonmerger.JsonMerger;
import com.belvarex.moshifactories.json.JsonFactory;
import com.belvarex.networking.Region;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so each get() resolves its dependencies at call time and
 * respects whatever scoping those providers apply.
 */
public final class SharedPrefUserRepository_Factory implements Factory<SharedPrefUserRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<Region.Provider> regionProvider;

  private final Provider<UserProfileApi> remoteUserRepoProvider;

  private final Provider<RecurlySyncApi> recurlySyncRepoProvider;

  /**
   * Two providers share the type SharedPreferences, and only argument position tells the plain
   * user cache from the secured cache. Swapping them in create() or the constructor would silently
   * swap the two stores.
   */
  private final Provider<SharedPreferences> userCacheProvider;

  private final Provider<SharedPreferences> userSecuredCacheProvider;

  private final Provider<JsonFactory<User>> userJsonFactoryProvider;

  private final Provider<JsonMerger> userJsonMergerProvider;

  private final Provider<JsonFactory<com.belvarex.foundation.auth.user.model.identity.User>>
      identityUserJsonFactoryProvider;

  public SharedPrefUserRepository_Factory(
      Provider<Application> applicationProvider,
      Provider<Region.Provider> regionProvider,
      Provider<UserProfileApi> remoteUserRepoProvider,
      Provider<RecurlySyncApi> recurlySyncRepoProvider,
      Provider<SharedPreferences> userCacheProvider,
      Provider<SharedPreferences> userSecuredCacheProvider,
      Provider<JsonFactory<User>> userJsonFactoryProvider,
      Provider<JsonMerger> userJsonMergerProvider,
      Provider<JsonFactory<com.belvarex.foundation.auth.user.model.identity.User>>
          identityUserJsonFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.regionProvider = regionProvider;
    this.remoteUserRepoProvider = remoteUserRepoProvider;
    this.recurlySyncRepoProvider = recurlySyncRepoProvider;
    this.userCacheProvider = userCacheProvider;
    this.userSecuredCacheProvider = userSecuredCacheProvider;
    this.userJsonFactoryProvider = userJsonFactoryProvider;
    this.userJsonMergerProvider = userJsonMergerProvider;
    this.identityUserJsonFactoryProvider = identityUserJsonFactoryProvider;
  }

  @Override
  public SharedPrefUserRepository get() {
    // Goes through newInstance, so each get() constructs a new repository from the current
    // provider values.
    return newInstance(
        applicationProvider.get(),
        regionProvider.get(),
        DoubleCheck.lazy(remoteUserRepoProvider),
        DoubleCheck.lazy(recurlySyncRepoProvider),
        userCacheProvider.get(),
        DoubleCheck.lazy(userSecuredCacheProvider),
        userJsonFactoryProvider.get(),
        userJsonMergerProvider.get(),
        identityUserJsonFactoryProvider.get());
  }

  public static SharedPrefUserRepository_Factory create(
      Provider<Application> applicationProvider,
      Provider<Region.Provider> regionProvider,
      Provider<UserProfileApi> remoteUserRepoProvider,
      Provider<RecurlySyncApi> recurlySyncRepoProvider,
      Provider<SharedPreferences> userCacheProvider,
      Provider<SharedPreferences> userSecuredCacheProvider,
      Provider<JsonFactory<User>> userJsonFactoryProvider,
      Provider<JsonMerger> userJsonMergerProvider,
      Provider<JsonFactory<com.belvarex.foundation.auth.user.model.identity.User>>
          identityUserJsonFactoryProvider) {
    return new SharedPrefUserRepository_Factory(
        applicationProvider,
        regionProvider,
        remoteUserRepoProvider,
        recurlySyncRepoProvider,
        userCacheProvider,
        userSecuredCacheProvider,
        userJsonFactoryProvider,
        userJsonMergerProvider,
        identityUserJsonFactoryProvider);
  }

  /**
   * The argument order must match the SharedPrefUserRepository constructor exactly. The three Lazy
   * parameters are the dependencies the repository opens on demand.
   */
  public static SharedPrefUserRepository newInstance(
      Application application,
      Region.Provider regionProvider,
      Lazy<UserProfileApi> remoteUserRepo,
      Lazy<RecurlySyncApi> recurlySyncRepo,
      SharedPreferences userCache,
      Lazy<SharedPreferences> userSecuredCache,
      JsonFactory<User> userJsonFactory,
      JsonMerger userJsonMerger,
      JsonFactory<com.belvarex.foundation.auth.user.model.identity.User>
          identityUserJsonFactory) {
    return new SharedPrefUserRepository(
        application,
        regionProvider,
        remoteUserRepo,
        recurlySyncRepo,
        userCache,
        userSecuredCache,
        userJsonFactory,
        userJsonMerger,
        identityUserJsonFactory);
  }
}
