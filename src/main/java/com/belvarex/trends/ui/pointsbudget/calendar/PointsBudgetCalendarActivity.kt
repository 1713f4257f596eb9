/*
 * Opens the monthly points budget calendar. getIntent gives the plain intent that starts it, and
 * onCreate, after BaseActivity's setup, builds PointsBudgetCalendarActivityOnCreate1 once and
 * invokes it as the Compose content.
 */
package com.belvarex.trends.ui.pointsbudget.calendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The monthly points budget calendar, opened by PointsBudgetCalendarDeeplinkPlugin; its content is
 * PointsBudgetCalendarActivityOnCreate1.
 */
class PointsBudgetCalendarActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, PointsBudgetCalendarActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built outside setContent so every recomposition reuses this one instance.
        val content = PointsBudgetCalendarActivityOnCreate1(this)
        setContent { content() }
    }
}
