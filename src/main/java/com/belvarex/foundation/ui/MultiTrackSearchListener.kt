package com.belvarex.foundation.ui

/**
 * Interface to provide multitrack search capabilities to an Activity
 */
interface MultiTrackSearchListener
