// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout video_error_layout: each id the studio's video error view reads, looked up in the view.
package kotlinx.android.synthetic.main.video_error_layout.view

import com.belvarex.community.R

val android.view.View.errorImage: android.widget.ImageView get() = findViewById(R.id.errorImage)
val android.view.View.errorText: android.widget.TextView get() = findViewById(R.id.errorText)
