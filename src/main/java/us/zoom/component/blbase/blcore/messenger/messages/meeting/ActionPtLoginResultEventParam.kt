package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * PT 登录结果回调的消息结构
 * @param isLoginSuccess 登录是否成功到达目的地。
 * @param urlAction 登录到返回服务以加入后要处理的操作。
 * @param screenName 用户登录后的观看名称。
 */
data class ActionPtLoginResultEventParam(
    val isLoginSuccess: Boolean,
    val urlAction: String,
    val screenName: String
) : Serializable
