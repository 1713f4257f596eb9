/*
 * Wraps the current string of the chat text field.
 */
package chatbot.presentation

data class TextFieldState2(
  val value: String,
) {
  override fun toString(): String = "TextFieldState(value=$value)"
}
