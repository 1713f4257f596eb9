/*
 * Extension hooks on SettingsActivity that receive the Async state of each debug token or
 * credential action. Here every handler ignores the state it is given, and setupDebugSettings
 * yields null, so the settings screen gets no debug section callbacks.
 */
package com.belvarex.mobile.settings.ui.activity

import com.airbnb.mvrx.Async
import com.belvarex.mobile.settings.ui.fragment.DebugSectionCallbacks

fun SettingsActivity.onClearAllTokensClick(state: Async<Any>) {}

fun SettingsActivity.onClearIDTokenClick(state: Async<Any>) {}

fun SettingsActivity.onClearRefreshTokenClick(state: Async<Any>) {}

fun SettingsActivity.onClearStoredCredsClick(state: Async<Any>) {}

fun SettingsActivity.onCorruptAllTokensClick(state: Async<Any>) {}

fun SettingsActivity.onInvalidateAllTokensClick(state: Async<Any>) {}

fun SettingsActivity.onInvalidateStoredCredsClick(state: Async<Any>) {}

fun SettingsActivity.onRefreshAllTokensClick(state: Async<Any>) {}

fun SettingsActivity.onRefreshAndStoreAllTokensClick(state: Async<Any>) {}

fun SettingsActivity.setupDebugSettings(): DebugSectionCallbacks? = null
