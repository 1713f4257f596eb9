package com.belvarex.activitysearch.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

/**
 * The activity search, shown as a bottom sheet over the app: a half sheet when the deep link asks
 * for one, a full sheet otherwise (written from its deep link and its onCreate content).
 */
class BDSActivitySearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isHalfSheet = intent.getBooleanExtra("isHalfBottomSheet", false)
        setContent { ActivitySearchSheetContent(isHalfSheet) }
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, BDSActivitySearchActivity::class.java)
    }
}
