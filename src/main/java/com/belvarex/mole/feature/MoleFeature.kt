/*
 * Lists this module's Feature values; there is one, SERVER_SENT_EVENTS.
 */
package com.belvarex.mole.feature

import com.belvarex.feature.Feature

internal enum class MoleFeature : Feature {
  SERVER_SENT_EVENTS,
}
