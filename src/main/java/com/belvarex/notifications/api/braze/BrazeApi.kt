package com.belvarex.notifications.api.braze

/**
 * API for interacting with Braze
 */
interface BrazeApi
