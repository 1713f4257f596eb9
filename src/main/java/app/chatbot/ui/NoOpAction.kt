/*
 * Stateless singleton callback whose invoke does nothing and returns Unit.
 */
package app.chatbot.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
