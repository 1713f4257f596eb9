/*
 * Shows a streak reward pop-up built from a StreakPopUpUiModel passed in the launching Intent, and
 * reports the user's choice back through the activity result. onCreate inflates the binding, reads
 * the model, fills the background, image, title and description, and wires three buttons. Close
 * and the call-to-action also log an analytics action. Only the call-to-action returns RESULT_OK
 * with a GoToRewards flag. attachBaseContext and onCreateView pass through `$InternalALPlugin`
 * before the framework defaults run.
 */
package com.belvarex.myday.streaks.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.myday.R
import com.belvarex.myday.analytics.FoodAnalyticsUtil
import com.belvarex.myday.databinding.ActivityStreaksPopUpBinding
import com.belvarex.myday.streaks.model.StreakPopUpUiModel
import com.belvarex.rewards.plugins.feature.RewardsFeature

class StreakPopUpActivity : BaseActivity(), HasAnalytics {

    private lateinit var viewBinding: ActivityStreaksPopUpBinding

    override val analytics: Analytics by lazy {
        application.getAppComponent().analytics()
    }

    override val screenName = ScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityStreaksPopUpBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(viewBinding.root)

        // The key must match the one used by whoever starts this screen; if the extra is absent,
        // the block below is skipped, so no view is filled and no button gets a listener.
        val streakPopUp = intent.getParcelableExtra<StreakPopUpUiModel>("ExtraStreakPopUpUiModel")
        streakPopUp?.let {
            val backgroundRes = it.streakType.getStreakBackgroundRes()
            // A resource id of 0 is never a valid resource, so in that case the layout's own
            // background is kept.
            if (backgroundRes != 0) {
                viewBinding.streaksPopUpBackground
                    .setBackgroundColor(ContextCompat.getColor(this, backgroundRes))
            }

            viewBinding.streaksPopUpClose.setOnClickListener {
                FoodAnalyticsUtil.trackAction(this@StreakPopUpActivity, "streaks_bonus_popup", "rewards", "close_streaks_popup")
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            viewBinding.streaksPopUpImage.setImageResource(it.streakType.getStreakImageRes())
            val titleRes = it.streakType.getStreakTitleRes()
            // The title string takes creditIntervalDays as its format argument; a 0 id leaves the
            // layout's title text unchanged.
            if (titleRes != 0) {
                viewBinding.streaksPopUpTitle.text =
                    `$InternalALPlugin`.getStringNoDefaultValue(this, titleRes, it.creditIntervalDays)
            }
            // With the hide-wins flag on, the description keeps its layout text instead of the
            // winsEarned message.
            if (!RewardsFeature.WELLNESSWINSHIDEWINSMESSAGING.isEnabled()) {
                viewBinding.streaksPopUpDescription.text =
                    `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.streak_pop_up_description, it.winsEarned)
            }
            // Finishes without setResult, so the caller gets the default RESULT_CANCELED, the same
            // as close but with no analytics event.
            viewBinding.btnWellDone.setOnClickListener {
                finish()
            }
            viewBinding.streaksPopUpNavigate.setOnClickListener {
                FoodAnalyticsUtil.trackAction(this@StreakPopUpActivity, "streaks_bonus_popup", "rewards", "cta_streaks_popup")
                // This is the only path that returns RESULT_OK, and GoToRewards=true is the extra
                // that sets it apart for the caller.
                setResult(Activity.RESULT_OK, (Intent().putExtra("GoToRewards", true)))
                finish()
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
