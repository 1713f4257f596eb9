package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * To alert when available.
 * @param jid 好友 JID.
 * @param name 好友名称.
 * @param path 图像缓存路径.
 * @param time 消息时间戳.
 * @param playSoundAndVibrate 播放声音.
 */
data class ActionAlertWhenAvailableParam(
    val jid: String, val name: String, val path: String, val time: String, val playSoundAndVibrate: Boolean
) : Serializable
