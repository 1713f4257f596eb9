/*
 * Shows a sync status box for the user's activity device in a Groupie list and reacts to sync
 * lifecycle callbacks from DeviceSyncItemActions. bind captures the views and makes a tap on the
 * box call syncDevice, which fires onSyncStarted and shows the "syncing" text. onDeviceStartSync
 * disables tapping and spins the sync icon; onGetActivityDeviceSuccess and onDeviceSyncFailed stop
 * the spin, re-enable tapping and fire onSyncComplete. showSyncBox fills the device title and the
 * last-sync time, marked "updated" for the first 90 seconds after a sync. The view fields are
 * lateinit, so most callbacks need bind to have run first.
 */
package com.belvarex.activity.dashboard.view.items

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.activity.common.model.ActivityDevice
import com.belvarex.activity.dashboard.sync.DeviceSyncItemActions
import com.belvarex.activity.databinding.ViewSyncBoxBinding
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.health.connect.feature.HealthConnectFeature
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DeviceSyncItem (private val context: Context) : BindableItem<ViewSyncBoxBinding>(), DeviceSyncItemActions {
    private val timeFormatHelper by lazy { TimeFormatHelper(context) }
    private var activityDevice: ActivityDevice? = null

    /**
     * Assigned only in bind; apart from hideSyncBox, which checks, any method using these before
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var syncBox: LinearLayout
    private lateinit var syncState: TextView
    private lateinit var syncMessage: TextView
    private lateinit var syncActionView: LinearLayout
    private lateinit var syncImage: ImageView
    /**
     * Set by the sync animation methods and read by the delayed task in showSyncBox, so a running
     * sync keeps its message.
     */
    private var isSyncing = false

    /**
     * Set once a view holder is created, and onViewCreated fires at that moment, so the owner can
     * tell when the views will exist.
     */
    private var created = false
    override fun isCreated() = created

    override fun getLayout() = R.layout.view_sync_box

    override fun initializeViewBinding(view: View) = ViewSyncBoxBinding.bind(view)

    override fun bind(viewBinding: ViewSyncBoxBinding, position: Int) {
        with(viewBinding) {
            this@DeviceSyncItem.syncBox = viewBinding.syncBox
            this@DeviceSyncItem.syncState = viewBinding.syncState
            this@DeviceSyncItem.syncMessage = viewBinding.syncMessage
            this@DeviceSyncItem.syncActionView = viewBinding.syncActionView
            this@DeviceSyncItem.syncImage = viewBinding.syncImage

            // Syncs whichever device showSyncBox last stored, which may still be null.
            this@DeviceSyncItem.syncBox.setOnClickListener {
                syncDevice(activityDevice)
            }
        }
    }

    var onViewCreated: (() -> Unit)? = null
    override fun createViewHolder(itemView: View): GroupieViewHolder<ViewSyncBoxBinding> {
        created = true
        onViewCreated?.invoke()
        return super.createViewHolder(itemView)
    }

    private var onSyncDeviceChanged: ((disabledCurrentDevice: Boolean) -> Unit)? = null
    var onSyncStarted: (() -> Unit)? = null
    var onSyncComplete: (() -> Unit)? = null
    override fun showSyncBox(activeDevice: ActivityDevice?) {
        // A Google Health Connect device is ignored completely while that feature flag is off,
        // leaving the box and stored device unchanged.
        if (activeDevice?.connectedActivityDevice == "google-health-connect"
                && !HealthConnectFeature.GOOGLE_HEALTH_CONNECT.isEnabled())
            return

        activeDevice?.let { device ->
            activityDevice = device

            val titleSync = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.dashboard_sync_view_sync_app, device.getTypeName(context))

            // The stored UTC timestamp is parsed with a literal 'Z', then reformatted in the
            // device's default time zone with milliseconds, which is the form the recency checks
            // and localized formatting below read.
            val actualTimeMillis = device.lastSyncDate?.let { dateString ->
                val simpleDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                val date = timeFormatHelper.getDateFromStringUsingFormat(dateString, simpleDate)
                timeFormatHelper.getFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").apply {
                    timeZone = TimeZone.getDefault()
                }.format(date)
            }

            var messageSync = ""
            var syncedString = ""
            var isSyncedRecently = false

            (actualTimeMillis ?: "").let {
                if (it.isNotEmpty()) {
                    messageSync = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.dashboard_sync_view_synced_date, timeFormatHelper.getFullLocalizedDateString(it))
                    syncedString = messageSync

                    isSyncedRecently = isSyncedRecently(it)
                    if (isSyncedRecently) {
                        messageSync = "${`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.updated)}. $messageSync"
                    }
                }
            }

            syncState.text = titleSync
            syncMessage.text = messageSync

            if (isSyncedRecently && !actualTimeMillis.isNullOrBlank()) {
                // Drop the "updated" prefix later unless a new sync is running
                Handler().postDelayed({
                    if (!isSyncing) {
                        syncMessage.text = syncedString
                    }
                }, 90_000 - timeAfterLastSync(actualTimeMillis))
            }

            syncBox.visibility = View.VISIBLE
            onSyncDeviceChanged?.invoke(false)
        }
    }

    /**
     * Returns silently if bind hasn't run yet. For the current week, a disconnected device keeps
     * its current visibility and only the change callback fires; for any other week the box is
     * hidden.
     */
    fun hideSyncBox(activeDevice: ActivityDevice?, isCurrentWeek: Boolean) {
        if (!::syncBox.isInitialized) return

        when (isCurrentWeek) {
            true -> if (activeDevice?.isConnected() == true) {
                syncBox.visibility = View.VISIBLE
            } else {
                onSyncDeviceChanged?.invoke(true)
            }
            else -> syncBox.visibility = View.GONE
        }
    }

    /**
     * Overwrites syncState with the failure text and fires onSyncComplete, so listeners treat a
     * failure as the end of a sync.
     */
    override fun onDeviceSyncFailed() {
        stopSyncAnimation()

        val titleSync = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.dashboard_sync_view_sync_app, activityDevice?.getTypeName(context))
        syncState.text = titleSync
        `$InternalALPlugin`.setText(syncState, R.string.dashboard_sync_view_sync_failed)
        enableSyncActionView(true)

        onSyncComplete?.invoke()
    }

    /**
     * Controls both the box's clickability and the action view's enabled state, so taps are
     * blocked while a sync runs.
     */
    override fun enableSyncActionView(enable: Boolean) {
        syncBox.setClickable(enable)
        syncActionView.isEnabled = enable
    }

    override fun onDeviceStartSync() {
        enableSyncActionView(false)
        startSyncAnimation()
    }

    /**
     * Outside the current week this only stops the spinner and re-enables tapping; the box and
     * onSyncComplete are left alone.
     */
    override fun onGetActivityDeviceSuccess(device: ActivityDevice?, isCurrentWeek: Boolean) {
        stopSyncAnimation()
        enableSyncActionView(true)

        if (isCurrentWeek) {
            when (device?.isConnected()) {
                true -> showSyncBox(device)
                else -> {
                    hideSyncBox(device, isCurrentWeek)
                    onSyncDeviceChanged?.invoke(true)
                }
            }

            onSyncComplete?.invoke()
        }
    }

    /**
     * Updates only the texts; the spinner and disabled state come later, from onDeviceStartSync.
     */
    fun syncDevice(activeDevice: ActivityDevice?) {
        onSyncStarted?.invoke()

        val syncTitle = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.dashboard_sync_view_syncing)
        val customizedString = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.dashboard_sync_view_sync_app_make_sure_is_updated, activeDevice?.getTypeName(context))

        syncState.text = syncTitle
        syncMessage.text = customizedString
    }

    private fun startSyncAnimation() {
        // One full turn around the icon's center every 700 ms at constant speed, repeating until
        // stopSyncAnimation clears it.
        val rotate = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 700
        }

        syncImage.startAnimation(rotate)
        isSyncing = true
    }

    private fun stopSyncAnimation() {
        syncImage.animation = null
        isSyncing = false
    }

    private fun isSyncedRecently(syncedDate: String): Boolean {
        // A last-sync time in the future gives a negative difference, so it also counts as recent.
        return timeAfterLastSync(syncedDate) < 90_000 // 1.5 minute
    }

    /**
     * Milliseconds from the parsed last-sync time to now, read through TimeFormatHelper in the
     * local-time format built in showSyncBox.
     */
    private fun timeAfterLastSync(syncedDate: String): Long {
        val dateLastSync: Date = timeFormatHelper.getFullDateFromDateString(syncedDate)
        return Date().time - dateLastSync.time
    }
}
