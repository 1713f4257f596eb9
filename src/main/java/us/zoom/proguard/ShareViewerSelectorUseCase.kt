package us.zoom.proguard

/** Works out which viewer the share viewer selector shows: the selected normal share's, or none. */
class ShareViewerSelectorUseCase(private val repository: ShareViewerSelectorRepository) {

    fun getShareViewerState(): ShareViewerState {
        val selected = repository.getSelectedNormalShareSourceInfo() ?: return ShareViewerState.NoShare
        return ShareViewerState.NormalShare(selected)
    }
}
