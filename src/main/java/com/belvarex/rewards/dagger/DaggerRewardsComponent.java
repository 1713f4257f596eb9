/*
 * Builds the rewards feature's object graph. Builder collects a RewardsModule, a JourneyModule and
 * the parent AppComponent, and build() passes them to RewardsComponentImpl. Its initialize() links
 * the challenge data chain (network service, SQL driver, database, local source, cache control,
 * repository) as providers, most of them wrapped in DoubleCheck so each is built once per
 * component. Inject methods then fill fields of activities, fragments and view models. They create
 * use cases anew on each call over the shared pieces, while the rewards HTTP services sit in
 * synchronized lazy fields.
 */
package com.belvarex.rewards.dagger;

import android.app.Application;

import app.cash.sqldelight.db.SqlDriver;

import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.moshifactories.converter.DynamicResourceAdapter;
import com.belvarex.rewards.challengedetails.ui.ChallengeDetailsActivity;
import com.belvarex.rewards.challengedetails.ui.ChallengeDetailsActivity_MembersInjector;
import com.belvarex.rewards.challenges.data.ChallengesDataSource;
import com.belvarex.rewards.challenges.data.ChallengesDataSource;
import com.belvarex.rewards.challenges.data.cache.CacheControl;
import com.belvarex.rewards.challenges.data.di.DataServiceModule_ProvideCacheControl$_rewardsFactory;
import com.belvarex.rewards.challenges.data.di.DataServiceModule_ProvideChallengesDatabase$_rewardsFactory;
import com.belvarex.rewards.challenges.data.di.DataServiceModule_ProvideChallengesLocalSource$_rewardsFactory;
import com.belvarex.rewards.challenges.data.di.DataServiceModule_ProvideChallengesRepository$_rewardsFactory;
import com.belvarex.rewards.challenges.data.di.DataServiceModule_ProvideChallengesService$_rewardsFactory;
import com.belvarex.rewards.challenges.data.di.DataServiceModule_ProvideDynamicStringResource$_rewardsFactory;
import com.belvarex.rewards.challenges.data.di.DataServiceModule_ProvideSqlDriver$_rewardsFactory;
import com.belvarex.rewards.challenges.db.model.OptInAchievementEntity;
import com.belvarex.rewards.addressverification.domain.usecase.HighlightChangedFieldsUseCase;
import com.belvarex.rewards.addressverification.ui.AddressVerificationFragment;
import com.belvarex.rewards.browserewards.ui.BrowseRewardsFragment;
import com.belvarex.rewards.common.RegionProviderImpl;
import com.belvarex.rewards.common.data.repository.RewardsRepository;
import com.belvarex.rewards.common.data.repository.WinRepository;
import com.belvarex.rewards.common.service.EngagementsService;
import com.belvarex.rewards.common.service.RewardsService;
import com.belvarex.rewards.common.service.ShippingAddressValidationService;
import com.belvarex.rewards.common.service.UserWinsService;
import com.belvarex.rewards.common.ui.RewardFragmentFactory;
import com.belvarex.rewards.common.ui.RewardsActivity;
import com.belvarex.rewards.detail.ui.RewardDetailFragment;
import com.belvarex.rewards.messages.ui.fragment.JourneyBaseFragment;
import com.belvarex.rewards.messages.ui.fragment.JourneyBaseFragment_MembersInjector;
import com.belvarex.rewards.orderhistory.ui.RewardsOrderHistoryFragment;
import com.belvarex.rewards.redeemedconfirmation.domain.charity.SaveImageToDiskUseCase;
import com.belvarex.rewards.redeemedconfirmation.ui.charity.RedeemCharityConfirmationFragment;
import com.belvarex.rewards.redeemeddetail.domain.voucher.usecase.MarkVoucherUsedUseCase;
import com.belvarex.rewards.redeemeddetail.ui.charity.RedeemedCharityDetailFragment;
import com.belvarex.rewards.redeemeddetail.ui.voucher.RedeemedVoucherDetailFragment;
import com.belvarex.rewards.redemption.domain.GetUserEmailUseCase;
import com.belvarex.rewards.redemption.domain.RedeemRewardUseCase;
import com.belvarex.rewards.redemption.domain.physical.GetShippingAddressValidationSettingsUseCase;
import com.belvarex.rewards.redemption.domain.physical.ValidateShippingAddressUseCase;
import com.belvarex.rewards.redemption.ui.charity.RedeemCharityRewardFragment;
import com.belvarex.rewards.redemption.ui.physical.RedeemPhysicalRewardFragment;
import com.belvarex.rewards.redemption.ui.voucher.RedeemVoucherRewardFragment;
import com.belvarex.rewards.trackengagements.data.repository.EngagementsRepository;
import com.belvarex.rewards.trackengagements.domain.usecase.GetEngagementsUseCase;
import com.belvarex.rewards.trackengagements.ui.WinsDashboardSummaryFragment;
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRedeemedRewardsHistoryUseCase;
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRewardsUseCase;
import com.belvarex.rewards.wellnesswins.domain.usecase.GetUserAvailableWinsUseCase;
import com.belvarex.rewards.wellnesswins.ui.WellnessWinsFragment;
import com.belvarex.rewards.challenges.domain.repository.ChallengesRepository;
import com.belvarex.rewards.challenges.domain.usecase.GetChallengeByIdUseCase;
import com.belvarex.rewards.challenges.domain.usecase.GetChallengeByRuleRefUseCase;
import com.belvarex.rewards.challenges.domain.usecase.GetGroupedChallengesUseCase;
import com.belvarex.rewards.challenges.domain.usecase.OptIntoChallengesUseCase;
import com.belvarex.rewards.challenges.domain.usecase.OptOutChallengesUseCase;
import com.belvarex.rewards.challenges.domain.usecase.SwitchChallengeUseCase;
import com.belvarex.rewards.challenges.presentation.ChallengesLibraryActivity;
import com.belvarex.rewards.challenges.presentation.ChallengesLibraryActivity_MembersInjector;
import com.belvarex.rewards.common.util.ChallengeProgressInspector;
import com.belvarex.rewards.common.util.TimeProvider;
import com.belvarex.rewards.db.ChallengesDatabase;
import com.belvarex.rewards.messages.dagger.JourneyModule;
import com.belvarex.rewards.messages.repository.FoodRepository;
import com.belvarex.rewards.messages.ui.activity.MessageDetailActivity;
import com.belvarex.rewards.messages.ui.activity.MessageDetailActivity_MembersInjector;
import com.belvarex.rewards.messages.repository.MessagesRepository;
import com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel;
import com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel_MembersInjector;
import com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel;
import com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel_MembersInjector;
import com.belvarex.rewards.messages.viewmodel.MessageItemViewModel;
import com.belvarex.rewards.messages.viewmodel.MessageItemViewModel_MembersInjector;
import com.belvarex.rewards.messages.viewmodel.MessagesViewModel;
import com.belvarex.rewards.messages.viewmodel.MessagesViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builder's constructor is private, so this method is the only way to obtain one.
 */
public final class DaggerRewardsComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each build() produces a separate instance, and everything cached by DoubleCheck or by the
   * synchronized getters lives only as long as that instance. Two components built separately
   * therefore never share a database, repository or service.
   */
  private static final class RewardsComponentImpl implements RewardsComponent {
    private final AppComponent appComponent;

    @SuppressWarnings("UnnecessaryFinal")
    private final RewardsComponentImpl rewardsComponentImpl = this;

    private Provider<UserPreferencesManager> userPreferencesManagerProvider;

    private Provider<Application> applicationProvider;

    private Provider<SqlDriver> provideSqlDriver$_rewardsProvider;

    private Provider<ChallengesDatabase> provideChallengesDatabase$_rewardsProvider;

    private Provider<CoroutineDispatcher> provideIoDispatcher$_rewardsProvider;

    private Provider<ChallengesDataSource.Local> provideChallengesLocalSource$_rewardsProvider;

    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    private Provider<ChallengesDataSource.Network> provideChallengesService$_rewardsProvider;

    /**
     * Unlike most of its neighbours this provider is not wrapped in DoubleCheck, so every get()
     * calls RewardsModule again. Whether callers see the same TimeProvider depends on what the
     * module returns.
     */
    private Provider<TimeProvider> provideTimeZoneProvider$_rewardsProvider;

    private Provider<CacheControl<List<OptInAchievementEntity>>> provideCacheControl$_rewardsProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<ChallengesRepository> provideChallengesRepository$_rewardsProvider;

    private Provider<DynamicResourceAdapter<String>> provideDynamicStringResource$_rewardsProvider;

    /**
     * Kept beyond initialize() because provideIResourceProvider is called straight on the module
     * at each view-model injection instead of through a stored provider.
     */
    private final RewardsModule rewardsModule;

    /**
     * Never reaches initialize(), because no provider is built from it. Its methods are called
     * directly inside messagesRepository(), foodRepository() and inject(MessageDetailActivity).
     */
    private final JourneyModule journeyModule;

    private RewardsComponentImpl(RewardsModule rewardsModuleParam, JourneyModule journeyModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.rewardsModule = rewardsModuleParam;
      this.journeyModule = journeyModuleParam;
      // Runs last so that appComponent and both modules are assigned before any provider is
      // created. initialize() itself only builds providers, so nothing is fetched from
      // AppComponent here.
      initialize(rewardsModuleParam, appComponentParam);
    }

    private void initialize(final RewardsModule rewardsModuleParam,
        final AppComponent appComponentParam) {
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      // DoubleCheck delays building the service until the first get() and then returns that same
      // instance. Because of this, AuthRetrofitFactory is fetched from AppComponent only once for
      // this binding.
      this.provideChallengesService$_rewardsProvider = DoubleCheck.provider(DataServiceModule_ProvideChallengesService$_rewardsFactory.create(authRetrofitFactoryProvider));
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // The driver and the database built on it are each created once, on the first request for
      // the local source or repository, and then reused.
      this.provideSqlDriver$_rewardsProvider = DoubleCheck.provider(DataServiceModule_ProvideSqlDriver$_rewardsFactory.create(applicationProvider));
      this.provideChallengesDatabase$_rewardsProvider = DoubleCheck.provider(DataServiceModule_ProvideChallengesDatabase$_rewardsFactory.create(provideSqlDriver$_rewardsProvider));
      this.provideIoDispatcher$_rewardsProvider = DoubleCheck.provider(RewardsModule_ProvideIoDispatcher$_rewardsFactory.create(rewardsModuleParam));
      this.provideChallengesLocalSource$_rewardsProvider = DoubleCheck.provider(DataServiceModule_ProvideChallengesLocalSource$_rewardsFactory.create(provideChallengesDatabase$_rewardsProvider, provideIoDispatcher$_rewardsProvider));
      this.userPreferencesManagerProvider = new UserPreferencesManagerProvider(appComponentParam);
      this.provideTimeZoneProvider$_rewardsProvider = RewardsModule_ProvideTimeZoneProvider$_rewardsFactory.create(rewardsModuleParam);
      // Cache control is cached by DoubleCheck, so it receives a TimeProvider once, at its first
      // get(). Later changes in what the unscoped time provider returns do not reach it.
      this.provideCacheControl$_rewardsProvider = DoubleCheck.provider(DataServiceModule_ProvideCacheControl$_rewardsFactory.create(provideChallengesLocalSource$_rewardsProvider, userPreferencesManagerProvider, provideTimeZoneProvider$_rewardsProvider));
      this.userManagerProvider = new UserManagerProvider(appComponentParam);
      // A single repository instance backs every challenge use case created below, sharing the one
      // network service, cache and IO dispatcher.
      this.provideChallengesRepository$_rewardsProvider = DoubleCheck.provider(DataServiceModule_ProvideChallengesRepository$_rewardsFactory.create(provideChallengesService$_rewardsProvider, provideCacheControl$_rewardsProvider, userManagerProvider, provideIoDispatcher$_rewardsProvider));
      // Takes no dependencies. DoubleCheck still makes the string adapter a single shared
      // instance.
      this.provideDynamicStringResource$_rewardsProvider = DoubleCheck.provider(DataServiceModule_ProvideDynamicStringResource$_rewardsFactory.create());
    }

    /**
     * getTimeProvider and provideTimeProvider both delegate to the same unscoped provider. Each
     * call goes back to RewardsModule.
     */
    @Override
    public TimeProvider getTimeProvider() {
      return provideTimeZoneProvider$_rewardsProvider.get();
    }

    public OptIntoChallengesUseCase getOptIntoChallengesUseCase() {
      // A new use case is built on each call, but the repository and string adapter it receives
      // are the cached shared instances.
      return new OptIntoChallengesUseCase(provideChallengesRepository$_rewardsProvider.get(), provideDynamicStringResource$_rewardsProvider.get());
    }

    public ChallengeProgressInspector getChallengeProgressInspector() {
      // A new inspector is built on every call. checkNotNullFromComponent throws a
      // NullPointerException if AppComponent returns a null preferences manager.
      return new ChallengeProgressInspector(Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    @Override
    public void inject(final ChallengeDetailsActivity activity) {
      injectChallengeDetailsActivity(activity);
    }

    @Override
    public void inject(final ChallengesLibraryActivity activity) {
      injectChallengesLibraryActivity(activity);
    }

    @Override
    public GetGroupedChallengesUseCase provideGroupedChallengesUseCase() {
      return new GetGroupedChallengesUseCase(provideChallengesRepository$_rewardsProvider.get(), provideIoDispatcher$_rewardsProvider.get());
    }

    @Override
    public OptIntoChallengesUseCase provideOptIntoChallengesUseCase() {
      // Delegating here keeps both entry points building the opt-in use case in exactly the same
      // way.
      return getOptIntoChallengesUseCase();
    }

    @Override
    public OptOutChallengesUseCase provideOptOutChallengesUseCase() {
      return new OptOutChallengesUseCase(provideChallengesRepository$_rewardsProvider.get());
    }

    @Override
    public SwitchChallengeUseCase provideSwitchChallengeUseCase() {
      return new SwitchChallengeUseCase(provideChallengesRepository$_rewardsProvider.get(), provideIoDispatcher$_rewardsProvider.get());
    }

    @Override
    public TimeProvider provideTimeProvider() {
      return provideTimeZoneProvider$_rewardsProvider.get();
    }

    @Override
    public GetChallengeByIdUseCase provideGetChallengeByIdUseCase() {
      return new GetChallengeByIdUseCase(provideChallengesRepository$_rewardsProvider.get(), provideIoDispatcher$_rewardsProvider.get());
    }

    @Override
    public GetChallengeByRuleRefUseCase provideGetChallengeByRuleRefUseCase() {
      return new GetChallengeByRuleRefUseCase(provideChallengesRepository$_rewardsProvider.get(), provideIoDispatcher$_rewardsProvider.get());
    }

    /**
     * JourneyModule's bindings are unscoped: each call builds a new repository over new services.
     */
    private MessagesRepository messagesRepository() {
      return journeyModule.provideMessagesRepository$android_rewards_release(
          journeyModule.provideCoreTimelineService$android_rewards_release(authRetrofitFactoryProvider.get(), journeyModule.provideGson$android_rewards_release()),
          userManagerProvider.get());
    }

    /**
     * Each call builds two new services, each with its own Gson from provideGson. Nothing is
     * reused between calls except the AuthRetrofitFactory and UserManager fetched from
     * AppComponent.
     */
    private FoodRepository foodRepository() {
      return journeyModule.provideFoodRepository$android_rewards_release(
          journeyModule.provideCoreUserProgramService$android_rewards_release(authRetrofitFactoryProvider.get(), journeyModule.provideGson$android_rewards_release()),
          journeyModule.provideCoreMilestonesService$android_rewards_release(authRetrofitFactoryProvider.get(), journeyModule.provideGson$android_rewards_release()),
          userManagerProvider.get());
    }

    @Override
    public void inject(final MessageDetailActivity activity) {
      // Unlike the view models, this activity receives the timeline and milestones services
      // themselves rather than a repository. Both are rebuilt on every injection.
      MessageDetailActivity_MembersInjector.injectUserManager(activity, userManagerProvider.get());
      MessageDetailActivity_MembersInjector.injectCoreTimelineService(activity, journeyModule.provideCoreTimelineService$android_rewards_release(authRetrofitFactoryProvider.get(), journeyModule.provideGson$android_rewards_release()));
      MessageDetailActivity_MembersInjector.injectCoreMilestonesService(activity, journeyModule.provideCoreMilestonesService$android_rewards_release(authRetrofitFactoryProvider.get(), journeyModule.provideGson$android_rewards_release()));
    }

    @Override
    public void inject(final MessagesViewModel viewModel) {
      // Each view model gets its own repository, because messagesRepository() constructs one on
      // every call.
      MessagesViewModel_MembersInjector.injectMessagesRepository(viewModel, messagesRepository());
      MessagesViewModel_MembersInjector.injectUserManager(viewModel, userManagerProvider.get());
    }

    @Override
    public void inject(final HealthyEatingCalendarViewModel viewModel) {
      // The resource provider comes straight from RewardsModule on each injection, with no caching
      // in this component.
      HealthyEatingCalendarViewModel_MembersInjector.injectIResourceProvider(viewModel, rewardsModule.provideIResourceProvider$android_rewards_release());
      HealthyEatingCalendarViewModel_MembersInjector.injectUserManager(viewModel, userManagerProvider.get());
      HealthyEatingCalendarViewModel_MembersInjector.injectFoodRepository(viewModel, foodRepository());
    }

    @Override
    public void inject(final MessageItemViewModel viewModel) {
      MessageItemViewModel_MembersInjector.injectIResourceProvider(viewModel, rewardsModule.provideIResourceProvider$android_rewards_release());
    }

    @Override
    public void inject(final HealthyEatingTrackingDayViewModel viewModel) {
      HealthyEatingTrackingDayViewModel_MembersInjector.injectIResourceProvider(viewModel, rewardsModule.provideIResourceProvider$android_rewards_release());
    }

    /**
     * Created by the component itself rather than supplied to Builder. Field initializers run
     * during construction, so it exists before any service getter can be called.
     */
    private final ServiceModule serviceModule = new ServiceModule();

    /**
     * Null until rewardsService() first runs, and set at most once after that.
     */
    private RewardsService rewardsService;

    private UserWinsService userWinsService;

    private EngagementsService engagementsService;

    private ShippingAddressValidationService shippingAddressValidationService;

    /** ServiceModule's services are @Singleton: each is built once per component. */
    private synchronized RewardsService rewardsService() {
      // All four service getters are synchronized on the same component instance. Concurrent first
      // calls therefore wait for each other, and only one caller sees null and builds the service.
      if (rewardsService == null) {
        rewardsService = ServiceModule_ProvideRewardsService$android_rewards_releaseFactory.proxyProvideRewardsService$android_rewards_release(serviceModule, authRetrofitFactoryProvider.get());
      }
      return rewardsService;
    }

    private synchronized UserWinsService userWinsService() {
      if (userWinsService == null) {
        userWinsService = ServiceModule_ProvideUserWinsService$android_rewards_releaseFactory.proxyProvideUserWinsService$android_rewards_release(serviceModule, authRetrofitFactoryProvider.get());
      }
      return userWinsService;
    }

    private synchronized EngagementsService engagementsService() {
      if (engagementsService == null) {
        engagementsService = ServiceModule_ProvideEngagementsService$android_rewards_releaseFactory.proxyProvideEngagementsService$android_rewards_release(serviceModule, authRetrofitFactoryProvider.get());
      }
      return engagementsService;
    }

    private synchronized ShippingAddressValidationService shippingAddressValidationService() {
      if (shippingAddressValidationService == null) {
        shippingAddressValidationService = ServiceModule_ProvideAddressValidationService$android_rewards_releaseFactory.proxyProvideAddressValidationService$android_rewards_release(serviceModule, authRetrofitFactoryProvider.get());
      }
      return shippingAddressValidationService;
    }

    /**
     * A new repository is returned on each call, but it always wraps the one cached
     * RewardsService.
     */
    private RewardsRepository rewardsRepository() {
      return new RewardsRepository(rewardsService());
    }

    private WinRepository winRepository() {
      // Returns a new repository over the cached UserWinsService. WellnessWinsFragment ends up
      // holding two WinRepository objects, one inside the engagements use case and one for
      // available wins, both backed by the same service.
      return new WinRepository(userWinsService());
    }

    private RegionProviderImpl regionProviderImpl() {
      // Converts the AppComponent region into the foundation Region by passing its name() to
      // Region.valueOf. A null region throws first, in checkNotNullFromComponent.
      return new RegionProviderImpl(com.belvarex.foundation.localization.Region.valueOf(Preconditions.checkNotNullFromComponent(appComponent.region()).name()));
    }

    private GetRewardsUseCase getRewardsUseCase() {
      return new GetRewardsUseCase(userManagerProvider.get(), rewardsRepository());
    }

    private GetRedeemedRewardsHistoryUseCase getRedeemedRewardsHistoryUseCase() {
      return new GetRedeemedRewardsHistoryUseCase(userManagerProvider.get(), rewardsRepository());
    }

    private GetEngagementsUseCase getEngagementsUseCase() {
      // A new EngagementsRepository, region provider and WinRepository are built per call. Only
      // the engagements and wins services underneath them are cached.
      return new GetEngagementsUseCase(userManagerProvider.get(), regionProviderImpl(), new EngagementsRepository(engagementsService()), winRepository());
    }

    private RedeemRewardUseCase redeemRewardUseCase() {
      return new RedeemRewardUseCase(userManagerProvider.get(), rewardsRepository());
    }

    private GetUserEmailUseCase getUserEmailUseCase() {
      return new GetUserEmailUseCase(userManagerProvider.get());
    }

    @Override
    public void inject(final RewardsActivity activity) {
      // The factory has no graph dependencies, so it is constructed directly on each injection.
      activity.rewardFragmentFactory = new RewardFragmentFactory();
    }

    @Override
    public void inject(final WellnessWinsFragment fragment) {
      fragment.getEngagementUseCase = getEngagementsUseCase();
      // A second WinRepository is created here, alongside the one inside getEngagementsUseCase(),
      // and both reach the cached UserWinsService.
      fragment.getUserAvailableWinsUseCase = new GetUserAvailableWinsUseCase(userManagerProvider.get(), winRepository());
      fragment.getRewardsUseCase = getRewardsUseCase();
      fragment.getRedeemedRewardsHistoryUseCase = getRedeemedRewardsHistoryUseCase();
    }

    @Override
    public void inject(final WinsDashboardSummaryFragment fragment) {
      fragment.getEngagementsUseCase = getEngagementsUseCase();
      // The preferences manager is re-fetched from AppComponent on each injection through the
      // adapter provider, with no caching on this side.
      fragment.userPreferencesManager = userPreferencesManagerProvider.get();
    }

    @Override
    public void inject(final BrowseRewardsFragment fragment) {
      fragment.getRewardsUseCase = getRewardsUseCase();
    }

    @Override
    public void inject(final RewardDetailFragment fragment) {
      fragment.userManager = userManagerProvider.get();
    }

    @Override
    public void inject(final RewardsOrderHistoryFragment fragment) {
      fragment.getRedeemedRewardsHistoryUseCase = getRedeemedRewardsHistoryUseCase();
    }

    @Override
    public void inject(final AddressVerificationFragment fragment) {
      fragment.highlightChangedFieldsUseCase = new HighlightChangedFieldsUseCase();
    }

    @Override
    public void inject(final RedeemPhysicalRewardFragment fragment) {
      // This use case and the validation use case on the next line receive the same cached
      // ShippingAddressValidationService. The region provider is built fresh here.
      fragment.getShippingAddressValidationSettingsUseCase = new GetShippingAddressValidationSettingsUseCase(shippingAddressValidationService(), regionProviderImpl());
      fragment.validateShippingAddressUseCase = new ValidateShippingAddressUseCase(userManagerProvider.get(), shippingAddressValidationService());
      fragment.redeemRewardUseCase = redeemRewardUseCase();
      fragment.getUserEmailUseCase = getUserEmailUseCase();
    }

    @Override
    public void inject(final RedeemVoucherRewardFragment fragment) {
      fragment.getUserEmailUseCase = getUserEmailUseCase();
      fragment.redeemRewardUseCase = redeemRewardUseCase();
      fragment.getRedeemedRewardsHistoryUseCase = getRedeemedRewardsHistoryUseCase();
    }

    @Override
    public void inject(final RedeemCharityRewardFragment fragment) {
      fragment.getUserEmailUseCase = getUserEmailUseCase();
      fragment.redeemRewardUseCase = redeemRewardUseCase();
    }

    @Override
    public void inject(final RedeemCharityConfirmationFragment fragment) {
      fragment.saveImageToDiskUseCase = new SaveImageToDiskUseCase();
    }

    @Override
    public void inject(final RedeemedCharityDetailFragment fragment) {
      fragment.saveImageToDiskUseCase = new SaveImageToDiskUseCase();
    }

    @Override
    public void inject(final RedeemedVoucherDetailFragment fragment) {
      // The voucher use case wraps a new RewardsRepository, but that repository shares the cached
      // RewardsService with every other rewards use case from this component.
      fragment.markVoucherUsedUseCase = new MarkVoucherUsedUseCase(userManagerProvider.get(), rewardsRepository());
    }

    @Override
    public void inject(final JourneyBaseFragment fragment) {
      // Only the preferences manager is injected, taken from AppComponent at the moment of
      // injection.
      JourneyBaseFragment_MembersInjector.injectPreferencesManager(fragment, userPreferencesManagerProvider.get());
    }

    private ChallengeDetailsActivity injectChallengeDetailsActivity(
        ChallengeDetailsActivity instance) {
      // The inspector is built fresh for each activity. Analytics comes straight from AppComponent
      // and throws if it is null.
      ChallengeDetailsActivity_MembersInjector.injectChallengeProgressInspector(instance, getChallengeProgressInspector());
      ChallengeDetailsActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.analytics()));
      return instance;
    }

    private ChallengesLibraryActivity injectChallengesLibraryActivity(
        ChallengesLibraryActivity instance) {
      // Grouped-challenges use case and inspector are new per activity. The time provider is
      // fetched through the unscoped provider, so it is whatever RewardsModule returns at that
      // moment.
      ChallengesLibraryActivity_MembersInjector.injectGetGroupedChallengesUseCase(instance, provideGroupedChallengesUseCase());
      ChallengesLibraryActivity_MembersInjector.injectTimeProvider(instance, provideTimeZoneProvider$_rewardsProvider.get());
      ChallengesLibraryActivity_MembersInjector.injectChallengeProgressInspector(instance, getChallengeProgressInspector());
      return instance;
    }

    /**
     * This adapter and the three below it go back to AppComponent on every get() and cache
     * nothing. Single instances arise only where a DoubleCheck-wrapped consumer calls get() once
     * and keeps the result.
     */
    private static final class UserPreferencesManagerProvider implements Provider<UserPreferencesManager> {
      private final AppComponent appComponent;

      UserPreferencesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserPreferencesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager());
      }
    }

    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.application());
      }
    }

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

    private static final class UserManagerProvider implements Provider<UserManager> {
      private final AppComponent appComponent;

      UserManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userManager());
      }
    }
  }

  /**
   * Collects the three required inputs, and each setter returns the builder for chaining.
   */
  public static final class Builder {
    private RewardsModule rewardsModule;

    private JourneyModule journeyModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rewardsModule(RewardsModule rewardsModuleParam) {
      // A null argument is rejected at once with a NullPointerException rather than being
      // discovered at build().
      this.rewardsModule = Preconditions.checkNotNull(rewardsModuleParam);
      return this;
    }

    public Builder journeyModule(JourneyModule journeyModuleParam) {
      this.journeyModule = Preconditions.checkNotNull(journeyModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * Throws if any of the three inputs was never set, naming the missing class. Each successful
     * call returns a new, independent component graph.
     */
    public RewardsComponent build() {
      Preconditions.checkBuilderRequirement(rewardsModule, RewardsModule.class);
      Preconditions.checkBuilderRequirement(journeyModule, JourneyModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RewardsComponentImpl(rewardsModule, journeyModule, appComponent);
    }
  }
}
