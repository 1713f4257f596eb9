package com.belvarex.myday.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The menopause food guidance sheet, opened by its deep link (MenopauseFoodGuidancePlugin); closing the sheet
 * finishes the activity.
 */
class MenopauseFoodGuidanceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MenopauseFoodGuidanceContent(this) }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, MenopauseFoodGuidanceActivity::class.java)
    }
}
