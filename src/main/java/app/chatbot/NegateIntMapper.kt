package app.chatbot

// Slide offset of one full width in the negative direction.
internal object NegateIntMapper: (Int) -> Int by { fullWidth: Int -> -fullWidth }
