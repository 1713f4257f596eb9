/*
 * Exposes the explore screen id as a ScreenId companion extension.
 */
package com.belvarex.explore.common

import com.belvarex.foundation_util.appia.ScreenId

inline val ScreenId.Companion.explore get() = ScreenId("explore")
