/*
 * A function with no arguments that does nothing, for callers that require an action.
 */
package app.chat

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
