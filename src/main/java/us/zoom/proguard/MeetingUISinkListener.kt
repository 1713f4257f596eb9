/*
 * Declares one callback per native meeting UI event, each with an empty default body, so an
 * implementer overrides only the events it handles and the rest do nothing. Every callback leads
 * with confInstType and roomID, then the event's own values as received: flags, ids, strings,
 * arrays and undecoded byte payloads. OnConfStatusChanged exists twice, and only its parameter
 * lists tell the two apart.
 */
package us.zoom.proguard

/**
 * The meeting UI events of the meeting SDK's native side, which ZmMeetingUISink hands to its
 * observers; an observer overrides the events it wants.
 */
interface MeetingUISinkListener {

    /**
     * The same requestID parameter appears on DownloadResourceFileProgress and is the key an
     * override can use to pair the two calls.
     */
    fun DownloadResourceFileDone(confInstType: Int, roomID: Int, success: Boolean, requestID: String, savedPath: String) {}

    /**
     * complete and total arrive as separate Doubles; a share computed from them, such as 512.0 of
     * 2048.0 giving 0.25, needs a guard for a total of 0.
     */
    fun DownloadResourceFileProgress(confInstType: Int, roomID: Int, requestID: String, complete: Double, total: Double) {}

    fun NotifyCallTimeout(confInstType: Int, roomID: Int) {}

    /**
     * Sender and receiver each come as a Long id with a display name string, and time comes as a
     * Long; the default drops the message.
     */
    fun NotifyChatMessageReceived(confInstType: Int, roomID: Int, isSelfSend: Boolean, msgID: String, sender: Long, senderDisplayName: String, receiver: Long, receiverDisplayName: String, content: String, time: Long) {}

    fun NotifyClosedCaptionMessageReceived(confInstType: Int, roomID: Int, msgId: String, content: String, time: Long) {}

    /**
     * The caption arrives as raw bytes with an Int type beside them; reading the bytes is left to
     * the override.
     */
    fun NotifyLiveTranscriptionClosedCaptionMessageReceived(confInstType: Int, roomID: Int, contentBytes: ByteArray, type: Int) {}

    fun NotifyRealtimeClosedCaptionMessageReceived(confInstType: Int, roomID: Int, content: String) {}

    /**
     * Progress here is a single Int percentage, unlike the complete and total pair of
     * DownloadResourceFileProgress.
     */
    fun NotifyWaitingRoomVideoDownloadProgress(confInstType: Int, roomID: Int, percentage: Int) {}

    /**
     * Both lists come in one call as byte arrays, so an override sees the activated and
     * deactivated items together.
     */
    fun OnActivateCTAItemListChanged(confInstType: Int, roomID: Int, newActiveItemsBytes : ByteArray, newDeactiveItemsBytes : ByteArray) {}

    fun OnActivateDocumentItemListChanged(confInstType: Int, roomID: Int, activeItemsBytes : ByteArray) {}

    fun OnActivateSpeakerItemListChanged(confInstType: Int, roomID: Int, activeItemsBytes : ByteArray) {}

    fun OnAnnotationDrawStart(confInstType: Int, roomID: Int) {}

    fun OnAnnotationPageChanged(confInstType: Int, roomID: Int, curPageIndex: Int, totalPageNum: Int, pageOp: Int, pageID: Int) {}

    /**
     * Shutdown carries only renderInfo, while startup below also passes isMyselfAnnotation.
     */
    fun OnAnnotationShutDown(confInstType: Int, roomID: Int, renderInfo: Long) {}

    fun OnAnnotationStartedUp(confInstType: Int, roomID: Int, isMyselfAnnotation: Boolean, renderInfo: Long) {}

    fun OnBacksplashDownloadResult(confInstType: Int, roomID: Int, success: Boolean) {}

    /**
     * The four arrays are separate parameters; an override that reads them by a shared index
     * relies on equal lengths, which the signature does not check.
     */
    fun OnBatchUserStatusChanged(confInstType: Int, roomID: Int, userCMD: Int, userIDArray: LongArray, uniqueUserIDArray: LongArray, userActionArray: IntArray, isMyselfArray: BooleanArray) {}

    fun OnCMARegionStatusChanged(confInstType: Int, roomID: Int, region: String, status: Int) {}

    fun OnChangeWebinarRoleReceive(confInstType: Int, roomID: Int, isPromote: Boolean) {}

    fun OnChatMessageDeleted(confInstType: Int, roomID: Int, msgID: String, deleteBy: Int) {}

    fun OnCheckCMRPrivilege(confInstType: Int, roomID: Int, result: Int, hasCMREdit: Boolean, detailLink: String, isOverUsed: Boolean, latestOverusedDate: Long, gracePeriodDate: Long) {}

    fun OnCheckIfMeBelongsToSession(confInstType: Int, roomID: Int, isBelongTo: Boolean, sessionID: String, isNewSession: Boolean) {}

    /**
     * contentBytes is handed over undecoded, as are the other byte-array payloads of this
     * interface.
     */
    fun OnCommonDiclaimerReceived(confInstType: Int, roomID: Int, contentBytes: ByteArray) {}

    fun OnCommonNoticeDeleted(confInstType: Int, roomID: Int, contentBytes: ByteArray) {}

    /**
     * Kotlin picks between this and the later OnConfStatusChanged by arguments: three Ints land
     * here, four ending in a Long land there, and overriding one leaves the other empty.
     */
    fun OnConfStatusChanged(confInstType: Int, roomID: Int, eStatus: Int) {}

    fun OnConfirmMultiVanityURLs(confInstType: Int, roomID: Int) {}

    fun OnConfirmUnreliableVanityURL(confInstType: Int, roomID: Int) {}

    fun OnConnectingMMR(confInstType: Int, roomID: Int) {}

    /**
     * result, type and index reach the override together; the element and thumb callbacks below
     * add a category Int.
     */
    fun OnCustom3DAvatarAllElementsInAvatarDownloaded(confInstType: Int, roomID: Int, result: Boolean, type: Int, index: Int) {}

    fun OnCustom3DAvatarAllElementsInDefaultComponentDownloaded(confInstType: Int, roomID: Int, result: Boolean) {}

    fun OnCustom3DAvatarDataUpdated(confInstType: Int, roomID: Int) {}

    fun OnCustom3DAvatarElementDataUpdated(confInstType: Int, roomID: Int) {}

    fun OnCustom3DAvatarElementDownloaded(confInstType: Int, roomID: Int, result: Boolean, type: Int, index: Int, category: Int) {}

    fun OnCustom3DAvatarElementThumbDownloaded(confInstType: Int, roomID: Int, type: Int, index: Int, category: Int) {}

    fun OnDeviceStatusChanged(confInstType: Int, roomID: Int, cmd: Int, ret: Int) {}

    fun OnDownLoadTempVBStatus(confInstType: Int, roomID: Int, status: Int) {}

    fun OnEmojiReactionReceived(confInstType: Int, roomID: Int, senderID: Long, emojiContent: String) {}

    /**
     * Pairs an array of emoji strings with an IntArray of counts; an override reading count i for
     * emoji i relies on the two lengths matching.
     */
    fun OnEmojiReactionReceivedInWebinar(confInstType: Int, roomID: Int, emojis: Array<String>, counts: IntArray) {}

    fun OnFaceMakeupDataDownloaded(confInstType: Int, roomID: Int, result: Boolean, type: Int, index: Int, category: Int) {}

    fun OnGalleryPlusTransparencyChanged(confInstType: Int, roomID: Int, senderId: Long, transparency: Int) {}

    fun OnGalleryPlusWallpaperChanged(confInstType: Int, roomID: Int, senderId: Long, wallPaperId: String) {}

    fun OnGetPtUserZappStatus(confInstType: Int, roomID: Int, state: Int) {}

    fun OnHostBindTelNotification(confInstType: Int, roomID: Int, operatorUserID: Long, boundUserID: Long, isBound: Boolean) {}

    fun OnIdpVerifyResult(confInstType: Int, roomID: Int, userID: Long, verifyError: Int) {}

    fun OnIndicatorAppStatusUpdated(confInstType: Int, roomID: Int, contentBytes: ByteArray) {}

    fun OnIndicatorTabDeleted(confInstType: Int, roomID: Int, tabID: String) {}

    fun OnIndicatorTabReceived(confInstType: Int, roomID: Int, contentBytes: ByteArray) {}

    fun OnJumpToExternalURL(confInstType: Int, roomID: Int, externalURL: String) {}

    fun OnLaunchConfParamReady(confInstType: Int, roomID: Int) {}

    fun OnLeaveCompanionModeReqReceived(confInstType: Int, roomID: Int, senderID: Long) {}

    fun OnLeaveCompanionModeRspReceived(confInstType: Int, roomID: Int, isAgree: Boolean, senderID: Long) {}

    fun OnLeavingSilentModeStatusChanged(confInstType: Int, roomID: Int, userID: Long, isLeavingSilentMode: Boolean) {}

    fun OnLocalRecordPermissionReqReceived(confInstType: Int, roomID: Int, requestID: String, senderID: Long) {}

    fun OnLoginSuccess(confInstType: Int, roomID: Int, type: Int) {}

    fun OnMsgAppInit(confInstType: Int, roomID: Int) {}

    fun OnMyRosterCompleted(confInstType: Int, roomID: Int) {}

    /**
     * renderInfo arrives as a Long, the same type the annotation callbacks above use.
     */
    fun OnMyVideoDeviceRunStarted(confInstType: Int, roomID: Int, renderInfo: Long, eRunType: Int, deviceID: String) {}

    fun OnNeedPromptBiometricDisclaimer(confInstType: Int, roomID: Int) {}

    fun OnPTAskToLeave(confInstType: Int, roomID: Int, reason: Int) {}

    fun OnPTInvitationSent(confInstType: Int, roomID: Int, name: String) {}

    /**
     * name, ip and e164num come as plain strings next to the result flag and two Int types.
     */
    fun OnPTInviteRoomSystemResult(confInstType: Int, roomID: Int, result: Boolean, name: String, ip: String, e164num: String, type: Int, encryptedType: Int) {}

    fun OnPbxCompliantMeetingCallStatusChanged(confInstType: Int, roomID: Int, status: Int) {}

    fun OnProctoringModeContextChanged(confInstType: Int, roomID: Int, contextBytes: ByteArray) {}

    fun OnPromoteConfirmReceive(confInstType: Int, roomID: Int, agree: Boolean, userID: Long) {}

    fun OnReceiveLiveURL(confInstType: Int, roomID: Int, liveURL: String) {}

    /**
     * Same requestID and senderID shape as OnLocalRecordPermissionReqReceived and
     * OnStartCMRRequestReceived.
     */
    fun OnReceiveRequestToStartSummaryMsg(confInstType: Int, roomID: Int, requestID: String, senderID: Long) {}

    /**
     * Has the isTimeout and isDecline pair also found on OnStartCMRRequestResponseReceived and
     * OnReceiveSwitchAICResponseMsg.
     */
    fun OnReceiveStartSummaryRspMsg(confInstType: Int, roomID: Int, isTimeout: Boolean, isDecline: Boolean) {}

    fun OnReceiveSwitchAICRequestMsg(confInstType: Int, roomID: Int, requestID: String, senderID: Long, aicOption: Long, switchAction: Int) {}

    fun OnReceiveSwitchAICResponseMsg(confInstType: Int, roomID: Int, isTimeout: Boolean, isDecline: Boolean, switchAction: Int) {}

    fun OnRecvCTAUpdateMessage(confInstType: Int, roomID: Int, ctaID: String, updateAction: Int) {}

    fun OnRecvDocumentUpdateMessage(confInstType: Int, roomID: Int, docID: String, updateAction: Int) {}

    fun OnRecvMoveGRConfirm(confInstType: Int, roomID: Int, action: Int, isOK: Boolean) {}

    fun OnRecvMoveGRIndication(confInstType: Int, roomID: Int, sponsorUserID: Long, action: Int) {}

    fun OnRecvSpeakerUpdateMessage(confInstType: Int, roomID: Int, speakerID: String, updateAction: Int) {}

    fun OnRequestCTAUrlResult(confInstType: Int, roomID: Int, success: Boolean, destURL: String) {}

    fun OnRequestLocalLiveStreamPrivilegeReceived(confInstType: Int, roomID: Int, paramBytes: ByteArray) {}

    fun OnRequestPassword(confInstType: Int, roomID: Int) {}

    fun OnRequestRealNameAuthSMS(confInstType: Int, roomID: Int, requestID: String, result: Int) {}

    fun OnRequestResourceUrlResult(confInstType: Int, roomID: Int, success: Boolean, destURL: String) {}

    fun OnRequestUserConfirm(confInstType: Int, roomID: Int) {}

    fun OnRequestWaitingForHost(confInstType: Int, roomID: Int) {}

    fun OnSessionBrandingAppearanceInfoResult(confInstType: Int, roomID: Int, success: Boolean) {}

    fun OnSetSessionBrandingAppearanceResult(confInstType: Int, roomID: Int, success: Boolean) {}

    fun OnSettingStatusChanged(confInstType: Int, roomID: Int, settingOption: Int) {}

    fun OnShareMeetingChatInfoChanged(confInstType: Int, roomID: Int) {}

    fun OnShareMeetingChatStart(confInstType: Int, roomID: Int) {}

    fun OnShareMeetingChatStop(confInstType: Int, roomID: Int) {}

    fun OnShareRenderEvent(confInstType: Int, roomID: Int, type: Int, userID: Long) {}

    fun OnSimuliveMasterVideoPlayerChanged(confInstType: Int, roomID: Int, oriJoinIndex: Int, nowJoinIndex: Int) {}

    fun OnSimuliveWebinarAutoReplyStatusChanged(confInstType: Int, roomID: Int, isAutoReply: Boolean, replyText: String) {}

    fun OnStartCMRRequestReceived(confInstType: Int, roomID: Int, requestID: String, senderID: Long) {}

    fun OnStartCMRRequestResponseReceived(confInstType: Int, roomID: Int, isTimeout: Boolean, isDecline: Boolean) {}

    fun OnStartLiveTranscriptRequestReceived(confInstType: Int, roomID: Int, fromUserID: Long, isAnonymous: Boolean) {}

    fun OnSuspendMeetingReceived(confInstType: Int, roomID: Int, senderID: Long, suspendFeatures: Long) {}

    fun OnToastStatusUpdated(confInstType: Int, roomID: Int, contentBytes: ByteArray) {}

    fun OnToggleZappFeature(confInstType: Int, roomID: Int, state: Int) {}

    fun OnUpgradeThisFreeMeeting(confInstType: Int, roomID: Int, result: Int) {}

    fun OnUserConfirmStartArchive(confInstType: Int, roomID: Int, title: String, description: String) {}

    fun OnUserConfirmTosPrivacy(confInstType: Int, roomID: Int, title: String, description: String) {}

    /**
     * Single-user counterpart in shape to OnBatchUserStatusChanged: a scalar cmd, userID,
     * userAction and isMyself instead of arrays.
     */
    fun OnUserStatusChanged(confInstType: Int, roomID: Int, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {}

    fun OnVerifyMeetingInfo(confInstType: Int, roomID: Int, type: Int) {}

    fun OnVerifyMeetingInfoResult(confInstType: Int, roomID: Int, type: Int, result: Int) {}

    fun OnVerifyMyGuestRoleResult(confInstType: Int, roomID: Int, isSuccess: Boolean, isGuest: Boolean) {}

    fun OnVerifyPasswordResult(confInstType: Int, roomID: Int, success: Boolean) {}

    /**
     * Nine parameters: the ids, cameraIndex and userInfo arrive as Longs, and command and reason
     * as Ints.
     */
    fun OnVideoFECCCmd(confInstType: Int, roomID: Int, command: Int, commander: Long, executive: Long, receiver: Long, cameraIndex: Long, reason: Int, userInfo: Long) {}

    fun OnVideoFECCGroupChanged(confInstType: Int, roomID: Int, isControlled: Boolean, isAdded: Boolean, userID: Long, isSuccess: Boolean, error: Int) {}

    fun OnVideoFaceAttributeStatusChanged(confInstType: Int, roomID: Int, status: Int) {}

    /**
     * Carries both a retCode and an Int progress along with the layout's ID and XML path.
     */
    fun OnVideoLayoutDownload(confInstType: Int, roomID: Int, layoutID: String, xmlPath: String, retCode: Int, progress: Int) {}

    fun OnVideoRenderEvent(confInstType: Int, roomID: Int, type: Int, userID: Long) {}

    fun OnWaitingRoomPresetAudioStatusChanged(confInstType: Int, roomID: Int) {}

    fun OnWaitingRoomPresetVideoStatusChanged(confInstType: Int, roomID: Int) {}

    fun OnWebinarLiteRegRequired(confInstType: Int, roomID: Int) {}

    fun OnWebinarNeedInputScreenName(confInstType: Int, roomID: Int) {}

    fun OnWebinarNeedRegister(confInstType: Int, roomID: Int, isRegister: Boolean) {}

    fun OnZoomStreamingServiceSwitchChanged(confInstType: Int, roomID: Int, isNewSwitch: Boolean) {}

    /**
     * Overloads the OnConfStatusChanged above with cmd Int and ret Long; an override must match
     * this parameter list to receive these calls.
     */
    fun OnConfStatusChanged(confInstType: Int, roomID: Int, cmd: Int, ret: Long) {}
}
