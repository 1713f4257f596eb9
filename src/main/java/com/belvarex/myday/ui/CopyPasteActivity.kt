package com.belvarex.myday.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.belvarex.myday.R

/**
 * Copying logged meals to another day (written from MyDayMoleFoodFragment's call; in no file of
 * the tree, so the screen shows only its title and carries its source).
 */
class CopyPasteActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Text(stringResource(R.string.copy_paste_meals_title)) }
    }

    companion object {
        const val EXTRA_SOURCE = "EXTRA_SOURCE"
        const val REQUEST_CODE = 4711

        fun startForResult(activity: Activity, source: String) {
            activity.startActivityForResult(
                Intent(activity, CopyPasteActivity::class.java).putExtra(EXTRA_SOURCE, source),
                REQUEST_CODE,
            )
        }
    }
}
