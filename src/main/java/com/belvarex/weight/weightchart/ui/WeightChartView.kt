package com.belvarex.weight.weightchart.ui

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * The landscape chart's line chart, written from its callers (the chart fragment and its data
 * binding): it loads the view model's weight entries up to the tracker date and draws them as one
 * line.
 */
class WeightChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LineChart(context, attrs) {

    private var viewModel: WeightChartViewModel? = null
    private val subscriptions = CompositeDisposable()

    /**
     * Reloads the entries up to trackerDate; the result tells while the load runs. Without a view
     * model it completes at once.
     */
    fun refresh(trackerDate: LocalDate): Observable<Boolean>? {
        val model = viewModel ?: return Observable.empty()
        loadData(model, trackerDate)
        return model.getLoadingIndicatorVisibility()
    }

    private fun loadData(model: WeightChartViewModel, trackerDate: LocalDate) {
        subscriptions.add(
            model.getWeightEntries(trackerDate).subscribe(
                { entries -> showEntries(entries, model.getWeightUnit()) },
                { Timber.e(it, "Weight chart entries not loaded") }
            )
        )
    }

    private fun showEntries(entries: SparseArray<ArrayList<*>>, weightUnit: String) {
        // Index 1 holds the chart's y values, as ChartUiHandler reads them.
        @Suppress("UNCHECKED_CAST")
        val yValues = entries.get(1) as? ArrayList<Entry> ?: return
        data = LineData().apply { addDataSet(LineDataSet(yValues, weightUnit)) }
        invalidate()
    }

    override fun onDetachedFromWindow() {
        subscriptions.clear()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * The binding adapter of the chart fragment's layout: keeps the view model and loads the
         * entries up to the tracker date (today when none is bound).
         */
        @JvmStatic
        fun setViewModelAndLoadData(view: WeightChartView, viewModel: WeightChartViewModel?, trackerDate: LocalDate?) {
            view.viewModel = viewModel ?: return
            view.loadData(viewModel, trackerDate ?: LocalDate())
        }
    }
}
