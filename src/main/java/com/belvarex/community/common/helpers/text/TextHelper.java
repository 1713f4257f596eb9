/*
 * Styles and links text in TextView widgets. It turns URLs, e-mail addresses, @mentions and
 * #topics into links, replaces a word with a clickable span, and applies bold or medium typefaces.
 * Linkify first adds URLSpans; removeUnderline or addCustomUrlListener then copy the text, swap
 * each URLSpan for NoUnderlineSpan or LinkSpan, and set the copy back, so they must run after the
 * links exist. Two helpers find the #topic or @mention around a cursor position for suggestion
 * search. makeWordLinkInText relies on makeLinksFocusable so that its clickable span receives
 * taps.
 */
package com.belvarex.community.common.helpers.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.belvarex.community.R;
import com.belvarex.community.connect.search.model.SuggestionSearch;
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan;
import com.belvarex.foundation.util.FontUtil;
import com.belvarex.foundation.util.StringUtil;

import java.util.regex.Pattern;

import kotlin.Pair;

public class TextHelper {

    public static void linkify(Context context, TextView textView) {
        linkify(context, textView, R.color.ww110);
    }

    public static void linkify(Context context, TextView textView, @ColorRes int highlightedColor) {

        // Returns the whole match as the URL suffix, so the link is the scheme prefix followed by
        // the matched text such as '@name' or '#topic'. For mentions the match includes the
        // whitespace before '@' when there is one.
        Linkify.TransformFilter removeMatchingCharactersFlt = (matcher, s) -> matcher.group();

        // The link color is set here so that it colors the URLSpans added below.
        textView.setLinkTextColor(ContextCompat.getColor(context, highlightedColor));

        // Web links and e-mail addresses
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);

        // Mentions
        Linkify.addLinks(textView,
                Pattern.compile("((?:^|\\s)(?:@)[0-9a-zA-Z_.\\-ÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,30})"),
                "com.belvarex.community.connect.profile.userprofileactivity://profile/",
                null,
                removeMatchingCharactersFlt);

        // Topics
        Linkify.addLinks(textView,
                Pattern.compile("((?:#)[\\w\\dÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,140})"),
                "com.belvarex.community.connect.tag.topicactivity://tag/",
                null,
                removeMatchingCharactersFlt);

        // Runs last so that it sees the URLSpans from all three addLinks calls.
        removeUnderline(textView);
    }

    /**
     * Links only web URLs and routes their taps through LinkSpan with the given activity.
     */
    public static void linkifyURL(Activity activity, TextView material) {
        Linkify.addLinks(material, Linkify.WEB_URLS);
        addCustomUrlListener(activity, material);
    }

    public static void makeWordLinkInText(Context context, TextView text, SpannableString oldSpan, String replacedWord, View.OnClickListener clickListener) {

        SpannableString span = makeLinkSpan(context, replacedWord, clickListener);
        SpannableStringBuilder finalSpan;

        // Null or empty text or word leaves the view untouched, even though the link span was
        // already built above.
        if (oldSpan != null && oldSpan.length() > 0 && replacedWord != null && replacedWord.length() > 0) {

            // Only the first case-insensitive occurrence is replaced; if the word is absent the
            // text is left unchanged.
            int startPositionOfSpan = oldSpan.toString().toLowerCase().indexOf(replacedWord.toLowerCase());
            if (startPositionOfSpan < 0) {
                return;
            }
            // For the text 'Hello World' and the word 'world' this gives start 6 and end 11. That
            // range is replaced by the link span, which carries the word as it was passed in.
            int endPositionOfSpan = startPositionOfSpan + replacedWord.length();

            finalSpan = new SpannableStringBuilder(oldSpan);
            finalSpan.replace(startPositionOfSpan, endPositionOfSpan, span);
            text.setText(finalSpan);

            // Without a LinkMovementMethod the ClickableSpan would not receive taps.
            makeLinksFocusable(text);

        }
    }

    /**
     * Copies the text into a SpannableString so its spans can be edited. Each URLSpan is replaced
     * over the same range by a NoUnderlineSpan with the same URL, and the copy is set back on the
     * view.
     */
    private static void removeUnderline(TextView textView) {
        Spannable s = new SpannableString(textView.getText());
        for (URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) {
            int start = s.getSpanStart(u);
            int end = s.getSpanEnd(u);
            s.removeSpan(u);
            s.setSpan(new NoUnderlineSpan(u.getURL()), start, end, 0);
        }
        textView.setText(s);
    }

    /**
     * Looks back from position for the nearest symbol and returns the text from it up to, but not
     * including, position. It returns null when value is null or shorter than 2, when no symbol
     * precedes position, or when the found text holds a space or is shorter than 2. For 'hi #cat'
     * with symbol '#', position 7 gives '#cat' spanning 3 to 7; position 4 gives '#' and so null.
     */
    public static SuggestionSearch findHashTagOrMentionPattern(String value, String symbol, int position) {

        SuggestionSearch suggestionSearch = null;

        if ((value != null ? value.length() : 0) < 2) {
            return suggestionSearch;
        }

        int startPosition = value.lastIndexOf(symbol, position);

        if (startPosition > -1) {

            suggestionSearch = new SuggestionSearch();

            String searchValue = value.substring(startPosition, position);

            suggestionSearch.setSearchString(searchValue);
            suggestionSearch.setStartPosition(startPosition);
            suggestionSearch.setEndPosition(position);

            return (searchValue.contains(" ") || searchValue.length() < 2) ? null : suggestionSearch;
        }

        return suggestionSearch;
    }

    public static Pair<Integer, String> getIndexForHashTagOrMentionPattern(String value, int position) {

        Pair<Integer, String> searchPostionAndString = new Pair<>(-1, "");

        if (StringUtil.isEmpty(value)) {
            return searchPostionAndString;
        }

        char[] chars = value.toCharArray();

        if (position < chars.length && (chars[position] == '#' || chars[position] == '@')) {
            return searchPostionAndString;
        }

        int start = position;

        // Walks left to the nearest '#' or '@', and start ends at -1 if none exists. When position
        // is not inside the string, the loop does not move and no token is matched later.
        while (start >= 0 && start < chars.length && chars[start] != '#' && chars[start] != '@') {
            start--;
        }

        int end = start;

        // Walks right from the symbol to the first whitespace character or the end of the string.
        while (end >= 0 && end < chars.length && !Character.isWhitespace(chars[end])) {
            end++;
        }

        if (start > -1 && end > -1 && end <= chars.length) {

            // Takes the whitespace character after the token when there is one, because both
            // patterns require a final character from [$\s]; a token that ends the string has no
            // such character and does not match. For 'go #cat now' at position 5, start is 3, end
            // is 7, and the result is index 3 with the text '#cat '.
            String concatPattern = value.substring(start, end < chars.length ? end + 1 : end);

            if (concatPattern.matches("((?:#)[\\w\\dÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,140})[$\\s]") || concatPattern.matches("((?:^|\\s)(?:@)[0-9a-zA-Z_.\\-ÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,30})[$\\s]")) {
                searchPostionAndString = new Pair<>(start, concatPattern);
            }
        }

        return searchPostionAndString;
    }

    /**
     * Same swap as removeUnderline, but each URLSpan becomes a LinkSpan bound to the activity.
     */
    private static void addCustomUrlListener(Activity act, TextView tv) {
        Spannable s = new SpannableString(tv.getText());
        for (URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) {
            int start = s.getSpanStart(u);
            int end = s.getSpanEnd(u);
            s.removeSpan(u);
            s.setSpan(new LinkSpan(u.getURL(), act), start, end, 0);
        }
        tv.setText(s);
    }

    private static SpannableString makeLinkSpan(Context context, CharSequence text, View.OnClickListener listener) {
        return makeLinkSpan(context, text, R.color.ww110, listener);
    }

    /**
     * The ClickableString covers the whole text, and SPAN_INCLUSIVE_EXCLUSIVE lets text inserted
     * at its start join the link.
     */
    public static SpannableString makeLinkSpan(Context context, CharSequence text, @ColorRes int highlightedColor, View.OnClickListener listener) {
        SpannableString link = new SpannableString(text);
        link.setSpan(new ClickableString(context, highlightedColor, listener), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Pipe characters are made invisible
        int pipeIndex = link.toString().indexOf("|");
        // Each '|' gets a transparent color, so it still takes up space but is not seen; 'a|b'
        // hides index 1 only.
        while (pipeIndex >= 0) {
            link.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), pipeIndex, pipeIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pipeIndex = link.toString().indexOf("|", pipeIndex + 1);
        }
        return link;
    }

    public static void makeLinksFocusable(TextView tv) {
        MovementMethod m = tv.getMovementMethod();
        // Leaves an existing LinkMovementMethod in place, and does nothing when the view has
        // clickable links turned off.
        if ((m == null || !(m instanceof LinkMovementMethod))) {
            if (tv.getLinksClickable()) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Cuts the text to CHAR_LIMIT characters and appends an ellipsis, so the result is CHAR_LIMIT
     * + 1 long. The concatenation makes a plain String, which drops any spans.
     */
    public static void imposeTextViewLimit(TextView textview, int CHAR_LIMIT) {

        if (textview.getText().length() > CHAR_LIMIT) {
            textview.setText(textview.getText().subSequence(0, CHAR_LIMIT) + "\u2026");
        }
    }

    /**
     * Clickable span that draws without an underline in the given color resource and forwards taps
     * to an optional listener; a null listener makes taps do nothing.
     */
    public static class ClickableString extends ClickableSpan {
        private final View.OnClickListener mListener;
        private final Context context;
        private final int linkColorRes;

        ClickableString(Context context, int linkColorRes, View.OnClickListener listener) {
            this.context = context;
            this.linkColorRes = linkColorRes;
            mListener = listener;
        }

        public void onClick(View v) {
            if (mListener != null) {
                mListener.onClick(v);
            }
        }

        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            // The color is resolved from the resource id on every draw state update.
            ds.setColor(ContextCompat.getColor(context, this.linkColorRes));
        }
    }

    public static Spannable getBoldSpannable(Context context, String text) {
        return getBoldSpannable(context, new SpannableString(text));
    }

    /**
     * Empty input is returned without a span. Otherwise the FontUtil typeface is applied to the
     * whole text in place, and the same Spannable passed in is returned.
     */
    public static Spannable getBoldSpannable(Context context, Spannable spannable) {
        if (spannable.length() > 0) {
            Typeface boldTypeface = FontUtil.getTypeface(context, 1);
            spannable.setSpan(new CustomTypefaceSpan(boldTypeface), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static Spannable getMediumSpannable(Context context, String text) {
        return getMediumSpannable(context, new SpannableString(text));
    }

    /**
     * Same as getBoldSpannable, but with the other FontUtil typeface.
     */
    public static Spannable getMediumSpannable(Context context, Spannable spannable) {
        if (spannable.length() > 0) {
            Typeface mediumTypeface = FontUtil.getTypeface(context, 4);
            spannable.setSpan(new CustomTypefaceSpan(mediumTypeface), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
