/*
 * Assembles the account-management object graph from one AppComponent supplied by the caller plus
 * three modules created on demand. The Builder collects the AppComponent, fills in default modules
 * and passes everything to AccountManagementComponentImpl, whose initialize step wires memoizing
 * providers for the network APIs. The three small Provider classes forward to the AppComponent's
 * Retrofit factories, so those factories are read only when an API is first built, not at
 * construction. Use cases returned by the public accessors are built anew on each call, while six
 * API objects behind them are created once per component instance and then shared.
 */
package com.belvarex.accountmanagement.di;

import com.android.billingclient.api.BillingClient;
import com.belvarex.accountmanagement.accountdeletion.domain.AccountDeletionUseCase;
import com.belvarex.accountmanagement.api.AccountManagementApi;
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.UpdateContactNumberApi;
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.UpdateContactNumberUseCase;
import com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.UpdateContactNumberUseCaseImpl;
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.domain.ElevatedLoginUseCase;
import com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.domain.ElevatedLoginUseCaseImpl;
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain.UpdatePasswordApi;
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain.UpdatePasswordUseCase;
import com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain.UpdatePasswordUseCaseImpl;
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain.UpdateUsernameOrEmailUseCase;
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain.UpdateUsernameOrEmailUseCaseImpl;
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.api.UpdateUsernameApi;
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.di.UsernameModule;
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.di.UsernameModule_ProvideUpdateUsernameApiFactory;
import com.belvarex.accountmanagement.manageaccount.domain.PlayStoreBillingUseCaseImpl;
import com.belvarex.foundation.auth.login.networking.AccountRetrofitFactory;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginApi;
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginRetrofitFactory;
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManager;
import com.belvarex.foundation.auth.validation.email.EmailUseCase;
import com.belvarex.foundation.auth.validation.email.EmailValidationApi;
import com.belvarex.foundation.auth.validation.email.UpdateUserEmailApi;
import com.belvarex.foundation.auth.validation.email.di.EmailModule;
import com.belvarex.foundation.auth.validation.email.di.EmailModule_ProvideElevatedLoginApiFactory;
import com.belvarex.foundation.auth.validation.email.di.EmailModule_ProvideEmailValidationApiFactory;
import com.belvarex.foundation.auth.validation.email.di.EmailModule_ProvideUpdateUserEmailApiFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.iapbilling.di.BillingModule;
import com.belvarex.iapbilling.di.BillingModule_ProvideBillingClientFactory;
import com.belvarex.iapbilling.domain.BillingClientUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers obtain a Builder through builder(), must set an AppComponent, and then call build().
 */
public final class DaggerAccountManagementComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the AppComponent can be set from outside; the module fields stay null until build()
   * replaces them with default instances.
   */
  public static final class Builder {
    private BillingModule billingModule;

    private UsernameModule usernameModule;

    private EmailModule emailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected here with a NullPointerException, so the failure shows at the
     * call site rather than inside build(). Calling this again replaces the earlier value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Module defaults are filled in first, then the AppComponent requirement is checked; if
     * appComponent was never set, checkBuilderRequirement throws IllegalStateException and no
     * component is created. A second build() on the same Builder reuses the module instances from
     * the first but yields a separate component with its own memoized providers.
     */
    public AccountManagementComponent build() {
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (usernameModule == null) {
        this.usernameModule = new UsernameModule();
      }
      if (emailModule == null) {
        this.emailModule = new EmailModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AccountManagementComponentImpl(billingModule, usernameModule, emailModule, appComponent);
    }
  }

  /**
   * Wraps an AppComponent accessor as a Provider so it can be handed to the module factories.
   * get() calls authRetrofitFactory() on every invocation and throws NullPointerException if that
   * returns null; the next two classes follow the same pattern for the account and elevated-login
   * Retrofit factories.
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

  private static final class AccountRetrofitFactoryProvider implements Provider<AccountRetrofitFactory> {
    private final AppComponent appComponent;

    AccountRetrofitFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountRetrofitFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.accountRetrofitFactory());
    }
  }

  private static final class ElevatedLoginRetrofitFactoryProvider implements Provider<ElevatedLoginRetrofitFactory> {
    private final AppComponent appComponent;

    ElevatedLoginRetrofitFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ElevatedLoginRetrofitFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.elevatedLoginRetrofitFactory());
    }
  }

  /**
   * Keeps the AppComponent and BillingModule because methods below build objects from them on each
   * call; the UsernameModule and EmailModule are needed only inside initialize, so they are not
   * stored. Every Provider field is assigned in initialize before any accessor can run.
   */
  private static final class AccountManagementComponentImpl implements AccountManagementComponent {
    private final AccountManagementComponentImpl accountManagementComponentImpl = this;

    private final AppComponent appComponent;

    private final BillingModule billingModule;

    private Provider<AccountRetrofitFactory> accountRetrofitFactoryProvider;

    private Provider<UpdateUserEmailApi> provideUpdateUserEmailApiProvider;

    private Provider<UpdateUsernameApi> provideUpdateUsernameApiProvider;

    private Provider<EmailValidationApi> provideEmailValidationApiProvider;

    private Provider<ElevatedLoginRetrofitFactory> elevatedLoginRetrofitFactoryProvider;

    private Provider<ElevatedLoginApi> provideElevatedLoginApiProvider;

    private Provider<UpdateContactNumberApi> provideUpdateContactNumberApiProvider;

    private Provider<UpdatePasswordApi> provideUpdatePasswordApiProvider;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private AccountManagementComponentImpl(BillingModule billingModuleParam,
        UsernameModule usernameModuleParam, EmailModule emailModuleParam,
        AppComponent appComponentParam) {
      this.billingModule = billingModuleParam;
      this.appComponent = appComponentParam;
      // Nothing is fetched from the AppComponent during construction; the Retrofit factories are
      // read only when an API is first requested.
      initialize(billingModuleParam, usernameModuleParam, emailModuleParam, appComponentParam);
    }

    /**
     * Builds a new EmailUseCase per call from the shared email-validation and update-email APIs;
     * the region provider is read from the AppComponent each time and must be non-null.
     */
    private EmailUseCase emailUseCase() {
      return new EmailUseCase(provideEmailValidationApiProvider.get(), provideUpdateUserEmailApiProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.regionProvider()));
    }

    /**
     * Because this calls emailUseCase(), each call also creates a fresh EmailUseCase, while the
     * username API is the shared memoized instance and the user manager is re-read from the
     * AppComponent.
     */
    private UpdateUsernameOrEmailUseCaseImpl updateUsernameOrEmailUseCaseImpl() {
      return new UpdateUsernameOrEmailUseCaseImpl(emailUseCase(), provideUpdateUsernameApiProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    private UpdateContactNumberUseCaseImpl updateContactNumberUseCaseImpl() {
      return new UpdateContactNumberUseCaseImpl(provideUpdateContactNumberApiProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    /**
     * New instance per call; the password API is shared, while the user manager and auth facade
     * are re-read from the AppComponent and must both be non-null.
     */
    private UpdatePasswordUseCaseImpl updatePasswordUseCaseImpl() {
      return new UpdatePasswordUseCaseImpl(Preconditions.checkNotNullFromComponent(appComponent.userManager()), provideUpdatePasswordApiProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.authFacade()));
    }

    /**
     * Unlike the other APIs, this one has no memoizing provider and calls authRetrofitFactory()
     * directly, so every call builds a new AccountManagementApi.
     */
    private AccountManagementApi accountManagementApi() {
      return AccountManagementModule_ProvideAccountManagementApiFactory.provideAccountManagementApi(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * The token manager is obtained from the module factory on each call, and the elevated-login
     * API it is paired with was built from the auth Retrofit factory rather than the
     * elevated-login one.
     */
    private ElevatedLoginUseCaseImpl elevatedLoginUseCaseImpl() {
      return new ElevatedLoginUseCaseImpl(provideElevatedLoginApiProvider.get(), AccountManagementModule_ProvideElevatedLoginTokenManagerFactory.provideElevatedLoginTokenManager(), Preconditions.checkNotNullFromComponent(appComponent.regionProvider()));
    }

    /**
     * Creates a BillingClient from the stored BillingModule and the Application every time, so
     * each billingClientUseCase() call gets its own client.
     */
    private BillingClient billingClient() {
      return BillingModule_ProvideBillingClientFactory.provideBillingClient(billingModule, Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    /**
     * Order matters: each Retrofit-factory provider is assigned before the wrappers that capture
     * it, because create() takes the field's current value; moving a wrapper above its provider
     * would capture null and fail on first get(). DoubleCheck makes each wrapped factory run its
     * module method at most once and return the cached result afterwards, including across
     * threads.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BillingModule billingModuleParam,
        final UsernameModule usernameModuleParam, final EmailModule emailModuleParam,
        final AppComponent appComponentParam) {
      this.accountRetrofitFactoryProvider = new AccountRetrofitFactoryProvider(appComponentParam);
      // Email validation uses the account Retrofit factory, whereas the update-email, username,
      // contact-number and password APIs below all use the elevated-login factory.
      this.provideEmailValidationApiProvider = DoubleCheck.provider(EmailModule_ProvideEmailValidationApiFactory.create(emailModuleParam, accountRetrofitFactoryProvider));
      this.elevatedLoginRetrofitFactoryProvider = new ElevatedLoginRetrofitFactoryProvider(appComponentParam);
      this.provideUpdateUserEmailApiProvider = DoubleCheck.provider(EmailModule_ProvideUpdateUserEmailApiFactory.create(emailModuleParam, elevatedLoginRetrofitFactoryProvider));
      this.provideUpdateUsernameApiProvider = DoubleCheck.provider(UsernameModule_ProvideUpdateUsernameApiFactory.create(usernameModuleParam, elevatedLoginRetrofitFactoryProvider));
      this.provideUpdateContactNumberApiProvider = DoubleCheck.provider(AccountManagementModule_Companion_ProvideUpdateContactNumberApiFactory.create(elevatedLoginRetrofitFactoryProvider));
      this.provideUpdatePasswordApiProvider = DoubleCheck.provider(AccountManagementModule_Companion_ProvideUpdatePasswordApiFactory.create(elevatedLoginRetrofitFactoryProvider));
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      // The elevated-login API itself is built from the auth Retrofit factory, through the
      // EmailModule.
      this.provideElevatedLoginApiProvider = DoubleCheck.provider(EmailModule_ProvideElevatedLoginApiFactory.create(emailModuleParam, authRetrofitFactoryProvider));
    }

    /**
     * The package name is read from the Application on each call and paired with a new
     * BillingClientUseCase, so every PlayStoreBillingUseCaseImpl holds its own BillingClient.
     */
    @Override
    public PlayStoreBillingUseCaseImpl playStoreBillingUseCase() {
      return new PlayStoreBillingUseCaseImpl(packageName(), billingClientUseCase());
    }

    public BillingClientUseCase billingClientUseCase() {
      return new BillingClientUseCase(billingClient());
    }

    @Override
    public UpdateUsernameOrEmailUseCase updateUsernameOrEmailUseCase() {
      return updateUsernameOrEmailUseCaseImpl();
    }

    @Override
    public UpdateContactNumberUseCase updateContactNumberUseCase() {
      return updateContactNumberUseCaseImpl();
    }

    @Override
    public UpdatePasswordUseCase updatePasswordUseCase() {
      return updatePasswordUseCaseImpl();
    }

    /**
     * Passes the whole AppComponent to the module method together with an AccountManagementApi
     * that is built fresh for each call.
     */
    @Override
    public AccountDeletionUseCase accountDeletionUseCase() {
      return AccountManagementModule_ProvideAccountDeletionUseCaseFactory.provideAccountDeletionUseCase(accountManagementApi(), appComponent);
    }

    @Override
    public ElevatedLoginUseCase elevatedLoginUseCase() {
      return elevatedLoginUseCaseImpl();
    }

    /**
     * Delegates straight to the module factory each time, the same call elevatedLoginUseCaseImpl()
     * makes for its token manager.
     */
    @Override
    public ElevatedLoginTokenManager elevatedLoginTokenManager() {
      return AccountManagementModule_ProvideElevatedLoginTokenManagerFactory.provideElevatedLoginTokenManager();
    }

    /**
     * The Application must be non-null; checkNotNullFromComponent throws NullPointerException
     * otherwise.
     */
    private String packageName() {
      return AccountManagementModule_ProvidePackageNameFactory.providePackageName(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }
  }
}
