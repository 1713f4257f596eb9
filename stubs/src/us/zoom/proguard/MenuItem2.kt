// Stand-in for the meeting SDK's chat client (not rebuilt): one item of a message's menu (its label and id).
package us.zoom.proguard

class MenuItem2(val label: String, val action: Int)
