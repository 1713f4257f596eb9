package com.belvarex.onboarding.compose.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The program plan welcome (written from its callers: PlanResultsPlugin opens it by [getIntent];
 * its content is [OnCreateThemeLambda], whose create-plan action opens the plan results).
 */
class ProgramPlanWelcomeActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context) = Intent(context, ProgramPlanWelcomeActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnCreateThemeLambda(this)()
        }
    }
}
