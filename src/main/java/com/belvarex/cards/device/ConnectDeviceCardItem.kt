/*
 * Wraps the connect-device banner as a Groupie list item. The item inflates
 * view_connect_device_card, binds it, and on each bind puts BdsConnectDeviceCard, with this item's
 * style and callbacks, into the layout's ComposeView.
 */
package com.belvarex.cards.device

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.belvarex.cards.R
import com.belvarex.cards.databinding.ViewConnectDeviceCardBinding
import com.xwray.groupie.viewbinding.BindableItem

class ConnectDeviceCardItem(
    private val style: ConnectDeviceCardStyle,
    private val onClick: () -> Unit,
    private val onClose: () -> Unit
) : BindableItem<ViewConnectDeviceCardBinding>() {

    private lateinit var content: ComposeView

    override fun getLayout(): Int = R.layout.view_connect_device_card
    override fun initializeViewBinding(view: View): ViewConnectDeviceCardBinding {
        return ViewConnectDeviceCardBinding.bind(view)
    }

    override fun bind(viewBinding: ViewConnectDeviceCardBinding, position: Int) {
        // Content is set again on every bind, because a recycled view may still hold another
        // item's composition.
        content = viewBinding.connectDeviceCardComposeContent
        content.setContent {
            BdsConnectDeviceCard(style, onClick, onClose)
        }
    }
}
