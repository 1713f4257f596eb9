// Stand-in for the meeting SDK's chat client (not rebuilt): the data of a message view's action (the message).
package us.zoom.proguard

import us.zoom.zmsg.view.mm.MMMessageItem

class MessageItemData(val messageItem: MMMessageItem?)
