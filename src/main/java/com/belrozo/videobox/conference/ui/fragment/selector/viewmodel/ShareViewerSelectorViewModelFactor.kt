/*
 * Builds the share-viewer view model for ViewModelProvider by wiring a chain: the activity feeds
 * ShareViewerSelectorDatasource, which backs ShareViewerSelectorRepository, which backs
 * ShareViewerSelectorUseCase. Each link is built lazily on the first create() call and then reused
 * by this factory instance.
 */
package com.belrozo.videobox.conference.ui.fragment.selector.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.conference.ui.fragment.selector.datasource.ShareViewerSelectorDatasource
import us.zoom.proguard.ShareViewerController
import us.zoom.proguard.ShareViewerSelectorRepository
import us.zoom.proguard.ShareViewerSelectorUseCase

class ShareViewerSelectorViewModelFactor(activity: FragmentActivity): ViewModelProvider.Factory {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access to these properties must not
     * race across threads.
     */
    private val shareViewerSelectorDatasource by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerSelectorDatasource(activity)
    }

    private val shareViewerSelectorRepository by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerSelectorRepository(shareViewerSelectorDatasource)
    }

    private val shareViewerSelectorUseCase by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerSelectorUseCase(shareViewerSelectorRepository)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so every call returns a ShareViewerController. Because T is
        // erased, this cast is unchecked here.
        return ShareViewerController(shareViewerSelectorUseCase) as T
    }

}
