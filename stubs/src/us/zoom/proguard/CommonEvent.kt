// Stand-in for the meeting SDK's chat client (not rebuilt): an event of the chat client's common event bus, with its payload.
package us.zoom.proguard

class CommonEvent<T : CommonEventPayload>(val payload: T)
