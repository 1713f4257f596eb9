package app.hosts

/** A host's model: the completion service's model or the assistant's role. */
interface ChatModelType
