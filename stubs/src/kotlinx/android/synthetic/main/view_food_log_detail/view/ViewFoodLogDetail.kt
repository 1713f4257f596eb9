// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout view_food_log_detail: each id My Day summary's meal row reads, looked up in the view.
package kotlinx.android.synthetic.main.view_food_log_detail.view

import com.belvarex.food.R

val android.view.View.header: android.widget.TextView get() = findViewById(R.id.header)
val android.view.View.headerPoints: android.widget.TextView get() = findViewById(R.id.headerPoints)
val android.view.View.description: android.widget.TextView get() = findViewById(R.id.description)
