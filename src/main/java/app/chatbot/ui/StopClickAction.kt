/*
 * A single shared () -> Unit callback; invoking it has no effect.
 */
package app.chatbot.ui

object StopClickAction : () -> Unit{
    override fun invoke() {

    }

}
