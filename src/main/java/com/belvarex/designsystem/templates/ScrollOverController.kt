/*
 * Holds the scroll state of a scroll-over layout as StateFlows. The state covers the current
 * offset, the offset before the last change, the measured upper content height and two boolean
 * flags. Private mutable flows are exposed read-only to internal callers, and the internal setters
 * are the only writers. setOffset moves the old offset into previousOffset before it stores the
 * new one.
 */
package com.belvarex.designsystem.templates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * A class for controlling and observing a [ScrollOver] Composable.
 */
public class ScrollOverController constructor(
    initialOffset: Float = 0f,
    initialPrevOffset: Float? = null,
    initialUpperContentHeight: Int = 0
) {
    private val _shouldAnimateOffset = MutableStateFlow(value = false)
    private val _shouldBodyExpand = MutableStateFlow(value = false)
    private val _offset = MutableStateFlow(value = initialOffset)
    private val _previousOffset = MutableStateFlow<Float?>(value = initialPrevOffset)
    private val _upperContentHeight = MutableStateFlow(value = initialUpperContentHeight)

    internal val shouldAnimateOffset: StateFlow<Boolean> = _shouldAnimateOffset
    internal val shouldBodyScroll: StateFlow<Boolean> = _shouldBodyExpand
    internal val offset: StateFlow<Float> = _offset
    internal val previousOffset: StateFlow<Float?> = _previousOffset
    internal val upperContentHeight: StateFlow<Int> = _upperContentHeight

    internal fun setShouldBodyScroll(shouldBodyScroll: Boolean) {
        _shouldBodyExpand.update { shouldBodyScroll }
    }

    internal fun removeAnimation() {
        _shouldAnimateOffset.update { false }
    }

    internal fun setContentHeight(height: Int) {
        _upperContentHeight.update { height }
    }

    internal fun setOffset(offset: Float) {
        // This must read the old offset before the next line replaces it. For example, if the
        // offset is 10 and setOffset(25) is called, previousOffset becomes 10 and offset becomes
        // 25.
        _previousOffset.update { _offset.value }
        _offset.update { offset }
    }
}
