/*
 * Reducer that replaces the drawer model with a new one holding exactly the given sections and
 * keeps all other state.
 */
package chatbot.presentation

internal class SetDrawerSectionsReducer(
    private val sections: List<ChatDrawerUIModel.DrawerSection>
) : (ChatState2) -> ChatState2 {
    override fun invoke(state: ChatState2): ChatState2 {
        return state.copy(
            chatDrawer = ChatDrawerUIModel(
                drawerSections = sections
            )
        )
    }
}
