package com.belvarex.rewards.common.ui

/**
 * Marker interface for the redemption confirmation fragments
 */
interface RedeemConfirmationFragment
