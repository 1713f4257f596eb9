/*
 * Routes an incoming push's data map to handler groups by key. Each handler type is visited in
 * enum order, and every group whose tag list holds a non-empty key present in the data handles the
 * push, so one push can reach several groups. If no group matched, the chat group's default
 * handling runs.
 */
package com.belrozo.videobox.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.belrozo.videobox.push.type.ZMPushHandleFactoryType
import us.zoom.proguard.StringUtil2

class PushDispatcher private constructor() {
    fun dispatch(context: Context, data: Map<String, String>, remoteMessage: RemoteMessage) {
        var intercept = false
        for (type in ZMPushHandleFactoryType.values()) {
            for (str in type.strategyGroup.serverPushTagList) {
                if (!StringUtil2.isEmptyOrNull(str) && data.containsKey(str)) {
                    type.strategyGroup.handlePush(context, data, remoteMessage)
                    intercept = true
                    // Ends only this group's tag scan, so each group handles a given push at most
                    // once.
                    break
                }
            }
        }
        if (!intercept) {
            val group =
                ZMPushHandleFactoryType.CHAT.strategyGroup as? ZMPushChatStrategyGroup
            group?.handleChatDefaultPush(context, data, remoteMessage)
        }
    }

    private object SingletonHolder {
        private val instance = PushDispatcher()
        fun getInstance(): PushDispatcher = instance
    }

    companion object {
        private val instance = SingletonHolder.getInstance()

        fun getInstance(): PushDispatcher {
            return instance
        }
    }
}
