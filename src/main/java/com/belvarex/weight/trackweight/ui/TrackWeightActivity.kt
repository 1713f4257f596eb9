package com.belvarex.weight.trackweight.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvarex.weight.common.service.model.CmxWeightItem

/**
 * Tracks or edits one weigh-in for the weight journey, its weight log and the profile's weight view:
 * opens the weigh-in screen that [TrackWeightRouter] picks for the item and hands its result back
 * with the extras the journey's confirmation reads (the mode: 1 tracked, 2 updated; the item's day).
 */
class TrackWeightActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(TrackWeightRouter.getIntent(this, weightItem()), WEIGH_IN_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != WEIGH_IN_REQUEST_CODE) return
        if (resultCode == Activity.RESULT_OK) {
            val result = Intent().putExtra(SNACKBAR_EDIT_ACTION, intent.getIntExtra(EDIT_ACTION, TRACK_WEIGHT))
            weightItem()?.weighDate?.takeIf { it.isNotEmpty() }?.let { result.putExtra(SNACKBAR_WEIGHT_DATE, it) }
            setResult(Activity.RESULT_OK, result)
        } else {
            setResult(resultCode)
        }
        finish()
    }

    private fun weightItem(): CmxWeightItem? = intent.getParcelableExtra(EXTRA_WEIGHT_ITEM)

    companion object {
        private const val EXTRA_WEIGHT_ITEM = "weight_item"
        private const val EDIT_ACTION = "edit_action"
        private const val EXTRA_REQUEST_CODE = "request_code"
        private const val SNACKBAR_EDIT_ACTION = "intent_snackbar_edit_action"
        private const val SNACKBAR_WEIGHT_DATE = "intent_snackbar_weight_item_date"
        private const val TRACK_WEIGHT = 1
        private const val WEIGH_IN_REQUEST_CODE = 1

        @JvmStatic
        fun createIntent(context: Context, item: CmxWeightItem?, mode: Int, requestCode: Int): Intent =
            Intent(context, TrackWeightActivity::class.java)
                .putExtra(EXTRA_WEIGHT_ITEM, item)
                .putExtra(EDIT_ACTION, mode)
                .putExtra(EXTRA_REQUEST_CODE, requestCode)

        /** A positive request code gets the result back; otherwise the screen is started plainly. */
        @JvmStatic
        fun start(activity: Activity, item: CmxWeightItem?, mode: Int, requestCode: Int) {
            val intent = createIntent(activity, item, mode, requestCode)
            if (requestCode > 0) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
        }
    }
}
