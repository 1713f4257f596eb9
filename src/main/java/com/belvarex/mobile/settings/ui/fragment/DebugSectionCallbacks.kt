/*
 * Bundles eighteen no-argument handlers for debug actions, such as token clearing, credential
 * invalidation, crash and prototype screens, into one value a settings section can be given,
 * though the section's code does not appear here.
 */
package com.belvarex.mobile.settings.ui.fragment

/**
 * As a data class, equality compares each lambda by reference, so two instances built from fresh
 * lambdas are never equal.
 */
data class DebugSectionCallbacks(
    val onFeatureFlagsClick: () -> Unit,
    val onXsExperimentsClick: () -> Unit,
    val onClearIDTokenClick: () -> Unit,
    val onClearRefreshTokenClick: () -> Unit,
    val onClearAllTokensClick: () -> Unit,
    val onRefreshAllTokensClick: () -> Unit,
    val onRefreshAndStoreAllTokensClick: () -> Unit,
    val onInvalidateAllTokensClick: () -> Unit,
    val onCorruptAllTokensClick: () -> Unit,
    val onClearStoredCredsClick: () -> Unit,
    val onInvalidateStoredCredsClick: () -> Unit,
    val onCrashClick: () -> Unit,
    val onShopDemoClicked: () -> Unit,
    val onAIPrototypesClicked: () -> Unit,
    val onMoleDebugClicked: () -> Unit,
    val onDarcCanaryClicked: () -> Unit,
    val onEnableLocalReactDebugging: () -> Unit,
    val onReactNativeTestActivityClick: () -> Unit,
)
