// Stand-in for the meeting SDK's chat client (not rebuilt): the payload of a chat client's common event.
package us.zoom.proguard

open class CommonEventPayload
