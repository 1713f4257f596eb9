/*
 * Raises the held state to minValue when it is lower. For example, minValue 3 turns 1 into 3 but
 * leaves 5 alone, and a minValue of 0 or less changes nothing.
 */
package chatbot.presentation

import androidx.compose.runtime.MutableState

class EnsureMinimumValueCoroutine(
    private val minValue: Int,
    private val mutableState: MutableState<Int>,
) {

    fun run() {
        if (minValue > 0 && mutableState.value != minValue && mutableState.value < minValue) {
            mutableState.value = minValue
        }
    }
}
