@file:SuppressLint("ComposableNaming")

package com.belvarex.analytics

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.benasher44.uuid.uuid4
import com.benasher44.uuid.uuidFrom
import com.belvarex.appsession.currentSessionState
import com.belvarex.functional.requireUnwrap
import java.util.UUID

val LocalAnalyticsScreenData =
  compositionLocalOf<ScreenData.Immutable> { OnlyNameScreenData(ScreenName()) }

private val ScreenNameSaver =
  Saver<ScreenName, String>(
    { it.value },
    { ScreenName(it) },
  )

private val UuidSaver =
  Saver<UUID, String>(
    { "$it" },
    { uuidFrom(it) },
  )

/**
 * Read during composition so onDispose can still ask the Activity that existed when the effect
 * ran.
 */
private val willRecreate: () -> Boolean
  @Composable
  get() {
    val activity = LocalContext.current.requireUnwrap(Activity::class.java)
    return activity::isChangingConfigurations
  }

/**
 * Creates a composition scope for an [AnalyticsScreen].
 *
 * @param name The name of the screen for the analytics event.
 * @param gruid The [Gruid] associated with this composition scope.
 * @param productAreas The set of product areas associated with this screen.
 * @param isStale Whether the data displayed by this screen is stale.
 * @param content The composable content to be displayed on the screen.
 */
@Composable
fun Analytics.screen(
  name: ScreenName,
  gruid: Gruid? = null,
  productAreas: Set<String> = emptySet(),
  params: Map<String, Any> = emptyMap(),
  isStale: Boolean? = null,
  requestId: UUID? = null,
  content: @Composable () -> Unit,
) {
  // With Empty analytics nothing is tracked and no screen data is provided; content still renders.
  if (this is Analytics.Empty) {
    content()
    return
  }

  val session = application.currentSessionState
  val savedScreenName =
    rememberSaveable(name, stateSaver = ScreenNameSaver) { mutableStateOf(name) }

  // Identifies a [ComposeScreenData] independent of the current [AppSession].
  val screenId =
    rememberSaveable(savedScreenName, gruid, productAreas, params, requestId, saver = UuidSaver) {
      uuid4()
    }

  // Identifies a [ComposeScreenData] and its associated [AppSession].
  val screenViewId = rememberSaveable(screenId, session.value, saver = UuidSaver) { uuid4() }

  val screenData =
    remember(screenId, screenViewId) {
      // An explicit gruid wins over the one carried by the screen name.
      ComposeScreenData(name, gruid ?: name.gruid, isStale, productAreas, requestId, screenId, screenViewId)
    }

  var screenTimeNanos: Long? by rememberSaveable { mutableStateOf(null) }
  val willRecreate = willRecreate
  // Enter is sent only when no start time is saved, so a recreation that restores screenTimeNanos
  // does not report a second Enter for the same view.
  DisposableEffect(screenViewId) {
    if (screenTimeNanos == null) {
      screenTimeNanos = timeNanos
      track(AnalyticsEvent.ScreenView.Enter(params), screenData)
    }

    onDispose {
      // cleanup operations
      if (!willRecreate()) {
        // Leave carries the start time recorded at Enter; the next Enter then starts from null.
        track(AnalyticsEvent.ScreenView.Leave(screenTimeNanos!!), screenData)
        screenTimeNanos = null
      }
    }
  }

  CompositionLocalProvider(
    LocalAnalyticsScreenData provides screenData,
    content = content,
  )
}

/** Function form of [Analytics.screen], as most callers write it. */
@Composable
fun screen(analyticsService: Analytics, screenName: ScreenName, content: @Composable () -> Unit) =
  analyticsService.screen(name = screenName, content = content)

@Composable
fun <T> Analytics.session(type: AnalyticsSession.Type<T>): AnalyticsSession<T> {
  val analyticsScreen = AnalyticsScreen.Sessionable(this, LocalAnalyticsScreenData.current)
  return analyticsScreen.startSession(type)
}
