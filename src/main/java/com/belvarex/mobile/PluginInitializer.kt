/*
 * Registers the app's plugins as an androidx.startup Initializer. androidx.startup first runs
 * BaseInitializer, then calls create, which passes the context to initPlugins. initPlugins fills
 * three registries in one fixed sequence. Plugins receives the navigation items, the feature
 * wrappers, the tutorial, login, logout and deep link groups, and five more plugins added from
 * inside the Plugins2 block. Plugins2 receives the three IafCardPlugin modes and
 * TrackerAppFavoriteActivityPlugin. MolePlaceholderPlugin receives the placeholder plugins,
 * including eighteen nutrition placeholders. Many plugins are built from dependencies fetched
 * through the context, so those components must be reachable when this runs. The time taken by the
 * whole registration is logged at debug level.
 */
package com.belvarex.mobile

import android.content.Context

import androidx.startup.Initializer

import com.belvarex.accountmanagement.manageaccount.ManageMyAccountDeeplink
import com.belvarex.achievements.common.AchievementsFeature
import com.belvarex.achievements.di.AchievementsSingleton
import com.belvarex.achievements.plugin.inapp.badge.BadgeEarnedPlugin
import com.belvarex.achievements.plugin.inapp.streak.StreakPlugin
import com.belvarex.activity.common.feature.ActivityFeature
import com.belvarex.activity.healthtrackingservice.sync.HTSSyncLoginPlugin
import com.belvarex.activity.plugins.ActivityLogoutPlugin
import com.belvarex.activity.plugins.ActivitySettingDeepLinkPlugin
import com.belvarex.activity.sync.ConnectDeviceDeepLinkPlugin
import com.belvarex.activityassessment.plugin.ActivityAssessmentDeepLinkPlugin
import com.belvarex.activitysearch.plugin.ActivitySearchDeepLinkPlugin
import com.belvarex.audioplayer.deeplinks.AudioPlayerDeepLinkPlugin
import com.belvarex.cards.device.ConnectDevicePlaceholderPlugin
import com.belvarex.clinic.ClinicFeatures
import com.belvarex.clinic.plugins.SequenceNavItemPlugin
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.common.plugin.CommunityLogoutPlugin
import com.belvarex.community.common.plugin.CommunityPostDeepLinkPlugin
import com.belvarex.community.common.plugin.ConnectDeepLinkPlugin
import com.belvarex.community.common.plugin.ConnectNavItemPlugin
import com.belvarex.community.common.plugin.ConnectUserSyncLoginPlugin
import com.belvarex.community.connect.minipost.ConnectPostDeepLinkPlugin
import com.belvarex.community.connect.notifications.NotificationDeepLinkPlugin
import com.belvarex.community.connect.posting.gallery.selectmedia.plugin.SelectProgressPhotoTutorialPlugin
import com.belvarex.community.connect.posting.plugins.CreatePostDeepLinkPlugin
import com.belvarex.community.feed.hashtag.plugin.HashtagFeedDeepLinkPlugin
import com.belvarex.community.feed.userprofile.plugin.UserProfileDeepLinkPlugin
import com.belvarex.community.feed.videoroll.deeplink.VideoRollDeepLink
import com.belvarex.community.groups.plugins.deeplink.GroupsBrowseDeepLinkPlugin
import com.belvarex.community.groups.plugins.deeplink.GroupsDetailDeepLinkPlugin
import com.belvarex.conair_scale.presentation.feature.ConairScaleFeature
import com.belvarex.conair_scale.presentation.plugin.ConairScaleDeepLinkPlugin
import com.belvarex.conair_scale.presentation.plugin.ConairScaleLoginPlugin
import com.belvarex.conair_scale.presentation.plugin.ConairScaleLogoutPlugin
import com.belvarex.connected_devices.domain.feature.ConnectedDevicesFeature
import com.belvarex.connected_devices.presentation.plugins.ConnectedProvidersDeepLinkPlugin
import com.belvarex.contextualonboarding.plugin.GuidanceLoginPlugin
import com.belvarex.contextualonboarding.plugin.GuidanceLogoutPlugin
import com.belvarex.crm.chat.plugins.ChatFeature
import com.belvarex.crm.common.plugin.SelfServiceLogoutPlugin
import com.belvarex.crm.plugins.CRMFeature
import com.belvarex.crm.plugins.FaqDeepLinkPlugin
import com.belvarex.deprecated.plugins.Plugins2
import com.belvarex.designsystem.cards.MealLogCard
import com.belvarex.diabetes.deeplink.BloodGlucoseTrackingDeepLinkPlugin
import com.belvarex.diabetes.deeplink.BloodSugarDetailsDeeplinkPlugin
import com.belvarex.e2etrackingflow.experiment.CustomGroceryListExperiment
import com.belvarex.e2etrackingflow.plugin.BDSTrackingPlugin
import com.belvarex.exoplayer.deeplinks.VideoDeepLinkPlugin
import com.belvarex.explore.common.feature.ExploreFeature
import com.belvarex.explore.common.plugin.ExploreTabDeeplinkPlugin
import com.belvarex.feature.FeaturePlugin
import com.belvarex.feature.TrackerFeatures
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.barcodescanner.BarcodeScannerDeepLinkPlugin
import com.belvarex.food.bdsbarcodescanner.plugin.BDSBarcodeScannerTutorialPlugin
import com.belvarex.food.browse.BrowseRestaurantsDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.RecipesRpeTutorialPlugin
import com.belvarex.food.browse.discoverrecipes.reciperecommendations.RecipeRecommendationsDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.results.DiscoverGirlDinnersDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipePicklesDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.results.DiscoverRecipeResultsDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.results.DiscoverZpfDeepLink
import com.belvarex.food.browse.discoverrecipes.results.deeplink.DiscoverCocktailByPeterMadrigalDeepLinkPlugin
import com.belvarex.food.browse.discoverrecipes.results.deeplink.DiscoverRecipesByCollectionIdDeepLink
import com.belvarex.food.browse.discoverrecipes.results.deeplink.DiscoverThemacrobaristaDeepLinkPlugin
import com.belvarex.food.builder.DetailsDeepLinkPlugin
import com.belvarex.food.builder.MyDayDetailsDeepLinkPlugin
import com.belvarex.food.builder.RecipeBuilderDeepLinkPlugin
import com.belvarex.food.builder.WIYFDeepLinkPlugin
import com.belvarex.food.builder.WeeklyPlanDeepLinkPlugin
import com.belvarex.food.builder.meal.CreateMealDeepLinkPlugin
import com.belvarex.food.builder.recipe.CreateRecipeDeepLinkPlugin
import com.belvarex.food.calculator.CalculatorDeepLinkPlugin
import com.belvarex.food.common.plugins.FoodLogoutPlugin
import com.belvarex.food.details.pointcoineducation.PointCoinEducationPlugin
import com.belvarex.food.foodlog.plugin.MealTimeDeepLinkPlugin
import com.belvarex.food.grocerylists.deeplink.GroceryListDeeplinkPlugin
import com.belvarex.food.grocerylists.plugin.CustomGroceryListPlugin
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.PreMadeMealDeepLinkPlugin
import com.belvarex.food.myfoods.MemberItemsActivityDeepLinkPlugin
import com.belvarex.food.quickadd.plugin.QuickAddDeepLinkPlugin
import com.belvarex.food.quickadd.plugin.QuickAddDetailDeepLinkPlugin
import com.belvarex.food.tracking.FoodSearchDeepLinkPlugin
import com.belvarex.food.zeropointfoods.presentation.ZeroPointFoodsDeepLinkPlugin
import com.belvarex.foundation.BaseInitializer
import com.belvarex.foundation.auth.plugin.RegionSyncLoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.plugin.DateRepositoryLoginSyncPlugin
import com.belvarex.foundation.plugin.WebViewCookiesLogoutPlugin
import com.belvarex.foundation.wwchat.WWChatFeature
import com.belvarex.glp1.CombinedGlp1OnboardingPlugin
import com.belvarex.glp1.Glp1Feature
import com.belvarex.glp1.plugin.Glp1PlanResultsPlugin
import com.belvarex.glp1.plugin.GlpConfirmationPlugin
import com.belvarex.glp1.plugin.HealthSettingsDeeplinkPlugin
import com.belvarex.growth.GrowthFeature
import com.belvarex.growth.accountrecovery.codeverificationfailed.ui.deeplink.AccountRecoveryFailedDeeplinkPlugin
import com.belvarex.growth.common.plugins.GXPDeepLinkPlugin
import com.belvarex.growth.common.plugins.GrowthLogoutPlugin
import com.belvarex.growth.iaf.IafDeepLinkPlugin
import com.belvarex.growth.iaf.IafSyncLoginPlugin
import com.belvarex.growth.iaf.ui.IafCardPlugin
import com.belvarex.growth.monthlypass.plugin.MonthlyPassDeepLinkPlugin
import com.belvarex.health.connect.feature.HealthConnectFeature
import com.belvarex.identity.plugins.IdentityLastLoginPlugin
import com.belvarex.identity.plugins.IdentityLogoutPlugin
import com.belvarex.journey.plugins.deeplink.ChallengeDetailsDeeplinkPlugin
import com.belvarex.journey.plugins.deeplink.ChallengesScreenDeeplinkPlugin
import com.belvarex.journey.plugins.deeplink.MyJourneyDeeplinkPlugin
import com.belvarex.journey.plugins.nav.MyJourneyNavItemPlugin
import com.belvarex.logging.feature.WWLoggingFeature
import com.belvarex.media.common.MediaCommonFeature
import com.belvarex.mindset.MindsetDeepLinkPlugin
import com.belvarex.mobile.main.di.MainComponent
import com.belvarex.mobile.plugin.AppIATabDeepLinkPlugin
import com.belvarex.mobile.plugin.BehaviorChangeLibraryDeepLinkPlugin
import com.belvarex.mobile.plugin.CRMDeeplinkPlugin
import com.belvarex.mobile.plugin.ClinicRDTutorialPlugin
import com.belvarex.mobile.plugin.ContentHubDeepLinkPlugin
import com.belvarex.mobile.plugin.CrashReportLoginPlugin
import com.belvarex.mobile.plugin.CrashReportLogoutPlugin
import com.belvarex.mobile.plugin.GlobalTrackingTutorialPlugin
import com.belvarex.mobile.plugin.IafPlugin
import com.belvarex.mobile.plugin.MeetingFinderDeepLinkPlugin
import com.belvarex.mobile.plugin.MoreAboutProgramDeepLinkPlugin
import com.belvarex.mobile.plugin.MyDayDeepLinkPlugin
import com.belvarex.mobile.plugin.MyProgressTutorialPlugin
import com.belvarex.mobile.plugin.NonScaleVictoriesDeepLinkPlugin
import com.belvarex.mobile.plugin.OpenActivityTabDeepLinkPlugin
import com.belvarex.mobile.plugin.ProgramTrendsLogoutPlugin
import com.belvarex.mobile.plugin.SavedDeepLinkPlugin
import com.belvarex.mobile.plugin.SequenceDeeplinkPlugin
import com.belvarex.mobile.plugin.SettingsDeepLinkPlugin
import com.belvarex.mobile.plugin.SignUpSwitchTutorialPlugin
import com.belvarex.mobile.plugin.StudioFinderDeepLinkPlugin
import com.belvarex.mobile.plugin.SwitchZpfAssessmentDeepLinkPlugin
import com.belvarex.mobile.plugin.TrackerAppFavoriteActivityPlugin
import com.belvarex.mobile.settings.MainSettingsLogoutPlugin
import com.belvarex.mobile.settings.plugin.DiabetesSettingsDeeplinkPlugin
import com.belvarex.mobile.settings.plugin.Glp1SettingsDeeplinkPlugin
import com.belvarex.mobile.settings.plugin.MenopauseBrazeOnboardingPlugin
import com.belvarex.mobile.settings.plugin.MenopauseSettingDeeplinkPlugin
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.mole.appia.plugin.AppConfigLogoutPlugin
import com.belvarex.mole.deeplink.MoleDeeplinkPlugin
import com.belvarex.mole.di.MoleAppConfigProvider
import com.belvarex.myday.MyDayFeature
import com.belvarex.myday.MyDayLogoutPlugin
import com.belvarex.myday.deeplink.MacrosDeepLinkPlugin
import com.belvarex.myday.deeplink.NotificationSettingsDeepLinkPlugin
import com.belvarex.myday.deeplink.ShopDeepLinkPlugin
import com.belvarex.myday.expandedmeallog.plugin.ExpandedMealLogTutorialLogOutPlugin
import com.belvarex.myday.expandedmeallog.plugin.ExpandedMealLogTutorialPlugin
import com.belvarex.myday.plugin.FoodSearchPlaceholderPlugin
import com.belvarex.myday.plugin.MealLogBreakfastPlaceholderPlugin
import com.belvarex.myday.plugin.MealLogDinnerPlaceholderPlugin
import com.belvarex.myday.plugin.MealLogLunchPlaceholderPlugin
import com.belvarex.myday.plugin.MealLogSnacksPlaceholderPlugin
import com.belvarex.myday.plugin.MealRecommendationPlaceholderPlugin
import com.belvarex.myday.plugin.MenopauseFoodGuidancePlugin
import com.belvarex.myday.plugin.MenopauseTutorialPlugin
import com.belvarex.myday.plugin.MyDayFoodSearchTutorialPlugin
import com.belvarex.myday.plugin.MyDayMacrosPlaceholder
import com.belvarex.myday.plugin.MyDayNavItemPlugin
import com.belvarex.myday.plugin.MyDayRefreshHealthyEatingZoneTutorialPlugin
import com.belvarex.myday.plugin.MyDayTrackBreakfastTutorialLogOutPlugin
import com.belvarex.myday.plugin.MyDayTrackBreakfastTutorialPlugin
import com.belvarex.myday.plugin.PointsBudgetPlaceholderPlugin
import com.belvarex.myday.plugin.PointsDashboardPlaceholderPlugin
import com.belvarex.myday.plugin.RoadmapCardPlaceholderPlugin
import com.belvarex.myday.plugin.WaterTrackerPlaceholderPlugin
import com.belvarex.myday.plugin.WorkshopTutorialPlugin
import com.belvarex.myday.plugin.ZPFCardPlaceholderPlugin
import com.belvarex.myday.plugin.hts.ReconnectDeviceTutorialPlugin
import com.belvarex.myday.plugin.nutrition.DailyNutritionPlaceholderPlugin
import com.belvarex.myday.plugin.nutrition.NutritionByMealPlaceholderPlugin
import com.belvarex.myday.refresh.plugin.MyDayConnectDeviceDismissPlugin
import com.belvarex.myday.refresh.plugin.MyDayRoadmapDismissPlugin
import com.belvarex.notifications.plugin.inapp.SyncUserPlugin
import com.belvarex.notifications.plugin.login.NotificationLoginPlugin
import com.belvarex.notifications.plugin.logout.NotificationLogoutPlugin
import com.belvarex.notifications.reminders.plugin.WeightInReminderNotificationSettingPlugin
import com.belvarex.notifications.reminders.plugin.WeightReminderSetupDeepLinkPlugin
import com.belvarex.onb_roadmap.features.OnbRoadmapFeature
import com.belvarex.onb_roadmap.plugins.RoadmapDeepLinkPlugin
import com.belvarex.onb_roadmap.plugins.RoadmapIntroTutorialPlugin
import com.belvarex.onboarding.assessment.plugin.ProfileRouteLoginPlugin
import com.belvarex.onboarding.assessment.plugin.WelcomeRouteLoginPlugin
import com.belvarex.onboarding.common.OnboardingFeature
import com.belvarex.onboarding.lessons.features.OnbLessonsFeature
import com.belvarex.onboarding.lessons.plugins.OnbLessonDeepLinkPlugin
import com.belvarex.onboarding.lessons.plugins.OnbLessonLogoutPlugin
import com.belvarex.onboarding.tutorial.DeviceSyncOnboardingPlugin
import com.belvarex.onboarding.tutorial.DeviceSyncRouteLoginPlugin
import com.belvarex.onboarding.tutorial.plugin.AssessmentSyncLoginPlugin
import com.belvarex.onboarding.tutorial.plugin.TutorialSyncLoginPlugin
import com.belvarex.onboarding.zpfassessment.plugins.ExpandedZpfLoginPlugin
import com.belvarex.onboarding.zpfassessment.plugins.PlanResultsOnboardingPlugin
import com.belvarex.onboarding.zpfassessment.plugins.PlanResultsPlugin
import com.belvarex.onboarding.zpfassessment.plugins.ZpfAssessmentResultsDeeplinkPlugin
import com.belvarex.plateiq.deeplink.CaptureFoodDeeplinkPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.pointsestimation.recipe.deeplink.AddRecipeFromWebDeeplinkPlugin
import com.belvarex.pointsestimation.recipe.deeplink.ImportRecipeDeeplinkPlugin
import com.belvarex.profile.deeplink.MyDayHamburgerMenuDeepLinkPlugin
import com.belvarex.profile.feature.GlobalProfileFeature
import com.belvarex.profile.plugin.GlobalProfileDeepLinkPlugin
import com.belvarex.profile.plugin.UserSettingsDeepLinkPlugin
import com.belvarex.program.feature.CombinedProgramFeature
import com.belvarex.program_guide.features.ProgramGuideFeature
import com.belvarex.program_guide.plugins.ProgramGuideDeepLinkPlugin
import com.belvarex.resources.ecomm.EcommFeature
import com.belvarex.rewards.plugins.deeplink.JourneyDeepLinkPlugin
import com.belvarex.rewards.plugins.feature.RewardsFeature
import com.belvarex.rewards.plugins.logout.RewardsLogoutPlugin
import com.belvarex.rewards.plugins.tutorial.RewardsTileTutorialPlugin
import com.belvarex.rewards.plugins.tutorial.RewardsWinDashboardTutorialPlugin
import com.belvarex.search.dagger.FoodSearchLogoutPlugin
import com.belvarex.space.common.plugin.SpaceLogoutPlugin
import com.belvarex.space.contenthub.common.ContentHubFeatures
import com.belvarex.space.contenthub.landing.plugin.ContentsPageDeepLinkPlugin
import com.belvarex.space.contenthub.landing.plugin.SpaceContentPageDeeplinkPlugin
import com.belvarex.tracking.global.ui.deeplink.GlobalTrackingDeeplinkPlugin
import com.belvarex.tracking.plugins.TrackingLogoutPlugin
import com.belvarex.trends.feature.TrendsFeature
import com.belvarex.trends.plugins.TrendsProgressReportDeepLinkPlugin
import com.belvarex.trends.ui.pointsbudget.calendar.PointsBudgetCalendarDeeplinkPlugin
import com.belvarex.water.deeplink.TrackWaterBDSDeepLinkPlugin
import com.belvarex.water.deeplink.TrackWaterDeepLinkPlugin
import com.belvarex.weight.common.plugin.TrackWeightDeepLinkPlugin
import com.belvarex.weight.common.plugin.WeightJourneyDeepLinkPlugin
import com.belvarex.weight.common.plugin.WeightLogoutPlugin
import com.belvarex.weight.common.plugin.WeightLossModeLoginPlugin
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weightreflection.domain.WeightLossModeModalManager
import com.belvarex.weightmilestone.feature.WeightMilestoneFeature
import com.belvarex.weightmilestone.plugin.inapp.MilestoneEarnedPlugin
import com.belvarex.whattoeat.plugins.deeplink.WhatToEatDeeplinkPlugin
import com.belvarex.whattoeat.plugins.nav.WhatToEatNavItemPlugin
import com.belvarex.wsxp.deeplink.GoogleCalenderDeepLinkPlugin
import com.belvarex.wsxp.deeplink.WorkshopConfirmationDeepLinkPlugin
import com.belvarex.wwchat.chat.di.ChatSingleton
import com.belvarex.wwchat.deeplink.WWChatChannelDeeplinkPlugin
import com.belvarex.wwchat.deeplink.WWChatDeeplinkPlugin
import com.belvarex.wwchat.deeplink.WWChatWelcomeDeeplinkPlugin
import com.belvarex.wwchat.plugin.SendbirdInitSyncLoginPlugin
import com.belvarex.wwchat.plugin.WWChatLogoutPlugin

import timber.log.Timber
import timber.log.debug

/**
 * The type argument Unit means create returns no value. All of the class's work happens as side
 * effects on the plugin registries. The class holds no state except the log tag, so running create
 * leaves nothing here to clean up or reuse afterwards.
 */
class PluginInitializer : Initializer<Unit> {

    /**
     * The tag is read from the runtime class name, so renaming the class changes the tag that the
     * timing log line is filed under.
     */
    private val tag = this::class.java.simpleName

    /**
     * Does all registration in one pass and returns nothing. Each block is a scope function on a
     * registry object, so the unqualified add or register inside it goes to that block's receiver.
     * The blocks run top to bottom, so navigation items reach Plugins before any feature wrapper.
     * The first exception thrown by a constructor, a component lookup or the cast below ends the
     * method at that point. Plugins added before that point stay registered, and no timing line is
     * logged.
     */
    private fun initPlugins(context: Context) {
        // Wall-clock start of the measurement. It is taken before the first component lookup, so
        // the reported duration includes dependency resolution as well as the add and register
        // calls.
        val timeOld = System.currentTimeMillis()
        // Within this method, this local is passed only to CustomGroceryListExperiment. Later
        // constructors that need a user manager ask the app component again instead of reusing
        // this value.
        val userManager = context.getAppComponent().userManager()

        // One experiment instance is created here. It is used later only by
        // GroceryListDeeplinkPlugin, whereas CustomGroceryListPlugin is registered as an object
        // and does not receive it.
        val customGroceryListExperiment = CustomGroceryListExperiment(userManager)

        // The navigation item plugins get their own block, which runs before the feature block.
        // They are therefore the first five entries this method adds to Plugins.
        Plugins.apply {
            add(ConnectNavItemPlugin())
            add(MyJourneyNavItemPlugin())
            add(MyDayNavItemPlugin())
            add(SequenceNavItemPlugin())
            add(WhatToEatNavItemPlugin())
        }

        // This block carries most registrations: features, then tutorials, login, logout and deep
        // link plugins, in that source order. The grouping comments inside it are the only labels.
        // No priority value is passed to add, so a plugin's position in this sequence is the only
        // thing separating the first and second priority features.
        Plugins.apply {
            // Features that are first priority to init
            add(FeaturePlugin(AchievementsFeature::class.java))
            // Like every feature entry in this block, the feature is handed to FeaturePlugin as
            // its Class object rather than as an instance. Adding a feature means adding one more
            // FeaturePlugin wrapping that class.
            add(FeaturePlugin(CommunityFeature::class.java))
            add(FeaturePlugin(CRMFeature::class.java))
            add(FeaturePlugin(ChatFeature::class.java))
            add(FeaturePlugin(EcommFeature::class.java))
            add(FeaturePlugin(FoodFeature::class.java))
            add(FeaturePlugin(GrowthFeature::class.java))
            add(FeaturePlugin(MediaCommonFeature::class.java))
            // This is the last entry of the group labelled first priority. Moving a feature above
            // or below this line is what changes its group.
            add(FeaturePlugin(WeightFeature::class.java))

            // Features that are second priority to init
            add(FeaturePlugin(OnboardingFeature::class.java))
            add(FeaturePlugin(RewardsFeature::class.java))
            add(FeaturePlugin(MyDayFeature::class.java))
            add(FeaturePlugin(OnbLessonsFeature::class.java))
            add(FeaturePlugin(ContentHubFeatures::class.java))
            add(FeaturePlugin(OnbRoadmapFeature::class.java))
            add(FeaturePlugin(ConairScaleFeature::class.java))
            add(FeaturePlugin(ProgramGuideFeature::class.java))
            add(FeaturePlugin(ConnectedDevicesFeature::class.java))
            add(FeaturePlugin(HealthConnectFeature::class.java))
            add(FeaturePlugin(GlobalProfileFeature::class.java))
            add(FeaturePlugin(TrendsFeature::class.java))
            // This entry wraps the nested WWChatFeatureFlag class, not WWChatFeature itself. It is
            // the one feature entry here that names a nested type.
            add(FeaturePlugin(WWChatFeature.WWChatFeatureFlag::class.java))
            add(FeaturePlugin(Glp1Feature::class.java))
            add(FeaturePlugin(WeightMilestoneFeature::class.java))
            add(FeaturePlugin(ClinicFeatures::class.java))
            add(FeaturePlugin(ActivityFeature::class.java))
            add(FeaturePlugin(WWLoggingFeature::class.java))
            add(FeaturePlugin(TrackerFeatures::class.java))
            add(FeaturePlugin(CombinedProgramFeature::class.java))
            add(FeaturePlugin(ExploreFeature::class.java))

            // Tutorial Plugins
            add(SelectProgressPhotoTutorialPlugin(context))
            // Tutorial plugins differ in whether their constructor takes the context. Those that
            // do receive the same context that was passed to create.
            add(SignUpSwitchTutorialPlugin(context))
            // BDSTrackingPlugin sits among the tutorials and is built with no arguments.
            add(BDSTrackingPlugin())
            add(PointCoinEducationPlugin(context))
            add(RoadmapIntroTutorialPlugin(context))
            add(ReconnectDeviceTutorialPlugin(context))
            add(PlanResultsOnboardingPlugin())
            add(DeviceSyncOnboardingPlugin())
            add(ExpandedMealLogTutorialPlugin())
            add(MyDayConnectDeviceDismissPlugin())
            add(MyDayRoadmapDismissPlugin())
            add(MyDayRefreshHealthyEatingZoneTutorialPlugin(context))
            add(MyDayTrackBreakfastTutorialPlugin())
            add(MenopauseTutorialPlugin(context))
            add(CombinedGlp1OnboardingPlugin(context))
            add(WorkshopTutorialPlugin(context))
            add(BDSBarcodeScannerTutorialPlugin(context))
            // This is the only tutorial plugin that needs a user manager as well as the context.
            // It fetches one from the app component at this point instead of using the local from
            // the top of the method.
            add(ClinicRDTutorialPlugin(context, context.getAppComponent().userManager()))
            add(MyDayFoodSearchTutorialPlugin())
            add(RecipesRpeTutorialPlugin(context))
            add(GlobalTrackingTutorialPlugin(context))
            add(MyProgressTutorialPlugin(context))
            add(RewardsTileTutorialPlugin(context))
            add(RewardsWinDashboardTutorialPlugin(context))

            // Login Cycle Plugins
            add(RegionSyncLoginPlugin)
            // Login entries mix object references, such as the one above, with fresh instances
            // like this one. Instances are constructed each time initPlugins runs, while objects
            // are the same instance every time.
            add(CrashReportLoginPlugin())
            // IafSyncLoginPlugin is referenced as an object, with no constructor call.
            add(IafSyncLoginPlugin)
            add(GuidanceLoginPlugin())
            add(NotificationLoginPlugin())
            add(TutorialSyncLoginPlugin())
            add(AssessmentSyncLoginPlugin())
            add(ConnectUserSyncLoginPlugin())
            // The user preferences manager is taken from the app component here. It is fetched
            // again separately for the weight loss mode manager three lines below.
            add(HTSSyncLoginPlugin(context.getAppComponent().userPreferencesManager()))
            add(SendbirdInitSyncLoginPlugin())
            add(ConairScaleLoginPlugin)
            // A new WeightLossModeModalManager is built inline around the user preferences
            // manager, and that manager is handed to the login plugin. No other code in this
            // method keeps a reference to it.
            add(WeightLossModeLoginPlugin(WeightLossModeModalManager(context.getAppComponent().userPreferencesManager())))
            add(IdentityLastLoginPlugin())
            add(ExpandedZpfLoginPlugin())
            add(DateRepositoryLoginSyncPlugin)
            add(WelcomeRouteLoginPlugin())
            add(ProfileRouteLoginPlugin())
            // IafPlugin comes from this app's own plugin package and is registered with the login
            // group. Its position after ProfileRouteLoginPlugin follows source order only.
            add(IafPlugin())
            add(DeviceSyncRouteLoginPlugin())
            add(PlanResultsPlugin())
            add(Glp1PlanResultsPlugin())

            // Logout Cycle Plugins
            add(ActivityLogoutPlugin())
            // The context must implement MoleAppConfigProvider. Otherwise this cast throws
            // ClassCastException, and the rest of initPlugins, including the deep link block,
            // Plugins2, the placeholders and the timing log, never runs.
            add(AppConfigLogoutPlugin((context as MoleAppConfigProvider).provideMoleAppConfig()))
            add(CommunityLogoutPlugin())
            add(CrashReportLogoutPlugin())
            add(FoodLogoutPlugin())
            add(FoodSearchLogoutPlugin())
            add(GrowthLogoutPlugin())
            add(IdentityLogoutPlugin())
            add(MyDayLogoutPlugin())
            // MainLogoutPlugin has no import, so the name resolves from this file's own package.
            add(MainLogoutPlugin())
            // Like several logout entries below, MainSettingsLogoutPlugin is an object reference,
            // so the same instance is added every time.
            add(MainSettingsLogoutPlugin)
            add(RewardsLogoutPlugin())
            add(SelfServiceLogoutPlugin())
            add(SpaceLogoutPlugin())
            add(TrackingLogoutPlugin())
            add(WebViewCookiesLogoutPlugin())
            add(WeightLogoutPlugin())
            add(OnbLessonLogoutPlugin())
            add(WWChatLogoutPlugin())
            add(ConairScaleLogoutPlugin)
            add(GuidanceLogoutPlugin)
            add(NotificationLogoutPlugin())
            add(ExpandedMealLogTutorialLogOutPlugin)
            add(MyDayTrackBreakfastTutorialLogOutPlugin)
            // This lookup goes through MainComponent with the application context explicitly. Most
            // other lookups in this method pass the context as given. The logout plugin is
            // whatever that component provides, not an instance constructed here.
            add(MainComponent.getComponent(context.applicationContext).workshopRsvpCacheLogoutPlugin())
            // This is the last logout entry before the deep link group starts.
            add(ProgramTrendsLogoutPlugin)

            // Deep Link Plugins
            add(ActivitySettingDeepLinkPlugin)
            add(AudioPlayerDeepLinkPlugin)
            // Add recipe from web plugins
            add(AddRecipeFromWebDeeplinkPlugin)
            // Together with the entry above, this forms the pair the inline comment groups as add
            // recipe from web plugins. Both are objects.
            add(ImportRecipeDeeplinkPlugin)
            add(CaptureFoodDeeplinkPlugin)
            add(GXPDeepLinkPlugin)
            add(MyDayDeepLinkPlugin())
            add(MyDayHamburgerMenuDeepLinkPlugin)
            // Content Hub Deep link plugin
            add(ContentHubDeepLinkPlugin)
            // Space dashboard and deep-link plugin
            val region = context.getAppComponent().regionProvider().currentRegion
            // ContentsPageDeepLinkPlugin is the only deep link plugin built around the region read
            // just above.
            add(ContentsPageDeepLinkPlugin(region))
            add(SpaceContentPageDeeplinkPlugin)
            add(DetailsDeepLinkPlugin())
            add(JourneyDeepLinkPlugin)
            add(WhatToEatDeeplinkPlugin)
            add(GroupsBrowseDeepLinkPlugin)
            add(ConnectDeepLinkPlugin)
            add(TrackWeightDeepLinkPlugin)
            add(WeightJourneyDeepLinkPlugin())
            add(QuickAddDeepLinkPlugin)
            add(QuickAddDetailDeepLinkPlugin)
            add(GroupsDetailDeepLinkPlugin)
            add(CRMDeeplinkPlugin)
            // ConnectDevice deeplink
            add(ConnectDeviceDeepLinkPlugin)
            add(VideoDeepLinkPlugin)
            add(BarcodeScannerDeepLinkPlugin)
            add(RecipeBuilderDeepLinkPlugin)
            add(CreateRecipeDeepLinkPlugin)
            add(CreateMealDeepLinkPlugin)
            add(BrowseRestaurantsDeepLinkPlugin)
            add(FoodSearchDeepLinkPlugin)
            add(MemberItemsActivityDeepLinkPlugin)
            add(MoreAboutProgramDeepLinkPlugin())
            add(IafDeepLinkPlugin)
            add(GlobalProfileDeepLinkPlugin())
            add(UserSettingsDeepLinkPlugin())
            add(VideoRollDeepLink)
            add(MindsetDeepLinkPlugin)
            add(CalculatorDeepLinkPlugin)
            add(CreatePostDeepLinkPlugin)
            add(DiscoverRecipesDeepLinkPlugin)
            add(NotificationDeepLinkPlugin)
            add(SettingsDeepLinkPlugin)
            add(SavedDeepLinkPlugin)
            add(DiscoverRecipeResultsDeepLinkPlugin)
            add(DiscoverRecipePicklesDeepLinkPlugin)
            add(DiscoverZpfDeepLink)
            add(DiscoverGirlDinnersDeepLinkPlugin)
            add(DiscoverThemacrobaristaDeepLinkPlugin)
            add(DiscoverCocktailByPeterMadrigalDeepLinkPlugin)
            add(DiscoverRecipesByCollectionIdDeepLink)
            add(MyDayDetailsDeepLinkPlugin)
            add(ConnectPostDeepLinkPlugin)
            // This deep link plugin takes a user manager fetched from the app component at this
            // point.
            add(ZeroPointFoodsDeepLinkPlugin(context.getAppComponent().userManager()))
            add(MonthlyPassDeepLinkPlugin())
            add(OpenActivityTabDeepLinkPlugin())
            add(SwitchZpfAssessmentDeepLinkPlugin)
            add(WeeklyPlanDeepLinkPlugin)
            add(WIYFDeepLinkPlugin)
            add(RecipeRecommendationsDeepLinkPlugin)
            add(CommunityPostDeepLinkPlugin)
            add(MealTimeDeepLinkPlugin())
            add(ActivitySearchDeepLinkPlugin())
            add(ActivityAssessmentDeepLinkPlugin)
            add(OnbLessonDeepLinkPlugin)
            add(WeightReminderSetupDeepLinkPlugin)
            add(NotificationSettingsDeepLinkPlugin)
            add(PreMadeMealDeepLinkPlugin)
            add(TrackWaterDeepLinkPlugin)
            add(TrackWaterBDSDeepLinkPlugin)
            add(RoadmapDeepLinkPlugin)
            add(HashtagFeedDeepLinkPlugin)
            add(BloodGlucoseTrackingDeepLinkPlugin)
            add(BloodSugarDetailsDeeplinkPlugin())
            add(ConairScaleDeepLinkPlugin)
            add(AccountRecoveryFailedDeeplinkPlugin)
            add(ProgramGuideDeepLinkPlugin)
            add(ConnectedProvidersDeepLinkPlugin)
            add(MeetingFinderDeepLinkPlugin)
            add(MyJourneyDeeplinkPlugin)
            add(ChallengeDetailsDeeplinkPlugin)
            add(WorkshopConfirmationDeepLinkPlugin)
            add(GoogleCalenderDeepLinkPlugin)
            add(ManageMyAccountDeeplink)
            add(MoleDeeplinkPlugin)
            add(TrendsProgressReportDeepLinkPlugin)
            add(ChallengesScreenDeeplinkPlugin)
            add(ZpfAssessmentResultsDeeplinkPlugin)
            add(ShopDeepLinkPlugin)
            add(FaqDeepLinkPlugin)
            add(NonScaleVictoriesDeepLinkPlugin)
            add(BehaviorChangeLibraryDeepLinkPlugin)
            add(SequenceDeeplinkPlugin)
            add(GlobalTrackingDeeplinkPlugin)
            add(GlpConfirmationPlugin)
            add(StudioFinderDeepLinkPlugin)
            add(AppIATabDeepLinkPlugin)
            add(HealthSettingsDeeplinkPlugin)
            // This receives the CustomGroceryListExperiment created at the top of the method,
            // which is that instance's only use here.
            add(GroceryListDeeplinkPlugin(customGroceryListExperiment))
            add(PointsBudgetCalendarDeeplinkPlugin)
            add(Glp1SettingsDeeplinkPlugin)
            add(MenopauseBrazeOnboardingPlugin)
            add(MenopauseFoodGuidancePlugin)
            add(MenopauseSettingDeeplinkPlugin)
            add(DiabetesSettingsDeeplinkPlugin)
            // The community user manager comes from CommunitySingleton's component for this
            // context. It is fetched in the middle of the deep link group because only
            // UserProfileDeepLinkPlugin, on the next line, takes it.
            val communityUserManager = CommunitySingleton.getComponent(context).communityUserManager()
            add(UserProfileDeepLinkPlugin(communityUserManager))
            add(MacrosDeepLinkPlugin)
            add(ExploreTabDeeplinkPlugin)
            // One WWChatFeature value is read from ChatSingleton's component and shared by the
            // next two deep link plugins. WWChatChannelDeeplinkPlugin is built without it.
            val wwChatFeature = ChatSingleton.getComponent(context).wwChatFeature
            add(WWChatDeeplinkPlugin(wwChatFeature))
            add(WWChatWelcomeDeeplinkPlugin(wwChatFeature))
            // This is the final entry of the large Plugins block. Everything after it goes to
            // Plugins2 or to MolePlaceholderPlugin, apart from the explicitly qualified
            // Plugins.add calls inside the next block.
            add(WWChatChannelDeeplinkPlugin())
        }

        // Inside this block the unqualified add targets Plugins2. Lines written as Plugins.add
        // still go to the Plugins registry, even though they sit in this block. Moving a line
        // between the two forms changes which registry receives the plugin.
        Plugins2.apply {
            // Iaf Card Plugins
            add(IafCardPlugin(context, IafCardPlugin.Mode.UPPER))
            // A separate IafCardPlugin instance is created for each Mode value: UPPER on the line
            // above, then MIDDLE here and LOWER next. All three share the same context.
            add(IafCardPlugin(context, IafCardPlugin.Mode.MIDDLE))
            add(IafCardPlugin(context, IafCardPlugin.Mode.LOWER))
            // This call and the four qualified calls after it add to Plugins, not Plugins2, so
            // these plugins join the main registry after all deep link plugins.
            Plugins.add(WeightInReminderNotificationSettingPlugin())
            // The constructor argument is a use case provided by the achievements component for
            // this context. The component lookup happens inline, inside the argument list.
            Plugins.add(
                BadgeEarnedPlugin(
                    AchievementsSingleton.getComponent(context)
                        .provideBadgeEarnedPluginUseCase()
                )
            )
            Plugins.add(StreakPlugin())
            // SyncUserPlugin and MilestoneEarnedPlugin each take a user manager, fetched from the
            // app component separately for each constructor.
            Plugins.add(SyncUserPlugin(context.getAppComponent().userManager()))
            Plugins.add(MilestoneEarnedPlugin(context.getAppComponent().userManager()))
            // This is unqualified again, so TrackerAppFavoriteActivityPlugin goes to Plugins2, not
            // to Plugins.
            add(TrackerAppFavoriteActivityPlugin())
        }

        // Placeholder plugins are added to MolePlaceholderPlugin with register, not add. The first
        // fourteen are object references. The rest are constructed nutrition placeholders, and
        // each one takes its own user manager lookup.
        MolePlaceholderPlugin.apply {
            register(ConnectDevicePlaceholderPlugin)
            register(CustomGroceryListPlugin)
            register(PointsDashboardPlaceholderPlugin)
            register(ZPFCardPlaceholderPlugin)
            register(RoadmapCardPlaceholderPlugin)
            register(FoodSearchPlaceholderPlugin)
            register(WaterTrackerPlaceholderPlugin)
            register(MealLogBreakfastPlaceholderPlugin)
            register(MealLogLunchPlaceholderPlugin)
            register(MealLogDinnerPlaceholderPlugin)
            register(MealLogSnacksPlaceholderPlugin)
            register(MealRecommendationPlaceholderPlugin)
            register(MyDayMacrosPlaceholder)
            register(PointsBudgetPlaceholderPlugin)
            // Nutrition placeholders come as a daily plugin and a by-meal plugin for each
            // NutritionType used here: nine types, eighteen registrations. The string label
            // differs for every registration, and the enum value selects the nutrient. Adding a
            // nutrient means adding both kinds with new, distinct labels.
            register(
                DailyNutritionPlaceholderPlugin(
                    "DailyProtein",
                    MealLogCard.NutritionType.PROTEIN,
                    context.getAppComponent().userManager()
                )
            )
            // This is the by-meal counterpart of DailyProtein, with the same NutritionType and a
            // label ending in ByMeal.
            register(
                NutritionByMealPlaceholderPlugin(
                    "ProteinByMeal",
                    MealLogCard.NutritionType.PROTEIN,
                    context.getAppComponent().userManager()
                )
            )
            register(
                DailyNutritionPlaceholderPlugin(
                    "DailyFiber",
                    MealLogCard.NutritionType.FIBER,
                    context.getAppComponent().userManager()
                )
            )
            register(
                NutritionByMealPlaceholderPlugin(
                    "FiberByMeal",
                    MealLogCard.NutritionType.FIBER,
                    context.getAppComponent().userManager()
                )
            )
            register(
                DailyNutritionPlaceholderPlugin(
                    "DailyFats",
                    MealLogCard.NutritionType.FATS,
                    context.getAppComponent().userManager()
                )
            )
            register(
                NutritionByMealPlaceholderPlugin(
                    "FatsByMeal",
                    MealLogCard.NutritionType.FATS,
                    context.getAppComponent().userManager()
                )
            )
            register(
                DailyNutritionPlaceholderPlugin(
                    "DailyCarbs",
                    MealLogCard.NutritionType.CARBS,
                    context.getAppComponent().userManager()
                )
            )
            register(
                NutritionByMealPlaceholderPlugin(
                    "CarbsByMeal",
                    MealLogCard.NutritionType.CARBS,
                    context.getAppComponent().userManager()
                )
            )
            // The enum constant here is SALT_SODIUM, while both labels for it use the shorter
            // Sodium, so label and constant names do not match word for word.
            register(
                DailyNutritionPlaceholderPlugin(
                    "DailySodium",
                    MealLogCard.NutritionType.SALT_SODIUM,
                    context.getAppComponent().userManager()
                )
            )
            register(
                NutritionByMealPlaceholderPlugin(
                    "SodiumByMeal",
                    MealLogCard.NutritionType.SALT_SODIUM,
                    context.getAppComponent().userManager()
                )
            )
            // For added sugar and saturated fat, both daily plugins are registered first and both
            // by-meal plugins after them. For the other nutrients, each daily plugin is directly
            // followed by its by-meal plugin.
            register(
                DailyNutritionPlaceholderPlugin(
                    "DailyAddedSugar",
                    MealLogCard.NutritionType.ADDED_SUGAR,
                    context.getAppComponent().userManager()
                )
            )
            register(
                DailyNutritionPlaceholderPlugin(
                    "DailySaturatedFat",
                    MealLogCard.NutritionType.SAT_FAT,
                    context.getAppComponent().userManager()
                )
            )
            // This is the by-meal partner of DailyAddedSugar, registered two entries after it
            // rather than directly after.
            register(
                NutritionByMealPlaceholderPlugin(
                    "AddedSugarByMeal",
                    MealLogCard.NutritionType.ADDED_SUGAR,
                    context.getAppComponent().userManager()
                )
            )
            register(
                NutritionByMealPlaceholderPlugin(
                    "SaturatedFatByMeal",
                    MealLogCard.NutritionType.SAT_FAT,
                    context.getAppComponent().userManager()
                )
            )
            // Calories and energy are registered as separate NutritionType values, each with its
            // own daily and by-meal pair.
            register(
                DailyNutritionPlaceholderPlugin(
                    "DailyCalories",
                    MealLogCard.NutritionType.CALORIES,
                    context.getAppComponent().userManager()
                )
            )
            register(
                NutritionByMealPlaceholderPlugin(
                    "CaloriesByMeal",
                    MealLogCard.NutritionType.CALORIES,
                    context.getAppComponent().userManager()
                )
            )
            // ENERGY is the last nutrient pair. EnergyByMeal, just below, is the final
            // registration in this method.
            register(
                DailyNutritionPlaceholderPlugin(
                    "DailyEnergy",
                    MealLogCard.NutritionType.ENERGY,
                    context.getAppComponent().userManager()
                )
            )
            register(
                NutritionByMealPlaceholderPlugin(
                    "EnergyByMeal",
                    MealLogCard.NutritionType.ENERGY,
                    context.getAppComponent().userManager()
                )
            )
        }
        // This is read only after all three registries are filled, so it is never reached if any
        // earlier line throws.
        val timeNew = System.currentTimeMillis()
        // The difference of two wall-clock readings in milliseconds. For example, a start of 1000
        // and an end of 1042 give 42, logged as Plugins initialized in 42 ms.
        val msTaken = timeNew - timeOld
        // The message is built inside a lambda passed to the debug extension from timber.log, and
        // it is filed under the class-name tag.
        Timber.tagged(tag).debug { "Plugins initialized in $msTaken ms" }
    }

    /**
     * The Initializer entry point. It only delegates to initPlugins. Because the type argument is
     * Unit, there is no object to hand to other initializers that depend on this one.
     */
    override fun create(context: Context) {
        // The context given by androidx.startup is passed through unchanged. It is used both for
        // the component lookups and for the MoleAppConfigProvider cast.
        initPlugins(context)
    }

    /**
     * androidx.startup initializes every class listed here before calling this class's create.
     * BaseInitializer therefore completes before any plugin is registered.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Only BaseInitializer is declared. If registration comes to rely on something another
        // initializer sets up, that initializer must also be added to this list.
        return listOf(BaseInitializer::class.java)
    }
}
