/*
 * Holds two reusable composable lambdas for the challenges info screen. The first is a 24 dp close
 * icon with an accessibility description and a legacy theme tint. The second is a 24 dp vertical
 * spacer for lazy lists.
 */
package com.belvarex.rewards.challenges.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.rewards.R
import com.belvarex.theme.colors.legacy.WWColors

/**
 * Keeping the lambdas as properties of one object lets call sites reuse the same instances. The
 * LazyItemScope receiver on lambda2 means it can only be used as item content inside a lazy list.
 */
internal object ComposableSingletonsChallengesInfoFragmentKt {
    // Close icon
    internal var lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.foundation_ic_close),
            contentDescription = stringResource(R.string.accessibility_close_content_description),
            modifier = Modifier.size(24.dp),
            tint = WWColors.light.ww540,
        )
    }

    // Spacer item for the lazy list
    internal var lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }
}
