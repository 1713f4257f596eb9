/*
 * Shows ActivityGoalSettingsFragment inside a toolbar screen. Before the framework attaches the
 * base context, it is passed through `$InternalALPlugin`.wrap, and each view created during
 * inflation is first reported to the same plugin. Callers start this screen with the intent from
 * getIntent.
 */
package com.belvarex.activity.settingsbds.presentation.ui.goalsettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.settings.presentation.ui.ActivityGoalSettingsFragment
import com.belvarex.foundation.ui.activity.ToolbarActivity

internal class ActivityTargetActivity : ToolbarActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_settings_target)

		//load activity goal settings fragment
		// This runs only on first creation. On recreation the restored fragment stays in the
		// container.
		if (savedInstanceState == null) {
			val fragment = ActivityGoalSettingsFragment()
			// setContentView must run first so that the container id exists. Using replace rather
			// than add keeps only this fragment in the container.
			supportFragmentManager.beginTransaction().replace(R.id.activity_settings_activity_target, fragment).commit()
		}
	}


	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
	}

	override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
		`$InternalALPlugin`.onCreateView(name, context, attrs)
		// The plugin call's result is ignored, so the view still comes from default inflation.
		return super.onCreateView(name, context, attrs)
	}

	companion object {
		fun getIntent(context: Context) =
			Intent(context, ActivityTargetActivity::class.java)
	}
}
