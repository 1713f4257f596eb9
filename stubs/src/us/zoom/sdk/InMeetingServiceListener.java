// Stand-in for the meeting SDK (a host that is not rebuilt), written from its callers: the in-meeting callbacks
// that the app's listener answers.
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
    enum UVCCameraStatus {
    }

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
