/*
 * Sets the feature manager, environment and region fields of a BoldOauthResult through Dagger's
 * MembersInjector contract. The three Providers are stored at construction. On each call,
 * injectMembers reads each one once and passes the value to a static setter that writes the field
 * directly, replacing whatever was there.
 */
package com.belvarex.crm.chat.providers.bold;

import com.belvarex.foundation.auth.FeatureManager;
import com.belvarex.networking.Region;
import com.belvarex.networking.Env;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoldOauthResult_MembersInjector implements MembersInjector<BoldOauthResult> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Env> envProvider;

  private final Provider<Region> regionProvider;

  public BoldOauthResult_MembersInjector(
      Provider<FeatureManager> featureManagerProvider,
      Provider<Env> envProvider,
      Provider<Region> regionProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.envProvider = envProvider;
    this.regionProvider = regionProvider;
  }

  public static MembersInjector<BoldOauthResult> create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<Env> envProvider,
      Provider<Region> regionProvider) {
    return new BoldOauthResult_MembersInjector(featureManagerProvider, envProvider, regionProvider);
  }

  @Override
  public void injectMembers(BoldOauthResult instance) {
    // Providers are queried in field order; if one throws, the fields after it are left as they
    // were.
    injectFeatureManager(instance, featureManagerProvider.get());
    injectEnv(instance, envProvider.get());
    injectRegion(instance, regionProvider.get());
  }

  /**
   * Assigns with no null check; injectEnv and injectRegion do the same for their fields.
   */
  public static void injectFeatureManager(
      BoldOauthResult instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectEnv(BoldOauthResult instance, Env env) {
    instance.env = env;
  }

  public static void injectRegion(BoldOauthResult instance, Region region) {
    instance.region = region;
  }
}
