// Stand-in for the meeting SDK's chat client (not rebuilt): the team chat's pages, as tracked.
package us.zoom.zimmsg.model

enum class IMPage { BOOKMARK }
