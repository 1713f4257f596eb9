/*
 * Bundles the app-side implementations that shared conference components call back into:
 * main-board setup, audio and phone-call handling, manual captions and the share gift-upgrade URL.
 * Each API is an inner class built lazily on first access of its property and then kept for this
 * provider's lifetime. Most methods forward to a process-wide singleton such as ConfAudioBridge,
 * ZmPTApp or CallStateManager. The audio API also drives the holding-audio tip through the shared
 * mNormalMessageButtonTipNew and looks up the running ZmConfActivity when it needs UI.
 */
package com.belrozo.videobox.denpendent

import android.content.Context
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.TipMessageType
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.mainboard.IMainBoard
import com.belrozo.videobox.mainboard.module.ZmMainBoardFactory
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation
import com.belrozo.videobox.view.tipsnew.NormalMessageButtonTipNew
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.receiver.HeadsetUtil
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.AudioSourceNotifier
import us.zoom.proguard.CallStateFeature
import us.zoom.proguard.CallStateManager
import us.zoom.proguard.CaptionUtils
import us.zoom.proguard.ConfAudioBridge
import us.zoom.proguard.ConfComponentManager
import us.zoom.proguard.IAudioDependentApi
import us.zoom.proguard.ICloseCaptionDependentApi
import us.zoom.proguard.IMainBoardDependentApi
import us.zoom.proguard.IShareDependentApi
import us.zoom.proguard.IZmMainBoard
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionUtils
import us.zoom.proguard.PhoneCallUtils
import us.zoom.proguard.TipMessageInfo
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMTipFragment
import us.zoom.videomeetings.R

class ZmBizDependentProvider {

    /**
     * Plain lazy uses the synchronized default mode, so concurrent first reads still build only
     * one instance.
     */
    val mainBoardDependentApi: MainBoardDependentApi by lazy {
        MainBoardDependentApi()
    }

    val audioDependentApi: AudioDependentApi by lazy {
        AudioDependentApi()
    }

    /**
     * A single tip instance is shared, so onHoldStateChanged can dismiss the same tip it showed
     * earlier.
     */
    val mNormalMessageButtonTipNew: NormalMessageButtonTipNew by lazy {
        NormalMessageButtonTipNew()
    }

    val closeCaptionDependentApi: ICloseCaptionDependentApi by lazy {
        CloseCaptionDependentApi()
    }

    val mShareDependentApi: IShareDependentApi by lazy {
        ShareDependentApi()
    }

    inner class MainBoardDependentApi : IMainBoardDependentApi {
        override fun notifyStabilityServiceCrash() {
            VideoBoxApplication.getNonNullSelfInstance()
                .notifyStabilityServiceCrashInfo()
        }

        /**
         * Reads the value through ZmPTApp's sdk app on every call; nothing is cached here.
         */
        override fun getSdkAuthResult2(): Int {
            return ZmPTApp.getInstance()
                .sdkApp
                .sdkAuthResult
        }

        override fun createMainBoard2(
            zmMainboardType: ZmMainboardType,
            mainBoard: IMainBoard
        ): IZmMainBoard {
            return ZmMainBoardFactory.createMainBoard(zmMainboardType, mainBoard)
        }
    }

    /**
     * Hold and dial need a live ZmConfActivity and do nothing when none is found. The call-state
     * methods only act when the OS check passes.
     */
    inner class AudioDependentApi : IAudioDependentApi {
        override fun showToast(s: String?, nLength: Int) {
            ToastUtils.showToast(
                s, nLength
            )
        }

        override fun updateCarConnectState2() {
            PTAppDelegation
                .getInstance()
                .updateCarConnectState()
        }

        /**
         * Unlike showToast, which takes the caller's text and duration, this uses a fixed string
         * resource and LENGTH_LONG.
         */
        override fun showCallOffhookToast() {
            ToastUtils.showToast(
                R.string.zm_msg_audio_stopped_by_call_offhook,
                Toast.LENGTH_LONG
            )
        }

        override fun isAudioReady(): Boolean {
            return ConfAudioBridge.getInstance()
                .isAudioReady()
        }

        override fun disconnectAudio() {
            ConfComponentManager.getInstance()
                .getAudioComponent()
                .disconnectAudio()
        }

        override fun isAudioMuted(): Boolean {
            return ConfAudioBridge.getInstance()
                .isAudioMuted()
        }

        override fun onAudioSourceTypeChanged(type: Int) {
            AudioSourceNotifier.getInstance()
                .onAudioSourceTypeChanged(type)
        }

        /**
         * data may be null; it is passed to ConfAudioBridge unchanged together with cmdId.
         */
        override fun sendAudioCommand(cmdId: Int, data: ByteArray?) {
            ConfAudioBridge.getInstance()
                .sendCommand(cmdId, data)
        }

        override fun onHoldStateChanged(putOnHold: Boolean) {
            // Holding shows a tip keyed by the TIP_HOLDING_AUDIO name. Un-holding dismisses only
            // when a tip under that same name is shown, so another visible tip is left alone.
            if (putOnHold) {
                // The tip needs the conference activity's fragment manager; if that activity is
                // not found, no tip is shown for the hold.
                val activity: ZMActivity? = ZMActivity.getActivity(
                    ZmConfActivity::class.java.name
                )
                if (activity != null) {
                    val info = TipMessageInfo
                        .Builder(
                            TipMessageType.TIP_HOLDING_AUDIO.name, 0L
                        )
                        .setMessage(
                            activity.getString(
                                R.string.zm_msg_unhold_meeting_audio_516154
                            )
                        )
                        .builder()
                    mNormalMessageButtonTipNew.showforCS(
                        activity.supportFragmentManager,
                        info
                    )
                }
            } else {
                if (ZMTipFragment.isTipShown(
                        TipMessageType.TIP_HOLDING_AUDIO.name
                    )
                ) {
                    mNormalMessageButtonTipNew.dismiss()
                }
            }
        }

        override fun dialPhoneNumber(phoneNumber: String) {
            // Dialing is skipped without any message when no ZmConfActivity instance is found.
            val activity: ZMActivity? = ZMActivity.getActivity(
                ZmConfActivity::class.java.name
            )
            if (activity != null) {
                PhoneCallUtils
                    .dial(
                        activity, phoneNumber
                    )
            }
        }

        override fun updatePhoneCallState(offhook: Boolean) {
            // The offhook change is dropped unless ZmOsUtils.isAtLeastU() holds.
            if (ZmOsUtils.isAtLeastU()) {
                val manager = CallStateManager
                    .getInstance(VideoBoxApplication.getNonNullInstance())
                val callStateManager = manager.getOffhookHandler()
                // getOffhookHandler may return null, and then the change is dropped as well.
                callStateManager?.onOffhookChanged(offhook)
            }
        }

        override fun applyCallStateFlags(flag: Int) {
            // Both the OS check and the CallStateFeature switch must pass, or the flag is ignored.
            if (ZmOsUtils.isAtLeastU() && CallStateFeature.getInstance()
                    .isEnabled()
            ) {
                val manager = CallStateManager
                    .getInstance(VideoBoxApplication.getNonNullInstance())
                // flag is matched as one exact value, not as a bit mask. For example, 4 and 16
                // both lead to onOffhook, while a combined value such as 5, or any value not
                // listed, matches no branch and changes nothing.
                when (flag) {
                    1 ->
                        manager.onIdle()
                    2 ->
                        manager.onRinging()
                    4 ->
                        manager.onOffhook()
                    8 ->
                        manager.onTerminated()
                    16 ->
                        manager.onOffhook()
                    32 ->
                        manager.onReconnecting()
                }
            }
        }

        override fun disablePhoneAudio() {
            // The enum's ordinal is used as the command id, so the id follows the declaration
            // order of IZmPTAwareMessage; no payload is sent.
            ConfAudioBridge.getInstance()
                .sendCommand(
                    IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal,
                    null
                )
        }

        override fun checkBluetoothPermission(context: Context) {
            // Acts only when ZmOsUtils.isAtLeastS() holds, BLUETOOTH_CONNECT is not granted and a
            // Bluetooth headset is on; otherwise nothing happens.
            if (ZmOsUtils.isAtLeastS()
                && !PermissionUtils.isGranted(
                    context,
                    "android.permission.BLUETOOTH_CONNECT"
                )
                && HeadsetUtil.getInstance()
                    .isBluetoothHeadsetOn()
            ) {
                Logger2.log(TAG, "checkBluetoothPermission: ")
                // Only a FragmentActivity can show the toast or request the permission; any other
                // Context stops after the log line.
                if (context is FragmentActivity) {
                    val activity = context
                    // In Android this check is false both before any request and after the user
                    // has chosen not to be asked again. In both of those cases the code shows a
                    // toast instead of prompting.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            "android.permission.BLUETOOTH_CONNECT"
                        )
                    ) {
                        ToastUtils.showToast(
                            (activity.getString(R.string.zm_title_unable_access_notifications_516165)
                                    + ", "
                                    + activity.getString(
                                R.string.zm_msg_unable_access_notifications_516165
                            )),
                            Toast.LENGTH_LONG
                        )
                    } else {
                        // 1030 is the request code that the activity's permission result callback
                        // receives for this request.
                        PermissionUtils.requestPermissions(
                            activity,
                            arrayOf("android.permission.BLUETOOTH_CONNECT"),
                            1030
                        )
                    }
                }
            }
        }
    }

    inner class CloseCaptionDependentApi : ICloseCaptionDependentApi {
        /**
         * Forwards the toggle straight to CaptionUtils with no state kept here.
         */
        override fun enableMeetingManualCaption(enable: Boolean) {
            CaptionUtils.enableMeetingManualCaption(enable)
        }
    }

    inner class ShareDependentApi : IShareDependentApi{

        override fun getGiftUpgradeUrl2(): String? {
            // Returns whatever confApp holds, which may be null per the declared return type.
            return ZmPTApp.getInstance().confApp.giftUpgradeUrl;
        }

    }

    companion object {

        /**
         * Used as the log tag in checkBluetoothPermission.
         */
        const val TAG = "ZmBizDependentProvider"

        const val DEFAULT_SIZE = 8
    }

}
