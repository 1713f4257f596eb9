/*
 * Lets the user switch region from the login header. A tap opens the region dialog, and a pick
 * that differs from the current region is written to the region provider. Experiment features are
 * then refetched as an Rx Completable, and the caller's callback runs once that chain ends. Every
 * subscription is held in one CompositeDisposable that the helper owns.
 */
package com.belvarex.foundation.auth.login.ui.commonheader

import android.content.Context
import com.belvarex.experiment.ExperimentApi
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.networking.Region
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxCompletable
import timber.log.Timber

/**
 * Shows the region dialog and, when a different region is picked, stores it,
 * refetches the experiment features and then notifies the listener.
 */
class CommonLoginHeaderViewHelper(private val context: Context) {
  /**
   * Both dependencies are resolved from the app component on first use, not at construction.
   */
  private val regionProvider: Region.Provider by lazy { context.getAppComponent().regionProvider() }
  private val featureManager: FeatureManager by lazy { context.getAppComponent().featureManager() }
  private var onHostReinitializedListener: (() -> Unit)? = null
  private var isLoading: Boolean = false

  private val disposables = CompositeDisposable()

  fun setLoading(isLoading: Boolean) {
    this.isLoading = isLoading
  }

  fun showRegionDialog(onRegionChangedListener: OnRegionChangedListener) {
    val selectedRegion = regionProvider.currentRegion
    RegionDialog(context, selectedRegion) { region ->
      if (regionProvider.currentRegion != region) {
        regionProvider.currentRegion = region
        reinitializeAndFetchFeatures {
          onRegionChangedListener.onRegionChanged(region)
          setLoading(false)
        }
      }
    }.show()
  }

  private fun reinitializeAndFetchFeatures(onCompleteAction: () -> Unit) {
    val fetchExperiments = fetchExperiments()
    // doFinally runs the completion action after success, error or disposal, so the region
    // callback fires and loading is reset even when the fetch fails.
    val completable = fetchExperiments.andThen(
      Completable.fromCallable {
        onHostReinitializedListener?.invoke()
      }
    ).doFinally { onCompleteAction.invoke() }
    // Errors are logged rather than left unhandled, and the subscription is kept in disposables.
    disposables.add(completable.subscribeBy(onError = { Timber.e(it) }))
  }

  private fun fetchExperiments(): Completable {
    // The suspend call runs only once the Completable is subscribed.
    return rxCompletable { ExperimentApi.fetchFeatures(null) }
  }

  interface OnRegionChangedListener {
    fun onRegionChanged(region: Region)
  }
}
