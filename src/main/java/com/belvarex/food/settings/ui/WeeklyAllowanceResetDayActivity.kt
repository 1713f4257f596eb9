/*
 * Shows a one-choice list of week days, one radio button per WeighInDay value, and pre-checks the
 * day passed in the "intent_weigh_in_day" extra. Tapping a button sends back RESULT_OK with two
 * extras and closes the screen: the lowercase enum name and the localized day name. onCreate must
 * inflate and set the binding before calling setupWeighInDaysList, because the buttons are added
 * to binding.radioGroup.
 */
package com.belvarex.food.settings.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.databinding.ActivityWeeklyAllowanceResetDayBinding
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.weight.R
import java.util.Calendar
import java.util.Locale

class WeeklyAllowanceResetDayActivity : ToolbarActivity() {

    private var weighInDay: String? = null
    private lateinit var binding: ActivityWeeklyAllowanceResetDayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeeklyAllowanceResetDayBinding.inflate(getLayoutInflater(), null, false)
        setContentView(binding.root)
        // With no extras at all, weighInDay stays null and no button is checked. With extras but
        // no such key, the journey_not_set string is used instead, and it checks a button only if
        // it matches an enum name ignoring case.
        intent.extras?.run {
            weighInDay = getString(
                "intent_weigh_in_day",
                `$InternalALPlugin`.getStringNoDefaultValue(
                    this@WeeklyAllowanceResetDayActivity,
                    R.string.journey_not_set
                )
            )
        }
        setupWeighInDaysList()
    }

    private fun setupWeighInDaysList() {
        // One Calendar is reused for every day, and only DAY_OF_WEEK is reset on each pass to look
        // up that day's localized name.
        val weight = Calendar.getInstance(Locale.getDefault())
        WeighInDay.values().forEach { day ->
            val radioButton =
                LayoutInflater.from(this)
                    .inflate(R.layout.weigh_in_day_radio_button, binding.radioGroup, false) as RadioButton
            // ROOT locale keeps the returned key the same on every device, so a constant named
            // MONDAY would yield monday.
            val weightLowerText = day.name.lowercase(Locale.ROOT)
            // day.dayOfWeek is used as a Calendar.DAY_OF_WEEK value.
            weight[Calendar.DAY_OF_WEEK] = day.dayOfWeek
            // getDisplayName may return null, which leaves the button text null.
            val weightText =
                weight.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
                    ?.capitalize(Locale.getDefault())

            radioButton.text = weightText
            // The tags carry both values so the click listener can read them back from the clicked
            // view.
            radioButton.setTag(R.id.weigh_in_day_tag, weightLowerText)
            radioButton.setTag(R.id.localized_weigh_in_day_tag, weightText)
            // The match ignores case, so the lowercase key this screen returns still checks the
            // right button when it is passed back in.
            radioButton.isChecked = day.name.equals(weighInDay, true)
            radioButton.setOnClickListener {
                val resultIntent = Intent()
                resultIntent.putExtra("intent_weigh_in_day", it.getTag(R.id.weigh_in_day_tag).toString())
                resultIntent.putExtra("intent_localized_weigh_in_day", it.getTag(R.id.localized_weigh_in_day_tag).toString())
                // The result is set before finish so the caller receives it.
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
            binding.radioGroup.addView(radioButton)
        }
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    /**
     * Each inflated view is first passed to `$InternalALPlugin`.onCreateView, whose return value
     * is ignored, and the platform's view is returned.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
