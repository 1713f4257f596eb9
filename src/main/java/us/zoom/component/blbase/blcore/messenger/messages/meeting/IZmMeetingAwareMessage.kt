package us.zoom.component.blbase.blcore.messenger.messages.meeting

/**
 * Messages are identified by ordinal, so inserting, removing or reordering entries changes the id
 * of every later entry and breaks any sender or receiver still using the old order. New entries
 * belong at the end, before the semicolon. Each entry's comment names the payload type the sender
 * must attach, and the receiver casts to that type.
 */
enum class IZmMeetingAwareMessage {
    /**
     * 查询“zoom为前台”时会议是否在进行, 类型: [Boolean]
     */
    QUERY_IS_IN_FRONT,
    /**
     * 查询会议是否为直接分享, 类型: [Boolean]
     */
    QUERY_IS_DIRECT_SHARE,
    /**
     * 查询会议是否开始了共享, 类型: [Boolean]
     */
    QUERY_IS_SHARING,
    /**
     * 查询是否支持将会议移交给zR, 类型: [Boolean]
     */
    QUERY_IS_SUPPORT_HANDOFF_MEETING_TO_ZR,
    /**
     * 查询当前会议号码, 类型: [Long].
     */
    QUERY_GET_MEETING_NUMBER,
    /**
     * 查询是否为会议主持人, 类型: [Boolean].
     */
    QUERY_AM_I_MEETING_HOST,
    /**
     * 查询是否为companion模式, 类型: [Int].
     */
    QUERY_IS_IN_COMPANION_MODE,
    /**
     * 查询自己的NodeId, 类型: [Long].
     */
    QUERY_GET_MY_NODE_ID,
    /**
     * 获取会议音频状态, 类型: [Int].
     */
    ACTION_GET_MEETING_MIC,
    /**
     * 提醒可用时的动作, 类型: [ActionAlertWhenAvailableParam].
     */
    ACTION_ALERT_WHEN_AVAILABLE,
    /**
     * 禁用会议音频, 类型: [Void].
     */
    ACTION_DISABLE_MEETING_AUDIO,
    /**
     * 静音或取消静音语音音频提示, 类型: [ActionMeetingAudioMuteToneParam].
     */
    ACTION_MUTE_UNMUTE_AUDIO_TONE,
    /**
     * 推送书籤列表, 类型: [ActionPushBookmarkListParam].
     */
    ACTION_PUSH_BOOKMARK_LIST,
    /**
     * 登录并加入会议的Action, 类型: [ActionLoginToJoinMeetingParam].
     */
    ACTION_LOG_IN_TO_JOIN_MEETING,
    /**
     * 跳转到会议前台, 类型: [Void].
     */
    ACTION_PT_MOVE_TO_FRONT,
    /**
     * zoom进入后台, 类型: [Void].
     */
    ACTION_PT_MOVE_TO_BACKGROUND,
    /**
     * 离开当前会议, 类型: [Void].
     */
    ACTION_LEAVE_CURRENT_MEETING,
    /**
     * Room Call事件回调, 类型: [ActionCallRoomEventParam].
     */
    ACTION_ROOM_CALL_EVENT,
    /**
     * Incoming call被取消, 类型: [Void].
     */
    ACTION_INCOMING_CALL_CANCELED,
    /**
     * Sip call事件回调, 类型: [ActionSipCallEventParam].
     */
    ACTION_SIP_CALL_EVENT,
    /**
     * 分发PT登陆结果, 类型：[ActionPtLoginResultEventParam].
     */
    ACTION_DISPATCH_PT_LOGIN_RESULT_EVENT,
    /**
     * IM本地状态变更, 类型: [ActionEventResultParam].
     */
    ACTION_SINK_IM_LOCAL_STATUS_CHANGED,
    /**
     * IM接收内容, 类型: [ActionEventResultParam].
     */
    ACTION_SINK_IM_RECEIVED,
    /**
     * IM buddy在线状态, 类型: [ActionEventResultParam].
     */
    ACTION_SINK_IM_BUDDY_PRESENCE,
    /**
     * IM buddy头像, 类型: [ActionEventResultParam].
     */
    ACTION_SINK_IM_BUDDY_PIC,
    /**
     * IM buddy排序, 类型: [ActionEventResultParam].
     */
    ACTION_SINK_IM_BUDDY_SORT,
    /**
     * PTApp自定义事件, 类型: [ActionPtCommonEventParam].
     */
    ACTION_SINK_PTAPP_CUSTOM_EVENT,
    /**
     * PT展示到会中事件, 类型: [ActionEventResultParam].
     */
    ACTION_SINK_PT_PRESENT_TO_ROOM_EVENT,
    /**
     * PT通用事件, 类型: [ActionPtCommonEventParam].
     */
    ACTION_SINK_PT_COMMON_EVENT,
    /**
     * PT App事件, 类型: [ActionPtCommonEventParam].
     */
    ACTION_SINK_PT_APP_EVENT,
    /**
     * PT移动会议事件, 类型: [ActionPtCommonEventParam].
     */
    ACTION_SINK_MOVE_MEETING_EVENT,
    /**
     * PT重新创建服务, 类型: [ActionPtCommonEventParam].
     */
    ACTION_SINK_PT_RECREATE,
    /**
     * PT进入后台, 类型: [Void].
     */
    ACTION_PT_PROCESS_MOVE_TO_BACKGROUND,
    /**
     * PT进入前台, 类型: [Void].
     */
    ACTION_PT_PROCESS_MOVE_TO_FRONT,
    /**
     * PT更换主持人离开会议, 类型: [Boolean].
     */
    ACTION_PT_ASSIGN_HOST_AND_LEAVE,
    /**
     * zR状态变更事件, 类型: [ActionEventResultParam].
     */
    ACTION_SINK_ZR_STATE_CHANGE_EVENT,
    /**
     * 更新登陆值到会议, 类型: [ActionUpdateLoginValueToConfParam].
     */
    ACTION_UPDATE_LOGIN_VALUE_TO_CONF,
    /**
     * 对话框到显示事件, 类型: [ActionEventResultParam].
     */
    ACTION_SINK_DISPLAY_DIALOG_EVENT,
    /**
     * 离开Companion模式, 类型: [Void].
     */
    ACTION_LEAVE_COMPANION_MODE,
    ;

    companion object {
        fun getNameByOrdinal(ordinal: Int): String {
            // An ordinal outside 0 until entries.size, such as -1 or one from a newer sender with
            // more entries, yields the error text rather than an IndexOutOfBoundsException.
            return if (ordinal in 0..<entries.size) {
                entries[ordinal].name
            } else "Error! Invalid Ordinal"
        }
    }

}
