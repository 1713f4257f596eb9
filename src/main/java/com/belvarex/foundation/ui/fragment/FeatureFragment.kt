/*
 * Shows the app's features as a vertical list and lets the user clear their override settings.
 * onCreate gets the feature manager, starts a feature fetch whose errors are only logged, and
 * builds the adapter from that manager. The view lifecycle then uses the adapter: onViewCreated
 * hands it to the base class, the button and onResume refresh it, and onStop clears the fetch
 * subscription.
 */
package com.belvarex.foundation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.R
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.ui.adapter.FeatureAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class FeatureFragment : BaseRecyclerFragment() {
    companion object {
        fun newInstance(): FeatureFragment {
            return FeatureFragment()
        }
    }

    /**
     * Assigned in onCreate, which runs before onCreateView, onViewCreated and onResume read these,
     * so none of them meets an uninitialised property.
     */
    private lateinit var featureAdapter: FeatureAdapter
    private lateinit var featureManager: FeatureManager

    /**
     * Holds the feature fetch subscription; clearing it in onStop disposes a fetch that has not
     * finished.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        featureManager = getAppComponent().featureManager()
        // There is no success callback, so the fetch result reaches the list only through the
        // adapter; a failure is just logged.
        disposables.add(featureManager.fetchFeatures(true).subscribeBy(onError = { error ->
            Timber.e(error)
        }))

        featureAdapter = FeatureAdapter(requireContext(), featureManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.feature_recycler_fragment, container, false)

        // Clearing the overrides changes what every row may show, so the whole adapter is told to
        // redraw.
        view.findViewById<Button>(R.id.remove_items_button).setOnClickListener {
            featureManager.clearOverrideConfig()
            featureAdapter.notifyDataSetChanged()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Asks the adapter to refresh each time the fragment resumes.
        featureAdapter.dataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerAdapter = featureAdapter
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Vertical and not reversed, so the first item is drawn at the top.
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * No page name is reported to analytics for this screen.
     */
    override fun trackPageName(analytics: AbstractAnalytics) {
    }
}
