package com.belvarex.activity.utils.barchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.belvarex.foundation.auth.user.model.WeighInDay;
import com.belvarex.foundation.util.StringUtil;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class BubbleChartDateFormatter implements IAxisValueFormatter {

  /**
   * Holds one single-letter label per entry of getShortWeekdays(), so index 1 is the first weekday
   * symbol and index 0 stays empty.
   */
  final List<String> dayValues = new ArrayList<>(8);
  private WeighInDay weighInDay;

  /**
   * @param weighInDay Should represent for first belvarex day.
   */
  public BubbleChartDateFormatter(WeighInDay weighInDay) {
    this.weighInDay = weighInDay;

    DateFormatSymbols symbols = new DateFormatSymbols();
    String[] dayNames = symbols.getShortWeekdays();

    // first value at index zero is always empty.

    for (String name : dayNames) {
      String dayName = "";
      if (!StringUtil.isEmpty(name)) {
        // Only the first letter is kept, upper-cased, for a narrow axis label.
        dayName = name.substring(0, 1).toUpperCase();
      }
      dayValues.add(dayName);
    }
  }

  //TODO:: Find and replace magic numbers with constants
  @Override public String getFormattedValue(float value, AxisBase axis) {
    int day = (int) value;
    String s;
    int dayOfTheWeek = weighInDay.getDayOfWeek();

    // Axis positions 0 and 8 are padding slots around the seven day bars and get no label.
    if (value == 0.0f || value == 8.0f) {
      s = "";
    } else {
      // Shifts the bar position by the weigh-in weekday; e.g. value 3 with dayOfTheWeek 6 gives 11
      // > 8, so ((11 - 2) % 7) + 1 = 3.
      day = day + dayOfTheWeek <= 8 ?
          day + dayOfTheWeek - 1 : ((day + dayOfTheWeek - 2) % 7) + 1;
      // Any index outside 1..7 yields an empty label instead of an out-of-range lookup.
      s = (day > 0 && day < 8) ? dayValues.get(day) : "";
    }
    return s;
  }
}
