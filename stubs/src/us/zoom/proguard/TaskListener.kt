// Stand-in for the meeting SDK's chat client (not rebuilt): told when a send task's files are ready.
package us.zoom.proguard

fun interface TaskListener {
    fun onTaskReady(task: SendTask)

    companion object {
        @JvmField
        val EMPTY = TaskListener { }
    }
}
