/*
 * Login-screen header that puts a toolbar back arrow and a region selector above the layout's
 * content. Calling setOnRegionChangedListener shows the region view and wires its click to
 * showRegionDialog. Picking a different region stores it in the region provider and shows a
 * loading fragment. It then refetches experiment features and runs onHostReinitializedListener.
 * Last, it dismisses the loading fragment and notifies the region listener. Refetch subscriptions
 * are held in one CompositeDisposable that is cleared when the view detaches.
 */
package com.belvarex.foundation.auth.login.ui.commonheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.experiment.ExperimentApi
import com.belvarex.foundation.R
import com.belvarex.foundation.analytics.ChooseRegionAnalytics
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.databinding.LoginHeaderBinding
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.foundation.ui.widget.debounce
import com.belvarex.functional.requireUnwrap
import com.belvarex.networking.Region
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxCompletable
import timber.log.Timber

class CommonLoginHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnRegionChangedListener {
        fun onRegionChanged(region: Region)
    }

    /**
     * Sent as the analytics screen label when the region dialog opens, so callers should set it
     * before the dialog can be shown.
     */
    var screenName: ScreenName = ScreenName.invoke("common_login_header_default")

    /**
     * These app-component dependencies are fetched on first use, not when the view is constructed.
     */
    private val analytics: Analytics by lazy { context.appComponent.analytics() }

    private val regionProvider: Region.Provider by lazy {
        context.appComponent.regionProvider()
    }

    private val featureManager: FeatureManager by lazy {
        context.appComponent.featureManager()
    }

    private val disposables = CompositeDisposable()

    /**
     * The layout is inflated with this view as parent, so its views become children of this
     * ConstraintLayout.
     */
    private val binding: LoginHeaderBinding = LoginHeaderBinding.inflate(LayoutInflater.from(context), this)

    // Sizes the top spacer to the system window's top inset.
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        findViewById<View>(R.id.space)?.let { spaceView ->
            val params = spaceView.layoutParams
            // With null insets the spacer keeps whatever height the layout gave it.
            if (insets != null) {
                params.height = insets.systemWindowInsetTop
                spaceView.layoutParams = params
            }
        }

        return super.onApplyWindowInsets(insets)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing disposes any refetch still running, and the doFinally action of that refetch
        // still runs on disposal.
        disposables.clear()
    }

    fun setParentArrowListener(parentArrowListener: View.OnClickListener) {
        binding.toolbar.setNavigationOnClickListener(parentArrowListener)
    }

    fun setParentArrowVisible(isVisible: Boolean) {
        // A null icon removes the navigation button from the toolbar.
        binding.toolbar.navigationIcon = if (isVisible) {
            ContextCompat.getDrawable(context, R.drawable.ic_arrow_back)
        } else {
            null
        }
    }

    private var onRegionChangedListener: OnRegionChangedListener? = null

    fun setOnRegionChangedListener(onRegionChangedListener: OnRegionChangedListener) {
        this.onRegionChangedListener = onRegionChangedListener
        // The region view is shown and made clickable only once a listener is set.
        setRegionVisible(true)
        binding.regionView.setOnClickListener(View.OnClickListener { showRegionDialog() }.debounce())

    }

    /**
     * Opens the region picker; a region other than the current one is stored, the features are
     * fetched again and the listener is told of the new region.
     */
    fun showRegionDialog() {
        ChooseRegionAnalytics.trackChooseRegionLandingPage(analytics, screenName.value)
        RegionDialog(context, regionProvider.currentRegion, onRegionSet = { region ->
            if (regionProvider.currentRegion != region) {
                regionProvider.currentRegion = region
                val loadingFragment = context.requireUnwrap<FragmentActivity>().supportFragmentManager.showLoadingFragment()
                reinitializeAndFetchFeatures {
                    loadingFragment.dismiss()
                    onRegionChangedListener?.onRegionChanged(region)
                }
            }
        }).show()
    }

    fun setRegionVisible(isVisible: Boolean) {
        binding.regionView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    var onHostReinitializedListener: (() -> Unit)? = null

    /**
     * Order is fetch, then host reinitialization, then onCompleteAction; doFinally runs it after
     * success, error or disposal, so the listener hears of the region even when the fetch fails,
     * and errors are only logged.
     */
    private fun reinitializeAndFetchFeatures(onCompleteAction: () -> Unit) {
        disposables.add(
            fetchExperiments()
                .andThen(Completable.fromCallable { onHostReinitializedListener?.invoke() })
                .doFinally(onCompleteAction)
                .subscribeBy(onError = { Timber.e(it) })
        )
    }

    /**
     * rxCompletable wraps the suspend call, completing when fetchFeatures returns and erroring if
     * it throws.
     */
    private fun fetchExperiments(): Completable = rxCompletable { ExperimentApi.fetchFeatures(null) }
}
