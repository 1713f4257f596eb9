package us.zoom.component.blbase.blcore.messenger.messages.clips

/**
 * Each entry is a message id, and its ordinal is what getNameByOrdinal maps back to a name.
 */
enum class IZmClipsAwareMessage {
    /**
     * 返回 zClips 是否处于前台, 类型: [Boolean]
     */
    QUERY_IS_IN_FRONT,
    /**
     * 停止 zClips, 类型: [Void]
     */
    ACTION_STOP_ZCLIPS_WITH_CLEAN_UP,
    ;

    companion object {
        fun getNameByOrdinal(ordinal: Int): String {
            // Out-of-range ordinals, negative or at least entries.size, return a fixed error text
            // instead of throwing.
            return if (ordinal in 0..<entries.size) {
                entries[ordinal].name
            } else "Error! Invalid Ordinal"
        }
    }

}
