package us.zoom.proguard

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The share viewer selector's view model: the viewer state, worked out again on each refresh. */
class ShareViewerController(private val useCase: ShareViewerSelectorUseCase) : ViewModel() {

    private val shareViewerState = MutableStateFlow<ShareViewerState?>(null)

    fun getShareViewerStateFlow(): StateFlow<ShareViewerState?> = shareViewerState.asStateFlow()

    fun refresh() {
        shareViewerState.value = useCase.getShareViewerState()
    }
}
