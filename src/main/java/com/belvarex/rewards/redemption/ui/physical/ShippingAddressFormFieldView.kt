/*
 * A single shipping-address input that can show a validation error or act as a state/province
 * dropdown. Typed text passes through a one-second debounced stream. Setting a non-blank errorText
 * subscribes that stream to a regex check, and the check sets isError, which restyles the border,
 * hint and error label. A non-empty stateOrProvince makes the input read-only and opens a popup
 * menu on click or focus. All subscriptions share one CompositeDisposable that is disposed on
 * detach.
 */
package com.belvarex.rewards.redemption.ui.physical

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.asTrimmedString
import com.belvarex.rewards.redemption.presentation.model.AddressStateOrProvince
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.view_shipping_address_form_field.view.*
import org.jetbrains.annotations.TestOnly
import timber.log.Timber

@SuppressLint("ClickableViewAccessibility")
class ShippingAddressFormFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val compositeDisposable = CompositeDisposable()

    @delegate:TestOnly
    internal val textChanges: Observable<CharSequence> by lazy {
        // The debounce runs on the main thread, so subscribers see text only after a second
        // without typing and can touch views directly.
        RxTextView.textChanges(fieldInputText).debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
    }

    val validFieldChanges by lazy {
        // isError is read when each value is emitted; this map does not run the regex itself.
        textChanges.map {
            it.isNotBlank() && !isError
        }
    }
    var text = ""
        get() {
            // Returns the trimmed live input rather than the backing field, which only the setter
            // writes.
            return fieldInputText.asTrimmedString()
        }
        set(value) {
            field = value
            fieldInputText.setText(value)
        }
    var hint = ""
        set(value) {
            field = value
            fieldInputLayout.hint = value
        }
    var stateOrProvince: List<AddressStateOrProvince> = emptyList()
        set(value) {
            field = value
            // Each assignment builds a fresh popup menu from the new list.
            setPopupMenu(value)
        }
    var regex = ""
    /**
     * Compiled once, on the first validated text, so regex must be set before typing reaches the
     * validator; later changes are ignored.
     */
    private val patternMatcher: Pattern by lazy { Pattern.compile(regex) }
    var errorText = ""
        set(value) {
            field = value
            if (field.isNotBlank()) {
                fieldError.text = field

                // Each non-blank assignment adds another subscription. Dropdown fields are not
                // validated because their value comes from the menu.
                compositeDisposable.add(
                        textChanges
                                .filter { isPopupMenuEnabled().not() }
                                .subscribeBy(
                                        onError = { Timber.e(it) },
                                        onNext = {
                                            isError = it.isNotEmpty() && isRequired && patternMatcher.matcher(it).matches().not()
                                        }
                                ))
            }
        }
    var isRequired = true

    init {
        inflate(context, R.layout.view_shipping_address_form_field, this)
        // The TypedArray is recycled in finally even if a read throws.
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.ShippingAddressFormFieldView, 0, 0)) {
            try {
                hint = getString(R.styleable.ShippingAddressFormFieldView_hint).orEmpty()
                errorText = getString(R.styleable.ShippingAddressFormFieldView_errorText).orEmpty()
                // Without the attribute, the keyboard action defaults to Next.
                fieldInputText.imeOptions = getInt(R.styleable.ShippingAddressFormFieldView_imeOption, EditorInfo.IME_ACTION_NEXT)
            } finally {
                recycle()
            }
        }

        // Every focus change updates the spacer. Only gaining focus in dropdown mode hides the
        // keyboard and simulates a click, so moving into the field opens the menu.
        compositeDisposable.add(
                RxView.focusChanges(fieldInputText)
                        .doOnNext { handleFieldBottomSpace(it) }
                        .filter { it && isPopupMenuEnabled() }
                        .subscribeBy(
                                onError = { Timber.e(it) },
                                onNext = {
                                    UIUtil.hideKeyboard(this)
                                    fieldInputText.callOnClick()
                                }
                        )
        )
    }

    fun isPopupMenuEnabled() = stateOrProvince.isNotEmpty()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After dispose, the composite immediately disposes anything added later, such as a
        // subscription from a new errorText.
        compositeDisposable.dispose()
    }

    // The bottom space is only shown while the field is unfocused and empty
    private fun handleFieldBottomSpace(hasFocus: Boolean) {
        // For example, an unfocused field holding "CA" hides the spacer, and an unfocused empty
        // field shows it.
        val shouldBeGone = hasFocus || this.fieldInputText.text?.isNotEmpty() == true
        fieldBottomSpace.visibility = if (shouldBeGone) GONE else VISIBLE
    }

    private fun setPopupMenu(states: List<AddressStateOrProvince>) {
        val popUpMenu = PopupMenu(context, popupViewAnchor, Gravity.BOTTOM)
        // The item id is the list index, so the click handler maps the chosen item straight back
        // to its state.
        states.forEachIndexed { index, state ->
            popUpMenu.menu.add(Menu.NONE, index, index, state.value)
        }

        popUpMenu.setOnMenuItemClickListener {
            // The field stores the abbreviation, not the displayed value, and focus then moves to
            // the next view below.
            this.text = states[it.itemId].abbreviation
            focusSearch(View.FOCUS_DOWN).requestFocus()
            true
        }

        with(fieldInputText) {
            isCursorVisible = false
            // With no input type and no soft keyboard, the menu is the only way to change the
            // text.
            inputType = InputType.TYPE_NULL
            showSoftInputOnFocus = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Tinting compound drawables needs API 23; older devices show an untinted arrow.
                compoundDrawableTintList = ContextCompat.getColorStateList(this.context, R.color.drop_down_icon_tint_color)
            }
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_drop_down, 0)

            setOnClickListener { popUpMenu.show() }
        }
    }

    var isError: Boolean = false
        set(value) {
            field = value

            // Border, hint style and error label visibility always switch together.
            if (isError) {
                fieldInputLayout.setBackgroundResource(R.drawable.field_entry_border_error)
                fieldInputLayout.setHintTextAppearance(R.style.RedemptionInputLayoutErrorHint)
                fieldError.visibility = VISIBLE
            } else {
                fieldInputLayout.setBackgroundResource(R.drawable.field_entry_border)
                fieldInputLayout.setHintTextAppearance(R.style.RedemptionInputLayoutHint)
                fieldError.visibility = GONE
            }
        }
}
