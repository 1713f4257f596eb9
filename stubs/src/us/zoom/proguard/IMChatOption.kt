// Stand-in for the meeting SDK's chat client (not rebuilt): the team chat's options.
package us.zoom.proguard

class IMChatOption : ChatOption() {
    companion object {
        private val INSTANCE = IMChatOption()

        @JvmStatic
        fun getInstance(): IMChatOption = INSTANCE
    }
}
