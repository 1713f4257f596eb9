/*
 * Hosts the landscape weight chart with swipe-to-refresh. newInstance stores the chart mode and
 * tracker date as arguments. onCreate reads them and builds the view model, which onCreateView
 * then hands to the binding with the date. A swipe calls refreshChart, which subscribes to the
 * chart view's refresh and drives the spinner from what it emits. Those subscriptions are cleared
 * in onPause, restarted in onResume while the spinner is still on, and the view references are
 * dropped in onDestroyView.
 */
package com.belvarex.weight.weightchart.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.weight.R
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.ui.model.UiMode
import com.belvarex.weight.databinding.FragmentWeightChartBinding
import com.belvarex.weight.databinding.FragmentWeightChartBindingImpl
import com.belvarex.weight.di.WeightComponent
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel
import com.belvarex.weight.weightchart.ui.model.ChartMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate

class WeightChartFragment : BaseFragment() {
    companion object {
        /**
         * Either argument may be null: onCreate then uses ONE_MONTH, and getTrackerDate uses
         * today.
         */
        fun newInstance(
            chartMode: ChartMode?,
            trackerDate: LocalDate?
        ): WeightChartFragment {
            return WeightChartFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("chart_mode", chartMode)
                    putSerializable("TRACKER_DATE_EXTRA_KEY", trackerDate)
                }
            }
        }
    }

    private var binding: FragmentWeightChartBinding? = null
    private var viewModel: WeightChartViewModel? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Clearing rather than disposing in onPause lets this container take new subscriptions on
     * resume.
     */
    private var subscription: CompositeDisposable
    private var currentChartMode: ChartMode? = null
    private var trackerDate: LocalDate

    init {
        subscription = CompositeDisposable()
        // These defaults last only until onCreate reads the arguments.
        trackerDate = LocalDate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentChartMode = arguments?.getSerializable("chart_mode") as? ChartMode
            ?: ChartMode.ONE_MONTH
        trackerDate = getTrackerDate()

        val factory = WeightChartViewModel.Companion.Factory(
            getJourneyComponent(),
            UiMode.LANDSCAPE,
            currentChartMode
        )
        // ViewModelProvider reuses a view model already stored for this fragment, so the factory,
        // and the chart mode it carries, apply only when none exists yet.
        viewModel = ViewModelProvider(this, factory)[WeightChartViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding gets the view model and date, which onCreate must already have set.
        // Bound through its generated class: the weight layouts' data binding mapper is not in the build.
        binding = FragmentWeightChartBindingImpl(null, inflater.inflate(R.layout.fragment_weight_chart, container, false)).apply {
            viewModel = this@WeightChartFragment.viewModel
            trackerDate = this@WeightChartFragment.trackerDate
        }

        swipeRefreshLayout = binding?.swipeRefreshLayout?.apply {
            setProgressBackgroundColorSchemeResource(R.color.swipe_to_refresh_background)
            setColorSchemeResources(R.color.swipe_to_refresh_color_scheme)
            setOnRefreshListener {
                // Passes the field, so every refresh uses the date read in onCreate.
                refreshChart(trackerDate)
            }
        }

        return binding?.root
    }

    override fun onPause() {
        super.onPause()
        // Clearing here drops any refresh still running; onResume starts it again while the
        // spinner is still on.
        subscription.clear()
    }

    override fun onResume() {
        super.onResume()
        if (swipeRefreshLayout?.isRefreshing == true) {
            refreshChart(trackerDate)
        }
    }

    private fun refreshChart(trackerDate: LocalDate) {
        // The chart's refresh work is subscribed on the io scheduler, and each Boolean it emits is
        // delivered on the main thread to set the spinner. binding!! holds because the listener
        // belongs to the view, and onResume calls this only when swipeRefreshLayout is set, which
        // happens together with binding.
        subscription.add(
            binding!!.weightChartView.refresh(trackerDate)!!
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { isRefreshing: Boolean -> swipeRefreshLayout?.isRefreshing = isRefreshing })
        )
    }

    private fun getTrackerDate(): LocalDate {
        // API 33 and later use the typed lookup, and older versions fall back to a safe cast, so a
        // missing or mistyped value becomes today's date.
        val trackerDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("TRACKER_DATE_EXTRA_KEY", LocalDate::class.java)
        } else {
            arguments?.getSerializable("TRACKER_DATE_EXTRA_KEY") as? LocalDate
        }
        return trackerDate ?: LocalDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so both references to the view hierarchy are cleared
        // here.
        swipeRefreshLayout = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (swipeRefreshLayout?.isRefreshing == true) {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun getJourneyComponent(): WeightComponent {
        // requireActivity throws if the fragment is detached; the only caller is onCreate, where
        // it is attached.
        return WeightSingleton.getComponent(requireActivity().application)
    }

}
