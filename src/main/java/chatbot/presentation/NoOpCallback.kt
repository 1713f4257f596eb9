/*
 * Singleton () -> Unit callback whose invocation does nothing.
 */
package chatbot.presentation

object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
