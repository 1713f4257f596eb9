/*
 * Declares two share-manager callbacks, for a stopped share send and a changed share setting type,
 * whose bodies ignore their arguments.
 */
package us.zoom.component.sdk.meetingsdk.sink.share

import androidx.annotation.Keep

@Keep
object ZmASShareMgrSink {
    private const val TAG = "ZmASShareMgrSink"

    fun OnStopSendShare(shareType: Int, shareStatus: Int, sharePortID: String) {
    }

    fun OnShareSettingTypeChanged(
        settingType: Int,
        userid: Int,
        sharePortID: Int,
    ) {
    }
}
