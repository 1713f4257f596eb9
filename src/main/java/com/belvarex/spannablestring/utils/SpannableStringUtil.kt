/*
 * Highlights the parts of a title that match a search query, either as spans on an Android
 * SpannableString or as Compose AnnotatedString ranges. Both renderers call
 * makeTitleHighlightSplits, which cleans the query into words, cuts the title at every match and
 * tags each piece as matched or not. They then walk the pieces in order, keeping a running offset
 * so each style covers exactly its piece's characters. When no query word occurs in the title, or
 * the pattern fails to compile, nothing is styled.
 */
package com.belvarex.spannablestring.utils

import android.content.Context
import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import com.belvarex.spannablestring.R
import java.util.regex.PatternSyntaxException

object SpannableStringUtil {
    private val normalColor = R.color.food_search_result_normal_color
    private val highlightColor = R.color.food_search_result_highlight_color
    /**
     * Anything other than ASCII letters, digits and spaces becomes a space, which also keeps regex
     * metacharacters out of the split pattern built from the words.
     */
    private val nonAlphaNumeric = Regex("[^A-Za-z\\d ]")

    /**
     * Styles the given SpannableString in place and returns that same instance. Its text must be
     * at least as long as the title, because the last span ends at title.length and setSpan
     * rejects offsets beyond the text.
     */
    fun highlightQueryInTitle(
        context: Context,
        title: String,
        query: String,
        spannableString: SpannableString,
    ): SpannableString {
        makeTitleHighlightSplits(title, query)?.let { titleTextParts ->
            var currentIndex = 0
            titleTextParts.forEach { splitText ->
                val nextIndex = currentIndex + splitText.first.length
                if (isHighlightNeeded(splitText)) {
                    spannableString.setSpan(
                        /* what = */ StyleSpan(BOLD),
                        /* start = */ currentIndex,
                        /* end = */ nextIndex,
                        /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    spannableString.setSpan(
                        /* what = */ makeForegroundColorSpan(context, highlightColor),
                        /* start = */ currentIndex,
                        /* end = */ nextIndex,
                        /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                } else {
                    spannableString.setSpan(
                        /* what = */ makeForegroundColorSpan(context, normalColor),
                        /* start = */ currentIndex,
                        /* end = */ nextIndex,
                        /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }

                currentIndex = nextIndex
            }
        }
        return spannableString
    }

    /**
     * Returns one range per title piece, in order, or an empty list when nothing matches. Here
     * highlightColor is the parameter, not the colour-resource field of the same name.
     */
    fun highlightQueryInComposeText(
        title: String,
        query: String,
        highlightColor: Color,
    ): List<AnnotatedString.Range<SpanStyle>> {
        val spanStyleRanges = mutableListOf<AnnotatedString.Range<SpanStyle>>()
        makeTitleHighlightSplits(title, query)?.let { titleTextParts ->
            var currentIndex = 0
            titleTextParts.forEach { splitText ->
                val nextIndex = currentIndex + splitText.first.length
                if (isHighlightNeeded(splitText)) {
                    spanStyleRanges.add(
                        AnnotatedString.Range(
                            /* item = */ SpanStyle(
                                color = highlightColor,
                                fontWeight = FontWeight.Bold,
                            ),
                            /* start = */ currentIndex,
                            /* end = */ nextIndex,
                        ),
                    )
                } else {
                    // Unmatched pieces set no colour, so they keep whatever colour the text itself
                    // is given.
                    spanStyleRanges.add(
                        AnnotatedString.Range(
                            item = SpanStyle(
                                fontWeight = FontWeight.Normal,
                            ),
                            start = currentIndex,
                            end = nextIndex,
                        ),
                    )
                }

                currentIndex = nextIndex
            }
        }
        return spanStyleRanges.toList()
    }

    private fun makeForegroundColorSpan(context: Context, @ColorRes resId: Int): ForegroundColorSpan {
        return ForegroundColorSpan(ContextCompat.getColor(context, resId))
    }

    private fun isHighlightNeeded(splitText: Pair<String, Boolean>): Boolean {
        return splitText.second
    }

    fun makeTitleHighlightSplits(title: String, query: String): List<Pair<String, Boolean>>? {
        try {
            // The whole cleaned query is added beside its single words so a phrase can match as
            // one piece: "chicken-breast" gives [chicken, breast, chicken breast]. A blank query
            // leaves no words, so the check below returns null.
            val queryWords = query.trim()
                .let { nonAlphaNumeric.replace(it, replacement = " ") }
                .replace("\\s+".toRegex(), " ")
                .let { cleanedQuery -> cleanedQuery.split(" ").plus(element = cleanedQuery) }
                .distinct().filterNot { it.isBlank() }
            if (!titleContainsAnyWord(queryWords, title)) {
                return null
            }
            // Splits before and after every query word so that matches become separate parts
            val splitPattern = "(?i)(?<=(${queryWords.joinToString(separator = "|")}))|(?=(${queryWords.joinToString(separator = "|")}))".toRegex()
            // A split at index 0 yields an empty leading piece, which the filter drops. Query "
            // chick " with title "Chicken Breast" gives ("Chick", true) and ("en Breast", false).
            return title.split(splitPattern)
                .filter { it.isNotEmpty() }
                .map { Pair(it, isHighlightStyleRequired(queryWords, it)) }
        } catch (e: PatternSyntaxException) {
            return null
        }
    }

    private fun isHighlightStyleRequired(queryWords: List<String>, titlePart: String): Boolean {
        // A piece is highlighted only if it equals a query word or the whole phrase, ignoring
        // case, not if it merely contains one.
        return queryWords.any { it.equals(titlePart, ignoreCase = true) }
    }

    private fun titleContainsAnyWord(queryWords: List<String>, title: String): Boolean {
        return queryWords.any { title.contains(it, ignoreCase = true) }
    }
}
