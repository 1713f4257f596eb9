// Stand-in for the meeting SDK's chat client (not rebuilt): the link preview downloader of a list whose adapter keeps the preview requests' ids.
package us.zoom.proguard

class LinkPreviewDownloader(val requestIds: List<String>, messengerInst: SettingsStore) :
    BizPreviewDownloader(messengerInst)
