package com.belvarex.journey.core.model;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.belvarex.journey.R;
import com.belvarex.journey.cmx.model.CmxWeightItem;
import com.belvarex.journey.cmx.model.WeightSettings;
import com.belvarex.journey.ui.activity.LandscapeWeightChartActivity;
import com.belvarex.journey.ui.activity.WeightTableActivity;
import com.belvarex.journey.ui.model.ChartMode;
import com.belvarex.journey.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline Weight Chart encompasses the Weight Chart cards that might
 * appear in the timeline.
 */
public class TimelineWeightChart {

    private TextView chartTitle;
    private LineChart lineChart;
    private TextView tableViewTextView;

    private List<CmxWeightItem> cmxWeightItems;
    private WeightSettings weightSettings;
    private float goalWeight;
    private String weightUnits;

    private Context context;

    /**
     * Basic Constructor
     *
     * @param context Context necessary for accessing view and forwarding to activities.
     */
    public TimelineWeightChart(Context context) {
        this.context = context;
    }

    /**
     * Binds the views that are used in this class.
     * @param rootView The view containing the chart views.
     */
    public void bindViews(View rootView) {
        chartTitle = (TextView) rootView.findViewById(R.id.chartTitle);
        lineChart = (LineChart) rootView.findViewById(R.id.lineChart);
        tableViewTextView = (TextView) rootView.findViewById(R.id.tableViewTextView);

        ActivityUtil.initChart(rootView.getContext(), lineChart);
    }

    /**
     * Method that updates and sets the line chart properly if the weight items exist and the weight units are not null.
     * Also redirects the user to the Table View activity for weight once that bit is clicked on.
     * Ensures that when the chart title is clicked that the user is redirected to a landscape mode chart activity.
     */
    public void update() {
        // Without units or items the chart shows an error text instead of data.
        if (!getCmxWeightItems().isEmpty() && getWeightUnits() != null) {
            // Always one-month mode on this card; the landscape activity receives the full item
            // list.
            lineChart.setData(ActivityUtil.getChartData(context, lineChart, getCmxWeightItems(), ChartMode.ONE_MONTH,
                    getWeightUnits(), getGoalWeight()));
        } else {
            lineChart.setNoDataText(context.getResources().getString(R.string.journey_generic_error));
        }
        lineChart.invalidate();
        // Both calls run on either branch so the chart redraws with the new data or the no-data
        // text.
        lineChart.notifyDataSetChanged();

        // Listeners are attached again on every update, replacing earlier ones.
        chartTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 0 of the compound drawable array is the left (or start) drawable.
                final int DRAWABLE_LEFT = 0;

                TextView chartTitle = (TextView) v;
                // With no drawable found the edge stays 0, so only taps at x <= 0 open the chart.
                int drawableXEdge = 0;
                if (chartTitle.getCompoundDrawables()[DRAWABLE_LEFT] != null) {
                    drawableXEdge = chartTitle.getCompoundDrawables()[DRAWABLE_LEFT].getIntrinsicWidth()
                            + chartTitle.getTotalPaddingLeft();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Falls back to the start drawable for layouts that set drawables relatively;
                    // this assumes one exists when there is no left one.
                    drawableXEdge = chartTitle.getCompoundDrawablesRelative()[DRAWABLE_LEFT].getIntrinsicWidth()
                            + chartTitle.getTotalPaddingLeft();
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Down is consumed in the drawable area so the up event arrives; only up
                        // opens the chart.
                        return event.getX() <= drawableXEdge;
                    case MotionEvent.ACTION_UP:
                        // Get event tap X location relative to the child's left edge
                        float locationX = event.getX();

                        // If the tapping touch location is less to the left of the edged drawable X
                        if (locationX <= drawableXEdge) {
                            // Open the chart in landscape
                            Intent intent = new Intent(context, LandscapeWeightChartActivity.class);
                            intent.putExtra("journey_weight_settings", weightSettings);
                            intent.putParcelableArrayListExtra("journey_cmx_weight_item_list", getCmxWeightItems());
                            context.startActivity(intent);
                            return true;
                        }
                }
                // Taps on the text itself are not consumed.
                return false;
            }
        });

        tableViewTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WeightTableActivity.class);
                context.startActivity(intent);
            }
        });
    }

    public void setWeightSettings(WeightSettings weightSettings) {
        this.weightSettings = weightSettings;
    }

    /**
     * The cast only succeeds if the list set was an ArrayList; another List type throws here.
     */
    public ArrayList<CmxWeightItem> getCmxWeightItems() {
        return (ArrayList<CmxWeightItem>) cmxWeightItems;
    }

    public void setCmxWeightItems(List<CmxWeightItem> cmxWeightItems) {
        this.cmxWeightItems = cmxWeightItems;
    }

    public float getGoalWeight() {
        return goalWeight;
    }

    public void setGoalWeight(float goalWeight) {
        this.goalWeight = goalWeight;
    }

    public String getWeightUnits() {
        return weightUnits;
    }

    public void setWeightUnits(String weightUnits) {
        this.weightUnits = weightUnits;
    }
}
