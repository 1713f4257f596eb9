/*
 * Wraps a DispatchDeleteSession as a plain () -> Unit that calls it.
 */
package app.chatbot

class InvokeActionLambda(val action: DispatchDeleteSession) : () -> Unit {
    override fun invoke() = action()
}
