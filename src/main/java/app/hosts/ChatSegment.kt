/*
 * One piece of event content: text plus an optional image file path.
 */
package app.hosts

data class ChatSegment(val text: String, val imageFilePath: String?)
