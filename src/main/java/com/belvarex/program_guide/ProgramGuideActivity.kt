package com.belvarex.program_guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The program guide screen (written from its callers: the program guide deep link opens it by
 * [getIntent]; its content is [ProgramGuideActivityOnCreateContent]).
 */
class ProgramGuideActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ProgramGuideActivityOnCreateContent(activity = this)
        }
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, ProgramGuideActivity::class.java)
    }
}
