/*
 * Hosts a Compose sync box as a Groupie list item and updates it from device-sync events. Each
 * event method goes through updateSyncState, which puts a new copy of one UI model into Compose
 * state. Because bind renders from that state, later changes recompose the box without rebinding.
 * Callbacks tell the caller about view creation, sync start and completion, and a flag that is
 * true when no connected device is available.
 */
package com.belvarex.activity.dashboard.sync

import android.content.Context
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belvarex.activity.R
import com.belvarex.activity.common.model.ActivityDevice
import com.belvarex.activity.databinding.ComposeViewParentBinding
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.health.connect.feature.HealthConnectFeature
import com.xwray.groupie.viewbinding.BindableItem

class BDSDeviceSyncItem(
    private val context: Context,
    private val onViewCreated: (() -> Unit)? = null,
    private val onSyncStarted: (() -> Unit)? = null,
    private val onSyncComplete: (() -> Unit)? = null,
    private val onSyncDeviceChanged: ((Boolean) -> Unit)? = null
) : BindableItem<ComposeViewParentBinding>(), DeviceSyncItemActions {

    /**
     * Holds the one model that the composition in bind reads; it starts hidden, with click
     * disabled and empty texts.
     */
    private val bdsDeviceSyncItemUiModel = mutableStateOf(BDSDeviceSyncItemUiModel())
    override fun isCreated(): Boolean = true

    override fun getLayout() = R.layout.compose_view_parent

    override fun initializeViewBinding(view: View): ComposeViewParentBinding =
        ComposeViewParentBinding.bind(view)

    override fun bind(composeViewParentBinding: ComposeViewParentBinding, position: Int) {
        onViewCreated?.invoke()
        composeViewParentBinding.activityComposeContent.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reading the state's value inside setContent makes Compose recompose this item
                // each time updateSyncState assigns a new model.
                BDSDeviceSync(
                    bdsDeviceSyncItemUiModel = bdsDeviceSyncItemUiModel.value,
                    forceSync = { syncDevice(null) }
                )
            }
        }
    }

    override fun showSyncBox(activeDevice: ActivityDevice?) {
        // Does nothing for a null device, or for a Health Connect device while that feature flag
        // is off.
        activeDevice?.takeIf { device ->
            device.connectedActivityDevice != "google-health-connect" ||
                isEnabled(HealthConnectFeature.GOOGLE_HEALTH_CONNECT)
        }?.let { device ->
            val typeName = device.getTypeName(context)
            // Passing "" rather than null clears any earlier message, because updateSyncState
            // keeps only the fields passed as null.
            val message = if (!device.lastSyncDate.isNullOrEmpty()) {
                context.getString(
                    R.string.dashboard_device_sync_subtitle,
                    typeName,
                    typeName
                )
            } else {
                ""
            }
            updateSyncState(
                syncMessage = message,
                syncState = context.getString(
                    R.string.dashboard_device_sync_title,
                    typeName
                ),
                isVisible = true
            )
            onSyncDeviceChanged?.invoke(false)
        }
    }

    fun hideSyncBox(activeDevice: ActivityDevice?, isCurrentWeek: Boolean) {
        if (isCreated()) {
            // Visible only for the current week with a connected device; for example,
            // isCurrentWeek false hides the box without calling onSyncDeviceChanged.
            updateSyncState(isVisible = isCurrentWeek && activeDevice != null && activeDevice.isConnected())
            if (isCurrentWeek && (activeDevice == null || !activeDevice.isConnected())) {
                onSyncDeviceChanged?.invoke(true)
            }
        }
    }

    override fun onDeviceSyncFailed() {
        // Clears the message, shows the error title and re-enables clicking so forceSync can be
        // triggered again.
        updateSyncState(
            syncMessage = "",
            syncState = context.getString(
                R.string.dashboard_device_sync_subtitle_error
            ),
            shouldAnimate = false,
            enableSyncClick = true
        )
        onSyncComplete?.invoke()
    }

    override fun onDeviceStartSync() {
        updateSyncState(shouldAnimate = true, enableSyncClick = false)
    }

    override fun onGetActivityDeviceSuccess(activeDevice: ActivityDevice?, isCurrentWeek: Boolean) {
        // Clicking is re-enabled for any week, but the rest runs only for the current week.
        updateSyncState(shouldAnimate = false, enableSyncClick = true)
        if (isCurrentWeek) {
            activeDevice?.let { device ->
                if (device.isConnected()) {
                    showSyncBox(device)
                } else {
                    hideSyncBox(device, true)
                }
                // Repeats the flag that showSyncBox or hideSyncBox may already have sent, and
                // still sends false when showSyncBox skipped a gated Health Connect device.
                onSyncDeviceChanged?.invoke(!device.isConnected())
            }
            onSyncComplete?.invoke()
        }
    }

    fun syncDevice(activeDevice: ActivityDevice?) {
        // Starting the sync is left to the onSyncStarted callback; the composable's forceSync
        // reaches here with null.
        onSyncStarted?.invoke()
    }

    override fun enableSyncActionView(enable: Boolean) {
        updateSyncState(enableSyncClick = enable)
    }

    // A null argument keeps the current value of that field.
    private fun updateSyncState(
        syncMessage: String? = null,
        syncState: String? = null,
        isVisible: Boolean? = null,
        shouldAnimate: Boolean? = null,
        enableSyncClick: Boolean? = null
    ) {
        // Assigns a fresh copy so the state change is observed, since the model's fields are
        // read-only.
        bdsDeviceSyncItemUiModel.value = bdsDeviceSyncItemUiModel.value.copy(
            syncState = syncState ?: bdsDeviceSyncItemUiModel.value.syncState,
            syncMessage = syncMessage ?: bdsDeviceSyncItemUiModel.value.syncMessage,
            isVisible = isVisible ?: bdsDeviceSyncItemUiModel.value.isVisible,
            enableSyncClick = enableSyncClick ?: bdsDeviceSyncItemUiModel.value.enableSyncClick
        )
    }
}
