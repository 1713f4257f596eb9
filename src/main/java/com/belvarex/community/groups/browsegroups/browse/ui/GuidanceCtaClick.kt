/*
 * Wraps a call to onCtaClick as a no-argument function object, holding the CTA-enabled flag,
 * guidance state, coroutine scope and context that it passes on each time it is invoked.
 */
package com.belvarex.community.groups.browsegroups.browse.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.belvarex.tutorial.model.Guidance
import kotlinx.coroutines.CoroutineScope

private class GuidanceCtaClick(
    private val isCtaEnabled: MutableState<Boolean>,
    private val guidance: MutableState<Guidance?>,
    private val coroutineScope: CoroutineScope,
    private val context: Context
) : () -> Unit {
    /**
     * The same MutableState instances are passed on every call, so onCtaClick sees their current
     * values rather than a snapshot.
     */
    override fun invoke() = onCtaClick(
        isCtaEnabled = isCtaEnabled,
        guidance = guidance,
        coroutineScope = coroutineScope,
        context = context
    )
}
