/*
 * Describes one screen state of the scale flow as resource ids for the icon, header, user, title,
 * subtitle and buttons, plus an error flag and a weight state. weightText turns the weight state
 * into styled text: the main value and, when a remainder exists, a second value, each followed by
 * a bold 18sp unit suffix. Equality and hashing are written by hand over every constructor field,
 * and toString prints a tabbed multi-line summary.
 */
package com.belvarex.conair_scale.presentation.mvi

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.belvarex.conair_scale.presentation.models.Weight
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.theme.typography.WWFont

class ConairScaleUIModel(
    val centerIcon: Int,
    val header: Int? = null,
    val user: Int? = null,
    val title: Int? = null,
    val subTitle: Int? = null,
    val cta: Int?,
    val secondaryCta: Int? = null,
    val error: Boolean = false,
    val weightState: State.WeightState = State.WeightState(),
) {
    private val mainWeight: Weight = weightState.mainWeight
    private val remainderWeight: Weight? = weightState.remainderWeight

    fun weightText(): AnnotatedString =
        buildAnnotatedString {
            // For example, with main weight "150" and remainder "6", the text is "150", a styled
            // space and main suffix, then " 6", a styled space and remainder suffix.
            if (remainderWeight != null) {
                append(mainWeight.weight)
                unitStyle(units = mainWeight.units)
                append(" ")
                append(remainderWeight.weight)
                unitStyle(units = remainderWeight.units)
            } else {
                append(mainWeight.weight)
                unitStyle(units = mainWeight.units)
            }
        }

    /**
     * The space is appended inside the span, so it also takes the 18sp bold style, not the style
     * of the number before it.
     */
    private fun AnnotatedString.Builder.unitStyle(units: WeightUnits) {
        withStyle(
            SpanStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.W700,
                fontFamily = WWFont.national2
            )
        ) {
            append(" ")
            append(units.suffix())
        }
    }

    /**
     * Lists the display ids and whether body-analysis data exists; the error flag and the weight
     * text are left out.
     */
    override fun toString(): String {
        return """ConairScaleUIModel[${hashCode()}]
{
	Header:			$header
	User:			$user
	Center Icon:	$centerIcon
	Title:			$title
	Subtitle:		$subTitle
	CTA:			$cta
	2nd CTA:			$secondaryCta
	Has BA:			${weightState.hasBodyAnalysisData}
}"""
    }

    /**
     * Checks all nine constructor fields; mainWeight and remainderWeight come from weightState, so
     * comparing weightState covers them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConairScaleUIModel) return false

        if (centerIcon != other.centerIcon) return false
        if (header != other.header) return false
        if (user != other.user) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (cta != other.cta) return false
        if (secondaryCta != other.secondaryCta) return false
        if (error != other.error) return false
        if (weightState != other.weightState) return false

        return true
    }

    /**
     * Mixes the same fields as equals with a multiplier of 31, with null ids counting as 0, so
     * equal models get equal hashes.
     */
    override fun hashCode(): Int {
        var result = centerIcon.hashCode()
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + (secondaryCta?.hashCode() ?: 0)
        result = 31 * result + error.hashCode()
        result = 31 * result + weightState.hashCode()
        return result
    }
}
