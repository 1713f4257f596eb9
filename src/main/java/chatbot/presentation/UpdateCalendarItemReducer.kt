/*
 * Renames one chat header in the drawer. It finds the section whose dates include the header's
 * creation day, swaps in a copy with the new title at the same position, and pushes the rebuilt
 * sections through SetDrawerSectionsReducer. It returns nothing and applies the change itself.
 */
package chatbot.presentation

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class UpdateCalendarItemReducer(
    private val selectedItem: ChatViewModel2.HeaderRevision,
    private val viewModel: ChatViewModel2
) : (ChatState2) -> Unit {
    override fun invoke(state: ChatState2) {
        // created is read as epoch seconds and turned into a date in the device's default time
        // zone. first throws if no section holds that date.
        val existingSection =
            state.chatDrawer.drawerSections.first { it.dates.contains(selectedItem.header.created.run {
                Instant.fromEpochSeconds(this).toLocalDateTime(TimeZone.currentSystemDefault()).date
            }) }
        // first throws if the section has no header with the selected id.
        val existingHeader =
            existingSection.chatHeaders.first { it.id == selectedItem.header.id }

        // Only the title comes from selectedItem; id, created and aiHost are kept from the stored
        // header.
        val newHeader = ChatHeader(
            id = existingHeader.id,
            created = existingHeader.created,
            title = selectedItem.header.title,
            aiHost = existingHeader.aiHost,
        )

        val newItems = existingSection.chatHeaders.toMutableList().apply {
            val index = indexOf(existingHeader)
            remove(existingHeader)
            add(index, newHeader)
        }

        // The section index is taken before removal, so the rebuilt section goes back into the
        // same slot.
        val sectionIndex = state.chatDrawer.drawerSections.indexOf(existingSection)
        val newSections = state.chatDrawer.drawerSections
            .toMutableList()
            .apply {
                remove(existingSection)
                add(
                    sectionIndex,
                    DrawerSection.withChatHeaders(
                        existingSection,
                        newItems,
                    )
                )
            }

        viewModel.updateState(
            SetDrawerSectionsReducer(newSections)
        )
    }
}
