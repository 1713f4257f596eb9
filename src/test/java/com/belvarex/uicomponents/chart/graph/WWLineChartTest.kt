/*
 * Renders the Compose line chart with an x axis from 0 to 6 inside a plain activity and drives it
 * with synthetic taps. Each selected point's x value reaches the test through dotSelected and is
 * collected in a list. The test finds the WWLineChartBase view underneath the composable, taps it,
 * and reads its x-axis limit lines. A tap at the right edge must select x = 6, and a tap at the
 * middle must select x = 3, leaving a single mark there.
 */
package com.belvarex.uicomponents.chart.graph

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import com.belvarex.theme.WWTheme
import com.github.mikephil.charting.data.Entry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WWLineChartTest {

    /**
     * This is a depth-first search that returns the first WWLineChartBase found, or null if there
     * is none, so the content must hold one chart view.
     */
    private fun find(view: View): WWLineChartBase? = when (view) {
        is WWLineChartBase -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Sends a down event and then an up event 50 ms later at the same point, vertically centred,
     * as one short tap. Idling afterwards lets the chart's handling and any posted callbacks run
     * before state is read.
     */
    private fun tap(view: View, x: Float) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappingTheChartSelectsTheNearestDayAndMarksItThenATapBesideItMovesTheMark() {
        val selected = mutableListOf<Float>()
        // setup() takes the activity to resumed, so setContent composes into a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WWTheme {
                WWLineChart(
                    lineChartSettings = WWLineChartSettings(),
                    xAxisData = XAxisData(min = 0f, max = 6f, axisTextColor = Color.Gray, valueFormatter = { "D${it.toInt()}" }),
                    leftAxisData = YAxisData(
                        model = AxisValuesModel.VariableRangeValuesModel(
                            listOf(Entry(0f, 80f), Entry(3f, 79f), Entry(6f, 78.5f)),
                        ),
                        axisTextColor = Color.Gray,
                        lineColor = Color.Blue,
                        circleColor = Color.Blue,
                        valueFormatter = { value, scale -> "${value * scale}" },
                    ),
                    dotSelected = { selected += it.xValue },
                    nothingSelected = {},
                    isLoading = false,
                )
            }
        }
        // Idling lets composition and layout finish, so the chart view exists and has a width
        // before it is found and tapped.
        shadowOf(Looper.getMainLooper()).idle()
        val chart = find(activity.findViewById(android.R.id.content))!!

        // width - 1 stays just inside the right edge, which the assertions expect to be nearest x
        // = 6; width / 2 is expected nearest x = 3.
        tap(chart, chart.width - 1f)
        tap(chart, chart.width / 2f)

        assertEquals(listOf(6f, 3f), selected)
        // After the second tap only one limit line is left, so the mark at 6 is replaced by the
        // mark at 3 rather than added to.
        assertEquals(listOf(3f), chart.xAxis.limitLines.map { it.limit })
    }
}
