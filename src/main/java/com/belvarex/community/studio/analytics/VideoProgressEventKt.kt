/*
 * Provides interval tests for segments, inclusive at shared edges, that decide whether a new span
 * is contained or overlaps the left or right end.
 */
@file:JvmName("VideoProgressEventKt")

package com.belvarex.community.studio.analytics

internal fun ProgressSegment.includes(other: ProgressSegment) = start <= other.start && other.end <= end

internal fun ProgressSegment.intersectsRight(other: ProgressSegment) = start <= other.start && other.start <= end && other.end > end

internal fun ProgressSegment.intersectsLeft(other: ProgressSegment) = start > other.start && other.end >= start && other.end <= end
