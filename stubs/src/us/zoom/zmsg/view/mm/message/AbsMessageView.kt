// Stand-in for the meeting SDK's chat client (not rebuilt): the base of a message's view; a list screen
// is its views' callback.
package us.zoom.zmsg.view.mm.message

abstract class AbsMessageView {
    interface MessageViewCallback
}
