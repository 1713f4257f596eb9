/*
 * Parcelable list of nav items carried as the broadcast extra.
 */
package com.belvarex.mole.appia.plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize data class NavItemUpdateData(val items: List<NavItemData>) : Parcelable
