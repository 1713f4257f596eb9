package com.belvarex.myday.refresh.uimodel

/**
 * Represents a change in valid tracker date.
 */
class UpdateValidTrackerDateChange()
