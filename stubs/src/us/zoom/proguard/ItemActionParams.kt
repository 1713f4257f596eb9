// Stand-in for the meeting SDK's chat client (not rebuilt): the message that a list item's action is about.
package us.zoom.proguard

import us.zoom.zmsg.view.mm.MMMessageItem

class ItemActionParams(val item: MMMessageItem?)
