/*
 * Parcelable navigation item description; outside code can read only screenId and the nullable
 * badge.
 */
package com.belvarex.mole.appia.plugin

import android.os.Parcelable
import com.belvarex.foundation_util.appia.ScreenId
import kotlinx.parcelize.Parcelize

@Parcelize
class NavItemData(
  private val viewId: Int,
  val screenId: ScreenId,
  private val title: String,
  val badge: BadgeType?
) : Parcelable
