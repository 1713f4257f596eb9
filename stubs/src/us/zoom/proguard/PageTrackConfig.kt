// Stand-in for the meeting SDK's chat client (not rebuilt): a chat page's tracking (the page, whether it is tracked on show).
package us.zoom.proguard

import us.zoom.zimmsg.model.IMPage

class PageTrackConfig(val page: IMPage, val trackOnShow: Boolean) : TrackConfig()
