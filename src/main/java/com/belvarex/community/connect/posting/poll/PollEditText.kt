package com.belvarex.community.connect.posting.poll

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.community.databinding.CreatePollEditTextBinding

/**
 * One option field of the poll editor; each edit is reported to the screen, which checks the poll again.
 */
class PollEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CreatePollEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /** The option as typed. */
    val text: String
        get() = binding.etOption.text?.toString() ?: ""

    fun setText(text: String) {
        binding.etOption.setText(text)
    }

    /** Puts the cursor in this option (the one the member tapped on the post). */
    fun setSelected() {
        binding.etOption.requestFocus()
        binding.etOption.setSelection(text.length)
    }

    fun render(actions: PollEditTextActions) {
        binding.etOption.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                actions.onPollEditTextChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
