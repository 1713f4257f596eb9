package app.chat3

/** Hands on the text heard in a recorded user message (its transcription) before the answer streams. */
typealias TranscriptionForwarder = (String) -> Unit
