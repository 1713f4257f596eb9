/*
 * Keeps composable lambdas as single shared instances, and the second wraps the first's
 * EmptyChannelList in WWTheme.
 */
package com.belvarex.wwchat.channellist

import androidx.compose.runtime.Composable
import com.belvarex.theme.WWTheme

internal object ComposableSingletonsWWChannelListFragment {

    val `lambda-1`: @Composable () -> Unit = {
        EmptyChannelList()
    }

    val `lambda-2`: @Composable () -> Unit = {
        WWTheme(content = `lambda-1`)
    }
}
