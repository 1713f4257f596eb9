package us.zoom.prism.text.textfield

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import us.zoom.prism.R
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.proguard.PrismColorResolverFactory
import us.zoom.proguard.PrismRoundRectDrawable

/**
 * Represents an input box UI component that supports styling, icons, accessibility descriptions,
 * and a contained editable text field.
 *
 * This class provides:
 * - A configurable leading icon and a state-dependent trailing icon.
 * - Dynamic input states (e.g., success, error).
 * - Customizable styles and appearance.
 * - Accessibility enhancements for dynamic content changes.
 */
class ZMPrismInputBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, null, 0, defStyleRes) {

    /**
     * Set by the owning text field; null when the box stands alone, and then label and supporting
     * text are simply left out of accessibility text.
     */
    internal var parent: ZMPrismTextField? = null

    /**
     * The current field state (none, success, or error).
     */
    @PrismTextField.FieldState
    var fieldState: Int = 0
        set(value) {
            // Equal values return early, so no icon refresh and no repeated announcement happen.
            if (field != value) {
                field = value
                updateEndIcon()
                // The icon is updated before the announcement, so the visible state already
                // matches what is spoken.
                announceFieldState(value)
            }
        }

    @PrismTextBoxStyle
    private var boxStyle = 0

    private var fillColor: ColorStateList? = null
    private var outlineColor: ColorStateList? = null
    

    val editText: ZMPrismEditText = ZMPrismEditText(context)
    private val leadingIcon: ZMPrismImageView = ZMPrismImageView(context).apply {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }
    private val trailingIcon: ZMPrismImageView = ZMPrismImageView(context)

    private var showClearIcon: Boolean = true

    /**
     * May be null; announceFieldState then sends nothing.
     */
    private val accessibilityManager: AccessibilityManager? = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    private val textMarginHorizontal: Int
    private val boxBackground: PrismRoundRectDrawable
    
    /**
     * attrs are passed as null here, so only defStyleRes supplies margin values; attrs reach only
     * the background drawable.
     */
    init {
        // Load XML attributes.
        context.obtainStyledAttributes(null, R.styleable.ZMPrismInputBox, 0, defStyleRes).apply {
            textMarginHorizontal = getDimensionPixelSize(
                R.styleable.ZMPrismInputBox_prismTextMarginHorizontal, 0
            )
            val textMarginVertical = getDimensionPixelSize(
                R.styleable.ZMPrismInputBox_prismTextMarginVertical, 0
            )

            val iconMarginHorizontal = getDimensionPixelSize(
                R.styleable.ZMPrismInputBox_prismIconMarginHorizontal, 0
            )
            val iconMarginVertical = getDimensionPixelSize(
                R.styleable.ZMPrismInputBox_prismIconMarginVertical, 0
            )

            // The typed array is recycled once all four dimensions are read; later lines in this
            // block use none of its values.
            recycle()

            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL

            // Set the background drawable.
            boxBackground = PrismRoundRectDrawable(
                context, attrs, defStyleAttr, defStyleRes
            )
            background = boxBackground

            // Add the leading  icon.
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    iconMarginHorizontal,
                    iconMarginVertical,
                    iconMarginHorizontal,
                    iconMarginVertical
                )
            }.also {
                // Each child mirrors the box state.
                leadingIcon.isDuplicateParentStateEnabled = true
                addView(leadingIcon, it)
            }

            // Add the edit text, centered vertically with a weight of 1.
            LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Width 0 with weight 1 lets the edit text take all space left between the two
                // icons.
                weight = 1f
                topMargin = textMarginVertical
                bottomMargin = textMarginVertical
            }.also {
                editText.isDuplicateParentStateEnabled = true
                addView(editText, it)
            }

            // Add the trailing icon.
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    iconMarginHorizontal,
                    iconMarginVertical,
                    iconMarginHorizontal,
                    iconMarginVertical
                )
            }.also {
                trailingIcon.isDuplicateParentStateEnabled = true
                addView(trailingIcon, it)
            }
        }

        // Apply initial state.
        setupTextWatcher()
        // The end icon is set before the leading icon is hidden; both calls refresh margins, so
        // the edit text starts with a horizontal text margin on each side it has no icon.
        updateEndIcon()
        setLeadingIconVisible(false)
        setupAccessibility()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Children follow the box, then the end icon is refreshed because a disabled box always
        // hides it.
        children.forEach { view -> view.isEnabled = enabled }
        updateEndIcon()
    }

    /**
     * Sets the style of the input box.
     * Determines how colors are resolved.
     *
     * @param style The style to apply.
     */
    fun setBoxStyle(@PrismTextBoxStyle style: Int) {
        // A repeated style does no color work; note the starting value 0 means setting style 0
        // first never resolves colors.
        if (boxStyle == style) return
        boxStyle = style
        resolveColors()
    }

    /**
     * Retrieves the style of the input box.
     * Determines how colors are resolved.
     *
     * @return The style to apply.
     */
    @PrismTextBoxStyle
    fun getBoxStyle(): Int {
        return boxStyle
    }

    /**
     * Set the leading icon of the text field.
     * Setting this to a valid `drawableRes` will make the leading icon become visible.
     *
     * @param drawableRes the Drawable resource ID to set.
     * @param contentDescription accessibility description of the leading icon.
     */
    fun setLeadingIconResource(@DrawableRes drawableRes: Int, contentDescription: String? = null) {
        // Resource id 0 hides the icon, yet 0 is still passed on to the image view.
        setLeadingIconVisible(drawableRes != 0)
        leadingIcon.setImageResource(drawableRes)
        leadingIcon.contentDescription = contentDescription
    }

    /**
     * Set the leading icon of the text field.
     * Setting this to a valid Drawable will make the leading icon become visible.
     *
     * @param drawable the Drawable instance to set. If `null`, the leading icon will be hidden.
     * @param contentDescription accessibility description of the leading icon.
     */
    fun setLeadingIconDrawable(drawable: Drawable?, contentDescription: String? = null) {
        setLeadingIconVisible(drawable != null)
        leadingIcon.setImageDrawable(drawable)
        leadingIcon.contentDescription = contentDescription
    }

    /**
     * Set the leading icon of the text field.
     * Setting this to a valid `drawableRes` will make the leading icon become visible.
     *
     * @param drawableRes the Drawable resource ID to set.
     */
    fun setLeadingIcon(@DrawableRes drawableRes: Int) {
        setLeadingIconResource(drawableRes)
    }

    /**
     * Set the leading icon of the text field.
     * Setting this to a valid Drawable will make the leading icon become visible.
     *
     * @param drawable the Drawable instance to set. If `null`, the leading icon will be hidden.
     */
    fun setLeadingIcon(drawable: Drawable?) {
        setLeadingIconDrawable(drawable)
    }

    /**
     * Controls whether the clear icon is visible in the trailing icon slot.
     * This is only applicable when the field is in the default (none) state.
     */
    internal fun setShowClearIcon(show: Boolean) {
        if (showClearIcon != show) {
            showClearIcon = show
            updateClearIcon()
        }
    }

    /**
     * Retrieves whether the clear icon is visible in the trailing icon slot.
     * This is only applicable when the field is in the default (none) state.
     */
    internal fun getShowClearIcon() = showClearIcon

    /**
     * Updates the trailing clear icon while the field is in the default state.
     */
    private fun updateClearIcon() {
        // Success and error states own the trailing slot; the clear icon is only managed in state
        // 0.
        if (fieldState != 0) return

        if (showClearIcon) {
            trailingIcon.setImageResource(R.drawable.zm_prism_text_field_clear_icon)
            // Clearing the text fires the text watcher, which then hides this icon.
            trailingIcon.setOnClickListener { editText.setText(null) }

            val showClear = !editText.text.isNullOrEmpty()
            setEndIconVisible(showClear)

            trailingIcon.contentDescription = resources.getString(R.string.zm_prism_acc_clear)
            trailingIcon.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            setEndIconVisible(false)
        }
    }

    /**
     * Updates the trailing icon based on the current field state.
     */
    private fun updateEndIcon() {
        // A disabled box hides the trailing icon whatever the state, and re-enabling calls this
        // again to restore it.
        if (!isEnabled) {
            setEndIconVisible(false)
            return
        }

        when (fieldState) {
            1 -> {
                trailingIcon.setImageResource(R.drawable.zm_prism_text_field_success_icon)
                setEndIconVisible(true)
                trailingIcon.setOnClickListener(null)
                trailingIcon.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            2 -> {
                trailingIcon.setImageResource(R.drawable.zm_prism_text_field_error_icon)
                setEndIconVisible(true)
                trailingIcon.setOnClickListener(null)
                trailingIcon.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            // Values other than 0, 1 and 2 leave the icon as it was.
            0 -> updateClearIcon() // Default state
        }
    }

    /**
     * Updates the margins of the EditText based on the visibility of the leading and trailing icons.
     *
     * If the leading or trailing icon is visible, the corresponding margin will be removed; otherwise, it will be set to `textMarginHorizontal`.
     *
     * This ensures proper alignment and spacing between the EditText and the icons.
     */
    private fun updateIconMargins() {
        val params = editText.layoutParams
        if (params is MarginLayoutParams) {
            // A visible icon already brings its own margins, so the text margin is dropped on that
            // side to avoid double spacing.
            params.marginStart =
                if (leadingIcon.visibility == VISIBLE) 0 else textMarginHorizontal
            params.marginEnd =
                if (trailingIcon.visibility == VISIBLE) 0 else textMarginHorizontal

            // Reassigning the params asks for a new layout so the margin change takes effect.
            editText.layoutParams = params
        }

    }

    /**
     * Retrieves the accessibility state description based on the current field state.
     *
     * @return A localized string describing the current field state, or `null` if no description is needed.
     */
    private fun stateDescription(): String? {
        return when (fieldState) {
            1 ->
                resources.getString(R.string.zm_prism_acc_success)

            2 ->
                resources.getString(R.string.zm_prism_acc_error)

            else -> null
        }
    }

    /**
     * Controls the visibility of the trailing end icon.
     * Automatically updates margins of the EditText when the icon visibility changes.
     *
     * @param visible Whether the end icon should be visible.
     */
    private fun setEndIconVisible(visible: Boolean) {
        trailingIcon.visibility = if (visible) VISIBLE else GONE
        updateIconMargins()
    }

    /**
     * Controls the visibility of the leading icon.
     * Automatically updates margins of the EditText when the icon visibility changes.
     *
     * @param visible Whether the leading icon should be visible.
     */
    private fun setLeadingIconVisible(visible: Boolean) {
        leadingIcon.visibility = if (visible) VISIBLE else GONE
        updateIconMargins()
    }

    /**
     * Resolves fill and outline colors based on the current box style.
     */
    private fun resolveColors() {
        // Styles other than 0, 1 and 2 keep the previous colors but still reapply them.
        when(boxStyle) {
            0 -> {
                // Transparent fill with an outline.
                fillColor = ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.transparent))
                outlineColor = context.getColorStateList(R.color.zm_prism_text_field_outline_outline_color)
            }
            1 -> {
                fillColor = PrismColorResolverFactory.create().resolve(
                    context, R.color.zm_prism_text_field_ghost_fill_color
                )
                outlineColor = PrismColorResolverFactory.create().resolve(
                    context, R.color.zm_prism_text_field_ghost_outline_color
                )
            }
            2 -> {
                fillColor = PrismColorResolverFactory.create().resolve(
                    context, R.color.zm_prism_text_field_filled_opaque_fill_color
                )
                outlineColor = PrismColorResolverFactory.create().resolve(
                    context, R.color.zm_prism_text_field_filled_opaque_outline_color
                )
            }
        }

        applyColors()
    }

    private fun applyColors() {
        boxBackground.setFillColor(fillColor)
        boxBackground.setStrokeColor(outlineColor)
    }

    /**
     * Sets up a [TextWatcher] for the editText to update icons dynamically.
     */
    private fun setupTextWatcher() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {}

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {}

            override fun afterTextChanged(s: Editable?) {
                // Only in state 0 with the clear icon on does typing toggle the icon, shown when
                // text is non-empty; success and error icons stay.
                if (showClearIcon && fieldState == 0) {
                    setEndIconVisible(!s.isNullOrEmpty())
                }
            }
        })
    }

    /**
     * Configures accessibility to update descriptions dynamically.
     */
    private fun setupAccessibility() {
        // Replaces any existing delegate on the edit text, so spoken text is always rebuilt from
        // the current parts.
        editText.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                val text = editText.text
                val hint = editText.hint
                val labelText = parent?.labelText
                val leadingIconContentDescription = leadingIcon.contentDescription
                val fieldStateDescription = stateDescription()
                val supportingText = parent?.supportingText

                val composed = StringBuilder()

                if (!labelText.isNullOrEmpty()) {
                    composed.append(labelText).append(", ")
                }

                if (!leadingIconContentDescription.isNullOrEmpty()) {
                    composed.append(leadingIconContentDescription).append(", ")
                }

                // Append either the text or the hint, never both.
                when {
                    !text.isNullOrEmpty() -> composed.append(text).append(", ")
                    !hint.isNullOrEmpty() -> composed.append(hint).append(", ")
                }

                if (!fieldStateDescription.isNullOrEmpty()) {
                    composed.append(fieldStateDescription).append(", ")
                }

                if (!supportingText.isNullOrEmpty()) {
                    composed.append(supportingText).append(", ")
                }


                // composed.toString() may be empty when none of the parts is set.
                AccessibilityNodeInfoCompat.wrap(info).text = composed.toString()
            }
        }
    }

    /**
     * Announces state changes to accessibility services.
     *
     * @param state The new field state.
     */
    private fun announceFieldState(@PrismTextField.FieldState state: Int) {
        // Nothing is built or sent when accessibility is off or the manager is missing.
        accessibilityManager.takeIf { it?.isEnabled == true }?.let { manager ->
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            when (state) {
                1 -> {
                    event.text.add(resources.getString(R.string.zm_prism_acc_success))
                    // Supporting text is added to the event text list only when present.
                    parent?.supportingText?.let { event.text.add(it) }
                }
                2 -> {
                    event.text.add(resources.getString(R.string.zm_prism_acc_error))
                    parent?.supportingText?.let { event.text.add(it) }
                }
                // The default state returns before sending, so leaving an error state is not
                // announced.
                0 -> return
            }
            manager.sendAccessibilityEvent(event)
        }
    }

}
