package com.belvarex.wwchat.channelsettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import com.sendbird.uikit.modules.components.ChannelSettingsHeaderComponent
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.flow.StateFlow

/**
 * Bridges the header component the chat SDK expects to a Compose header, reading edit permission
 * from a flow so the icon appears once the fragment has bound the channel.
 */
class ChatChannelHeaderComponent(
    private val isEditEnabled: StateFlow<Boolean>,
    private val onEditClicked: () -> Unit
) : ChannelSettingsHeaderComponent() {
    /**
     * Called when creates the view that renders the header of channel settings.
     *
     * @param context The context of this component.
     * @param inflater The Inflater object that can be used to inflate any views in the component.
     * @param parent The parent view that this component's UI will be attached to.
     * @param args A Bundle object containing arguments for the formation of components. This value can be null.
     * @return A view object of header of the channel settings.
     */
    override fun onCreateView(context: Context, inflater: LayoutInflater, parent: ViewGroup, args: Bundle?): View {
        return ComposeView(context).apply {
            // Collecting the flow inside the content means a later change to the edit flag
            // recomposes the header without recreating the view.
            setContent {
                WWTheme {
                    ChannelSettingsHeader(
                        isEditEnabled = isEditEnabled.collectAsState().value
                    ) {
                        // The analytics callback runs before the component's own right button
                        // handling, so the tap is recorded even if that handling navigates away.
                        onEditClicked()
                        onRightButtonClicked(this@apply)
                    }
                }
            }
        }
    }
}
