// Stand-in for the view properties that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, gone from
// Kotlin 2.x) made from layout create_reply_view: each id the old comment box reads, looked up in the view.
package kotlinx.android.synthetic.main.create_reply_view.view

import com.belvarex.community.R

val android.view.View.replyEditText: android.widget.EditText get() = findViewById(R.id.replyEditText)
val android.view.View.replyEditTextWrapper: android.widget.LinearLayout get() = findViewById(R.id.replyEditTextWrapper)
val android.view.View.replySubmitButton: android.widget.Button get() = findViewById(R.id.replySubmitButton)
val android.view.View.userAvatar: com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
    get() = findViewById(R.id.userAvatar)
