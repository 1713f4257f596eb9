package us.zoom.proguard

/**
 * Passes the meeting's share callbacks (a share started or stopped) to the repository.
 */
class ShareSinkUseCase(private val shareSourceRepository: ShareSourceRepository) {

    fun onShareSourceAdded(info: ShareSourceInfo) {
        shareSourceRepository.updateShareSourceInfo(info)
        shareSourceRepository.dispatchReason(ShareSwitchReason.ShareSourceAdded)
    }

    fun onShareSourceRemoved(info: ShareSourceInfo) {
        shareSourceRepository.removeShareSource(info)
        shareSourceRepository.dispatchReason(ShareSwitchReason.ShareSourceRemoved)
    }
}
