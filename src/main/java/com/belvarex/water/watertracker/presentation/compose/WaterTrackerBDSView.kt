/*
 * Shows a water-intake card and keeps it in sync with a Mavericks view model. The public
 * composable collects the UI model and the current date, loads data on resume and on date change,
 * and turns a settings tap into a flag that a LaunchedEffect consumes. That effect either calls
 * the host callback or shows a settings bottom sheet. The private card draws the plus and minus
 * buttons and keeps a local tap count so bottom-sheet details can reflect taps.
 * WaterTrackerAnimation plays a looping Lottie overlay and hides it after a fixed delay.
 */
package com.belvarex.water.watertracker.presentation.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.datetime.DateRepository
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.functional.unwrap
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.water.R
import com.belvarex.water.watersettings.presentation.WaterSettingsBottomSheetDialogFragment
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.datetime.LocalDate

/**
 * Stateful entry point that wires view-model state, date changes, settings navigation and
 * accessibility announcements around the stateless card below. Nothing is drawn while the UI model
 * is null or the tracker is disabled.
 */
@Composable
fun WaterTrackerBDSView(
  modifier: Modifier = Modifier,
  paddingValues: WWPaddingValues? = null,
  viewModel: WaterTrackerMavericksViewModel = mavericksActivityViewModel(),
  context: Context = LocalContext.current,
  isBottomSheet: Boolean = false,
  onTrackClick: () -> Unit,
  onUnTrackClicked: () -> Unit,
  onSettingsClick: () -> Unit = {},
) {
  // Set to true only by the card's settings tap. The effect keyed on it does the real work and
  // resets it on most paths, so the next tap changes the key again and relaunches the effect.
  var shouldOpenWaterSettings by remember { mutableStateOf(false) }

  val waterTrackerUiModel by viewModel.collectAsState { it.waterTrackerUiModel }
  val currentDate by DateRepository.currentDate.collectAsState()

  val lifecycleOwner = LocalLifecycleOwner.current
  val localView = LocalView.current

  // Keyed on the lifecycle owner, so it starts once per owner. repeatOnLifecycle restarts its
  // block each time the owner reaches RESUMED and cancels it when the owner drops below that
  // state.
  LaunchedEffect(lifecycleOwner) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
      // This runs inside the repeatOnLifecycle block, so its work stops while the screen is paused
      // and starts again on resume.
      observeWaterTracker(viewModel)
    }
  }

  // Runs on first composition and again whenever the collected date changes, so a date rollover
  // reloads the tracker for the new day.
  LaunchedEffect(currentDate) {
    viewModel.dispatch(WaterTrackerMavericksViewModel.Action.Load())
  }

  LaunchedEffect(shouldOpenWaterSettings) {
    // Resetting the flag to false also relaunches this effect, and this early return makes that
    // relaunch do nothing.
    if (!shouldOpenWaterSettings) return@LaunchedEffect

    // Inside a bottom sheet the host handles settings through the callback, and no fragment is
    // shown from here.
    if (isBottomSheet) {
      onSettingsClick()
    } else {
      val activity = context.unwrap(FragmentActivity::class.java)
      // With no FragmentActivity reachable from the context, no sheet can be shown, so the flag is
      // cleared to let a later tap try again.
      if (activity == null) {
        shouldOpenWaterSettings = false
        return@LaunchedEffect
      }

      val fragmentManager = activity.supportFragmentManager
      val fragmentTag = WaterSettingsBottomSheetDialogFragment::class.java.simpleName
      val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)

      // The class simple name serves as the tag, so an already-added sheet blocks a second one. On
      // this path the flag stays true.
      if (existingFragment?.isAdded == true) {
        return@LaunchedEffect
      }

      val waterSettingsBottomSheet = WaterSettingsBottomSheetDialogFragment()
      waterSettingsBottomSheet.show(fragmentManager, fragmentTag)

      // Runs the show transaction right away, so the dialog has a chance to exist before the
      // dismiss listener is attached. If dialog is still null, the safe call skips the listener.
      fragmentManager.executePendingTransactions()
      // Reloads the tracker once the settings sheet closes, so the card shows the data after any
      // settings change.
      waterSettingsBottomSheet.dialog?.setOnDismissListener {
        viewModel.dispatch(WaterTrackerMavericksViewModel.Action.Load())
      }
    }

    shouldOpenWaterSettings = false
  }

  // Runs each time a new UI model is emitted.
  LaunchedEffect(waterTrackerUiModel) {
    // A null model turns each flag into false, so nothing is announced.
    val isWaterTrackTapped = waterTrackerUiModel?.isWaterTrackServing ?: false
    val isWaterRemoveTapped = waterTrackerUiModel?.isWaterRemoveServing ?: false
    val shouldAnnounceServingsChanged = waterTrackerUiModel?.shouldAnnounceServings ?: false

    // The announcement needs both a pending-announcement flag and a track or remove serving. The
    // clear action is dispatched afterwards so later emissions do not repeat the same
    // announcement.
    if (shouldAnnounceServingsChanged && (isWaterTrackTapped || isWaterRemoveTapped)) {
      localView.announceForAccessibility(waterTrackerUiModel?.adaDescription(context).orEmpty())
      viewModel.dispatch(WaterTrackerMavericksViewModel.Action.ClearServingsAnnouncement)
    }
  }

  waterTrackerUiModel?.let { uiModel ->
    if (uiModel.isWaterTrackerEnabled) {
      Column(modifier = modifier) {
        // The settings callback only raises the flag, and the effect above decides how settings
        // open.
        WaterTrackerBDSView(
          waterTrackerUiModel = uiModel,
          date = currentDate,
          paddingValues = paddingValues,
          context = context,
          isBottomSheet = isBottomSheet,
          onSettingsClick = { shouldOpenWaterSettings = true },
          onTrackClick = onTrackClick,
          onUntrackClick = onUnTrackClicked,
        )
      }
    }
  }
}

/**
 * Stateless card layout. It gets all data from the UI model, and it sends taps to the callbacks
 * while also adjusting a local serving count.
 */
@Composable
private fun WaterTrackerBDSView(
  waterTrackerUiModel: WaterTrackerUiModel?,
  date: LocalDate = DateRepository.today.value,
  paddingValues: WWPaddingValues? = null,
  context: Context = LocalContext.current,
  isBottomSheet: Boolean = false,
  onSettingsClick: () -> Unit = {},
  onTrackClick: () -> Unit = {},
  onUntrackClick: () -> Unit = {},
) {
  // Servings added (+) or removed (-) on this card
  var localWaterTracking by remember { mutableIntStateOf(0) }
  val title = context.getString(R.string.water)
  val plusButtonAda = context.getString(R.string.accessibility_track_serving)
  val minusButtonAda = context.getString(R.string.accessibility_remove_serving)
  val waterSettingsButtonAdaDescription = context.getString(R.string.accessibility_water_settings)
  // Cached per date and model, so string formatting is skipped on recompositions caused by
  // unrelated state.
  val formattedDetailsString = remember(date, waterTrackerUiModel) {
    waterTrackerUiModel?.getFormattedDetailsString(context) ?: ""
  }
  // Adds the local tap count to the model's totals. For example, with servingSize 8, amountTracked
  // 3, ouncesTracked 24 and two plus taps, amount becomes 5 and ounces 40. A null model yields an
  // empty string.
  val bottomSheetDetails = remember(date, waterTrackerUiModel, localWaterTracking) {
    // A null serving size adds 0 extra ounces while the amount still counts the taps.
    val trackingServings = waterTrackerUiModel?.servingSize?.value?.times(localWaterTracking) ?: 0
    val updatedAmountTracked = waterTrackerUiModel?.let { it.amountTracked + localWaterTracking } ?: 0
    val updatedOuncesTracked = waterTrackerUiModel?.let { it.ouncesTracked + trackingServings } ?: 0
    waterTrackerUiModel?.getFormattedBottomSheetDetailsString(
      context,
      amount = updatedAmountTracked,
      ounces = updatedOuncesTracked,
    ) ?: ""
  }
  // formattedDetailsString depends on the same keys, so this description never goes stale relative
  // to it.
  val waterDetailsStringAda = remember(date, waterTrackerUiModel) {
    "${context.getString(R.string.water)} ,  $formattedDetailsString"
  }
  // Also keyed on the local count, so the spoken bottom-sheet text follows each tap just like the
  // visible text.
  val waterDetailsBottomSheetAda = remember(date, waterTrackerUiModel, localWaterTracking) {
    "${context.getString(R.string.water)} ,  $bottomSheetDetails"
  }

  // Destructured into a value and its setter, and the setter is passed to the animation so it can
  // hide itself.
  val (showAnimation, setShowAnimation) = remember { mutableStateOf(false) }
  // Only the bottom-sheet variant shows locally adjusted totals, and the regular card shows the
  // model's string as is.
  val detailsString = if (isBottomSheet) bottomSheetDetails else formattedDetailsString
  val cardShape = WWShape.RoundedCornerShape(Radius.Medium)

  Column(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight()
      .shadow(Elevation.Raised, cardShape)
      .clip(cardShape.shape)
      .background(WWTheme.systemTokens.fillCard.colorRef),
  ) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(Color.Transparent),
      contentAlignment = Alignment.TopStart,
    ) {
      // Drawn as the Box's first child, so the Row declared after it is drawn on top of the
      // animation.
      if (showAnimation) {
        WaterTrackerAnimation(
          onAnimationComplete = { setShowAnimation(false) },
        )
      }
      Row(
        modifier = Modifier
          .padding(horizontal = Spacing16.dimen)
          .padding(top = Spacing16.dimen, bottom = Spacing8.dimen)
          .testTag("waterTrackerCardRootRowTestTag"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Merging descendants lets the icon, title and details be read as one accessibility node.
        Row(
          modifier = Modifier
            .weight(weight = .6f)
            .semantics(mergeDescendants = true) {},
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Icon(
            WWIcon.Tintable.water,
            contentDescription = null,
            modifier = Modifier
              .size(Spacing32.dimen)
              .testTag("waterTrackerCardIconTestTag"),
          )
          Spacer(modifier = Modifier.width(Spacing16.dimen))
          Column(
            modifier = Modifier
              .fillMaxWidth()
              .wrapContentHeight()
              .weight(weight = .6f),
          ) {
            WWText(
              text = title,
              style = WWTextStyle.labelLarge,
            )
            Row(
              modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
              horizontalArrangement = Arrangement.Start,
              verticalAlignment = Alignment.CenterVertically,
            ) {
              // Replaces the spoken text with the title, a comma, and the details, choosing the
              // same variant as the visible text.
              WWText(
                modifier = Modifier.semantics(
                  mergeDescendants = false,
                  properties = { contentDescription = if (isBottomSheet) waterDetailsBottomSheetAda else waterDetailsStringAda },
                ),
                text = detailsString,
                style = WWTextStyle.bodySmall,
                color = WWTheme.systemTokens.textGreyInverse,
              )
              Spacer(modifier = Modifier.width(Spacing4.dimen))
              Icon(
                WWIcon.Tintable.settings,
                tint = WWTheme.systemTokens.border,
                modifier = Modifier
                  .size(Spacing24.dimen)
                  .noIndicationClickable(onClick = onSettingsClick)
                  .testTag("waterTrackerCardSettingsTestTag"),
                contentDescription = waterSettingsButtonAdaDescription,
              )
            }
          }
        }
        Spacer(modifier = Modifier.width(Spacing16.dimen))
        // Minus button. It calls onUntrackClick before decrementing the local count, and nothing
        // here stops the count from going below zero.
        Box(
          modifier = Modifier
            .size(Spacing32.dimen)
            .clip(WWShape.RoundedCornerShape(Radius.Large).shape)
            .border(
              width = 2.dp,
              color = WWTheme.systemTokens.border.colorRef,
              shape = CircleShape,
            )
            .noIndicationClickable(onClick = {
              onUntrackClick()
              localWaterTracking -= 1
            })
            .semantics(mergeDescendants = false) {
              contentDescription = minusButtonAda
            }
            .testTag("waterTrackerCardMinusTestTag"),
          contentAlignment = Alignment.Center,
        ) {
          Icon(
            icon = WWIcon.Tintable.subtractMinusMini,
            contentDescription = null,
            modifier = Modifier
              .size(Spacing20.dimen),
            tint = WWTheme.systemTokens.iconBlueCornInverse,
          )
        }
        Spacer(modifier = Modifier.width(Spacing16.dimen))
        // Plus button. It starts the animation, increments the local count, then calls
        // onTrackClick, all in one click.
        Box(
          modifier = Modifier
            .size(Spacing32.dimen)
            .clip(WWShape.RoundedCornerShape(Radius.Large).shape)
            .border(
              width = 2.dp,
              color = WWTheme.systemTokens.border.colorRef,
              shape = CircleShape,
            )
            .noIndicationClickable(onClick = {
              setShowAnimation(true)
              localWaterTracking += 1
              onTrackClick()
            })
            .semantics(mergeDescendants = false) {
              contentDescription = plusButtonAda
            }
            .testTag("waterTrackerCardPlusTestTag"),
          contentAlignment = Alignment.Center,
        ) {
          Icon(
            icon = WWIcon.Tintable.addPlusMini,
            contentDescription = null,
            modifier = Modifier
              .size(Spacing20.dimen),
            tint = WWTheme.systemTokens.iconBlueCornInverse,
          )
        }
      }
    }
  }
}

/**
 * Full-width Lottie overlay that reports completion through onAnimationComplete after a fixed
 * delay, not at the end of playback.
 */
@Composable
fun WaterTrackerAnimation(onAnimationComplete: () -> Unit) {
  val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.water_tracker_animation))
  // IterateForever means playback never finishes by itself, so removal relies on the timer effect
  // below.
  val animationProgress by animateLottieCompositionAsState(
    composition,
    iterations = LottieConstants.IterateForever,
    isPlaying = true,
    restartOnPlay = true,
  )
  LottieAnimation(
    composition = composition,
    progress = { animationProgress },
    modifier = Modifier.fillMaxWidth(),
    contentScale = ContentScale.FillBounds,
  )
  // Keyed on a constant, so it runs once each time this composable enters composition. It reads
  // progress only at launch, usually 0 at that point. If progress is already non-zero, the
  // callback is never fired from here.
  LaunchedEffect(true) {
    if (animationProgress == 0f) {
      delay(3000)
      onAnimationComplete()
    }
  }
}

// Loads the tracker each time the screen resumes.
private suspend fun CoroutineScope.observeWaterTracker(viewModel: WaterTrackerMavericksViewModel) =
  WaterTrackerBDSViewLoadEffect(viewModel).invoke(this)
