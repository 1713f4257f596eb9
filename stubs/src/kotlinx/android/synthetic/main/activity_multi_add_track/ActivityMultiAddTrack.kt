// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout activity_multi_add_track: each id multi-add's screen reads, looked up in the activity.
package kotlinx.android.synthetic.main.activity_multi_add_track

import android.app.Activity
import android.widget.Button
import com.belvarex.food.R
import com.belvarex.food.multiadd.presentation.view.DateSelectorView

val Activity.custom_date_selector: DateSelectorView get() = findViewById(R.id.custom_date_selector)
val Activity.multiAddMorningButton: Button get() = findViewById(R.id.multiAddMorningButton)
val Activity.multiAddLunchButton: Button get() = findViewById(R.id.multiAddLunchButton)
val Activity.multiAddDinnerButton: Button get() = findViewById(R.id.multiAddDinnerButton)
val Activity.multiAddSnacksButton: Button get() = findViewById(R.id.multiAddSnacksButton)
