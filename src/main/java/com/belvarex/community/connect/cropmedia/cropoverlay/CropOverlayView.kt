/*
 * Draws a tinted overlay over the view with a clear square window cut out of it, shaped as either
 * a circle or a rounded rectangle, plus a border and optional rule-of-thirds lines. The
 * constructor reads the XML attributes first. init then sizes the square from the screen width
 * minus both side margins, and calculateCropSize writes the square's corners into the Edge
 * coordinates and rectF. onDraw, drawRuleOfThirdsGuidelines and imageBounds all read the window
 * back from Edge rather than from fields of this view. Anything else that writes those Edge
 * coordinates therefore moves the reported bounds, the circle and the guidelines.
 */
package com.belvarex.community.connect.cropmedia.cropoverlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.belvarex.community.R
import com.belvarex.community.connect.cropmedia.cropoverlay.edge.Edge
import com.belvarex.community.connect.cropmedia.cropoverlay.utils.PaintUtil
import com.belvarex.community.connect.cropmedia.customcropper.HasImageBounds

class CropOverlayView(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrSet, defStyle), HasImageBounds {

    private var guidelinePaint: Paint = PaintUtil.newGuidelinePaint()
    /**
     * Set in calculateCropSize during construction, so it is ready before the first onDraw.
     */
    private lateinit var rectF: RectF
    private lateinit var borderPaint: Paint
    private var clipPath = Path()
    /**
     * These placeholders are replaced in init by the screen-derived square size.
     */
    private var cropHeight = 1024
    private var cropWidth = 1024
    private var guidelines = false
    private var drawCircle = false

    private var marginTop = 0
    private var marginSide = 0
    private var borderPaintColor = 0
    /**
     * Fills everything outside the crop window.
     */
    private var cropBackgroundColor = 0
    private var cornerRadius = 0f

    /**
     * Gives the framework the two-argument constructor it uses when inflating from XML.
     */
    constructor(context: Context, attrSet: AttributeSet?) : this(context, attrSet, 0)

    init {
        // Each attribute falls back to its default when absent. recycle in finally releases the
        // typed array even if a read throws.
        context.obtainStyledAttributes(attrSet, R.styleable.CropOverlayView, 0, 0).run {
            try {
                guidelines = getBoolean(R.styleable.CropOverlayView_guideLines, true)
                drawCircle = getBoolean(R.styleable.CropOverlayView_drawCircle, false)
                // The defaults 100 and 50 are returned unchanged, so they are raw pixels, not dp.
                marginTop = getDimensionPixelSize(R.styleable.CropOverlayView_marginTop, 100)
                marginSide = getDimensionPixelSize(R.styleable.CropOverlayView_marginSide, 50)
                borderPaintColor = getColor(R.styleable.CropOverlayView_borderColor, Color.WHITE)
                cropBackgroundColor = getColor(
                    R.styleable.CropOverlayView_overlayColor,
                    -0x4fd6cfc1
                )
                cornerRadius = getDimension(R.styleable.CropOverlayView_cornerRadius, 6F)
            } finally {
                recycle()
            }
        }

        // Must run after the attribute reads, because sizing uses marginSide, marginTop and both
        // colors.
        init(context)
    }

    private fun init(
        context: Context
    ) {
        // crop height and crop width are same
        //Gets the screen with by taking margin and setting width and height same
        val width = context.resources.displayMetrics.widthPixels - marginSide * 2
        cropHeight = width
        cropWidth = width
        calculateCropSize(context, width, width)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        if (drawCircle) {
            val left = Edge.LEFT.coordinate
            val right = Edge.RIGHT.coordinate
            val top = Edge.TOP.coordinate
            val bottom = Edge.BOTTOM.coordinate

            val cX = (left + right) / 2
            val cY = (top + bottom) / 2
            // Half the square's width, so the circle touches all four sides of the square.
            val radius = (right - left) / 2

            clipPath.addCircle(cX, cY, radius, Path.Direction.CW)
            // DIFFERENCE clipping leaves only the area outside the shape drawable, so drawColor
            // tints around the window and the inside stays clear.
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE)
            canvas.drawColor(cropBackgroundColor)

            canvas.drawCircle(cX, cY, radius, borderPaint)

        } else {
            // cornerRadius is treated as a dp value and scaled by screen density; for example, 6
            // at density 3 becomes 18 px.
            val radiusValue =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, context.resources.displayMetrics)
            clipPath.addRoundRect(rectF, radiusValue, radiusValue, Path.Direction.CW)
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE)
            canvas.drawColor(cropBackgroundColor)
            canvas.drawRoundRect(rectF, radiusValue, radiusValue, borderPaint)
        }
        //If guidelines is true then will draw three horizontal and vertical lines
        if (guidelines) {
            drawRuleOfThirdsGuidelines(canvas)
        }
    }

    /**
     * Float edges are truncated to ints, so an edge at 50.7 reports 50.
     */
    override val imageBounds: Rect get() {
        return Rect(
            Edge.LEFT.coordinate.toInt(),
            Edge.TOP.coordinate.toInt(),
            Edge.RIGHT.coordinate.toInt(),
            Edge.BOTTOM.coordinate.toInt()
        )
    }

    private fun calculateCropSize(context: Context, cropHeight: Int, cropWidth: Int) {
        //Takes crop height and width as global variable
        this.cropHeight = cropHeight
        this.cropWidth = cropWidth

        // Edge.TOP ends up as marginTop, BOTTOM as marginTop + cropHeight, LEFT as marginSide and
        // RIGHT as marginSide + cropWidth. For example, margins 100 and 50 with size 980 give top
        // 100, bottom 1080, left 50 and right 1030.
        val left = marginTop
        val top = left + cropHeight
        val right = marginSide
        val bottom = right + cropWidth

        //Creates paint object for background and matches it with foreground color
        PaintUtil.newBackgroundPaint().run {
            color = cropBackgroundColor
        }

        // A new border paint is made on every call and given the border color read from the
        // attributes.
        borderPaint = PaintUtil.newBorderPaint(context)
        borderPaint.color = borderPaintColor

        Edge.TOP.coordinate = left.toFloat()
        Edge.BOTTOM.coordinate = top.toFloat()
        Edge.LEFT.coordinate = right.toFloat()
        Edge.RIGHT.coordinate = bottom.toFloat()

        // rectF copies the Edge values at this moment, so the rounded-rectangle branch draws this
        // rectangle even if Edge changes later.
        rectF = RectF(
            Edge.LEFT.coordinate,
            Edge.TOP.coordinate,
            Edge.RIGHT.coordinate,
            Edge.BOTTOM.coordinate
        )
    }

    /**
     * Places two vertical lines one third of Edge.width in from the left and right edges, and two
     * horizontal lines one third of Edge.height in from the top and bottom. If Edge.width is 980,
     * the vertical lines sit about 326.7 px inside each side.
     */
    private fun drawRuleOfThirdsGuidelines(canvas: Canvas) {
        val left = Edge.LEFT.coordinate
        val top = Edge.TOP.coordinate
        val right = Edge.RIGHT.coordinate
        val bottom = Edge.BOTTOM.coordinate

        // Draw vertical guidelines.
        val oneThirdCropWidth = Edge.width / 3
        val x1 = left + oneThirdCropWidth
        canvas.drawLine(x1, top, x1, bottom, guidelinePaint)
        val x2 = right - oneThirdCropWidth
        canvas.drawLine(x2, top, x2, bottom, guidelinePaint)

        // Draw horizontal guidelines.
        val oneThirdCropHeight = Edge.height / 3
        val y1 = top + oneThirdCropHeight
        canvas.drawLine(left, y1, right, y1, guidelinePaint)
        val y2 = bottom - oneThirdCropHeight
        canvas.drawLine(left, y2, right, y2, guidelinePaint)
    }

}
