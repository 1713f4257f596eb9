/*
 * Layout resource ID for the tracking widget's points spiral view.
 */
package com.belvarex.widget;

public final class R$layout {
  public static final int tracking_widget_points_spiral = 2131560542;
}
