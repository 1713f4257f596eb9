package com.belvarex.activityassessment

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

/**
 * The activity assessment (its deep link opens it): the intro, the questions and the activity
 * target they give. Its back button leaves; the result's button finishes with RESULT_OK.
 */
class ActivityAssessmentActivity : AppCompatActivity() {

    val leftButtonClickListener: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = ActivityAssessmentContent(this)
        setContent { content() }
    }
}
