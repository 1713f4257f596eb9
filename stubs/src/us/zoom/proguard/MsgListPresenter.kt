// Stand-in for the meeting SDK's chat client (not rebuilt): the presenter of a message list screen (named by the screen).
package us.zoom.proguard

class MsgListPresenter
