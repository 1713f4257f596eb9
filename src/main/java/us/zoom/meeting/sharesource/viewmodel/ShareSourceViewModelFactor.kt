/*
 * Builds a ShareSourceViewModel from a chain of lazily created objects rooted in the given
 * activity. The two data sources feed one repository, both use cases share it, and the view model
 * gets both use cases.
 */
package us.zoom.meeting.sharesource.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.LazyThreadSafetyMode
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource
import us.zoom.meeting.sharesource.usecase.ShareSourceUseCase
import us.zoom.proguard.NormalShareSoundDataSource
import us.zoom.proguard.ShareSinkUseCase
import us.zoom.proguard.ShareSourceRepository

class ShareSourceViewModelFactor(fragmentActivity: FragmentActivity) : ViewModelProvider.Factory {

    /**
     * Lazy delegation lets this property refer to shareSourceRepository, which is declared below;
     * a plain initializer here would read that field before it is set.
     */
    private val shareSinkUseCase: ShareSinkUseCase by lazy(LazyThreadSafetyMode.NONE) {
        ShareSinkUseCase(
            shareSourceRepository
        )
    }
    private val shareSourceUseCase: ShareSourceUseCase by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceUseCase(
            shareSourceRepository
        )
    }
    /**
     * Built once per factory, so both use cases get the same repository instance.
     */
    private val shareSourceRepository: ShareSourceRepository by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceRepository(
            shareSourceDataSource, normalShareSoundDataSource
        )
    }
    private val normalShareSoundDataSource: NormalShareSoundDataSource by lazy(LazyThreadSafetyMode.NONE) {
        NormalShareSoundDataSource()
    }
    /**
     * The activity is held only by this lambda and is first used when create runs.
     */
    private val shareSourceDataSource: ShareSourceDataSource by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceDataSource(
            fragmentActivity
        )
    }

    // Always builds a ShareSourceViewModel, whatever class is requested.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // A second create call on this factory reuses the same use cases, so those view models
        // share state.
        return ShareSourceViewModel(shareSinkUseCase, shareSourceUseCase) as T
    }

}
