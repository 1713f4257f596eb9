/*
 * Shows a user's weight entries as a full-screen line chart that starts from fragment arguments
 * and can be reloaded by swipe-to-refresh. newInstance stores the chart mode, and onCreate injects
 * the weight service and reads the mode, entry list and weight settings back from the arguments.
 * onCreateView binds the views and shows either the chart or an error text. A refresh clears the
 * chart and fetches entries asynchronously, and the callback routes the new list or an error flag
 * through onChartDataLoadingCompleted. Drawing needs the Context captured in onAttach, and the
 * settings are set only in onCreate, so missing settings keep the error text after any reload.
 */
package com.belvarex.journey.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.journey.Constants;
import com.belvarex.journey.R;
import com.belvarex.journey.cmx.model.CmxWeightItem;
import com.belvarex.journey.cmx.model.WeightSettings;
import com.belvarex.journey.cmx.service.CmxWeightService;
import com.belvarex.journey.dagger.DaggerJourneyComponent;
import com.belvarex.journey.dagger.JourneyComponent;
import com.belvarex.journey.dagger.JourneyModule;
import com.belvarex.journey.ui.model.ChartMode;
import com.belvarex.journey.util.ActivityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class WeightChartFragment extends BaseFragment {

    private LineChart lineChart;

    private ChartMode currentChartMode;
    private List<CmxWeightItem> cmxWeightItemsList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private WeightSettings weightSettings;

    private Context context;

    @Inject
    CmxWeightService cmxWeightService;

    /**
     * Writes "chart_mode" into the caller's bundle and uses that same bundle as the arguments, so
     * the bundle must be non-null. The entry list and settings keys read in onCreate must already
     * be in it.
     */
    public static WeightChartFragment newInstance(ChartMode chartMode, Bundle bundle) {
        WeightChartFragment f = new WeightChartFragment();
        bundle.putSerializable("chart_mode", chartMode);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getJourneyComponent().inject(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            currentChartMode = ((ChartMode) bundle.getSerializable("chart_mode"));
            // Only "chart_mode" is put by newInstance; the list and settings come from whatever
            // the caller placed in the bundle under these keys.
            cmxWeightItemsList = bundle.getParcelableArrayList("journey_cmx_weight_item_list");
            weightSettings = bundle.getParcelable("journey_weight_settings");
        } else {
            // With no arguments the fragment defaults to one month, no settings and an empty list,
            // which sends onCreateView down the error-text path.
            currentChartMode = ChartMode.ONE_MONTH;
            weightSettings = null;
            cmxWeightItemsList = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weight_chart, container, false);

        lineChart = ((LineChart) view.findViewById(R.id.lineChart));
        swipeRefreshLayout = ((SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshChart();
            }
        });
        view.findViewById(R.id.exitFullScreenImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity rather than just removing this fragment.
                getActivity().finish();
            }
        });

        // context was stored in onAttach, which runs before onCreateView.
        ActivityUtil.initChart(context, lineChart);

        // Error is flagged when settings are missing or the list is empty; for example, valid
        // settings with zero entries still show the generic error text instead of an empty chart.
        if (weightSettings == null || cmxWeightItemsList.isEmpty()) {
            onChartDataLoadingCompleted(cmxWeightItemsList, currentChartMode, weightSettings, true);
        } else {
            onChartDataLoadingCompleted(cmxWeightItemsList, currentChartMode, weightSettings, false);
        }

        return view;
    }

    @Override
    protected void trackPageName(AbstractAnalytics abstractAnalytics) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a spinner left running by a refresh whose callback has not yet arrived.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Does nothing but log when the fragment has no Context. Otherwise it makes the chart visible
     * and either sets the no-data text or draws. The units and weight goal are checked here
     * because updateWeightChart unboxes the goal without a null check.
     */
    public void onChartDataLoadingCompleted(List<CmxWeightItem> cmxWeightItems, ChartMode chartMode, WeightSettings weightSettings, boolean error) {
        if (context != null) {
            lineChart.setVisibility(View.VISIBLE);
            if (error || weightSettings == null || weightSettings.getUnits() == null || weightSettings.getWeightGoal() == null) {
                lineChart.setNoDataText(context.getResources().getString(R.string.journey_generic_error));
            } else {
                updateWeightChart(cmxWeightItems, chartMode, weightSettings);
            }
        } else {
            Timber.e("onChartDataLoadingCompleted: context is null");
        }
    }

    /**
     * The chart is hidden, its axis bounds are reset so the new data can set its own range, and
     * its data and viewport state are cleared before fetching. It stays hidden until
     * onChartDataLoadingCompleted makes it visible again.
     */
    private void refreshChart() {
        swipeRefreshLayout.setRefreshing(true);
        lineChart.setVisibility(View.GONE);
        lineChart.getAxisLeft().resetAxisMaximum();
        lineChart.getAxisLeft().resetAxisMinimum();

        if (lineChart.getLineData() != null) {
            lineChart.getLineData().clearValues();
        }
        lineChart.clear();
        lineChart.resetViewPortOffsets();
        lineChart.clearAllViewportJobs();
        getWeightEntries(currentChartMode);
    }

    private void updateWeightChart(List<CmxWeightItem> cmxWeightItems, ChartMode chartMode, WeightSettings weightSettings) {
        if (context != null) {
            // The goal is unboxed with floatValue; the only caller, onChartDataLoadingCompleted,
            // has already rejected a null goal.
            LineData data = ActivityUtil.getChartData(context, lineChart, cmxWeightItems, chartMode, weightSettings.getUnits(), weightSettings.getWeightGoal().floatValue());
            lineChart.setData(data);
            lineChart.invalidate();
            lineChart.notifyDataSetChanged();
        } else {
            Timber.e("updateWeightChart: context is null");
        }
    }

    private void getWeightEntries(ChartMode chartMode) {
        // A null mode falls back to one month. The mode is only stored here; the request always
        // spans from a fixed early start date up to now.
        currentChartMode = chartMode != null ? chartMode : ChartMode.ONE_MONTH;

        Calendar calStart = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        // Calendar months are zero-based, and the time of day stays at the current time.
        calStart.set(1969, 11, 31);
        String fromDate = Constants.CMX_LONG_DATE_FORMAT.format(calStart.getTime());
        String toDate = Constants.CMX_LONG_DATE_FORMAT.format(new Date());

        Call<List<CmxWeightItem>> weightList = cmxWeightService.getWeightEntries(true, fromDate, toDate);
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // views directly.
        weightList.enqueue(new Callback<List<CmxWeightItem>>() {
            @Override
            public void onResponse(Call<List<CmxWeightItem>> call, Response<List<CmxWeightItem>> response) {
                if (response.isSuccessful()) {
                    // A successful response replaces the stored list, so the new entries are what
                    // the fragment keeps.
                    cmxWeightItemsList = response.body();
                    onChartDataLoadingCompleted(cmxWeightItemsList, currentChartMode, weightSettings, false);
                } else {
                    Timber.e("Response code: " + response.code() + " - " + response.message());
                    // Passes a null list because the error path never reads the entries.
                    onChartDataLoadingCompleted(null, currentChartMode, weightSettings, true);
                }
                // The spinner is stopped after drawing here, but before drawing in onFailure.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<CmxWeightItem>> call, Throwable t) {
                Timber.e(t, t.getMessage());
                swipeRefreshLayout.setRefreshing(false);
                onChartDataLoadingCompleted(null, currentChartMode, weightSettings, true);
            }
        });
    }

    /**
     * Builds a new component with a new JourneyModule on each call; onCreate calls it once per
     * fragment creation.
     */
    private JourneyComponent getJourneyComponent() {
        return DaggerJourneyComponent.builder()
                .journeyModule(new JourneyModule())
                .build();
    }
}
