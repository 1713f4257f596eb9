// Stand-in for the meeting SDK's chat client (not rebuilt): a send task with a listener.
package us.zoom.proguard

class ListenableSendTask(val listener: TaskListener) : SendTask()
