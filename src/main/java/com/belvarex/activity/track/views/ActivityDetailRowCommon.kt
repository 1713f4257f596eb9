/*
 * An abstract row that inflates a shared title-and-value layout. Subclasses set the title by
 * implementing initializeTitle, which runs once the views are found.
 */
package com.belvarex.activity.track.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import com.belvarex.activity.R

abstract class ActivityDetailRowCommon : ActivityDetailRowBase {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    val title: TextView
    val value: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.activity_details_common_view, this)
        title = findViewById(R.id.txt_common_title)
        value = findViewById(R.id.txt_common_value)

        // This runs inside the base class's init block, so the subclass's own property
        // initializers have not run yet when initializeTitle is called.
        init()
    }

    fun init() {
        initializeTitle()
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun setTitle(@StringRes titleId: Int) {
        title.setText(titleId)
    }

    fun setValue(value: String) {
        this.value.text = value
    }

    protected abstract fun initializeTitle()
}
