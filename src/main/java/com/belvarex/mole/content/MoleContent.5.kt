/*
 * Hosts remotely loaded screen content in a web view and wires a view model, lifecycle callbacks
 * and a set of composition locals around it. MoleContent builds the view model from its arguments
 * and collects its state. On start and resume it tells the view model to track the screen and
 * refresh, and on stop it dismisses active signposts. It then provides domains and providers as
 * composition locals for the embedded content and hands state fields and view-model callbacks to
 * WWWebView. MoleErrorScreen logs a load failure and offers a retry, and MoleSearchEmptyScreen
 * shows a no-results message for a query.
 */
package com.belvarex.mole.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.forScreen
import com.belvarex.analytics.screen
import com.belvarex.analytics.ScreenName
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.illustrations.Illustration
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.appComponent
import com.belvarex.mole.MoleSlug
import com.belvarex.mole.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.Spacing84
import com.belvarex.theme.typography.WWTextStyle

/**
 * Loads wl-mole content from the WW Content CDN.
 *
 * @param slug identifies the Dynamic Screen; obtain it from [MoleSlug]
 * @param onClose called for dismissal actions that are not handled by a screen on the host back stack
 * @param navigator host screen navigator used by wl-mole to push internal screens
 * @param errorScreenName the name of the screen to log analytics for if there is an error, e.g. FoodNdb
 */
@Composable
fun MoleContent(
  slug: String,
  onClose: () -> Unit,
  navigator: Navigator,
  isSandboxOverride: Boolean = false,
  errorScreenName: String = ScreenName.WLMole,
  changePlansCta: @Composable (() -> Unit)? = null,
  modifier: Modifier =Modifier,
  foodTrackerPayload: FoodTrackerPayload? = null,
  foodSearchDomain: FoodSearchDomain? = null,
  foodSearchQueryParams: FoodSearchQueryParams? = null,
  bannerContentProvider: BannerContentProvider = remember(userSubscriptionProvider) {
    // The default is remembered with userSubscriptionProvider as its key, so the banner provider
    // is rebuilt only when that value changes and is reused across other recompositions.
    createBannerContentProvider(loadBannerSlugForLocale(userSubscriptionProvider))
  },
  onNavigateToRecipePermalink: (String) -> Unit = {},
  signalOriginalScreenFullyLoaded: (PerformanceMoment, String) -> Unit = { _, _ -> },
  onCloseWithError: (reason: String, error: Throwable?) -> Unit = { _, _ -> },
) {
  // The factory lambda passes the screen arguments and the two callbacks to createViewModel, so
  // the view model can itself report when loading finishes and when the screen must close with an
  // error.
  val viewModel = assistedViewModel<MoleContentViewModel.Factory, _> {
    createViewModel(
      slug,
      isSandboxOverride,
      errorScreenName,
      signalOriginalScreenFullyLoaded,
      onCloseWithError
    )
  }

  val appComponent = LocalContext.current.appComponent
  // remember has no keys here, so the manager is built once for this call site from app-component
  // dependencies and survives recompositions.
  val featuredLessonsManager = remember {
    createFeaturedLessonsManager(
      daoTime = appComponent.daoTime,
      getBmiUseCase = appComponent.getBmiUseCase,
      getProfileUseCase = appComponent.getProfileUseCase,
      okHttpClient = appComponent.okHttpClient,
    )
  }

  // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Every read
  // below goes through state.value, so those composables recompose when the view model emits.
  val state = viewModel.state.collectAsStateWithLifecycle()

  // The Unit key means the block runs on every ON_START. onStopOrDispose runs on ON_STOP or when
  // leaving composition, so signposts are dismissed each time the screen is backgrounded or
  // removed.
  LifecycleStartEffect(Unit) {
    viewModel.trackScreenActive()

    onStopOrDispose {
      viewModel.dismissAllActiveSignpost()
    }
  }

  // refreshIfVisible runs on every ON_RESUME. The pause block is empty because there is nothing to
  // undo, but the effect still has to end with onPauseOrDispose.
  LifecycleResumeEffect(Unit) {
    viewModel.refreshIfVisible()

    onPauseOrDispose { }
  }

  val context = LocalContext.current

  // Values wrapped in remember are created once, while UISurfaceProvider, the billing dependency
  // and MoleExpiryExtender are rebuilt on each recomposition. The food search domain and query
  // methods fall back to the Fuse versions when no foodSearchDomain is passed in.
  CompositionLocalProvider(
      LocalSubscriptions provides remember { createSubscriptions(context.appComponent.subscriptions) },
      LocalFeaturedLessonsManager provides featuredLessonsManager,
      LocalFeesStringProvider provides remember { MoleFeesStringProvider() },
      LocalUserProfile provides remember { MoleUserProfile() },
      LocalFeatureStatusChecker provides remember { MoleFeatureStatusChecker() },
      LocalMaintenanceState provides remember { MoleMaintenanceState() },
      LocalVoiceInteractionHandler provides voiceInteractionHandler,
      LocalBarcodeScannerProvider provides remember { BarcodeReaderProvider() },
      LocalFormsDomain provides remember { createFormsDomain() },
      LocalSignpostsDomain provides key(slug) {
        // key(slug) scopes the remember to the slug, so a new slug gets a fresh domain seeded with
        // the current dismissed IDs. The LaunchedEffect restarts whenever that ID set changes and
        // pushes it into the domain, and it also runs once on first composition.
        remember { createSignpostsDomain(dismissedSignposts = state.value.dismissedSignpostIds) }
          .also { domain -> LaunchedEffect(state.value.dismissedSignpostIds) { domain.onSignpostDismissed(state.value.dismissedSignpostIds) } }
      },
      LocalPointValueDomain provides remember {
          // The plan-settings and recipe-points arguments are bound function references, so the
          // domain calls those app-component instances directly.
          PointValueDomain(
              appComponent.pointValueDataProvider,
              appComponent.planSettingsRepository::getPlanSettingsResponse,
              appComponent.bffService::getRecipeItemPointsV2,
              appComponent.analytics,
          )
      },
      LocalUISurfaceProvider provides UISurfaceProvider(pageSpacing = Spacing36, horizontalSpacing = Spacing32),
      LocalBannerContentProvider provides bannerContentProvider,
      LocalUserSubscriptionProvider provides userSubscriptionProvider,
      LocalChangePlansCtaProvider provides changePlansCta,
      LocalFoodSearchDomain provides (foodSearchDomain ?: FuseFoodSearchDomain(navigator)),
      LocalQueryMethods provides (foodSearchDomain?.queryMethods ?: FuseFoodSearchQueryMethods),
      LocalBillingDependency provides BillingDependencyProvider.createBillingDependency(
        isStaging = BuildConfig.isStaging || BuildConfig.isDev,
        userType = appComponent.userRepository.userType.value
      ),
      LocalExpiryExtender provides MoleExpiryExtender()
    ) {
      // The lambdas' slug parameters shadow the outer slug, so gesture-exclusion and error-screen
      // requests use the slug the web view supplies. The error screen's retry is wired to
      // viewModel::refresh.
      WWWebView(
          content = state.value.contents,
          assetLoader,
          onClose = onClose,
          navigator = navigator,
          baseURL = state.value.baseURL,
          featureMetadata = state.value.featureMetadata,
          screenName = state.value.screenName,
          screenGruid = state.value.screenGruid,
          screenReferrer = state.value.screenReferrer,
          foodTrackerPayload = foodTrackerPayload,
          isSubscriptionStatusHeaderEnabled = isSubscriptionStatusHeaderEnabled(),
          modifier = modifier,
          onUpdateGestureExclusionRequest = { slug, exclude ->
            viewModel.updateGestureExclusionRequest(slug, exclude)
          },
          onTriggerSignpost = { signpostId ->
            viewModel.triggerSignpost(signpostId)
          },
          onTrackAnalyticsEvent = viewModel::trackAnalyticsEvent,
          onClearAnalyticsBuffer = viewModel::clearAnalyticsBuffer,
          onFetchAnalyticsBuffer = viewModel::fetchAnalyticsBuffer,
          onShowErrorScreen = { slug, screenName -> MoleErrorScreen(slug, screenName, viewModel::refresh) },
          onPermalinkPage = onNavigateToRecipePermalink,
      )
    }
}

@Composable
private fun MoleErrorScreen(
  slug: MoleSlug?,
  screenName: ScreenName,
  onRetry: () -> Unit,
) {
  val analytics = LocalContext.current.appComponent.analytics()

  // Reports the failed slug once when the error screen enters composition, or when slug or screen changes
  val sanitizedSlug = slug?.toSanitizedScreenNameValue() ?: "null"
  // A null slug is logged as the literal text "null", so the event is still sent and its key stays
  // stable.
  LaunchedEffect(sanitizedSlug, screenName) {
    analytics.forScreen(screenName).track(AnalyticsEvent.Action.MoleLoadError(sanitizedSlug))
  }

  // trackScreenView is false, so the load-error action above is the only event this screen sends.
  analytics.screen(
    screenName,
    screenName.gruid,
    trackScreenView = false,
  ) {
    // The column fills the screen and centers its three children vertically, with Spacing8 between
    // each of them.
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.spacedBy(Spacing8.dimen, Alignment.CenterVertically),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // A null content description makes the icon decorative, so accessibility reads only the
      // message and the retry button.
      Icon(
        WWIcon.Tintable.arrowRefreshSync,
        null,
        Modifier.size(MoleContentDefaults.ErrorIconSize),
        WWTheme.systemTokens.textDarkInverse,
      )
      WWText(
        stringResource(R.string.error_loading_content),
        color = WWTheme.systemTokens.textDarkInverse,
        style = WWTextStyle.BodyLarge,
      )
      // onRetry comes from MoleContent as viewModel::refresh, so tapping it reloads content
      // through the view model.
      TextButton(
        onRetry,
        stringResource(R.string.tap_to_retry),
        ButtonSize.LARGE,
      )
    }
  }
}

@Composable
private fun MoleSearchEmptyScreen(query: String) {
  // The background color comes from the current color scheme, and the Spacing84 top padding pushes
  // the content down from the top edge instead of centering it.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(WWTheme.LocalColorScheme.current.background().colorRef)
      .padding(top = Spacing84.dimen),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Padding is applied after size, so it sits inside the 96dp box. That leaves the bowl 96dp
    // wide and 72dp tall, with 24dp of space beneath it.
    Illustration(
      Illustrations.Bowl,
      null,
      Modifier
        .size(96.dp)
        .padding(bottom = Spacing24.dimen),
    )
    // The query is formatted into the title resource, so the text the user searched for appears in
    // the message.
    WWText(
      stringResource(R.string.food_tracking_no_results_title, query),
      color = WWTheme.systemTokens.textDarkInverse,
      style = WWTextStyle.HeaderSmall,
    )
    WWText(
      stringResource(R.string.try_search_different_item),
      color = WWTheme.systemTokens.textGreyInverse,
      style = WWTextStyle.BodyLarge,
    )
  }
}
