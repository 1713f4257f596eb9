/*
 * Lists chart time ranges, each made of a unit word, a count and a count word, and turns a range
 * into an upper-cased tab title. toString joins count and unit, so THREE_MONTHS gives "3_month"
 * and ALL gives "0_all".
 */
package com.belvarex.journey.ui.model;

import android.content.Context;

import java.io.Serializable;

public enum ChartMode implements Serializable {

    ONE_MONTH("month", 1, "one"),
    THREE_MONTHS("month", 3, "three"),
    SIX_MONTHS("month", 6, "six"),
    ONE_YEAR("year", 1, "one"),
    ALL("all", 0, "all");

    private String chartMode;
    private int chartModeIntValue;
    private String chartModeStringValue;

    ChartMode(String chartMode, int chartModeIntValue, String chartModeStringValue) {
        this.chartMode = chartMode;
        this.chartModeIntValue = chartModeIntValue;
        this.chartModeStringValue = chartModeStringValue;
    }

    @Override
    public String toString() {
        return chartModeIntValue + "_" + chartMode;
    }

    public int getChartModeIntValue() {
        return chartModeIntValue;
    }

    public String getChartModeStringValue() {
        return chartModeStringValue;
    }

    public String getChartMode() {
        return chartMode;
    }

    public static String getTitle(Context context, ChartMode chartMode) {
        String stringResourceKey = "journey_" + chartMode.getChartMode();
        String tabTitle;
        // ALL is the only constant whose unit is "all", so only it uses a plain string resource.
        // Its zero count could not drive a plurals lookup.
        if (ALL.getChartMode().equals(chartMode.getChartMode())) {
            int id = context.getResources().getIdentifier(stringResourceKey, "string", context.getPackageName());
            tabTitle = context.getString(id);
        } else {
            int id = context.getResources().getIdentifier(stringResourceKey, "plurals", context.getPackageName());
            // For example, SIX_MONTHS looks up the plurals resource "journey_month" with quantity
            // 6 and format argument 6. If the resource name is not found, getIdentifier returns 0.
            tabTitle = context.getResources().getQuantityString(id, chartMode.getChartModeIntValue(), chartMode.getChartModeIntValue());
        }
        return tabTitle.toUpperCase();
    }
}
