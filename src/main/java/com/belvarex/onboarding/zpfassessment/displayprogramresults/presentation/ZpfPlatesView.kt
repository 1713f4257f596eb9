/*
 * Lays out plates in a grid of three rows by splitting the list into chunks of three and handing
 * each chunk to a ZpfPlatesRowView.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.belvarex.onboarding.R
import com.belvarex.zpf.presentation.ZpfUiModel

class ZpfPlatesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    init {
        View.inflate(context, R.layout.view_zpf_plates, this)
    }

    fun setUiModel(namedPlateAssets: List<ZpfUiModel>) {

        val rows = listOf<ZpfPlatesRowView>(
                findViewById(R.id.zpf_plate_row_one),
                findViewById(R.id.zpf_plate_row_two),
                findViewById(R.id.zpf_plate_row_three)
        )
        // Each row shows up to three plates
        val chunkedAssets = namedPlateAssets.chunked(3)
        // Rows without a chunk get an empty list so they hide themselves; with seven plates the
        // rows get 3, 3 and 1, and any plates past nine are not shown.
        rows.forEachIndexed { index, view ->
            view.setUiModel(
                chunkedAssets.getOrNull(index) ?: listOf()
            )
        }

    }

}
