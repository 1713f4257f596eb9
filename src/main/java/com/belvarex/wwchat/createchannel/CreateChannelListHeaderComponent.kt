/*
 * Replaces the Sendbird select-user header with a Compose-drawn header whose two actions call
 * mutable callback properties, so the owning fragment can wire behaviour after the component
 * exists. A click while a listener is still null does nothing.
 */
package com.belvarex.wwchat.createchannel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.sendbird.uikit.modules.components.SelectUserHeaderComponent
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.ui.CreateChannelListHeader

class CreateChannelListHeaderComponent : SelectUserHeaderComponent() {
    var navigationClickListener: (() -> Unit)? = null
    var createChannelClickListener: (() -> Unit)? = null

    override fun onCreateView(
        context: Context,
        inflater: LayoutInflater,
        parent: ViewGroup,
        args: Bundle?
    ): View = ComposeView(context).apply {
        setContent {
            WWTheme {
                // The wrapper lambdas read the properties when clicked, not when composed, so
                // listeners assigned after setContent still take effect.
                CreateChannelListHeader(
                    navigationClickListener = { navigationClickListener?.invoke() },
                    createChannelClickListener = { createChannelClickListener?.invoke()}
                )
            }
        }
    }

}
