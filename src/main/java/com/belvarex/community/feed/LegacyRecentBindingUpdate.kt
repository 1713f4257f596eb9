/*
 * A singleton function over FragmentFeedRecentBinding; invoking it leaves the binding unchanged.
 */
package com.belvarex.community.feed

import com.belvarex.community.databinding.FragmentFeedRecentBinding

private object LegacyRecentBindingUpdate : (FragmentFeedRecentBinding) -> Unit {
    override fun invoke(binding: FragmentFeedRecentBinding) {
    }
}
