/*
 * Gives the InMeetingServiceListener callbacks listed here empty default bodies, so an
 * implementing class overrides only the meeting events it reacts to. Because each body does
 * nothing, an event without an override is dropped silently, and no handler passed in is used.
 * Implementers can mix these defaults with their own overrides in any combination, and no call
 * order is imposed.
 */
package us.zoom.sdk.interfaces

import us.zoom.sdk.CameraControlRequestResult
import us.zoom.sdk.CameraControlRequestType
import us.zoom.sdk.FreeMeetingNeedUpgradeType
import us.zoom.sdk.ICameraControlRequestHandler
import us.zoom.sdk.IMeetingArchiveConfirmHandler
import us.zoom.sdk.InMeetingAudioController
import us.zoom.sdk.InMeetingChatMessage
import us.zoom.sdk.InMeetingEventHandler
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.ZoomSDKFileReceiver
import us.zoom.sdk.ZoomSDKFileSender
import us.zoom.sdk.ZoomSDKFileTransferInfo

/**
 * Any class can implement this interface instead of the full listener and still compile, since
 * each method shown already has a body.
 */
interface InMeetingServiceListenerDefault : InMeetingServiceListener {
    override fun onMeetingFail(errorCode: Int, internalErrorCode: Int) {}
    override fun onMeetingLeaveComplete(errorCode: Long) {}
    /**
     * The lists hold nullable user ids, so an override must handle null entries before using them.
     */
    override fun onMeetingUserJoin(arrList: List<Long?>) {}
    override fun onMeetingUserLeave(arrList: List<Long?>) {}
    override fun onMeetingUserUpdated(userId: Long) {}
    override fun onMeetingHostChanged(userId: Long) {}
    override fun onSilentModeChanged(isSilentMode: Boolean) {}
    override fun onClosedCaptionReceived(text: String?, userId: Long) {}
    override fun onMeetingActiveVideo(userId: Long) {}
    override fun onActiveVideoUserChanged(userId: Long) {}
    override fun onActiveSpeakerVideoUserChanged(userId: Long) {}
    override fun onHostAskStartVideo(userId: Long) {}
    override fun onHostAskUnMute(userId: Long) {}
    override fun onInvalidReclaimHostkey() {}
    /**
     * The error status is nullable, like most object parameters here, so overrides must check for
     * null.
     */
    override fun onMicrophoneStatusError(status: InMeetingAudioController.MobileRTCMicrophoneError?) {}
    override fun onUserAudioStatusChanged(userId: Long, status: InMeetingServiceListener.AudioStatus?) {}
    override fun onUserVideoStatusChanged(userId: Long, status: InMeetingServiceListener.VideoStatus?) {}
    override fun onUserAudioTypeChanged(userId: Long) {}
    override fun onLowOrRaiseHandStatusChanged(userId: Long, isRaiseHand: Boolean) {}
    override fun onChatMessageReceived(msg: InMeetingChatMessage?) {}
    override fun onSinkAllowAttendeeChatNotification(allowAttendeeChat: Int) {}
    override fun onSinkAttendeeChatPriviledgeChanged(privilege: Int) {}
    override fun onRecordingStatus(status: InMeetingServiceListener.RecordingStatus?) {}
    override fun onLocalRecordingStatus(userId: Long, status: InMeetingServiceListener.RecordingStatus?) {}
    /**
     * The default never touches the handler, so no password or display name is supplied through it
     * unless an override does so.
     */
    override fun onMeetingNeedPasswordOrDisplayName(
        needPassword: Boolean,
        needDisplayName: Boolean,
        handler: InMeetingEventHandler?
    ) {
    }

    /**
     * As with the other handler callbacks, the default leaves the handler unused.
     */
    override fun onMeetingNeedCloseOtherMeeting(handler: InMeetingEventHandler?) {}
    override fun onFreeMeetingReminder(
        needUpgrade: Boolean,
        isGiftFreeTrial: Boolean,
        isFirstGift: Boolean
    ) {
    }

    /**
     * Both the upgrade type and the gif URL are nullable and are ignored by default.
     */
    override fun onFreeMeetingNeedToUpgrade(type: FreeMeetingNeedUpgradeType?, gifUrl: String?) {}
    override fun onFreeMeetingUpgradeToGiftFreeTrialStart() {}
    override fun onFreeMeetingUpgradeToGiftFreeTrialStop() {}
    override fun onFreeMeetingUpgradeToProMeeting() {}
    /**
     * The default takes no action on the archive confirmation handler.
     */
    override fun onUserConfirmToStartArchive(handler: IMeetingArchiveConfirmHandler?) {}
    override fun onWebinarNeedRegister(url: String?) {}
    /**
     * Both overloads of this callback are present, the Boolean one marked deprecated; overriding
     * only one leaves the other empty.
     */
    @Deprecated("Deprecated in Java")
    override fun onCameraControlRequestResult(userId: Long, approved: Boolean) {
    }

    /**
     * The newer overload reports the outcome as a nullable result object rather than a Boolean.
     */
    override fun onCameraControlRequestResult(userId: Long, result: CameraControlRequestResult?) {}
    /**
     * The default ignores the request, so the handler is never used to answer it.
     */
    override fun onCameraControlRequestReceived(
        userId: Long,
        type: CameraControlRequestType?,
        handler: ICameraControlRequestHandler?
    ) {
    }

    override fun onSinkJoin3rdPartyTelephonyAudio(phoneNumber: String?) {}
    /**
     * The audio source type arrives as a plain Int and is ignored by default.
     */
    override fun onMyAudioSourceTypeChanged(type: Int) {
    }

    /**
     * The three file transfer callbacks below all default to no action.
     */
    override fun onFileSendStart(sender: ZoomSDKFileSender?) {}
    override fun onFileReceived(receiver: ZoomSDKFileReceiver?) {}
    override fun onFileTransferProgress(info: ZoomSDKFileTransferInfo?) {}
}
