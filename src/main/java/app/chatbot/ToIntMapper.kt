package app.chatbot

// Slide offset of one full width in the positive direction.
internal object ToIntMapper: (Int) -> Int by { fullWidth: Int -> fullWidth }
