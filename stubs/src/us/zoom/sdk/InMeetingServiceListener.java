// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the in-meeting callbacks
// that the app's listener answers.
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
    /**
     * These four status enums (camera, audio, video and recording) declare no constants in this
     * stub, unlike the meeting SDK's, which list the states its callbacks report. A status
     * argument of one of these types can therefore only be null here.
     */
    enum UVCCameraStatus {
    }

    enum AudioStatus {
    }

    enum VideoStatus {
    }

    enum RecordingStatus {
    }

    void onMeetingFail(int errorCode, int internalErrorCode);

    void onMeetingLeaveComplete(long errorCode);

    void onMeetingUserJoin(List<Long> userList);

    void onMeetingUserLeave(List<Long> userList);

    void onMeetingUserUpdated(long userId);

    void onMeetingHostChanged(long userId);

    void onSilentModeChanged(boolean silentMode);

    void onClosedCaptionReceived(String text, long userId);

    void onMeetingActiveVideo(long userId);

    void onActiveVideoUserChanged(long userId);

    void onActiveSpeakerVideoUserChanged(long userId);

    void onHostAskStartVideo(long userId);

    void onHostAskUnMute(long userId);

    void onInvalidReclaimHostkey();

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error);

    void onUserAudioStatusChanged(long userId, AudioStatus status);

    void onUserVideoStatusChanged(long userId, VideoStatus status);

    void onUserAudioTypeChanged(long userId);

    void onLowOrRaiseHandStatusChanged(long userId, boolean raiseHand);

    void onChatMessageReceived(InMeetingChatMessage message);

    void onSinkAllowAttendeeChatNotification(int allow);

    void onSinkAttendeeChatPriviledgeChanged(int privilege);

    void onRecordingStatus(RecordingStatus status);

    void onLocalRecordingStatus(long userId, RecordingStatus status);

    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler);

    void onFreeMeetingReminder(boolean needUpgrade, boolean giftFreeTrial, boolean firstGift);

    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String gifUrl);

    void onFreeMeetingUpgradeToGiftFreeTrialStart();

    void onFreeMeetingUpgradeToGiftFreeTrialStop();

    void onFreeMeetingUpgradeToProMeeting();

    void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler handler);

    void onWebinarNeedRegister(String url);

    @Deprecated
    void onCameraControlRequestResult(long userId, boolean approved);

    void onCameraControlRequestResult(long userId, CameraControlRequestResult result);

    void onCameraControlRequestReceived(long userId, CameraControlRequestType type, ICameraControlRequestHandler handler);

    void onSinkJoin3rdPartyTelephonyAudio(String phoneNumber);

    void onMyAudioSourceTypeChanged(int type);

    void onFileSendStart(ZoomSDKFileSender sender);

    void onFileReceived(ZoomSDKFileReceiver receiver);

    void onFileTransferProgress(ZoomSDKFileTransferInfo info);

    void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler handler);

    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler);

    void onWebinarNeedInputScreenName(InMeetingEventHandler handler);

    void onAllowParticipantsRenameNotification(boolean allow);

    void onAllowParticipantsUnmuteSelfNotification(boolean allow);

    void onAllowParticipantsStartVideoNotification(boolean allow);

    void onAllowParticipantsShareWhiteBoardNotification(boolean allow);

    void onMuteOnEntryStatusChange(boolean enable);

    void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler handler);

    void onMeetingLockStatus(boolean locked);

    void onPermissionRequested(String[] permissions);

    void onUVCCameraStatusChange(String cameraId, UVCCameraStatus status);

    void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus status);

    void onAllHandsLowered();

    void onSuspendParticipantsActivities();

    void onAICompanionActiveChangeNotice(boolean active);

    void onParticipantProfilePictureStatusChange(boolean hidden);

    void onShareMeetingChatStatusChanged(boolean start);

    void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege);

    void onUserNamesChanged(List<Long> userList);

    void onHostVideoOrderUpdated(List<Long> orderList);

    void onFollowHostVideoOrderChanged(boolean follow);

    void onSpotlightVideoChanged(List<Long> userList);

    void onLocalVideoOrderUpdated(List<Long> orderList);

    void onChatMsgDeleteNotification(String msgId, ChatMessageDeleteType deleteBy);

    void onSinkMeetingVideoQualityChanged(VideoQuality quality, long userId);

    void onInMeetingUserAvatarPathUpdated(long userId);

    void onMeetingTopicChanged(String topic);

    void onMeetingCoHostChange(long userId, boolean isCoHost);

    void onFocusModeStateChanged(boolean on);

    void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType type);

    void onVideoAlphaChannelStatusChanged(boolean enabled);

    void onCloudRecordingStorageFull(long gracePeriodDate);

    void onAllowParticipantsRequestCloudRecording(boolean allow);
}
