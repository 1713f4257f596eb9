// Stand-in for the meeting SDK's chat client (not rebuilt): how a chat page is tracked.
package us.zoom.proguard

open class TrackConfig
