// Stand-in for the meeting SDK's chat client (not rebuilt): one step of the chain that sends a message; the chain hands the request on to the next
// step, and keeps what was sent and how it failed.
package us.zoom.proguard

interface MessageProcessor {
    fun process(chain: DiscountPercentFormatter): SendResult
    fun proceed(chain: DiscountPercentFormatter, newRequest: SendRequest): SendResult

    /** The chain of steps (named so by the client). */
    class DiscountPercentFormatter(val buzz: SendTask, private val next: (SendRequest) -> SendResult) {
        val reports = ArrayList<Any?>()
        var failure: Pair<Int, Throwable>? = null
            private set

        fun fail(code: Int, error: Throwable) {
            failure = code to error
        }

        fun report(sent: Any?) {
            reports.add(sent)
        }

        fun proceed(request: SendRequest): SendResult = next(request)
    }
}
