/*
 * Builds the weight trend card's display state and turns it into localized text: a message with
 * the signed weight change formatted in, a tap deep link, an analytics action name and a spoken
 * accessibility description. The data class holds the loaded graph points, units and fluctuation.
 * getMessage and getWeightCardADA read these fields together with Android Resources to build text
 * on demand; only the normalized fluctuation magnitude is computed at construction. Whether the
 * graph counts as empty (fewer than two points) decides the deep link, the tap action and which
 * graph description is read aloud.
 */
package com.belvarex.trends.presentation.model.weight

import android.content.res.Resources
import android.text.Spanned
import android.text.SpannedString
import androidx.core.text.HtmlCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.trends.R
import com.belvarex.trends.domain.model.WeightMessageType
import com.belvarex.trends.presentation.extensions.normalize
import com.belvarex.trends.presentation.model.common.AnimationState
import com.belvarex.trends.presentation.model.common.TrendsUiModel
import com.belvarex.trends.ui.weight.graph.GraphData
import org.joda.time.LocalDate
import kotlin.math.abs

data class WeightTrendSectionUiModel(
    val isLoading: Boolean = false,
    val graphData: List<GraphData> = emptyList(),
    private val units: WeightUnits? = null,
    private val fluctuation: Float? = null,
    val messageType: WeightMessageType = WeightMessageType.NOT_ENOUGH_DATA,
    val animationState: AnimationState = AnimationState.UNSET,
    private val chartTitle: String = "",
    private val startDate: LocalDate? = null,
    override val endDate: LocalDate? = null,
    override val isError: Boolean = false,
    private val enrollmentDate: LocalDate? = null
) : TrendsUiModel {

    /**
     * Maps each unit to the string resource for its spoken name; a unit with no entry yields an
     * empty string in getWeightUnitsADA.
     */
    private val weightAdaMap: MutableMap<WeightUnits, Int> =
        mutableMapOf(
            WeightUnits.KGS to R.string.trends_ada_weight_kilograms,
            WeightUnits.LBS to R.string.trends_ada_weight_pounds,
            WeightUnits.STONES to R.string.trends_ada_weight_stones
        )

    /**
     * Holds the magnitude only, computed once at construction. getSignedFluctuation adds the sign
     * back for the visual message, while the accessibility strings use this unsigned value. A null
     * fluctuation gives an empty string.
     */
    private val normalizedFluctuation = fluctuation?.let { abs(it).normalize() } ?: ""

    private fun getSignedFluctuation(): String {
        return if (fluctuation != null) {
            // Any value not above zero takes '-', zero included. For example, -1.5 with KGS gives
            // '-', then the normalized 1.5, then ' kg'. With null units the unit suffix is left
            // off.
            val sign = if (fluctuation > 0) "+" else "-"
            val weightUnit = if (units != null) {
                getWeightUnits(units)
            } else {
                null
            }
            "$sign$normalizedFluctuation${weightUnit?.let { " $it" }.orEmpty()}"
        } else {
            ""
        }
    }

    private fun getWeightUnits(weightUnit: WeightUnits): String = when (weightUnit) {
        WeightUnits.KGS -> "kg"
        WeightUnits.LBS -> "lb"
        WeightUnits.STONES -> "st"
    }

    /**
     * The resource text may carry styling spans, so it is turned into HTML, the signed fluctuation
     * is put into its format placeholder, and the HTML is parsed back, which keeps the styling
     * around the inserted value.
     */
    private fun getHighlightedFluctuation(text: CharSequence): CharSequence {
        val signedFluctuation = getSignedFluctuation()
        var boldedText: Spanned = SpannedString.valueOf(text)
        val textDescription = String.format(
            HtmlCompat.toHtml(boldedText, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE),
            signedFluctuation
        )
        boldedText = HtmlCompat.fromHtml(textDescription, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        // Trims the leading and trailing whitespace that the paragraph handling of the HTML round
        // trip can leave.
        return boldedText.trim()
    }

    override fun getTitle(resources: Resources): String {
        return chartTitle
    }

    override fun getMessage(resources: Resources): CharSequence {
        return when (messageType) {
            // Gain, loss and no-data text all go through the fluctuation substitution; only STABLE
            // returns the raw resource text.
            WeightMessageType.GAINED -> getHighlightedFluctuation(resources.getText(R.string.trends_weight_card_message_gain))
            WeightMessageType.LOST -> getHighlightedFluctuation(resources.getText(R.string.trends_weight_card_message_loss))
            WeightMessageType.STABLE -> resources.getText(R.string.trends_weight_card_message_no_change)
            WeightMessageType.NOT_ENOUGH_DATA -> getHighlightedFluctuation(resources.getText(R.string.trends_weight_card_message_no_data))
        }
    }

    /**
     * True with zero or one point, since a trend needs a first and a last value. getGraphADAString
     * relies on this check before it calls first() and last().
     */
    fun emptyWeightGraph(): Boolean {
        return graphData.size < 2
    }

    /**
     * Returns a string resource id, not the link text itself.
     */
    fun getOnClickDeepLinkUrl() =
        if (emptyWeightGraph()) {
            R.string.deeplink_weight_reflection_track_weight
        } else {
            R.string.deeplink_weight_journey
        }

    fun getTapAction() =
        if (emptyWeightGraph()) {
            "weight_trend_track_weight_tap"
        } else {
            "weight_trend_card_tap"
        }

    /**
     * Joins title, graph description and change description with single spaces, so an empty part
     * still leaves its separating space.
     */
    fun getWeightCardADA(resources: Resources): String {
        return "${getTitle(resources)} ${getGraphADAString(resources)} ${getMessageADA(resources)}"
    }

    /**
     * Unlike getMessage, gain and loss pass the unsigned magnitude and the spoken unit name as
     * separate format arguments, and NOT_ENOUGH_DATA uses a different resource.
     */
    private fun getMessageADA(resources: Resources): String {
        return when (messageType) {
            WeightMessageType.GAINED -> {
                return `$InternalALPlugin`.getStringNoDefaultValue(
                    resources,
                    R.string.trends_ada_weight_gain,
                    normalizedFluctuation,
                    getWeightUnitsADA(resources, units)
                )
            }
            WeightMessageType.LOST -> {
                return `$InternalALPlugin`.getStringNoDefaultValue(
                    resources,
                    R.string.trends_ada_weight_loss,
                    normalizedFluctuation,
                    getWeightUnitsADA(resources, units)
                )
            }
            WeightMessageType.STABLE -> {
                return `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.trends_weight_card_message_no_change)
            }
            WeightMessageType.NOT_ENOUGH_DATA -> {
                return `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.trends_weight_card_message_empty)
            }
        }
    }

    private fun getGraphADAString(resources: Resources): String {
        return if (emptyWeightGraph()) {
            `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.trends_ada_weight_empty_graph)
        } else {
            // With null units the non-empty graph description is an empty string. Otherwise it
            // reads the first value and the last point's label and value, each followed by the
            // spoken unit.
            units?.let {
                val unitString = getWeightUnitsADA(resources, it)
                `$InternalALPlugin`.getStringNoDefaultValue(
                    resources,
                    R.string.trends_ada_weight_non_empty_graph,
                    graphData.first().value.normalize(),
                    unitString,
                    graphData.last().label,
                    graphData.last().value.normalize(),
                    unitString
                )
            }.orEmpty()
        }
    }

    private fun getWeightUnitsADA(resources: Resources, weightUnits: WeightUnits?): String {
        return if (weightUnits != null) {
            weightAdaMap[weightUnits]?.let {
                `$InternalALPlugin`.getStringNoDefaultValue(resources, it)
            }
        } else {
            ""
        } ?: ""
    }
}
