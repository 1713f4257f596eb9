package us.zoom.zmsg.message.send.processor

import us.zoom.proguard.MessageEmitter

/**
 * Adds nothing to FileAndTextProcessor and runs the same pipeline with its emitter.
 */
class FileAndTextProcessorPrimary(emitter: MessageEmitter) : FileAndTextProcessor(emitter)
