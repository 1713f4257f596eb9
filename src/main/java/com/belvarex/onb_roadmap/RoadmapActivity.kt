/*
 * Hosts the onboarding roadmap screen in Compose. On creation it injects the view model through
 * the roadmap component, renders RoadmapScreen and dispatches a load action. The same load action
 * runs again whenever an activity started through the lesson launcher returns. Base context and
 * view inflation both pass through the Sydalio plugin.
 */
package com.belvarex.onb_roadmap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.onb_roadmap.di.OnbRoadmapSingleton
import com.belvarex.onb_roadmap.presentation.Action
import com.belvarex.onb_roadmap.presentation.RoadmapViewModel
import com.belvarex.onb_roadmap.ui.screen.RoadmapScreen

class RoadmapActivity : BaseActivity() {

    private val viewModel: RoadmapViewModel by viewModels()

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the result API requires; the returned result is ignored and the roadmap is simply reloaded.
     */
    private val lessonDeeplinkResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.dispatch(
                Action.LoadRoadmap(
                    resources = resources
                )
            )
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so a result code of -10 from any started activity
        // closes this screen.
        if (resultCode == -10) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before setContent and the first dispatch, since both rely on the
        // view model.
        OnbRoadmapSingleton
            .getComponent(application)
            .inject(viewModel)

        setContent {
            RoadmapScreen(
                viewModel = viewModel,
                lessonDeeplinkResultLauncher = lessonDeeplinkResultLauncher
            )
        }

        viewModel.dispatch(
            Action.LoadRoadmap(
                resources = resources
            )
        )
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context so resources come through the Sydalio plugin, which serves
        // localized strings.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, RoadmapActivity::class.java)
    }
}
