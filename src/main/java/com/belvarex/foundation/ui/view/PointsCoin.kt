/*
 * A circular text view that shows a points value on a coin-shaped background and shrinks its font
 * so the number fits inside the coin. Dependencies are injected in init before XML attributes are
 * applied, because the attribute setters already call refreshCoinBackground, which reads the
 * injected use cases. Changes to coinType, vegetableServings, the checked state, multi-add mode or
 * border style go through refreshCoinBackground, which picks a drawable and a text color. coinSize
 * drives onMeasure, which fixes a square size and then calls refitText. Points arrive through
 * updatePoints or, animated, updatePointsFlip, and both end by updating the text and content
 * description together.
 */
package com.belvarex.foundation.ui.view

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.manager.getGlobalProgramPlan
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.di.FoundationComponent
import com.belvarex.foundation.usecase.FoodProgramBasedCoinDrawableUsecase
import com.belvarex.foundation.usecase.FoodProgramBasedColorUsecase
import com.belvarex.foundation_util.FontUtil
import javax.inject.Inject

class PointsCoin @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), Checkable {

    @Inject
    lateinit var userPreferencesManager: UserPreferencesManager

    @Inject
    lateinit var foodProgramBasedCoinDrawableUsecase: FoodProgramBasedCoinDrawableUsecase

    @Inject
    lateinit var foodProgramBasedColorUsecase: FoodProgramBasedColorUsecase

    /**
     * Shared by every updatePointsFlip call, which swaps its listener each time.
     */
    private val coinAnimation = AnimationUtils.loadAnimation(context, R.anim.cointhin)
    /**
     * When set, it replaces the large_coin_padding dimen for coinSize 1 only; other sizes ignore
     * it.
     */
    private var largeCoinPadding: Int? = null
    /**
     * Selects diameter and padding in onMeasure: 1 is large, 2 is extra large, 3 is extra small
     * and any other value is small. A change needs a new layout pass because the measured size
     * depends on it.
     */
    var coinSize: Int = 0
        set(value) {
            field = value

            requestLayout()
            invalidate()
        }
    /**
     * Picks the drawable and text color in refreshBackground and refreshBackgroundMultiAddMode.
     */
    var coinType: Int = 0
        set(value) {
            field = value

            updateContentDescription()
            refreshCoinBackground()
            drawableStateChanged()
        }

    /**
     * Only the threshold of 1 matters here: at 1.5 the content description uses the plus label,
     * while 0.5 or null gives the plain one.
     */
    var vegetableServings: Float? = null
        set(value) {
            field = value
            refreshCoinBackground()
            updateContentDescription()
        }

    /**
     * Reads fall back to the global plan from userPreferencesManager while no plan is set here, so
     * assigning null restores the global plan.
     */
    var programPlan: ProgramPlan? = null
        get() {
            return field ?: userPreferencesManager.getGlobalProgramPlan()
        }
        set(value) {
            field = value
            refreshCoinBackground()
            drawableStateChanged()
        }
    private var inMultiAddMode: Boolean = false
    /**
     * Set by updatePoints: true when the input is null, blank or holds non-digits once every '+'
     * is removed, so "12+" passes and "1a" fails.
     */
    var hasValidationIssues: Boolean = false
        get
        private set

    private var showStrokedFillCoin: Boolean = false
    private var showThickerBorderOutlinedCoin: Boolean = false
    private var paintToRefit: Paint = Paint()
    /**
     * Pixel font size that refitText shrinks from; it stays null until the first refit or an
     * external setTextSize call captures it.
     */
    private var baseTextSize: Float? = null

    private var isChecked: Boolean = false

    /**
     * Null, empty and the "--" placeholder all become "0", so getPoints returns 0 for a coin
     * without a valid value.
     */
    private val pointsText: String
        get() {
            val text: String
            if (this.text == null || this.text!!.isEmpty() || this.text == "--") {
                text = "0"
            } else {
                text = this.text!!.toString()
            }
            return text
        }

    /**
     * A coin built without attrs skips setup, so it keeps coinType 0 and gets no background until
     * a setter or mode call triggers a refresh.
     */
    init {
        FoundationComponent.getComponent(context).inject(this)
        if (attrs != null) {
            setup(context, attrs)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val resources = resources
        val coinDiameter: Int
        var extraPadding = 0
        when (coinSize) {
            1 -> {
                coinDiameter = resources.getDimension(R.dimen.large_coin_diameter).toInt()
                extraPadding = this.largeCoinPadding ?: resources.getDimension(R.dimen.large_coin_padding).toInt()
            }
            // Extra-small coins keep extraPadding at 0, so their text may span the full diameter.
            3 -> coinDiameter = resources.getDimension(R.dimen.xsmall_coin_diameter).toInt()
            2 -> {
                coinDiameter = resources.getDimension(R.dimen.xlarge_coin_diameter).toInt()
                extraPadding = resources.getDimension(R.dimen.large_coin_padding).toInt()
            }
            else -> {
                coinDiameter = resources.getDimension(R.dimen.small_coin_diameter).toInt()
                extraPadding = resources.getDimension(R.dimen.small_coin_padding).toInt()
            }
        }

        // Both sides are the diameter whatever the parent's measure specs say, so the coin is
        // always square.
        setMeasuredDimension(coinDiameter, coinDiameter)
        // paintToRefit has a default paint, so a coin built without attrs can also be measured.
        refitText(if (text != null) text.toString() else "--", paintToRefit, coinDiameter - extraPadding)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // A size set from outside is the one each refit starts from again.
        baseTextSize = textSize
    }

    override fun isChecked(): Boolean = isChecked

    /**
     * The checked state only changes the background while multi-add mode is on.
     */
    override fun setChecked(checked: Boolean) {
        isChecked = checked
        refreshCoinBackground()
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    private fun setup(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PointsCoin)
        val resources = resources
        gravity = Gravity.CENTER or Gravity.CLIP_HORIZONTAL
        // When attributes are missing, the coin is small, coinType is 1 and vegetableServings is
        // 0.
        coinSize = a.getInt(R.styleable.PointsCoin_coinSize, 0)
        coinType = a.getInt(R.styleable.PointsCoin_coinType, 1)
        vegetableServings = a.getFloat(R.styleable.PointsCoin_vegetableServings, 0f)
        refreshCoinBackground()
        // Only sizes 1 and 3 have their own text size dimen, and all others start from the small
        // one; onMeasure later shrinks the font if the text is too wide.
        when (coinSize) {
            1 -> setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.large_coin_text_size))
            3 -> setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.xsmall_coin_text_size))
            else -> setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.small_coin_text_size))
        }
        val mediumTypeface = ResourcesCompat.getFont(context, R.font.font_bold)
        if (mediumTypeface != null) FontUtil.setFont(this, mediumTypeface)

        paintToRefit = Paint()
        paintToRefit.set(this.paint)

        a.recycle()
    }

    private fun updateContentDescription() {
        // A null or "--" text is announced with the unknown string rather than pointsText's "0",
        // so the coin is not read out as zero.
        val points = if (text == null || text == "--") `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.unknown) else pointsText
        contentDescription = if ((vegetableServings ?: 0f) >= 1f)
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.points_plus_coin_ada_label, points)
        else
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.points_coin_ada_label, points)
    }

    fun updatePoints(points: Int) {
        updatePoints(points.toString())
    }

    fun updatePointsFlip(points: Int) {
        updatePointsFlip(points.toString())
    }

    /**
     * Invalid input becomes the "--" placeholder, which pointsText reads as "0" and the content
     * description as unknown.
     */
    fun updatePoints(points: String?) {
        hasValidationIssues = points.isNullOrBlank() || !TextUtils.isDigitsOnly(points?.replace("+", ""))
        this.text = if (hasValidationIssues) "--" else points
        updateContentDescription()
    }

    fun updatePointsFlip(points: String?) {
        // Because the listener on the shared animation is replaced, the end callback applies the
        // points from the latest call, and the new value shows only after the animation finishes.
        coinAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                refreshCoinBackground()
                updatePoints(points)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        startAnimation(coinAnimation)
    }

    /**
     * Returns null when a '+' follows the digits, as in "12+".
     */
    fun getPoints(): Int? = pointsText.toIntOrNull()

    /**
     * Copies the view's current paint, then lowers the font in 2px steps from baseTextSize until
     * the measured width is at most the target. For example, from a 40px base it tries 38, 36 and
     * so on and stops at the first size that fits. Restarting from baseTextSize on each call lets
     * short text grow back after long text shrank it.
     */
    private fun refitText(text: String, textPaint: Paint, targetWidth: Int) {
        val minTextSize = 10f
        var maxTextSize = baseTextSize ?: this.textSize.also { baseTextSize = it }
        // The width bound is at least 10, so a target of -5 still gives a bound of 10.
        val maxWidth = Math.max(targetWidth.toFloat(), minTextSize)
        // Determine whether the text fits with the current size.
        textPaint.set(this.paint)
        textPaint.textSize = maxTextSize
        while (textPaint.measureText(text) > maxWidth) {
            maxTextSize -= 2f
            textPaint.textSize = maxTextSize
        }
        // Update the text size with the updated text size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(minTextSize, maxTextSize))
    }

    /**
     * Outside multi-add mode, or for a checked coin, the regular background is used; only an
     * unchecked coin in multi-add mode gets the outlined variant.
     */
    private fun refreshCoinBackground() {
        if (!inMultiAddMode || isChecked) {
            refreshBackground()
        } else {
            refreshBackgroundMultiAddMode()
        }
    }

    /**
     * Sets the coin drawable and text color for the current [coinType].
     * */
    private fun refreshBackground() {
        // Type 1 uses the program-based outline and color in both modes, types 2 and 3 use fixed
        // drawables, and any other type asks the use case for the program's coin drawable.
        when (coinType) {
            1 -> setFitCoinBackground(showThickerBorderOutlinedCoin)
            2 -> setCoinBackgroundAndTextColor(
                R.drawable.smart_points_coin_gray,
                R.color.coin_smart_grey_outline
            )
            3 -> setCoinBackgroundAndTextColor(R.drawable.double_circular_points_coin, R.color.ww500)
            else -> setCoinBackgroundAndTextColor(
                foodProgramBasedCoinDrawableUsecase.getPointsCoinDrawable(),
                    R.color.ww500)
        }
    }

    /**
     * Sets the outlined coin drawable and text color used for unchecked coins in multi-add mode.
     * */
    private fun refreshBackgroundMultiAddMode() {
        // Type 3 has no branch here, so in this mode it takes the default outline like any other
        // unlisted type.
        when (coinType) {
            1 -> setFitCoinBackground(showThickerBorderOutlinedCoin)
            2 -> setCoinBackgroundAndTextColor(
                foodProgramBasedCoinDrawableUsecase.programOutlineDrawable(showThickerBorderOutlinedCoin),
                R.color.ww530
            )
            else -> setCoinBackgroundAndTextColor(
                foodProgramBasedCoinDrawableUsecase.programOutlineDrawable(showThickerBorderOutlinedCoin),
                foodProgramBasedColorUsecase.programBasedColor()
            )
        }
    }

    /**
     * Both arguments are resource ids, and the color is resolved against the current context.
     */
    private fun setCoinBackgroundAndTextColor(background: Int, colorResId: Int) {
        setBackgroundResource(background)
        setTextColor(ContextCompat.getColor(context, colorResId))
    }

    private fun setFitCoinBackground(isHollowCoin: Boolean) {
        setCoinBackgroundAndTextColor(
            foodProgramBasedCoinDrawableUsecase.programOutlineDrawable(isHollowCoin),
            foodProgramBasedColorUsecase.programBasedColor()
        )
    }

    fun setInMultiAddMode(modeOn: Boolean) {
        inMultiAddMode = modeOn
        refreshCoinBackground()
    }

    fun shouldShowStrokedFillCoin(shouldShowStrokedFillCoin: Boolean) {
        showStrokedFillCoin = shouldShowStrokedFillCoin
        refreshCoinBackground()
    }

    /**
     * The flag selects the outline drawable for type 1 in either mode and for every coin type in
     * multi-add mode.
     */
    fun shouldShowThickerBorderOutlinedCoin(shouldShowThickerBorderOutlinedCoin: Boolean) {
        showThickerBorderOutlinedCoin = shouldShowThickerBorderOutlinedCoin
        refreshCoinBackground()
    }

    fun setLargeCoinPadding(padding: Int) {
        largeCoinPadding = padding
        refreshCoinBackground()
    }

    companion object
}
