/*
 * Turns journey Message objects into display pieces: a large badge drawable, a link visibility
 * flag, a styled title and a short relative-age label for a UTC timestamp. All members sit on a
 * stateless companion object and read resources through the Context passed in. Badge lookup runs
 * from getBadgeDrawableLarge to getDrawableFromName to getBadgeDrawableName, which maps the last
 * dot-separated segment of the message name to a "journey_" drawable. Titles fall back to a string
 * chosen by message type when the content title is blank, and reflection titles containing a colon
 * are split into a medium head and a light tail.
 */
package com.belvarex.rewards.messages.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.foundation.util.FontUtil
import com.belvarex.rewards.R
import com.belvarex.rewards.messages.core.model.Message
import com.belvarex.rewards.messages.core.model.MessageType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

class JourneyUtil {
    companion object {

        @JvmStatic
        fun getBadgeDrawableLarge(context: Context, item: Message, shouldShowChart: Boolean): Drawable? {
            // When a chart is shown, no badge is drawn at all, whatever the message type.
            if(shouldShowChart){
                return null
            }

            val type = MessageType.from(item.type())
            // An unknown type and a blank type string both give the static-messages drawable, as
            // does every known type not matched below.
            return if (type == null || item.type().isNullOrBlank()) {
                ContextCompat.getDrawable(context, R.drawable.journey_static_messages)

            } else when (type) {
                // These types load a drawable named after the message name, so the resource must
                // exist under the "journey_" prefix or the fallback in getDrawableFromName
                // applies.
                MessageType.WEIGHT_BADGE, MessageType.FOOD_BADGE, MessageType.ACTIVITY_BADGE, MessageType.SUGAR_MESSAGE -> getDrawableFromName(context, item.name())

                MessageType.REFLECTION -> ContextCompat.getDrawable(context, R.drawable.journey_weekly_reflection)

                MessageType.WELCOME_BACK -> ContextCompat.getDrawable(context, R.drawable.journey_welcome_back)

                MessageType.STATIC, MessageType.BEYOND_THE_SCALE, MessageType.NON_TRACKING -> ContextCompat.getDrawable(context, R.drawable.journey_static_messages)

                else -> ContextCompat.getDrawable(context, R.drawable.journey_static_messages)
            }

        }
        fun getBadgeDrawableName(messageName: String): String {
            // Example: "badge.food.Streak7" splits into three parts, and the last one, lowercased,
            // gives "journey_streak7"; a name with no dot uses the whole name.
            val nameArray = messageName.split(".")
            return "journey_" + nameArray[nameArray.size-1].lowercase(Locale.getDefault())
        }

        @JvmStatic
        fun attachQuotations(quote: String): Spanned {
            // The quote is parsed as HTML after wrapping in curly double quotes, so any markup
            // inside it is interpreted rather than shown literally.
            return Html.fromHtml("\u201C" + quote + "\u201D")
        }

        @JvmStatic
        fun formatDate(context: Context, unformattedDate: String, withAgoString: Boolean, withReceivedString: Boolean): String {

            // Expects milliseconds and a literal Z, and reads the value as UTC because the
            // format's zone is set to UTC on the next line.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'", Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val calendar = Calendar.getInstance(TimeZone.getDefault())
            // Both instants are compared in whole epoch seconds, and timeInMillis does not depend
            // on the calendar's zone.
            val currentTimestamp = calendar.timeInMillis / 1000

            var date: Long
            try {
                date = simpleDateFormat.parse(unformattedDate).time / 1000
            } catch (e: ParseException) {
                Timber.e(e)
                // An unparseable timestamp is treated as now, so the label falls into the first
                // bucket and reads as one minute.
                date = Date().time / 1000
            }

            var outputFormattedDate: String
            // Example buckets: 150 s gives 2 minutes, 5400 s gives 1 hour, 18000 s gives 5 hours,
            // 100000 s gives 1 day, 1300000 s gives 2 weeks; a timestamp in the future gives a
            // negative difference and lands in the first bucket.
            val timeDiff = (currentTimestamp - date).toDouble()
            if (timeDiff < 60) {
                outputFormattedDate = String.format(Locale.getDefault(), "%d%s",
                        1,
                        context.resources.getString(R.string.journey_time_minute_letter))
            } else if (timeDiff < 3600) {
                outputFormattedDate = String.format(Locale.getDefault(), "%d%s",
                        Math.floor(timeDiff / 60).toInt(),
                        context.resources.getString(R.string.journey_time_minute_letter))
            } else if (timeDiff < 7200) {
                outputFormattedDate = String.format(
                        Locale.getDefault(),
                        "%d%s",
                        1,
                        context.resources.getString(R.string.journey_time_hour_letter))
            } else if (timeDiff < 86400) {
                outputFormattedDate = String.format(
                        Locale.getDefault(),
                        "%d%s",
                        Math.floor(timeDiff / 3600).toInt(),
                        context.resources.getString(R.string.journey_time_hour_letter))
            } else if (timeDiff < 172800) {
                outputFormattedDate = String.format(
                        Locale.getDefault(),
                        "%d%s",
                        1,
                        context.resources.getString(R.string.journey_time_day_letter))
            } else if (timeDiff < 604800) {
                outputFormattedDate = String.format(
                        Locale.getDefault(),
                        "%d%s",
                        Math.floor(timeDiff / 86400).toInt(),
                        context.resources.getString(R.string.journey_time_day_letter))
            } else {
                outputFormattedDate = String.format(
                        Locale.getDefault(),
                        "%d%s",
                        Math.floor(timeDiff / 604800).toInt(),
                        context.resources.getString(R.string.journey_time_week_letter))
            }

            if (withAgoString) {
                // The short label is passed as the format argument of the ago string resource.
                outputFormattedDate = context.resources.getString(R.string.journey_ago, outputFormattedDate)
            }

            return outputFormattedDate
        }

        @JvmStatic
        fun getLinkVisibility(message: Message): Int {
            // A link shows when the content has both link text and a URL.
            if(message.content()?.linkText()  != null && message.content()?.linkUrl()  != null) {
                return View.VISIBLE
            }
            //Add Welcome back weekly message check
            return if(message.type() == MessageType.WELCOME_BACK.toString() && message.content()?.linkText() != null) {
                // A welcome-back message needs only link text; its type string must equal the enum
                // constant's toString for this match.
                View.VISIBLE
            } else View.GONE
        }

        @JvmStatic
        fun getMessageTitle(context: Context, message: Message, isListItem: Boolean): Spanned {
            val rawTitle: String?
            if (message.content()?.title().isNullOrBlank()) {
                // Badge types get the earned-badge title, reflection gets the your-week title, and
                // every other case, including a null or unrecognised type, gets the today-tip
                // title.
                rawTitle = when{
                    message.type() != null && MessageType.from(message.type()) != null-> when (MessageType.from(message.type())) {
                        MessageType.BEYOND_THE_SCALE -> context.resources.getString(R.string.journey_today_tip)
                        MessageType.WEIGHT_BADGE, MessageType.FOOD_BADGE, MessageType.ACTIVITY_BADGE -> context.resources.getString(R.string.journey_you_earned_a_badge)
                        MessageType.STATIC -> context.resources.getString(R.string.journey_today_tip)
                        MessageType.WELCOME_BACK -> context.resources.getString(R.string.journey_today_tip)
                        MessageType.REFLECTION -> context.resources.getString(R.string.journey_your_week)
                        else -> context.resources.getString(R.string.journey_today_tip)
                    }
                    else -> context.resources.getString(R.string.journey_today_tip)
                }

            } else {
                rawTitle = message.content()?.title()

                // Only non-list reflection titles with a colon are split and styled; all other
                // titles go straight to Html.fromHtml below.
                if (!message.type().isNullOrBlank() && MessageType.from(message.type()) == MessageType.REFLECTION && !isListItem && !rawTitle.isNullOrBlank() && rawTitle.contains(":")) {
                    // Example: "Week 3: great job " gives the head "Week 3:\n" and the tail "
                    // great job ".
                    val boldTitle = (rawTitle!!.split(":")[0]) + ":\n"
                    val splitResult = rawTitle.split(":")[1]
                    var start = 0
                    val lastPosition = splitResult.length - 1
                    var end = lastPosition

                    // Trim whitespace from both ends of the second part
                    var startHasBeenSet = false

                    // Trims characters at or below a space from both ends: start first advances to
                    // the first visible character, then end walks back; for " great job " this
                    // yields start 1 and end 9.
                    while (start <= end) {
                        val isSpace = splitResult[if (!startHasBeenSet) start else end] <= ' '
                        if (!startHasBeenSet) {
                            if (!isSpace) {
                                startHasBeenSet = true
                            } else {
                                start++
                            }
                        } else {
                            if (!isSpace) {
                                break
                            } else {
                                end--
                            }
                        }
                    }
                    // If the tail is all whitespace, start passes end and this gives an empty
                    // string.
                    val lightTitle = splitResult.subSequence(start, end + 1).toString()
                    val spannableTitle = SpannableString(boldTitle + lightTitle)

                    // The medium typeface covers the head including its newline, and the light
                    // typeface covers only the trimmed tail.
                    spannableTitle.setSpan(CustomTypefaceSpan(FontUtil.getTypeface(context, context.getString(R.string.font_medium))),
                            0, boldTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableTitle.setSpan(CustomTypefaceSpan(FontUtil.getTypeface(context, context.getString(R.string.font_light))),
                            boldTitle.length, boldTitle.length + lightTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    return spannableTitle
                }
            }

            return Html.fromHtml(rawTitle)
        }

        private fun getDrawableFromName(context: Context, name: String): Drawable? {
            val badgeDrawableName = getBadgeDrawableName(name)
            // getIdentifier returns 0 when no drawable has that name, and loading id 0 throws
            // NotFoundException, which the catch below turns into the static-messages drawable.
            val drawableResourceId = context.resources.getIdentifier(badgeDrawableName, "drawable", context.packageName)
            return try {
                ContextCompat.getDrawable(context, drawableResourceId)
            } catch (e: Resources.NotFoundException) {
                Timber.e(e)
                ContextCompat.getDrawable(context, R.drawable.journey_static_messages)
            }

        }
    }
}
