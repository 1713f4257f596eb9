package com.belvarex.space.contenthub.landing.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.space.R

/** The content hub's landing screen on its own (the content hub link's screen), under the given title. */
class ContentHubLandingActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_hub_landing_activity)
        title = intent.getStringExtra(TITLE)
    }

    companion object {
        private const val TITLE = "title"

        fun getIntent(context: Context, title: String): Intent =
            Intent(context, ContentHubLandingActivity::class.java).putExtra(TITLE, title)
    }
}
