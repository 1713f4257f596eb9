/*
 * Builds the achievements dependency graph on top of an AppComponent. The Builder requires an
 * AppComponent before build, and the component implementation wires post, media, community user
 * and badge objects by calling the module factory methods and constructors directly. Apart from
 * two providers created once in the constructor, nothing is cached: each provide method or
 * injection builds a fresh chain of objects. Every value taken from AppComponent passes through
 * checkNotNullFromComponent, so a null there fails at the point of use.
 */
package com.belvarex.achievements.di;

import com.belvarex.achievements.badgeslibrary.data.repository.AchievementsRepositoryImpl;
import com.belvarex.achievements.badgeslibrary.domain.usecase.BadgesUseCase;
import com.belvarex.achievements.badgeslibrary.domain.usecase.BadgesUseCaseImpl;
import com.belvarex.achievements.badgeslibrary.ui.BaseSwipeListFragment;
import com.belvarex.achievements.common.service.AchievementsService;
import com.belvarex.achievements.plugin.inapp.badge.usecase.BadgeEarnedPluginUseCase;
import com.belvarex.achievements.plugin.inapp.badge.usecase.BadgeEarnedPluginUseCaseImpl;
import com.belvarex.achievements.sharebadge.domain.SaveImageToDiskUseCase;
import com.belvarex.achievements.sharebadge.domain.SaveImageToDiskUseCaseImpl;
import com.belvarex.achievements.sharebadge.domain.SubmitPostUseCase;
import com.belvarex.achievements.sharebadge.domain.SubmitPostUseCaseImpl;
import com.belvarex.achievements.sharebadge.ui.ShareBadgeFragment;
import com.belvarex.achievements.sharebadge.ui.ShareBadgeFragment_MembersInjector;
import com.belvarex.community.post.data.network.PostService;
import com.belvarex.community.preference.settings.ConnectSettingsPreferences;
import com.belvarex.community.user.data.SharedPrefCommunityUserRepository;
import com.belvarex.community.user.di.CommunityUserModule_JsonFactoryFactory;
import com.belvarex.community.user.di.CommunityUserModule_ProvideCommunityUserServiceFactory;
import com.belvarex.community.user.di.CommunityUserModule_UserJsonMergerFactory;
import com.belvarex.community.user.manager.CommunityUserManagerImpl;
import com.belvarex.community.user.network.CommunityUserService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.postmanager.PostUploadFactory;
import com.belvarex.postmanager.data.MediaRepository;
import com.belvarex.postmanager.data.MediaService;
import com.belvarex.postmanager.data.PostRepository;
import com.belvarex.postmanager.domain.PostUseCase;
import com.belvarex.postmanager.repository.PostUploadPreferencesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAchievementsComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null AppComponent is rejected at once by checkNotNull instead of failing later in build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AchievementsComponent build() {
      // build fails if appComponent was never supplied, so the builder must be given it first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AchievementsComponentImpl(appComponent);
    }
  }

  private static final class AchievementsComponentImpl implements AchievementsComponent {
    private final AppComponent appComponent;

    private final AchievementsComponentImpl achievementsComponentImpl = this;

    /**
     * Set in initialize and only used to create the community user service provider below.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    /**
     * Each sharedPrefCommunityUserRepository call wraps this in a new DoubleCheck.lazy. The
     * service is therefore created at most once per repository instance, on first use, not once
     * per component.
     */
    private Provider<CommunityUserService> provideCommunityUserServiceProvider;

    private AchievementsComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // initialize must run here, before any method that reads
      // provideCommunityUserServiceProvider.
      initialize(appComponentParam);
    }

    /**
     * Each call asks AppComponent for its AuthRetrofitFactory again and builds a new PostService
     * from it.
     */
    private PostService postService() {
      return AchievementsConnectModule_ProvidePostsServiceFactory.providePostsService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private PostRepository postRepository() {
      return AchievementsConnectModule_ProvidePostRepositoryFactory.providePostRepository(postService());
    }

    private PostUseCase postUseCase() {
      return new PostUseCase(postRepository());
    }

    private MediaService mediaService() {
      return AchievementsConnectModule_ProvideMediaServiceFactory.provideMediaService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private MediaRepository mediaRepository() {
      return AchievementsConnectModule_ProvideMediaRepositoryFactory.provideMediaRepository(mediaService());
    }

    private PostUploadPreferencesRepository postUploadPreferencesRepository() {
      // Combines the app's userPreferencesManager with a Moshi instance from the achievements
      // module.
      return new PostUploadPreferencesRepository(Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), AchievementsModule_ProvideMoshi$_achievementsFactory.provideMoshi$_achievements());
    }

    private SharedPrefCommunityUserRepository sharedPrefCommunityUserRepository() {
      return new SharedPrefCommunityUserRepository(DoubleCheck.lazy(provideCommunityUserServiceProvider), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), CommunityUserModule_JsonFactoryFactory.jsonFactory(), CommunityUserModule_UserJsonMergerFactory.userJsonMerger());
    }

    private CommunityUserManagerImpl communityUserManagerImpl() {
      return new CommunityUserManagerImpl(sharedPrefCommunityUserRepository());
    }

    private ConnectSettingsPreferences connectSettingsPreferences() {
      // Each call constructs a new CommunityUserManagerImpl, backed by a new
      // SharedPrefCommunityUserRepository.
      return AchievementsConnectModule_ProvideConnectSettingsPreferencesFactory.provideConnectSettingsPreferences(Preconditions.checkNotNullFromComponent(appComponent.application()), communityUserManagerImpl());
    }

    private PostUploadFactory postUploadFactory() {
      // postRepository() is reached twice here, once inside postUseCase and once directly. One
      // postUploadFactory therefore creates two PostService and two PostRepository objects.
      return AchievementsConnectModule_ProvidePostUploadFactoryFactory.providePostUploadFactory(postUseCase(), mediaRepository(), postUploadPreferencesRepository(), Preconditions.checkNotNullFromComponent(appComponent.application()), postRepository(), connectSettingsPreferences());
    }

    private SubmitPostUseCaseImpl submitPostUseCaseImpl() {
      // communityUserManagerImpl is called again here, separate from the call inside
      // connectSettingsPreferences, so one SubmitPostUseCaseImpl is built with two manager
      // instances.
      return new SubmitPostUseCaseImpl(postUploadFactory(), AchievementsConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), communityUserManagerImpl());
    }

    private AchievementsService achievementsService() {
      return AchievementsModule_Companion_ProvideBadgesService$_achievementsFactory.provideBadgesService$_achievements(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    private AchievementsRepositoryImpl achievementsRepositoryImpl() {
      return new AchievementsRepositoryImpl(achievementsService());
    }

    private BadgesUseCaseImpl badgesUseCaseImpl() {
      // Pairs the app's UserManager with a new repository that wraps a new AchievementsService.
      return new BadgesUseCaseImpl(Preconditions.checkNotNullFromComponent(appComponent.userManager()), achievementsRepositoryImpl());
    }

    private BadgeEarnedPluginUseCaseImpl badgeEarnedPluginUseCaseImpl() {
      // Built the same way as badgesUseCaseImpl but with its own repository and service, so the
      // two use cases share no repository instance.
      return new BadgeEarnedPluginUseCaseImpl(Preconditions.checkNotNullFromComponent(appComponent.userManager()), achievementsRepositoryImpl());
    }

    private void initialize(final AppComponent appComponentParam) {
      // The provider reads authRetrofitFactory from AppComponent only when get is called, not at
      // construction.
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      this.provideCommunityUserServiceProvider = CommunityUserModule_ProvideCommunityUserServiceFactory.create(authRetrofitFactoryProvider);
    }

    @Override
    public void inject(ShareBadgeFragment view) {
      injectShareBadgeFragment(view);
    }

    @Override
    public SaveImageToDiskUseCase provideSaveImageToDiskUseCase() {
      // Has no dependencies, so a new instance is returned on every call.
      return new SaveImageToDiskUseCaseImpl();
    }

    @Override
    public SubmitPostUseCase provideSubmitPostUseCase() {
      // Each call rebuilds the whole post upload chain described above.
      return submitPostUseCaseImpl();
    }

    @Override
    public UserManager provideUserManager() {
      // Passes the app-wide UserManager through unchanged apart from the null check.
      return Preconditions.checkNotNullFromComponent(appComponent.userManager());
    }

    @Override
    public BadgesUseCase provideBadgesUseCase() {
      return badgesUseCaseImpl();
    }

    @Override
    public BadgeEarnedPluginUseCase provideBadgeEarnedPluginUseCase() {
      return badgeEarnedPluginUseCaseImpl();
    }

    @Override
    public void inject(BaseSwipeListFragment androidView) {
      // This component has no members
    }

    /**
     * Both fields are set through the members injector. The fragment gets its own new
     * SaveImageToDiskUseCaseImpl and a newly built SubmitPostUseCaseImpl. The returned instance is
     * ignored by inject.
     */
    private ShareBadgeFragment injectShareBadgeFragment(ShareBadgeFragment instance) {
      ShareBadgeFragment_MembersInjector.injectSaveImageToDiskUseCase(instance, new SaveImageToDiskUseCaseImpl());
      ShareBadgeFragment_MembersInjector.injectSubmitPostUseCase(instance, submitPostUseCaseImpl());
      return instance;
    }

    /**
     * Adapts AppComponent to a Provider so it can be passed to
     * CommunityUserModule_ProvideCommunityUserServiceFactory.create.
     */
    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        // Each get reads from AppComponent again and fails if it returns null.
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }
  }
}
