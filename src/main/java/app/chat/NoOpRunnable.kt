/*
 * A parameterless function with an empty body, so calling it has no effect.
 */
package app.chat

object NoOpRunnable : () -> Unit {
    override fun invoke() {}
}
