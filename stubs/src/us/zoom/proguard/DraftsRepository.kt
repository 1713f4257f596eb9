// Stand-in for the meeting SDK's chat client (not rebuilt): the drafts of a session's messages, which the
// native client keeps. Here they are the drafts held in memory (none unless saved).
package us.zoom.proguard

class DraftsRepository(private val enabled: Boolean = true) {

    class Draft(val text: String?, val timestamp: Long)

    private val drafts = HashMap<String?, MutableList<Draft>>()

    fun isEnabled(): Boolean = enabled

    fun saveDraft(sessionId: String?, draft: Draft) {
        drafts.getOrPut(sessionId) { ArrayList() }.add(draft)
    }

    fun getDrafts(sessionId: String?): List<Draft>? = drafts[sessionId]?.toList()
}
