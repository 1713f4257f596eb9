/*
 * A trigger with an empty body, usable wherever a no-argument function is required.
 */
package app.chat

object NoOpTrigger : () -> Unit {
    override fun invoke() {}
}
