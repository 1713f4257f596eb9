/*
 * Lists one radio button per WeighInDay, labelled with the device locale's full weekday name, and
 * checks the day passed in. The picked day is returned to the caller. onCreate binds the layout,
 * reads the current day from the intent, and then builds the list. Tapping a button sets RESULT_OK
 * with the day's lowercase enum name and its localized label as extras, then finishes at once.
 */
package com.belvarex.weight.weighinday

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.weight.R
import com.belvarex.weight.databinding.ActivityWeighInDayBinding
import com.belvarex.weight.databinding.ActivityWeighInDayBindingImpl
import java.util.Calendar
import java.util.Locale

class WeighInDayActivity : ToolbarActivity() {
    private lateinit var binding: ActivityWeighInDayBinding
    /**
     * Holds either an enum name or the not-set text, and is matched case-insensitively when
     * buttons are checked.
     */
    private var weighInDay: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound through its generated class: the weight layouts' data binding mapper is not in the build.
        binding = ActivityWeighInDayBindingImpl(null, layoutInflater.inflate(R.layout.activity_weigh_in_day, null, false))
        setContentView(binding.root)

        // The default applies only when extras exist but lack the key. With no extras at all the
        // value is null and no button is checked.
        this.weighInDay = intent.extras?.getString("intent_weigh_in_day",
                this.getString(R.string.journey_not_set))

        setupWeighInDaysList()
    }

    private fun setupWeighInDaysList () {
        // One calendar is reused, and only DAY_OF_WEEK is changed for each day to get its display
        // name.
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())

        for (day in WeighInDay.values()) {
            val rb = LayoutInflater.from(this).inflate(R.layout.weigh_in_day_radio_button,
                    binding.weighInDaysRadioGroup, false) as RadioButton

            // Locale.ROOT keeps the returned key independent of the device locale, such as Turkish
            // dotted-i rules.
            val name = day.name.lowercase(Locale.ROOT)
            calendar.set(Calendar.DAY_OF_WEEK, day.dayOfWeek)
            val localizedName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG,
                    Locale.getDefault())?.capitalize(Locale.getDefault())

            rb.text = localizedName
            rb.setTag(R.id.weigh_in_day_tag, name)
            rb.setTag(R.id.localized_weigh_in_day_tag, localizedName)
            // Because the match ignores case, the lowercase name this screen returns still checks
            // the right button when passed back in.
            rb.isChecked = day.name.equals(weighInDay, true)

            // The tags carry the day's values into the shared listener. setResult must run before
            // finish for the caller to receive them.
            rb.setOnClickListener { view ->
                val intent = Intent().apply {
                    putExtra("intent_weigh_in_day", view.getTag(R.id.weigh_in_day_tag).toString())
                    putExtra("intent_localized_weigh_in_day", view.getTag(R.id.localized_weigh_in_day_tag).toString())
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            binding.weighInDaysRadioGroup.addView(rb)
        }

    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped by `$InternalALPlugin` before the activity attaches to it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(base))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin's return value is ignored, and the view always comes from super.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
