/*
 * Function that ignores its argument and always returns null.
 */
package chatbot.presentation

class ReturnNullFunction : (Any?) -> Any? {
    override fun invoke(next: Any?): Any? = null
}
