/*
 * Exposes the privacy choices XML resource that the selection fragment inflates.
 */
@file:JvmName("SettingsSelectionPreferenceFragmentKt")

package com.belvarex.community.common.settings

import com.belvarex.community.R

val RESOURCE_PRIVACY = R.xml.connect_privacy_preference
