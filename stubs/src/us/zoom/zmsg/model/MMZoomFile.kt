// Stand-in for the meeting SDK's chat client (not rebuilt): a file of a chat message, which the file menu
// is built for (the callers here only pass it on).
package us.zoom.zmsg.model

class MMZoomFile(val webFileId: String?)
