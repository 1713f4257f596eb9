/*
 * A no-argument callback with an empty body, for filling a required callback parameter.
 */
package app.chat

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
