/*
 * Builds a details header from a title, an optional large image and a points display. Which points
 * display is used is fixed once by context.hasGlp(). In that mode the PointsCoin stays hidden and
 * updateNutritionInfo fills a ComposeView with tags and a coin; otherwise updatePointsCoin fills
 * the PointsCoin. setHeader is the main entry: it picks the image or no-image layout, sets the
 * title and then updates the coin. Switching layout rewires the current ConstraintSet so that the
 * points view (pointsView) and the title Flow are placed differently.
 */
package com.belvarex.food.details.common

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import com.squareup.picasso.Picasso
import com.belvarex.designsystem.tagsbadges.GlpTagRow
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.food.R
import com.belvarex.food.details.common.model.DetailsHeaderUiModel
import com.belvarex.food.details.common.model.DetailsHeaderVeggiesUiModel
import com.belvarex.food.hasGlp
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.theme.spacing.Spacing8

class DetailsHeaderView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = R.style.DefaultDetailsHeaderView
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, R.style.DefaultDetailsHeaderView)

    /**
     * Computed on first use and then kept, so the view never switches modes while it lives.
     */
    private val hasWteGlp by lazy { context.hasGlp() }
    /**
     * Lazy so that it reads the lateinit views only after init has assigned them; every constraint
     * change targets this view, not always pointsCoin.
     */
    private val pointsView: View by lazy { if (hasWteGlp) glpPointsView else pointsCoin }

    private val titleText: TextView
    private lateinit var pointsCoin: PointsCoin
    private lateinit var glpPointsView: ComposeView
    private val image: ImageView
    private val flow: Flow
    private var defaultImageResId = -1 //no drawable id, disables defaulting image
    private val groupNonStarchyVeggiesPoints: Group
    private val textNonStarchyVeggiesPoints: TextView

    var titleTextSize: Float
        get() = titleText.textSize
        set(value) {
            titleText.textSize = value
        }

    var title: CharSequence
        get() = titleText.text
        set(value) {
            titleText.text = value
            // Line count depends on the text just set, so the padding is set once the title has
            // been laid out; a later single-line title drops the 10dp padding again.
            titleText.post { addTitlePaddingIfNeeded() }
        }

    init {
        inflate(context, R.layout.shared_details_header, this)
        titleText = findViewById(R.id.header_title)
        pointsCoin = findViewById(R.id.header_points_coin)
        glpPointsView = findViewById(R.id.header_protein_veggies)
        image = findViewById(R.id.large_image)
        flow = findViewById(R.id.flow_details_header)
        groupNonStarchyVeggiesPoints = findViewById(R.id.group_veggies_points)
        textNonStarchyVeggiesPoints = findViewById(R.id.text_non_starchy_veggies_points)

        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.DetailsHeaderView, 0, defStyleRes
        )

        // When neither the attributes nor the defStyleRes style supply default_image,
        // getResourceId returns the passed -1. The sentinel then stays in place.
        defaultImageResId =
            styledAttributes.getResourceId(R.styleable.DetailsHeaderView_default_image, defaultImageResId)

        // The TypedArray from obtainStyledAttributes must be released once the value is read.
        styledAttributes.recycle()
    }

    /**
     * The image goes first because showImage and hideImage reset the coin's size and constraints,
     * which updatePointsCoin then fills.
     */
    fun setHeader(uiModel: DetailsHeaderUiModel) {
        setImage(uiModel.imageUrl)
        title = uiModel.title
        updatePointsCoin(uiModel)
    }

    /**
     * Only acts outside GLP mode, where it hides the veggie points group and clears its text; in
     * GLP mode nothing changes.
     */
    fun updateNonStarchyVeggiesPoints(uiModel: DetailsHeaderVeggiesUiModel?) {
        if (!hasWteGlp) {
            groupNonStarchyVeggiesPoints.visibility = View.GONE
            textNonStarchyVeggiesPoints.text = null
        }
    }

    /**
     * Touches only the PointsCoin, and a later updatePointsCoin call sets its visibility again
     * from the mode.
     */
    fun setPointsCoinVisible(isVisible: Boolean) {
        pointsCoin.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * In GLP mode the coin is hidden whatever the model holds.
     */
    fun updatePointsCoin(uiModel: DetailsHeaderUiModel) {
        if (hasWteGlp) {
            pointsCoin.visibility = View.GONE
        } else {
            pointsCoin.visibility = View.VISIBLE
            pointsCoin.updatePoints(uiModel.createPointsText())
            pointsCoin.vegetableServings = uiModel.vegetableServings
            pointsCoin.programPlan = uiModel.programPlan
        }
    }

    /**
     * Each call replaces the previous composition, so the row always reflects the latest Item.
     */
    fun updateNutritionInfo(nutritionItem: Item) {
        if (!hasWteGlp) return
        glpPointsView.visibility = View.VISIBLE
        glpPointsView.setContent {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                verticalAlignment = Alignment.CenterVertically
            ) {
                GlpTagRow(
                    produce = nutritionItem.produce.value,
                    protein = nutritionItem.protein.value
                )
                PointCoin(
                    pointType = PointType.FOOD,
                    pointSize = PointSize.TINY,
                    points = nutritionItem.points
                )
            }
        }
    }

    private fun addTitlePaddingIfNeeded() {
        // Example: a title wrapping to two lines on a 3x density screen gets 30px top and bottom;
        // a single line gets 0.
        val verticalPadding = if (titleText.lineCount > 1) context.convertDPToPixels(10).toInt() else 0
        titleText.setPadding(0, verticalPadding, 0, verticalPadding)
    }

    private fun showImage() {
        image.visibility = View.VISIBLE
        // The coin size and text size set here are reversed by hideImage, so the coin matches
        // whichever layout is applied.
        pointsCoin.coinSize = 1
        pointsCoin.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.large_coin_text_size))
        modifyConstraintSet { applyImageConstraintSet(it) }
    }

    private fun hideImage() {
        image.visibility = View.GONE
        pointsCoin.coinSize = 0
        pointsCoin.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.small_coin_text_size))
        modifyConstraintSet { applyNoImageConstraintSet(it) }
    }

    private fun setImage(imageUrl: String?) {
        // A null URL selects the no-image layout; any non-null URL, even a blank one, selects the
        // image layout first.
        if (imageUrl != null) {
            showImage()
            setImageInternal(imageUrl)
        } else {
            hideImage()
        }
    }

    private fun setImageInternal(imageUrl: String) {
        // With default_image set, a blank URL shows the default drawable and a non-blank one loads
        // from the network. Without it (-1), the image is hidden while the image-layout
        // constraints remain.
        when {
            defaultImageResId == -1 -> image.visibility = View.GONE
            imageUrl.isNotBlank() -> loadImage(imageUrl)
            else -> image.setImageResource(defaultImageResId)
        }
    }

    private fun loadImage(imageUrl: String) {
        // The default drawable is shown while loading and on failure; fit() waits until the
        // ImageView is measured, then centerCrop fills its bounds.
        Picasso.get()
            .load(imageUrl)
            .placeholder(defaultImageResId)
            .error(defaultImageResId)
            .config(Bitmap.Config.RGB_565) // 16 bits per pixel instead of 32
            .fit()
            .centerCrop()
            .into(image)
    }

    private fun updateFlow(isImageVisible: Boolean) {
        // With the image, the coin sits on the image's edge, so the title flows alone; without it,
        // title and points view share the Flow.
        val flowReferences = if (isImageVisible) intArrayOf(titleText.id) else intArrayOf(titleText.id, pointsView.id)
        flow.referencedIds = flowReferences
    }

    private fun modifyConstraintSet(block: (ConstraintSet) -> Unit) {
        // Cloning copies the children's current constraints, so the block only alters what it
        // touches before applyTo writes them back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        block(constraintSet)
        constraintSet.applyTo(this)
    }

    private fun applyImageConstraintSet(constraintSet: ConstraintSet) = constraintSet.apply {
        resetCoin(this)
        // Anchoring both top and bottom to the image's bottom centres the points view on that
        // edge; bias 1 pushes it to the end margin.
        connect(pointsView.id, ConstraintSet.TOP, image.id, ConstraintSet.BOTTOM)
        connect(pointsView.id, ConstraintSet.BOTTOM, image.id, ConstraintSet.BOTTOM)
        connect(pointsView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        connect(
            pointsView.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            marginOf(R.dimen.shared_header_coin_margin_end_small)
        )
        setHorizontalBias(pointsView.id, 1f)

        // title flow ends at the parent end, leaving room for the image
        clear(flow.id, ConstraintSet.END)
        connect(flow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, marginOf(R.dimen.shared_header_title_margin_end))
        // Sets the Flow's referenced ids directly on the view, before modifyConstraintSet applies
        // the set.
        updateFlow(true)
    }

    private fun applyNoImageConstraintSet(constraintSet: ConstraintSet) = constraintSet.apply {
        resetCoin(this)
        // title flow ends at the parent end, leaving room for the coin
        clear(flow.id, ConstraintSet.END)
        connect(
            flow.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            marginOf(R.dimen.shared_header_title_margin_end_coin)
        )
        // Passing false adds the points view to the Flow beside the title.
        updateFlow(false)
    }

    /**
     * All four anchors are cleared so neither layout inherits links left by the other.
     */
    private fun resetCoin(constraintSet: ConstraintSet) = with(constraintSet) {
        clear(pointsView.id, ConstraintSet.TOP)
        clear(pointsView.id, ConstraintSet.BOTTOM)
        clear(pointsView.id, ConstraintSet.START)
        clear(pointsView.id, ConstraintSet.END)
    }

    /**
     * The dimension is converted to whole pixels, as the connect margins require.
     */
    private fun marginOf(@DimenRes dimenId: Int) = resources.getDimensionPixelSize(dimenId)
}
