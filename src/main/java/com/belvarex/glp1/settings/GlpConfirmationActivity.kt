package com.belvarex.glp1.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The sheet that confirms switching the GLP setting, opened by GlpConfirmationPlugin; its content
 * is GlpConfirmationContent.
 */
class GlpConfirmationActivity : BaseActivity() {

    enum class BottomSheetMode { CONFIRMATION_CORE, CONFIRMATION_GLP }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, GlpConfirmationActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = GlpConfirmationContent(this)
        setContent { content() }
    }
}
