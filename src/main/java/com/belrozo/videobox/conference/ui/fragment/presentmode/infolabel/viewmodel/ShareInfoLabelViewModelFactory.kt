/*
 * Builds ShareInfoLabelViewModel by wiring a data source, a repository and a use case from the
 * given activity. Each dependency is created lazily, without synchronization, on the first create
 * call. It is then reused for every ViewModel this factory makes.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase.ShareInfoLabelUseCase
import us.zoom.proguard.ShareInfoLabelRepository

class ShareInfoLabelViewModelFactory(fragmentActivity: FragmentActivity) : ViewModelProvider.Factory {

    private val dataSource: ShareInfoLabelDataSource by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelDataSource(fragmentActivity)
    }

    private val repository: ShareInfoLabelRepository by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelRepository(dataSource)
    }

    private val useCase: ShareInfoLabelUseCase by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelUseCase(repository)
    }

    /**
     * Whatever modelClass is asked for, this returns a ShareInfoLabelViewModel that shares this
     * factory's single use case, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareInfoLabelViewModel(
            useCase = useCase
        ) as T
    }
}
