/*
 * Builds one impression bus per composition and wires its callback to an analytics impression
 * event carrying the current screen data and request id. Collection follows the host lifecycle:
 * ON_RESUME starts it and ON_PAUSE stops it.
 */
@file:JvmName("BlockImpressionTrackBusKt")

package com.belvarex.mole.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.foundation.getAppComponent
import com.belvarex.mole.analytics.trackImpressionAction

@Composable
fun rememberLifecycleAwareBlockImpressionTrackBus(): BlockImpressionTrackBus {
  val localContext = LocalContext.current
  val analytics = localContext.getAppComponent().analytics()
  val localAnalyticsScreenData = LocalAnalyticsScreenData.current
  val requestId = LocalRequestId.current
  val coroutineScope = rememberCoroutineScope()

  // remember has no keys, so the analytics, screen data and request id captured here stay fixed
  // after first composition, and later changes never reach the callback.
  val blockImpressionTrackBus = remember {
    BlockImpressionTrackBus(
      callback = { blockTypeId ->
        analytics.trackImpressionAction(
          screenData = localAnalyticsScreenData,
          contentId = blockTypeId,
          requestId = requestId.toString(),
        )
      },
      coroutineScope = coroutineScope,
    )
  }
  ComposableLifecycle { _, event ->
    when (event) {
      Lifecycle.Event.ON_RESUME -> blockImpressionTrackBus.onResume()
      Lifecycle.Event.ON_PAUSE -> blockImpressionTrackBus.onPause()
      else -> {}
    }
  }
  return blockImpressionTrackBus
}
