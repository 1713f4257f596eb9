/*
 * Renders the My Day macros section: a heading row over a grid of nutrition cards built from the
 * day's summary, plus two bottom sheets, one for choosing which cards appear and one explaining
 * the figures. MyDayMacrosPlaceholder.compose gets an activity-scoped MyDayMoleFoodViewModel and
 * collects its summary, selected and available card types, loading, error and open-request flows.
 * It passes these down to NutritionCards and NutritionConfigurationView. The private
 * List<NutritionCardType>.map turns card types into SecondaryCategoryCardModel entries, and its
 * onClick hook lets the configuration view move cards between lists instead of navigating. A save
 * goes back up through onSave to the view model, and the sheet closes when the view model emits a
 * different selection.
 */
package com.belvarex.myday.plugin

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.getAppComponent
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.R
import com.belvarex.myday.analytics.MacrosAnalytics
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.program.experiments.AddingMacrosV2Experiment
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.core.net.toUri
import com.belvarex.clinic.di.SequenceSingleton
import com.belvarex.designsystem.alerts.banners.BannerButton
import com.belvarex.designsystem.alerts.banners.BannerTag
import com.belvarex.designsystem.alerts.banners.BannerType
import com.belvarex.designsystem.alerts.banners.BasicBannerInfo
import com.belvarex.designsystem.alerts.banners.BasicBanner
import com.belvarex.designsystem.alerts.toast.ToastController
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.Toast
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.designsystem.alerts.toast.showToast
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.ButtonState
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.TagColor
import com.belvarex.designsystem.typography.WWText
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation_data.NutritionEnergy
import com.belvarex.foundation_data.NutritionGrams
import com.belvarex.foundation_data.NutritionKilocalories
import com.belvarex.foundation_data.NutritionMilligrams
import com.belvarex.program.points.extensions.getMarkdownStyled
import com.belvarex.myday.summary.model.MyDaySummary
import com.belvarex.networking.Region
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.tracking.extensions.routeToScreen
import com.belvarex.uicomponents.grid.SecondaryCategoryCardGrid
import com.belvarex.uicomponents.grid.SecondaryCategoryCardModel
import com.belvarex.uicomponents.grid.SecondaryCategoryCardType
import kotlin.math.roundToInt

/**
 * Implements MolePlaceholderPlugin as an object, so the lateinit foodViewModel field below is
 * shared by every composition of this plugin and is overwritten each time compose runs.
 */
object MyDayMacrosPlaceholder : MolePlaceholderPlugin {
    override val placeholderName: String = "Macros"

    /**
     * Assigned inside compose before any read in that function; reading it before compose has run
     * once throws UninitializedPropertyAccessException, as for any unset lateinit property.
     */
    private lateinit var foodViewModel: MyDayMoleFoodViewModel

    /**
     * The opt-in covers the Mavericks APIs marked InternalMavericksApi that are used below to
     * build the view model by hand instead of through the usual delegates.
     */
    @OptIn(InternalMavericksApi::class)
    @Composable
    override fun compose(modifier: Modifier) {
        // Scope tied to this composition; the save launched on it is cancelled if this composable
        // leaves the tree.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // MacrosAnalytics wraps the app component's analytics and is not remembered, so a new
        // wrapper is built on every recomposition; it is handed to both the card grid and the
        // configuration callbacks.
        val analytics = getAppComponent(context).analytics().let { MacrosAnalytics(it) }

        // Activity-scoped Mavericks view model lookup
        val mavericksActivity =
            checkNotNull(extractActivityFromContext(LocalContext.current)) {
                "LocalContext is not a ComponentActivity!"
            }
        // Resolved the same way as mavericksActivity; each checkNotNull throws
        // IllegalStateException with its message when the composition's context does not lead to a
        // ComponentActivity.
        val composableActivity: ComponentActivity =
            checkNotNull(extractActivityFromContext(LocalContext.current)) {
                "Composable is not hosted in a ComponentActivity!"
            }
        // The activity's SavedStateRegistry goes into the view model context so Mavericks can save
        // and restore the view model's state with the activity.
        val savedStateRegistryOwner = mavericksActivity.savedStateRegistry
        val viewModelClass: KClass<MyDayMoleFoodViewModel> = MyDayMoleFoodViewModel::class

        // Remembered against the activity and registry, so recompositions reuse one context object
        // and a new activity instance builds a new one.
        val viewModelContext: ViewModelContext =
            remember(mavericksActivity, composableActivity, mavericksActivity, savedStateRegistryOwner) {
                // The initial argument is read from the activity intent extras under the key
                // "mavericks:arg"; with no extras it is null.
                ActivityViewModelContext(
                    composableActivity,
                    composableActivity.intent.extras?.get("mavericks:arg"),
                    mavericksActivity,
                    savedStateRegistryOwner,
                )
            }

        // Keyed by class and context, so recompositions reuse the instance; the class name is
        // passed as the key, so any lookup in this activity with the same class and key gets the
        // same view model.
        val vm: MyDayMoleFoodViewModel = remember(viewModelClass, viewModelContext) {
            MavericksViewModelProvider.get(
                viewModelClass.java,
                MyDayMoleFoodViewModel.State::class.java,
                viewModelContext,
                viewModelClass.java.name,
            )
        }

        // From here on the function reads the view model through this object field rather than
        // through vm.
        foodViewModel = vm

        // Collects only the myDaySummary property of the Mavericks state; it is null until a
        // summary exists, and the card grid at the end is skipped while it is null.
        val mydaySummary = foodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummary)
        // Card types currently shown on My Day; besides feeding both views, its value keys
        // isConfigurationViewVisible below.
        val selectedConfiguration =
            foodViewModel.selectedNutritionCardTypes.collectAsState()
        val availableConfiguration =
            foodViewModel.availableNutritionCardTypes.collectAsState()

        // Loading and error drive the configuration sheet's save button state and its error
        // toasts.
        val loading = foodViewModel.isLoading.collectAsState()
        val error = foodViewModel.error.collectAsState()

        // Keyed on error.value, so the derived state is rebuilt when the error changes; the error
        // itself is only tested for null and its content is never shown.
        val errorMessage =  remember(error.value) {
                derivedStateOf {
                    // A fixed save-error string resource is resolved while an error is present;
                    // otherwise the message is null, which hides both toasts in the sheet.
                    if (error.value != null) `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.macro_configuration_save_error_message) else null
                }
            }

        // Open request coming from the view model, so the sheet can be opened from outside this
        // composable.
        val isShowingMacrosConfig =
            foodViewModel.isShowingMacrosConfig.collectAsState()


        // Because selectedConfiguration.value is the remember key, a different selection from the
        // view model recreates this state as false; that is how the sheet closes after a save that
        // changed the cards.
        val isConfigurationViewVisible =
            remember(selectedConfiguration.value) {
               mutableStateOf(false)
            }

        // Runs when the request flag changes; only a true value opens the sheet.
        LaunchedEffect(isShowingMacrosConfig.value) {
            if (isShowingMacrosConfig.value == true) {
                // component2 of a MutableState is its setter lambda and component1 its current
                // value; this file uses them in place of value.
                isConfigurationViewVisible.component2().invoke(true)
                // Resetting the flag right away makes the request one-shot, so the same request
                // does not reopen the sheet after the user dismisses it.
                foodViewModel.setIsShowingMacrosConfig(false)
            }
        }

        // The sheet is composed only while the state is true; dismissing it, the close icon and
        // the cancel button all set it back to false.
        if (isConfigurationViewVisible.component1()) {
            val bottomSheetConfig = BottomSheetConfig(false)
            BottomSheet(
                bottomSheetModel = BottomSheetModel(
                    type = BottomSheetType.FULL,
                    config = bottomSheetConfig,
                    onBottomSheetDismissed = { isConfigurationViewVisible.component2().invoke(false) },
                ),
            ) {
                // The configuration view copies these lists into its own drafts when first
                // composed, so later changes to them do not alter an open sheet's drafts.
                NutritionConfigurationView(
                    selectedCards = selectedConfiguration.value,
                    availableCards = availableConfiguration.value,
                    isLoading = loading.value,
                    errorMessage = errorMessage.value,
                    onClearError = { foodViewModel.clearError() },
                    onCancel = {
                      analytics.trackCancelMacros()
                        isConfigurationViewVisible.component2().invoke(false)
                    },
                    onSave = {
                        analytics.trackSaveMacros()
                        if (it == selectedConfiguration.value) {
                            // An unchanged list is not sent to the view model; no new selection
                            // would arrive to reset the visibility state, so the sheet is closed
                            // here instead.
                            isConfigurationViewVisible.component2().invoke(false)
                        } else {
                            // A changed list is saved asynchronously; the sheet stays open, with
                            // the button loading while isLoading is true and no error is shown,
                            // until the new selection arrives or an error is reported.
                            coroutineScope.launch {
                                foodViewModel.setSelectedNutritionCardTypes(it)
                            }
                        }
                    },
                )
            }
        } else {
            // With the sheet hidden, a leftover error is cleared so the next opening starts with
            // no toast; this runs during composition, on each pass where the sheet is closed and
            // an error is present.
            if (error.value != null) {
                foodViewModel.clearError()
            }
        }

        // Copied to a local so the null check smart-casts it; nothing is drawn until the summary
        // exists.
        val summary = mydaySummary.value
        if (summary != null) {
            // The grey background is passed as the grid's modifier, and the experiment flag is
            // read on each recomposition of this call.
            NutritionCards(
                Modifier.background(WWTheme.systemTokens.bgGrey.colorRef),
                summary,
                analytics,
                selectedConfiguration.value,
                isMacrosV2Enabled = AddingMacrosV2Experiment.isShowingMacros(),
            ) {
                // The edit card sets the same state the request flag sets, so both routes open one
                // and the same sheet.
                isConfigurationViewVisible.component2().invoke(true)
            }
        }
    }
}

/**
 * Draws the heading row and the grid for the selected card types, and owns the information sheet
 * opened from the info icon. Models come from the private map extension with the summary and
 * analytics, so tapping a card tracks the tap and opens that nutrient's detail screen. When
 * isMacrosV2Enabled is true, an EDIT card is appended, the V2 header is used and the info icon
 * appears.
 */
@Composable
internal fun NutritionCards(
    modifier: Modifier = Modifier,
    myDaySummary: MyDaySummary,
    macrosAnalytics: MacrosAnalytics,
    selectedCards: List<NutritionCardType>,
    isMacrosV2Enabled: Boolean = false,
    onPresentNutritionConfiguration: () -> Unit,
) {
    val context = LocalContext.current
    // Collected as state so the info sheet's details text and RD card follow the user's current
    // region.
    val user by getAppComponent(context).userManager().userFlow.collectAsState()
    // Read once for the lifetime of this composable; a change in the clinic flag is picked up only
    // when NutritionCards enters the composition again.
    val sequenceFeatureEnabled: Boolean = remember {
        SequenceSingleton.getComponent(context).clinicFeatureHelper.isClinicEnabled
    }

    // Destructured into value and setter; the information sheet is shown while the value is true.
    val (isShowingNutritionInfo, setIsShowingNutritionInfo) = remember { mutableStateOf(false) }

    // Rebuilt only when selectedCards or myDaySummary changes; the flag and edit callback are read
    // at build time. Example: Calories, Protein and Carbs selected with the flag on gives four
    // models, the three nutrient cards then the EDIT card.
    val cardUiModels by remember(selectedCards, myDaySummary) {
        mutableStateOf(
            selectedCards.map(
                context = context,
                myDaySummary = myDaySummary,
                macrosAnalytics = macrosAnalytics
            ).toMutableList()
                .let {
                    // The EDIT card is added last, so it always sits after the nutrient cards in
                    // the grid.
                    if (isMacrosV2Enabled) {
                        it.add(
                            SecondaryCategoryCardModel(
                                onClick = onPresentNutritionConfiguration,
                                cardType = SecondaryCategoryCardType.EDIT
                            )
                        )
                    }
                    it
                }.toList()
        )
    }

    if (isShowingNutritionInfo) {
        // WRAP_CONTENT sizes this sheet to its content, unlike the FULL configuration sheet.
        BottomSheet(
            bottomSheetModel = BottomSheetModel(
                type = BottomSheetType.WRAP_CONTENT,
                config = BottomSheetConfig(hasHeader = false),
                onBottomSheetDismissed = { setIsShowingNutritionInfo(false) }
            ),
        ) {
            // US users get the US details text and may see the RD card when the clinic flag is on;
            // every other region gets the non-US text and never the card. The X only hides the
            // sheet, while the bottom button also tracks trackTapCloseMacrosInfo.
            NutritionInfoView(
                detailsStringInt = if (user.region == Region.UNITED_STATES) R.string.nutrition_information_details_us else R.string.nutrition_information_details_non_us,
                showRDCard = user.region == Region.UNITED_STATES && sequenceFeatureEnabled,
                onDismiss = {
                    setIsShowingNutritionInfo(false)
                },
                onCtaClick = {
                    macrosAnalytics.trackTapCloseMacrosInfo()
                    setIsShowingNutritionInfo(false)
                }
            )
        }
    }

    // The outer column takes the caller's modifier, which carries the grey background set in
    // MyDayMacrosPlaceholder.
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(vertical = Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing16.dimen,
                    end = Spacing16.dimen,
                    bottom = Spacing12.dimen
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The V2 header string is chosen when the experiment flag is on; NutritionInfoView
            // uses the same string as its title.
            WWText(
                text = if (isMacrosV2Enabled) {
                    stringResource(R.string.nutrition_totals_header_v2)
                } else {
                    stringResource(R.string.nutrition_totals_header)
                },
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.headerSmall
            )
            // The weighted spacer takes the leftover width, pushing the info icon to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            if (isMacrosV2Enabled) {
                // Shown only under V2; tapping it opens the information sheet with no press
                // indication.
                Icon(
                    modifier = modifier
                        .size(Spacing24.dimen)
                        .noIndicationClickable {
                            setIsShowingNutritionInfo(true)
                        },
                    icon = WWIcon.Tintable.info,
                    contentDescription = stringResource(R.string.macro_information),
                    tint = WWTheme.systemTokens.iconBlueCornInverse
                )
            }
        }
        // Receives the remembered models, so a change in selection or summary redraws the grid.
        SecondaryCategoryCardGrid(
            cardDataList = cardUiModels,
        )
    }
}

/**
 * Editor for which cards are shown: taps move cards between a draft selected list and a draft
 * available list, and only the primary button sends the draft up through onSave. The close icon
 * and the secondary button call onCancel and drop the drafts. isLoading and errorMessage from the
 * caller decide the button's loading state and the error toasts.
 */
@Composable
internal fun NutritionConfigurationView(
    selectedCards: List<NutritionCardType>,
    availableCards: List<NutritionCardType>,
    isLoading: Boolean,
    errorMessage: String?,
    onClearError: () -> Unit,
    onCancel: () -> Unit,
    onSave: (List<NutritionCardType>) -> Unit,
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // The scaffold state's snackbar host is shared by the toast shown from the effect and by the
    // Toast composable at the bottom.
    val scaffoldState = rememberScaffoldState()

    // Temporary state for unsaved changes
    val (tempSelectedCards, setTempSelectedCards) = remember { mutableStateOf(selectedCards) }
    // The drafts are remembered without keys, so later changes to selectedCards or availableCards
    // do not reset them; they start again from the arguments each time the sheet is composed anew.
    val (tempAvailableCards, setTempAvailableCards) = remember { mutableStateOf(availableCards) }

    // Track if save operation is processing
    val isProcessingSave by remember(isLoading, errorMessage) {
        // True only while a save is running and no error has been reported; once an error arrives
        // the button becomes usable again even if isLoading stays true.
        derivedStateOf { isLoading && errorMessage == null }

    }

    // Derive placeholder cards from remaining slots
    val placeholders by remember(tempAvailableCards) {
        // Slots minus available always equals the selected count, so one placeholder is made per
        // selected card. Example: 3 selected and 5 available give 8 slots and 3 placeholders, so
        // the available grid shows 8 tiles; moving one card across gives 4 and 4, still 8 tiles.
        val totalSlots = tempSelectedCards.size + tempAvailableCards.size
        val placeholdersNeeded = totalSlots - tempAvailableCards.size

        // Keyed only on tempAvailableCards, but every move changes both drafts, so the count still
        // follows the selected list; each placeholder gets its index as a string as its first
        // argument.
        mutableStateOf(
            List(placeholdersNeeded) { index ->
                SecondaryCategoryCardModel(
                    index.toString(),
                    cardType = SecondaryCategoryCardType.PLACEHOLDER,
                )
            }
        )
    }

    val selectedCardUiModels by remember(tempSelectedCards) {
        // An empty selection shows a single placeholder tile so the section is not blank; it is
        // not built by map, so it has no move action.
        val models = if (tempSelectedCards.isEmpty()) {
            listOf(
                SecondaryCategoryCardModel(
                    "empty_selected",
                    cardType = SecondaryCategoryCardType.PLACEHOLDER
                )
            )
        } else {
            // Built without a summary, so values and ranges are empty strings here. Tapping a
            // selected card appends it to the available draft; returning true marks the tap as
            // handled, so no analytics or navigation run.
            tempSelectedCards.map(
                context = context,
                onClick = { cardType ->
                    setTempSelectedCards(tempSelectedCards - cardType)
                    setTempAvailableCards(tempAvailableCards + cardType)
                    true
                }
            )
        }
        // The lambdas capture the drafts of the composition that built them;
        // remember(tempSelectedCards) rebuilds them after every move.
        mutableStateOf(models)
    }

    // Mirror of the selected list: tapping an available card appends it to the selected draft, so
    // selected cards keep the order in which they were picked.
    val availableCardUiModels by remember(tempAvailableCards) {
        mutableStateOf(
            tempAvailableCards
                .map(
                    context = context,
                    onClick = { cardType ->
                        setTempAvailableCards(tempAvailableCards - cardType)
                        setTempSelectedCards(tempSelectedCards + cardType)
                        true
                    }
                )
        )
    }

    // Show error toast when error occurs
    LaunchedEffect(errorMessage) {
        // Runs when errorMessage changes and shows a toast only for a non-null message; its retry
        // action only clears the error, and ToastController is given this effect's coroutine
        // scope.
        errorMessage?.let { errorMessage ->
            showToast(
                scaffoldState = scaffoldState,
                toastController = ToastController(this),
                toastData = ToastData(
                    message = errorMessage,
                    toastType = ToastType.ErrorWithAction,
                    withAction = true,
                    actionLabel = context.getString(R.string.retry),
                    onToastActionClicked = onClearError
                )
            )
        }
    }

    // The scaffold supplies the snackbar state and the content padding applied to the scrolling
    // column.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            scaffoldState.snackbarHostState
        },
        backgroundColor = WWTheme.systemTokens.bgGrey.colorRef
    ) { padding ->
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Main content with scrolling
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .background(WWTheme.systemTokens.bgGrey.colorRef)
                    .padding(padding)
                    .padding(vertical = Spacing16.dimen),
                verticalArrangement = Arrangement.spacedBy(Spacing24.dimen),
                horizontalAlignment = Alignment.Start
            ) {
                // Close button and title
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Spacing16.dimen),
                    verticalArrangement = Arrangement.spacedBy(Spacing24.dimen),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Same action as the secondary button: onCancel, with no save.
                    IconButton(
                        icon = WWIcon.Tintable.close,
                        onClick = onCancel,
                        type = IconButtonType.SECONDARY_OUTLINED,
                        contentDescription = stringResource(R.string.close)
                    )
                    WWText(
                        text = stringResource(R.string.macro_configuration_title),
                        color = WWTheme.systemTokens.textBlueCornInverse,
                        style = WWTextStyle.headerLarge
                    )
                }

                // Selected cards
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    WWText(
                        text = stringResource(R.string.macro_configuration_showing_header),
                        modifier = Modifier.padding(horizontal = Spacing16.dimen),
                        color = WWTheme.systemTokens.textGreyInverse,
                        style = WWTextStyle.labelLarge
                    )
                    Spacer(modifier = Modifier.height(Spacing8.dimen))
                    // isInNutritionConfig marks both grids as the editing variant; this grid
                    // leaves isAdded at its default while the available grid passes false.
                    SecondaryCategoryCardGrid(
                        cardDataList = selectedCardUiModels,
                        isInNutritionConfig = true
                    )
                }

                // Show all available cards
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    WWText(
                        text = stringResource(R.string.macro_configuration_available_header),
                        modifier = Modifier.padding(horizontal = Spacing16.dimen),
                        color = WWTheme.systemTokens.textGreyInverse,
                        style = WWTextStyle.labelLarge
                    )
                    Spacer(modifier = Modifier.height(Spacing8.dimen))
                    // Available cards come first and the placeholders follow, so the empty tiles
                    // fill the end of the grid.
                    SecondaryCategoryCardGrid(
                        cardDataList = availableCardUiModels.plus(placeholders),
                        isAdded = false,
                        isInNutritionConfig = true
                    )
                }

                // Weighted spacer pushes the buttons down when the content is shorter than the
                // screen.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            start = Spacing16.dimen,
                            end = Spacing16.dimen,
                            bottom = Spacing24.dimen
                        ),
                    verticalArrangement = Arrangement.spacedBy(Spacing24.dimen),
                    horizontalAlignment = Alignment.Start
                ) {

                    // Sends the current draft, which may be empty; the loading state and disabling
                    // both follow isProcessingSave, so taps during a running save are ignored.
                    PrimaryButton(
                        onClick = {
                            onSave(tempSelectedCards)
                        },
                        text = stringResource(R.string.macro_configuration_primary_cta_label),
                        size = ButtonSize.LARGE,
                        modifier = Modifier.fillMaxWidth(),
                        state = if (isProcessingSave) ButtonState.LOADING else ButtonState.NORMAL,
                        enabled = !isProcessingSave
                    )
                    // Drops the drafts through onCancel, like the close icon.
                    TextButton(
                        onClick = onCancel,
                        text = stringResource(R.string.macro_configuration_secondary_cta_label),
                        size = ButtonSize.LARGE,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            // A second error surface aligned to the bottom. Its action clears the error first and
            // then retries with the same draft, so the retried save starts with no error and the
            // button shows loading again.
            if (errorMessage != null) {
                Toast(
                    hostState = scaffoldState.snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onToastActionClicked = {
                        onClearError()
                        onSave(tempSelectedCards)
                    },
                    toastType = ToastType.ErrorWithAction
                )
            }
        }
    }
}

/**
 * Information sheet content. The caller chooses the details text. Below it comes either a guidance
 * item that links to activity settings or, when guidance is off and showRDCard is true, a banner.
 * A bottom button calls onCtaClick.
 */
@Composable
private fun NutritionInfoView(
    detailsStringInt: Int,
    showRDCard: Boolean = false,
    onDismiss: () -> Unit = {},
    onCtaClick: () -> Unit = {}
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The user is fetched with blockingGet on every composition, and the result decides whether
    // guidance is shown.
    val user = getAppComponent(context).userManager().getUser().blockingGet()
    // Missing additional fields, settings or health data count as no menopause.
    val hasMenopause = user.additionalFields?.settings?.health?.hasMenopause ?: false
    // Guidance is on when MACRO_GUIDELINES is enabled, or when the user has menopause and
    // MENOPAUSE is enabled; map applies the same rule to decide whether cards show target ranges.
    val isMicronutrientsGuidanceEnabled =  isEnabled(TrackerFeatures.MACRO_GUIDELINES) ||
            (hasMenopause && isEnabled(TrackerFeatures.MENOPAUSE))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState())
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
        horizontalAlignment = Alignment.Start
    ) {
        IconButton(
            icon = WWIcon.Tintable.close,
            onClick = onDismiss,
            type = IconButtonType.SECONDARY_OUTLINED
        )
        WWText(
            text = stringResource(R.string.nutrition_totals_header_v2),
            color = WWTheme.systemTokens.textBlueCornInverse,
            style = WWTextStyle.title
        )
        // The chosen details string is passed through getMarkdownStyled before it is shown.
        WWText(
            text = stringResource(detailsStringInt).getMarkdownStyled(),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge
        )
        if (isMicronutrientsGuidanceEnabled) {
            // Braced parts of the description become links under the tag ACTIVITY_SETTINGS; the
            // listener ignores which text was tapped and opens the activity setting deeplink for
            // any of them.
            ChatInfoContentItem(stringResource(R.string.macros_Info_guidelines_title),
                stringResource(R.string.macros_Info_guidelines_description),
                "ACTIVITY_SETTINGS",
                {
                    // The deeplink is read from a string resource and parsed with toUri at tap
                    // time.
                    val deeplink = context.getString(R.string.deeplink_activity_setting).toUri()
                    // Routing is launched in the composable's coroutine scope from the click.
                    scope.launch {
                        context.routeToScreen(deeplink)
                    }
                })
        } else {
            // The RD banner is only reachable when guidance is off, and then only if the caller
            // allowed it.
            if (showRDCard) {
                BasicBanner(
                    info = BasicBannerInfo(
                        headerText = stringResource(R.string.macros_info_rd_title),
                        descriptionText = stringResource(R.string.macros_info_rd_description),
                        primaryButton = BannerButton(
                            text = stringResource(R.string.macros_info_rd_button),
                            onClick = {
                                scope.launch {
                                    // The banner button opens the same activity setting deeplink
                                    // as the guidance link.
                                    context.routeToScreen(
                                        context.getString(R.string.deeplink_activity_setting).toUri()
                                    )
                                }
                            }
                        ),
                        basicBannerType = BannerType.Basic.Bordered,
                        hasCloseButton = false,
                        tag = BannerTag(
                            text = stringResource(R.string.how_food_tracking_helps_tag_2),
                            color = TagColor.BLUE_CORN
                        )
                    )
                )
            }
        }
        // The weighted spacer pushes the CTA to the bottom of the sheet.
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(bottom = Spacing32.dimen),
            size = ButtonSize.LARGE,
            text = stringResource(R.string.nutrition_information_details_cta),
            onClick = onCtaClick
        )
    }
}

/**
 * A title label above a body whose braced parts are clickable; annotationTag and
 * annotationClickListener go straight to AnnotatedTextWithClickableAnnotations, and by default the
 * tag is empty and the listener does nothing.
 */
@Composable
private fun ChatInfoContentItem(itemTitle: String,
                        itemSubtitle: String,
                        annotationTag: String = "",
                        annotationClickListener: (String) -> Unit = {}) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WWText(
            text = itemTitle,
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.labelLarge
        )
        // A small fixed gap separates the title from the body text.
        Spacer(modifier = Modifier.height(Spacing4.dimen))
        AnnotatedTextWithClickableAnnotations(
            itemSubtitle,
            annotationTag,
            annotationClickListener
        )
    }
}

/**
 * Builds grid models for card types in list order; with myDaySummary null, every value and range
 * is an empty string. The onClick hook decides what a tap does: true means handled, while null or
 * false makes the card track its event, if macrosAnalytics is given, and route to its detail
 * deeplink. The inner call, which passes only a lambda, resolves to the standard Iterable.map.
 */
private fun List<NutritionCardType>.map(
    context: Context,
    myDaySummary: MyDaySummary? = null,
    macrosAnalytics: MacrosAnalytics? = null,
    onClick: ((NutritionCardType) -> Boolean)? = null,
): List<SecondaryCategoryCardModel> {
    // The user lookup and guidance flag are computed inside the per-card lambda, so a list of n
    // cards makes n blocking user reads.
    return map { nutritionCardType ->
        val user = getAppComponent(context).userManager().getUser().blockingGet()
        val hasMenopause = user.additionalFields?.settings?.health?.hasMenopause ?: false
        // Without guidance, rangeText is blank and the content description ends with an empty
        // range part.
        val isMicronutrientsGuidanceEnabled =  isEnabled(TrackerFeatures.MACRO_GUIDELINES) ||
                (hasMenopause && isEnabled(TrackerFeatures.MENOPAUSE))
        // Calories is matched with an is check; every other type is matched by equality.
        when (nutritionCardType) {
            is NutritionCardType.Calories -> {
                // The unit abbreviation is used only for the target range text; the value is
                // formatted by the nutrient's own formatter.
                val unit = context.getString(NutritionKilocalories.DEFAULT_UNIT.abbreviation)
                // Falls back to an empty string when the summary, its targets or the calorie
                // target is missing.
                val range = myDaySummary?.pointsDetails?.targets?.calories?.stringDescription(context, unit) ?: ""
                val a11yRange = myDaySummary?.pointsDetails?.targets?.calories?.stringAccessibilityDescription(context, unit) ?: ""
                val title = context.getString(nutritionCardType.titleRes)
                // With a summary present, a missing calorie total is shown as zero; with no
                // summary the subtitle is empty.
                val value = myDaySummary?.let {
                    NutritionKilocalories(it.pointsDetails.calories ?: 0.0).formatToDefaultWithAbbreviation(context.resources)
                } ?: ""

                // contentDescription joins title, value and range with ", "; with guidance off the
                // last part is empty, so the text ends in a comma and space.
                SecondaryCategoryCardModel(
                    title = title,
                    subtitle = value,
                    rangeText = if (isMicronutrientsGuidanceEnabled) range else "",
                    contentDescription = "$title, $value, ${if (isMicronutrientsGuidanceEnabled) a11yRange else ""}",
                    icon = nutritionCardType.icon,
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.Calories) != true) {
                            macrosAnalytics?.trackTapCalories()
                            // The deeplink URI is read from a string resource and parsed at tap
                            // time.
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_calories_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }
            // Follows the Calories pattern with kilojoule targets and the NutritionEnergy unit.
            NutritionCardType.Energy -> {
                 val unit = context.getString(NutritionEnergy.DEFAULT_UNIT.abbreviation)
                 // Empty when the summary, its targets or the kilojoule target is missing.
                 val range = myDaySummary?.pointsDetails?.targets?.energyKiloJoules?.stringDescription(context, unit) ?: ""
                 val a11yRange = myDaySummary?.pointsDetails?.targets?.energyKiloJoules?.stringAccessibilityDescription(context, unit) ?: ""
                 val title = context.getString(nutritionCardType.titleRes)
                 val value = myDaySummary?.let {
                     NutritionEnergy(it.pointsDetails.energyKiloJoules ?: 0.0).formatToDefaultWithAbbreviation(context.resources)
                 } ?: ""

                 SecondaryCategoryCardModel(
                    title = title,
                    subtitle = value,
                    rangeText = if (isMicronutrientsGuidanceEnabled) range else "",
                    contentDescription = "$title, $value, ${if (isMicronutrientsGuidanceEnabled) a11yRange else ""}",
                    icon = nutritionCardType.icon,
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.Energy) != true) {
                            macrosAnalytics?.trackTapCalories()
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_energy_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }
            // Gram cards take integer totals; a null protein total is shown as 0 g while a summary
            // exists.
            NutritionCardType.Protein -> {
                val unit = context.getString(NutritionGrams.DEFAULT_UNIT.abbreviation)
                val range = myDaySummary?.pointsDetails?.targets?.proteinGrams?.stringDescription(context, unit) ?: ""
                val title = context.getString(nutritionCardType.titleRes)
                val value = myDaySummary?.let {
                    NutritionGrams(it.pointsDetails.proteinGrams ?: 0).formatToDefaultWithAbbreviation(context.resources)
                } ?: ""
                val a11yRange = myDaySummary?.pointsDetails?.targets?.proteinGrams?.stringAccessibilityDescription(context, unit) ?: ""

                SecondaryCategoryCardModel(
                    title = title,
                    subtitle = value,
                    rangeText = if (isMicronutrientsGuidanceEnabled) range else "",
                    contentDescription = "$title, $value, ${if (isMicronutrientsGuidanceEnabled) a11yRange else ""}",
                    icon = nutritionCardType.icon,
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.Protein) != true) {
                            macrosAnalytics?.trackTapProtein()
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_protein_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }

            // Same shape as Protein, reading the carbs total and target.
            NutritionCardType.Carbs -> {
                val unit = context.getString(NutritionGrams.DEFAULT_UNIT.abbreviation)
                val range = myDaySummary?.pointsDetails?.targets?.carbsGrams?.stringDescription(context, unit) ?: ""
                val a11yRange = myDaySummary?.pointsDetails?.targets?.carbsGrams?.stringAccessibilityDescription(context, unit) ?: ""
                val title = context.getString(nutritionCardType.titleRes)
                val value = myDaySummary?.let {
                    NutritionGrams(it.pointsDetails.carbsGrams ?: 0).formatToDefaultWithAbbreviation(context.resources)
                } ?: ""

                SecondaryCategoryCardModel(
                    title = title,
                    subtitle = value,
                    rangeText = if (isMicronutrientsGuidanceEnabled) range else "",
                    contentDescription = "$title, $value, ${if (isMicronutrientsGuidanceEnabled) a11yRange else ""}",
                    icon = nutritionCardType.icon,
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.Carbs) != true) {
                            macrosAnalytics?.trackTapCarbs()
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_carbs_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }

            // Builds the title twice from the same resource, once for the description and once for
            // the model.
            NutritionCardType.Fats -> {
                val unit = context.getString(NutritionGrams.DEFAULT_UNIT.abbreviation)
                val range = myDaySummary?.pointsDetails?.targets?.fatGrams?.stringDescription(context, unit) ?: ""
                val a11yRange = myDaySummary?.pointsDetails?.targets?.fatGrams?.stringAccessibilityDescription(context, unit) ?: ""
                val title = context.getString(nutritionCardType.titleRes)
                val value = myDaySummary?.let {
                    NutritionGrams(it.pointsDetails.fatGrams ?: 0).formatToDefaultWithAbbreviation(context.resources)
                } ?: ""

                SecondaryCategoryCardModel(
                    subtitle = value,
                    rangeText = if (isMicronutrientsGuidanceEnabled) range else "",
                    contentDescription = "$title, $value, ${if (isMicronutrientsGuidanceEnabled) a11yRange else ""}",
                    icon = nutritionCardType.icon,
                    title = context.getString(nutritionCardType.titleRes),
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.Fats) != true) {
                            macrosAnalytics?.trackTapFats()
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_fats_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }

            // Same shape as Protein, reading the fiber total and target.
            NutritionCardType.Fiber -> {
                val unit = context.getString(NutritionGrams.DEFAULT_UNIT.abbreviation)
                val range = myDaySummary?.pointsDetails?.targets?.fiberGrams?.stringDescription(context, unit) ?: ""
                val a11yRange = myDaySummary?.pointsDetails?.targets?.fiberGrams?.stringAccessibilityDescription(context, unit) ?: ""
                val title = context.getString(nutritionCardType.titleRes)
                val value = myDaySummary?.let {
                    NutritionGrams(it.pointsDetails.fiberGrams ?: 0).formatToDefaultWithAbbreviation(context.resources)
                } ?: ""

                SecondaryCategoryCardModel(
                    title = title,
                    subtitle = value,
                    rangeText = if (isMicronutrientsGuidanceEnabled) range else "",
                    contentDescription = "$title, $value, ${if (isMicronutrientsGuidanceEnabled) a11yRange else ""}",
                    icon = nutritionCardType.icon,
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.Fiber) != true) {
                            macrosAnalytics?.trackTapFiber()
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_fiber_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }

            // Same shape as Protein, reading the added sugar total and target.
            NutritionCardType.AddedSugar -> {
                val unit = context.getString(NutritionGrams.DEFAULT_UNIT.abbreviation)
                val range = myDaySummary?.pointsDetails?.targets?.addedSugarGrams?.stringDescription(context, unit) ?: ""
                val title = context.getString(nutritionCardType.titleRes)
                val value = myDaySummary?.let {
                    NutritionGrams(it.pointsDetails.addedSugarGrams ?: 0).formatToDefaultWithAbbreviation(context.resources)
                } ?: ""
                val a11yRange = myDaySummary?.pointsDetails?.targets?.addedSugarGrams?.stringAccessibilityDescription(context, unit) ?: ""

                SecondaryCategoryCardModel(
                    title = title,
                    subtitle = value,
                    rangeText = if (isMicronutrientsGuidanceEnabled) range else "",
                    contentDescription = "$title, $value, ${if (isMicronutrientsGuidanceEnabled) a11yRange else ""}",
                    icon = nutritionCardType.icon,
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.AddedSugar) != true) {
                            macrosAnalytics?.trackTapAddedSugar()
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_added_sugar_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }

            // Salt grams are a Double rounded to a whole number before formatting with two
            // decimals, so 2.6 is formatted from 3.
            NutritionCardType.Salt -> {
                val unit = context.getString(NutritionGrams.DEFAULT_UNIT.abbreviation)
                val range = myDaySummary?.pointsDetails?.targets?.saltGrams?.stringDescription(context, unit) ?: ""
                val a11yRange = myDaySummary?.pointsDetails?.targets?.saltGrams?.stringAccessibilityDescription(context, unit) ?: ""
                val title = context.getString(nutritionCardType.titleRes)
                val value = myDaySummary?.let {
                    NutritionGrams(it.pointsDetails.saltGrams?.roundToInt() ?: 0).formatToDefaultWithDisplayNameTwoDecimals(context.resources)
                } ?: ""

                SecondaryCategoryCardModel(
                    title = title,
                    subtitle = value,
                    rangeText = if (isMicronutrientsGuidanceEnabled) range else "",
                    contentDescription = "$title, $value, ${if (isMicronutrientsGuidanceEnabled) a11yRange else ""}",
                    icon = nutritionCardType.icon,
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.Salt) != true) {
                            macrosAnalytics?.trackTapSalt()
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_sodium_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }

            // Milligram card; the Double total is rounded with roundToInt, which rounds halves up,
            // so 1234.5 becomes 1235.
            NutritionCardType.Sodium -> {
                val unit = context.getString(NutritionMilligrams.DEFAULT_UNIT.abbreviation)
                val range = myDaySummary?.pointsDetails?.targets?.sodiumMilliGrams?.stringDescription(context, unit) ?: ""
                val a11yRange = myDaySummary?.pointsDetails?.targets?.sodiumMilliGrams?.stringAccessibilityDescription(context, unit) ?: ""
                val title = context.getString(nutritionCardType.titleRes)
                val value = myDaySummary?.let {
                    NutritionMilligrams(it.pointsDetails.sodiumMilliGrams?.roundToInt() ?: 0).formatToDefaultWithAbbreviation(context.resources)
                } ?: ""

                SecondaryCategoryCardModel(
                    title = title,
                    subtitle = value,
                    rangeText = if (isMicronutrientsGuidanceEnabled) range else "",
                    contentDescription = "$title, $value, ${if (isMicronutrientsGuidanceEnabled) a11yRange else ""}",
                    icon = nutritionCardType.icon,
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.Sodium) != true) {
                            macrosAnalytics?.trackTapSodium()
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_sodium_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }
            // Sets no rangeText and no contentDescription, so this card never shows a target
            // range, whatever the guidance flag.
            NutritionCardType.Calcium -> {
                SecondaryCategoryCardModel(
                    title = context.getString(nutritionCardType.titleRes),
                    subtitle = myDaySummary?.let {
                        NutritionMilligrams(it.pointsDetails.sodiumMilliGrams?.roundToInt() ?: 0).formatToDefaultWithAbbreviation(context.resources)
                    } ?: "",
                    icon = nutritionCardType.icon,
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.Calcium) != true) {
                            macrosAnalytics?.trackTapSodium()
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_calcium_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }

            // A Double total rounded to whole grams before formatting, like salt, but with the
            // plain abbreviation formatter.
            NutritionCardType.SaturatedFat -> {
                val unit = context.getString(NutritionGrams.DEFAULT_UNIT.abbreviation)
                val range = myDaySummary?.pointsDetails?.targets?.saturatedFatGrams?.stringDescription(context, unit) ?: ""
                val a11yRange = myDaySummary?.pointsDetails?.targets?.saturatedFatGrams?.stringAccessibilityDescription(context, unit) ?: ""
                val title = context.getString(nutritionCardType.titleRes)
                val value = myDaySummary?.let {
                    NutritionGrams(it.pointsDetails.saturatedFatGrams?.roundToInt() ?: 0).formatToDefaultWithAbbreviation(context.resources)
                } ?: ""

                SecondaryCategoryCardModel(
                    title = title,
                    subtitle = value,
                    rangeText = if (isMicronutrientsGuidanceEnabled) range else "",
                    contentDescription = "$title, $value, ${if (isMicronutrientsGuidanceEnabled) a11yRange else ""}",
                    icon = nutritionCardType.icon,
                    thumbnail = nutritionCardType.thumbnail,
                    onClick = {
                        if (onClick?.invoke(NutritionCardType.SaturatedFat) != true) {
                            macrosAnalytics?.trackTapSaturatedFat()
                            context.routeToScreen(
                                context.getString(
                                    R.string.deeplink_nutrient_saturated_fat_detail
                                ).toUri()
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Turns the braced parts of text into link-coloured spans tagged with annotationTag, and calls
 * annotationClickListener with a part's inner text when it is tapped; the braces themselves are
 * not shown.
 */
@Composable
fun AnnotatedTextWithClickableAnnotations(
    text: String,
    annotationTag: String = "",
    annotationClickListener: (String) -> Unit = {}
) {
    // Matches a { up to the next }, capturing what lies between; a { with no closing } is left as
    // plain text.
    val regex = """\{([^}]*)\}""".toRegex()
    val styledText = buildAnnotatedString {
        // lastEnd marks how much of the input has already been appended.
        var lastEnd = 0
        regex.findAll(text).forEach { matchResult ->
            val substring = matchResult.groupValues[1]
            // Example: for "Go to {Settings} now" the match spans indexes 6 to 15, so "Go to " is
            // appended here, "Settings" follows as a styled span, lastEnd becomes 16, and " now"
            // is appended after the loop.
            append(text.substring(lastEnd, matchResult.range.first))
            // The annotation is pushed before the styled text and popped after it, so it covers
            // exactly the inner text.
            pushStringAnnotation(tag = annotationTag, annotation = substring)
            withStyle(style = SpanStyle(color = WWTheme.systemTokens.textLink.colorRef)) {
                append(substring)
            }
            pop()
            lastEnd = matchResult.range.last + 1
        }
        // Appends the tail after the last match, or the whole text when nothing matched.
        append(text.substring(lastEnd, text.length))
    }
    // Base style is bodyLarge in the dark text colour; the link spans override only the colour.
    val textStyle = WWTextStyle.bodyLarge.styleRef.copy(color = WWTheme.systemTokens.textDarkInverse.colorRef)
    // A tap looks up annotations with this tag that cover the tapped offset; taps outside any span
    // do nothing, and only the first match reaches the listener.
    ClickableText(
        text = styledText,
        style = textStyle,
        onClick = { offset ->
            styledText.getStringAnnotations(
                tag = annotationTag,
                start = offset,
                end = offset
            ).firstOrNull()?.let { annotation ->
                annotationClickListener(annotation.item)
            }
        }
    )
}
