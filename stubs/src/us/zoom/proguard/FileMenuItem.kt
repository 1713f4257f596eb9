// Stand-in for the meeting SDK's chat client (not rebuilt): one item of a chat file's menu (its label and id).
package us.zoom.proguard

class FileMenuItem(val label: String, val action: Int)
