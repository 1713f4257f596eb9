/*
 * Builds a MainSettingsComponent from an AppComponent and three modules, and hands out billing,
 * purchase-query, geolocation, auth, user, token, notification and menopause-setting objects.
 * Builder.build fills in the default modules, checks that an AppComponent was supplied and
 * constructs the implementation, whose constructor runs initialize to wire the Provider chains
 * once. Some accessors create a new object on every call: the billing use case, the purchase query
 * and the notification manager. Two return a DoubleCheck-cached instance kept for the component's
 * lifetime: the geolocation use case and the menopause repository. The rest forward to the
 * AppComponent with a non-null check.
 */
package com.belvarex.mobile.settings.di;

import androidx.core.app.NotificationManagerCompat;

import com.android.billingclient.api.BillingClient;
import com.belvarex.foundation.auth.AuthFacade;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.tokens.TokensManager;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.foundation.networking.retrofit.RetrofitFactory;
import com.belvarex.iapbilling.di.BillingModule;
import com.belvarex.iapbilling.di.BillingModule_ProvideBillingClientFactory;
import com.belvarex.iapbilling.domain.BillingClientUseCase;
import com.belvarex.mobile.settings.geolocation.GeoLocationModule;
import com.belvarex.mobile.settings.geolocation.GeoLocationModule_ProvideGeoLocationApiFactory;
import com.belvarex.mobile.settings.geolocation.GeoLocationUseCase;
import com.belvarex.mobile.settings.geolocation.GeoLocationUseCase_Factory;
import com.belvarex.mobile.settings.geolocation.network.GeoLocationApi;
import com.belvarex.mobile.settings.menopause.business.MemberFieldsApi;
import com.belvarex.mobile.settings.menopause.business.MenopauseSettingRepository;
import com.belvarex.signup.common.usecase.QueryPurchaseUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainSettingsComponent {

  /**
   * The appComponent must be set on the returned Builder before build is called, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class MainSettingsComponentImpl implements MainSettingsComponent {

    /**
     * This is read on every call of the forwarding accessors rather than copied up front, so those
     * accessors reflect whatever the AppComponent returns at that moment.
     */
    private final AppComponent appComponent;

    /**
     * Kept because billingClient() asks the module for a new client on each request.
     */
    private final BillingModule billingModule;

    private final MainSettingsComponentImpl mainSettingsComponentImpl = this;

    /**
     * These Provider fields stay null until initialize runs at the end of the constructor, so
     * nothing may read them earlier.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<RetrofitFactory> retrofitFactoryProvider;

    private Provider<GeoLocationApi> provideGeoLocationApiProvider;

    private Provider<GeoLocationUseCase> geoLocationUseCaseProvider;

    private Provider<MemberFieldsApi> provideSaveMemberFieldsApiProvider;

    private Provider<MenopauseSettingRepository> provideSaveMemberFieldRepositoryImplProvider;

    /**
     * Kept for notificationManager(), which calls the module on each request.
     */
    private final MainSettingsModule mainSettingsModule;

    private MainSettingsComponentImpl(BillingModule billingModuleParam,
        GeoLocationModule geoLocationModuleParam, MainSettingsModule mainSettingsModuleParam,
        AppComponent appComponentParam) {
      this.billingModule = billingModuleParam;
      this.appComponent = appComponentParam;
      this.mainSettingsModule = mainSettingsModuleParam;
      // Runs last, so every Provider is assigned before the component reaches any caller.
      initialize(billingModuleParam, geoLocationModuleParam, mainSettingsModuleParam, appComponentParam);
    }

    /**
     * Builds a new BillingClient on each call. A null Application from the AppComponent throws
     * NullPointerException before it reaches the module.
     */
    private BillingClient billingClient() {
      return BillingModule_ProvideBillingClientFactory.provideBillingClient(billingModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BillingModule billingModuleParam,
        final GeoLocationModule geoLocationModuleParam, final MainSettingsModule mainSettingsModuleParam,
        final AppComponent appComponentParam) {
      // These adapters defer to the AppComponent at get() time, so the Retrofit factories are
      // fetched only when a dependent object is first built.
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      this.retrofitFactoryProvider = new RetrofitFactoryProvider(appComponentParam);
      // Unscoped, so each get() asks the module for a new api. Only the use-case provider on the
      // next line reads it.
      this.provideGeoLocationApiProvider = GeoLocationModule_ProvideGeoLocationApiFactory.create(geoLocationModuleParam, retrofitFactoryProvider);
      // DoubleCheck makes the first get() build the use case and every later get() return that
      // same object, with locking so concurrent first calls still build it only once.
      this.geoLocationUseCaseProvider = DoubleCheck.provider(GeoLocationUseCase_Factory.create(provideGeoLocationApiProvider));
      this.provideSaveMemberFieldsApiProvider = DoubleCheck.provider(MainSettingsModule_ProvideSaveMemberFieldsApiFactory.create(mainSettingsModuleParam, authRetrofitFactoryProvider));
      // This must follow the api provider's assignment because it takes that provider as input.
      // Both are cached, so a single MemberFieldsApi backs the single repository of each
      // component.
      this.provideSaveMemberFieldRepositoryImplProvider = DoubleCheck.provider(MainSettingsModule_ProvideSaveMemberFieldRepositoryImplFactory.create(mainSettingsModuleParam, provideSaveMemberFieldsApiProvider));
    }

    @Override
    public BillingClientUseCase billingClientUseCase() {
      // Returns a new use case around a new BillingClient on every call; a caller that needs to
      // keep one client must hold on to the result.
      return new BillingClientUseCase(billingClient());
    }

    @Override
    public QueryPurchaseUseCase queryPurchaseUseCase() {
      // Also built fresh on each call, from the Application, which is checked for null first.
      return new QueryPurchaseUseCase(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    @Override
    public GeoLocationUseCase geoLocationUseCase() {
      return geoLocationUseCaseProvider.get();
    }

    @Override
    public AuthFacade authFacade() {
      // Forwards to the AppComponent; a null result throws here instead of reaching the caller.
      return Preconditions.checkNotNullFromComponent(appComponent.authFacade());
    }

    @Override
    public UserManager userManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    @Override
    public TokensManager tokensManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.tokensManager());
    }

    @Override
    public NotificationManagerCompat notificationManager() {
      // Returns a new NotificationManagerCompat from the module on each call; the factory also
      // rejects a null result from the module.
      return MainSettingsModule_ProvideNotificationManager$_ww_mobile_settingsFactory.provideNotificationManager$_ww_mobile_settings(mainSettingsModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    @Override
    public MenopauseSettingRepository menopauseSettingRepository() {
      return provideSaveMemberFieldRepositoryImplProvider.get();
    }

    /**
     * get() asks the AppComponent every time and stores nothing. The DoubleCheck around the
     * member-fields api means this chain reads it once per component.
     */
    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }

    /**
     * Like the auth adapter, this looks up the AppComponent on each get(). Its only consumer, the
     * geolocation api provider, is not cached itself.
     */
    private static final class RetrofitFactoryProvider implements Provider<RetrofitFactory> {
      private final AppComponent appComponent;

      RetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.retrofitFactory());
      }
    }
  }

  /**
   * Only appComponent has a setter, so the three module fields are always null until build fills
   * them.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private BillingModule billingModule;

    private GeoLocationModule geoLocationModule;

    private MainSettingsModule mainSettingsModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null right away, so a missing dependency fails where it is passed in rather than
      // later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainSettingsComponent build() {
      // Defaults are created only while the fields are unset. A second build on the same Builder
      // reuses these module objects but gives the new component its own caches.
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (geoLocationModule == null) {
        this.geoLocationModule = new GeoLocationModule();
      }
      if (mainSettingsModule == null) {
        this.mainSettingsModule = new MainSettingsModule();
      }
      // Checked after the defaults are set; if appComponent was never given, this throws
      // IllegalStateException naming AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MainSettingsComponentImpl(billingModule, geoLocationModule, mainSettingsModule, appComponent);
    }
  }
}
