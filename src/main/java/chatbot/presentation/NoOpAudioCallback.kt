/*
 * Audio buffer callback that ignores every buffer and read count it is given.
 */
package chatbot.presentation

class NoOpAudioCallback : (ShortArray, Long) -> Unit {
    override fun invoke(buffer: ShortArray, bufferReadResult: Long) {
    }
}
