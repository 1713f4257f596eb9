// Stand-in for the meeting SDK's chat client (not rebuilt): the result of a send step (0: done, 2: pending, other codes: failed).
package us.zoom.proguard

data class SendResult(val requestId: String, val errorCode: Int = 0, val requestTag: String? = null)
