/*
 * Holds one watched span of a video: its start and end times, in milliseconds.
 */
package com.belvarex.community.studio.analytics

internal data class ProgressSegment(val start: Float,
                                    val end: Float)
