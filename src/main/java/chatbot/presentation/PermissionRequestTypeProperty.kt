/*
 * Property reference for ChatState2.permissionRequestType: get casts the receiver to ChatState2,
 * so any other receiver throws ClassCastException.
 */
package chatbot.presentation

import kotlin.jvm.internal.PropertyReference1Impl

object PermissionRequestTypeProperty : PropertyReference1Impl(
    ChatState2::class.java,
    "permissionRequestType",
    "getPermissionRequestType()Lcom/belvarex/ai/prototypes/features/chatbot/presentation/PermissionRequestType;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ChatState2).permissionRequestType
    }
}
