package com.belvarex.onboarding.personalized

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel
import com.belvarex.onboarding.zpfassessment.plugins.PlanResultsOnboardingPlugin
import com.belvarex.plugins.Plugins
import kotlinx.coroutines.launch

/**
 * The personalised plan results (written from its callers: PlanResultsPlugin opens it by
 * [getIntent] with the provider id of the link; its content is [OnCreateContent], which sets
 * [viewModel], connects a device through [connectBluetoothDeviceRequest] and ends with
 * [routeToLogin]).
 */
class PersonalizedProgramResultActivity : BaseActivity() {

    var viewModel: PlanResultsViewModel? = null

    val connectBluetoothDeviceRequest: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    companion object {
        fun getIntent(context: Context, providerId: String) =
            Intent(context, PersonalizedProgramResultActivity::class.java).putExtra("mavericks:arg", providerId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnCreateContent(this)()
        }
    }

    /** The last step: the plan results are seen, and the login route goes on to its next stop. */
    fun routeToLogin() {
        lifecycleScope.launch {
            Plugins.get(PlanResultsOnboardingPlugin::class.java).setAsSeen(this@PersonalizedProgramResultActivity)
            LoginPlugin.Route.route(this@PersonalizedProgramResultActivity)
        }
    }
}
