/*
 * Holds the chat drawer's content as an ordered list of sections, each grouping chat headers under
 * a title and a list of dates. Both classes compare by value over all their fields. DrawerSection
 * is a plain class with hand-written equals and hashCode, and withChatHeaders copies a section's
 * dates and title onto a new header list.
 */
package chatbot.presentation

import app.hosts.ChatHeader
import kotlinx.datetime.LocalDate
import util.HashCombiner

public data class ChatDrawerUIModel(public val drawerSections: List<DrawerSection> = emptyList()) {
    override fun toString(): String =
        "ChatDrawerUIModel(drawerSections=$drawerSections)"

    override fun hashCode(): Int = drawerSections.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatDrawerUIModel) return false
        if (drawerSections != other.drawerSections) return false
        return true
    }

    public class DrawerSection(
        public val dates: List<LocalDate>,
        public val title: String,
        public val chatHeaders: List<ChatHeader>,
    ) {
        override fun toString(): String =
            "DrawerSection(dates=$dates, title=$title, chatHeaders=$chatHeaders)"

        /**
         * The hash starts from dates times 31, mixes in the title through HashCombiner, then adds
         * the headers' hash. It uses the same fields as equals, so equal sections hash equally.
         */
        override fun hashCode(): Int {
            var result = dates.hashCode() * 31
            result = HashCombiner.combine(title, result, 31)
            return chatHeaders.hashCode() + result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawerSection) return false
            if (dates != other.dates) return false
            if (title != other.title) return false
            if (chatHeaders != other.chatHeaders) return false
            return true
        }

        public companion object {
            public fun withChatHeaders(
                section: DrawerSection,
                chatHeaders: List<ChatHeader>,
            ): DrawerSection = DrawerSection(section.dates, section.title, chatHeaders)
        }
    }

}
