package com.belvarex.e2etrackingflow.scannedfoods.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The member's scanned foods (written from its callers: the barcode scanner's scanned foods link
 * opens it by [startWith]; its content is [WwThemeContent]). Tracking from it sets the result
 * [ResultAndFinishAction] gives, which also closes the scanner.
 */
class ScannedFoodsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WwThemeContent(this)()
        }
    }

    companion object {
        private const val REQUEST_SCANNED_FOODS = 1991

        fun startWith(origin: Activity) {
            origin.startActivityForResult(Intent(origin, ScannedFoodsActivity::class.java), REQUEST_SCANNED_FOODS)
        }
    }
}
