package com.belvarex.food.details.pointcoineducation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.databinding.ActivityPointCoinEducationBinding
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.tutorial.TutorialStepActivity

internal class PointCoinEducationActivity : BaseActivity(), TutorialStepActivity {
    private lateinit var binding: ActivityPointCoinEducationBinding

    // Mirrors the value into the activity result; a null value is reported as RESULT_OK.
    override var result: Int? = null
        set(value) {
            field = value
            setResult(value ?: Activity.RESULT_OK)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointCoinEducationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Accepting reports RESULT_OK through the result setter before finishing, so the caller
        // sees it.
        binding.gotItButton.setOnClickListener {
            result = Activity.RESULT_OK
            finish()
        }

        // Closing counts as a cancel, reported as RESULT_CANCELED.
        binding.closeButton.setOnClickListener {
            result = Activity.RESULT_CANCELED
            finish()
        }
    }

    /**
     * Back is treated like the close button; the result must be set before super finishes the
     * activity.
     */
    override fun onBackPressed() {
        result = Activity.RESULT_CANCELED
        super.onBackPressed()
    }

    /**
     * Wraps the base context with the Sydalio plugin so localized strings come from it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * Lets the Sydalio plugin see each inflated view before normal creation continues.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
