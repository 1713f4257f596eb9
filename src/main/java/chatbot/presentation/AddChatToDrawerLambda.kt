/*
 * Files a chat into the chat drawer and makes it the active chat. It appends a message for the
 * given assistant section and finds the drawer section for the chat's creation date. It then
 * writes chat id, messages and drawer to the view model in a single setState call. Headers and new
 * sections are inserted at the front.
 */
package chatbot.presentation

import app.hosts.ChatHeader
import chat.RelativeDateLabel
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

public class AddChatToDrawerLambda(
    private val sectionTitle: String,
    private val chat: ChatHeader,
    private val store: ChatViewModel2,
    private val sectionType: ChatUiModel.AssistantUIModel,
    private val flagged: Boolean,
) : (ChatState2) -> Unit {
    override fun invoke(state: ChatState2) {
        // chat.created is read as epoch seconds and turned into a date in the device's current
        // time zone. That date is the key used to find a section.
        val date = Instant.fromEpochSeconds(chat.created).toLocalDateTime(
            TimeZone.currentSystemDefault(),
        ).date
        val messages = ChatViewModel2.appendMessage(
            store,
            state.messages,
            sectionType,
            sectionTitle,
            flagged,
        )
        val existingSection = state.chatDrawer.drawerSections.find { it.dates.contains(date) }
        // If the chat is already in the matching section, the drawer is left as is, so repeated
        // calls add no duplicate header.
        val chatExistsInDrawer = existingSection?.chatHeaders?.any { it.id == chat.id } ?: false
        val drawer = when {
            !chatExistsInDrawer && existingSection == null -> {
                // Create a new section for the chat's date
                val newSection = ChatDrawerUIModel.DrawerSection(
                    dates = listOf(date),
                    title = RelativeDateLabel(todaysDate = RelativeDateLabel.today, dateToCheck = date).label,
                    chatHeaders = listOf(chat),
                )
                val sections = state.chatDrawer.drawerSections.toMutableList()
                sections.add(0, newSection)
                state.chatDrawer.copy(drawerSections = sections)
            }

            !chatExistsInDrawer && existingSection != null -> {
                // Add to existing section
                val sectionIndex = state.chatDrawer.drawerSections.indexOf(existingSection)
                val updatedHeaders = existingSection.chatHeaders.toMutableList()
                updatedHeaders.add(0, chat)
                val newSection = ChatDrawerUIModel.DrawerSection.withChatHeaders(
                    existingSection,
                    updatedHeaders,
                )
                val sections = state.chatDrawer.drawerSections.toMutableList()
                // Removing and then re-inserting at the same index swaps in the copied section
                // without changing the section order.
                sections.removeAt(sectionIndex)
                sections.add(sectionIndex, newSection)
                state.chatDrawer.copy(drawerSections = sections)
            }

            else -> state.chatDrawer
        }
        ChatViewModel2.setState(store) {
            copy(chatId = chat.id.value, messages = messages, chatDrawer = drawer)
        }
    }
}
