// Stand-in for the meeting SDK's chat client (not rebuilt): the actions on a chat list's message item.
package us.zoom.zmsg.view.mm

enum class MessageItemAction { MessageItemClickStar, MessageItemClickMoreOptions }
