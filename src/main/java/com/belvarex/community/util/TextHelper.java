/*
 * Static helpers that prepare post text in TextViews. linkify adds web, email, mention and hashtag
 * links and then strips their underlines. linkifyURL replaces web links with spans that open an
 * in-app web view. addSeeMore cuts long text near 510 characters and appends a clickable "see
 * more" anchor. findHashTagOrMentionsPattern extracts the token being typed before the cursor. The
 * span rewrites copy the text into a new SpannableString, replace each URLSpan over the same
 * range, and set the copy back. An instance exists only so ClickableString can read a context.
 */
package com.belvarex.community.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.post.data.model.SuggestionSearch;
import com.belvarex.foundation.ui.activity.CustomWebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {

    /**
     * Read only by ClickableString.updateDrawState to resolve the link colour; set by each
     * addSeeMore call that builds a link.
     */
    private Context context = null;

    private TextHelper(Context mcontext) {
        context = mcontext;
    }


    public static void linkify(Context context, TextView contentTextView) {
        // Returns the whole match, so the link target is the scheme followed by the matched text.
        // For example, " @user_1" becomes the scheme plus " @user_1", including the leading space
        // the mention pattern captures.
        Linkify.TransformFilter transformFilter = new Linkify.TransformFilter() {
            // Keep the matched text unchanged as the link target
            public final String transformUrl(final Matcher match, String url) {
                return match.group();
            }
        };

        //Default color for all the Links in the textview
        contentTextView.setLinkTextColor(ContextCompat.getColor(context, R.color.primary2));
        // This mask-based call runs before the pattern calls. That form of addLinks removes
        // existing URLSpans, so running it later would drop the mention and hashtag links.
        Linkify.addLinks(contentTextView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        // Add linkify for mention and hash tag
        Pattern mentionPattern = Pattern.compile("((?:^|\\s)(?:@){1}[0-9a-zA-Z_\\.\\-ÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,30})");
        // The mention pattern needs the start of the text or one whitespace character, then '@',
        // then 1 to 30 letters, digits, '_', '.', '-' or listed accented letters. In "hi @user_1!"
        // it links " @user_1".
        String mentionScheme = "com.belvarex.community.ui.activity.userprofileactivity://profile/";
        Linkify.addLinks(contentTextView, mentionPattern, mentionScheme, null, transformFilter);

        // No whitespace is required before '#', so "a#b" links "#b". Java's \w is ASCII-only here,
        // hence the explicit accented letters; tags run 1 to 140 characters after '#'.
        Pattern hashtagPattern = Pattern.compile("((?:#){1}[\\w\\dÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïçÇŒœåÅÑñ]{1,140})");
        String hashtagScheme = "com.belvarex.community.ui.activity.topicactivity://tag/";
        Linkify.addLinks(contentTextView, hashtagPattern, hashtagScheme, null, transformFilter);

        // Runs after all three link passes, so web, email, mention and hashtag spans all lose
        // their underline.
        removeUnderline(contentTextView);
    }

    public static void linkifyURL(Activity activity, TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        // Replaces each web link's span so a tap opens the in-app web view.
        addCustomUrlListener(activity, textView);
    }

    public static void addSeeMore(Context context, TextView textView, String postContent, View.OnClickListener listener) {
        // Text that is null or at most 510 characters is set unchanged, with no anchor.
        if (postContent != null && postContent.length() > 510) {

            //Find the last word location based on the maximum comment length
            int wordStartLocation = postContent.lastIndexOf(" ", 510);
            // Take a space at 505 and the next at 520: start is 505 and end is 520. The character
            // at 506 decides the cut: 521 for '@' or '#', otherwise exactly 510.
            int wordEndLocation = postContent.indexOf(" ", 510);
            boolean canAddSeeMore = true;

            //If there is no space comes up till last character in the post or wordStartLocation + 1 is last character in the post
            // user cannot be shown a see more. In this case no need to linkify.
            if ((wordStartLocation + 1 < postContent.length())) {
                canAddSeeMore = true;
            } else {
                canAddSeeMore = false;
            }

            //If there is no space found till last character then we dont need to add a see more.
            if (wordEndLocation != -1 && canAddSeeMore) {
                // If no space exists at or after 510, the text is shown whole. canAddSeeMore is
                // false only when the last space is at index 510 of a 511-character text, which
                // keeps charAt in range. With no earlier space, start is -1 and the first
                // character is checked.
                char startingLetter = postContent.charAt(wordStartLocation + 1);
                int actualTrimLocation = 510;

                //If the startingLetter is a mention or hashtag then we have to expand the link till
                // next location for the hashtag or mentions.
                if (startingLetter == '@' || startingLetter == '#') {
                    // The cut moves past the space after the word, so a mention or hashtag is
                    // never split; a plain word may be cut mid-word at 510.
                    actualTrimLocation = wordEndLocation + 1;
                }

                CharSequence mainString = postContent.substring(0, actualTrimLocation);

                //Find the see more text from the resource or give default text of "See_More"
                String item2Str = "See_More";
                // A non-empty resource string replaces the "See_More" fallback.
                String anchor = context.getResources().getString(R.string.community_textview_expand_indicator);
                if (anchor != null && anchor.length() > 0) {
                    item2Str = anchor;
                }

                //Create the clickable see more link and append it to the Textview
                TextHelper clickspan = new TextHelper(context);
                SpannableString link = clickspan.makeLinkSpan(item2Str, listener);

                // The text, then "... ", then the anchor are set in that order; append keeps the
                // anchor's spans.
                textView.setText(mainString);
                textView.append("... ");
                textView.append(link);

                // Without LinkMovementMethod the ClickableSpan would draw but not respond to taps.
                clickspan.makeLinksFocusable(textView);
            } else {
                textView.setText(postContent);
            }
        } else {
            textView.setText(postContent);
        }
    }

    private class ClickableString extends ClickableSpan {
        private View.OnClickListener mListener;

        public ClickableString(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            // The colour matches the link colour that linkify sets, with no underline.
            ds.setColor(context.getResources().getColor(R.color.primary2));
        }
    }

    public static void removeUnderline(TextView textView) {
        // The TextView's text is copied so spans can be swapped, and is set back after the loop.
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            // Same URL over the same start and end, with flags 0; only the drawing changes.
            span = new NoUnderlineSpan(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    private static void addCustomUrlListener(Activity activity, TextView textView) {
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new LinkSpan(span.getURL(), activity);
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }

    private static class NoUnderlineSpan extends URLSpan {
        public NoUnderlineSpan(String p_Url) {
            super(p_Url);
        }

        @Override
        public void updateDrawState(TextPaint p_DrawState) {
            super.updateDrawState(p_DrawState);
            p_DrawState.setUnderlineText(false);
        }
    }

    private static class LinkSpan extends URLSpan {
        private Activity activity;

        private LinkSpan(String url, Activity activity) {
            super(url);
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            String url = getURL();

            // Opens the URL in CustomWebViewActivity with the nav_connect string as title, instead
            // of the default URLSpan handling.
            activity.startActivity(CustomWebViewActivity.Companion.getIntent(activity, url, activity.getString(R.string.nav_connect), false, true, /*analyticsStateName*/"profile:gotoconnect", null, false, false));

        }
    }

    public static SuggestionSearch findHashTagOrMentionsPattern(String text, String ptn, Integer cursorLocation) {
        // Null text counts as length 0, so it returns null like any text shorter than 4.
        int textLength = text != null ? text.length() : 0;
        //Fast fail if textLength is lower than 4
        if (textLength >= 4) {

            String delimiterStart = ptn;
            // Searches backward from the cursor. For "hi #abc" with "#" and cursor 7, it finds 3
            // and extracts "#abc". The delimiter is included and the cursor position is excluded.
            int lastDelimiterStartPosition = text.lastIndexOf(delimiterStart, cursorLocation);

            //Find the last delimiter at or before the cursor position
            if (lastDelimiterStartPosition > -1) {
                //Extract everything between the delimiter and the cursor position
                SuggestionSearch suggestionSearch = new SuggestionSearch();
                String searchString = text.substring(lastDelimiterStartPosition, cursorLocation);
                suggestionSearch.setSearchString(searchString);
                suggestionSearch.setStartPosition(lastDelimiterStartPosition);
                suggestionSearch.setEndPosition(cursorLocation);

                // The token must contain no space and be at least 4 characters including the
                // delimiter, so "#ab" returns null.
                if (!searchString.contains(" ") && searchString.length() >= 4) {
                    return suggestionSearch;
                }
            }
        }
        return null;
    }

    private SpannableString makeLinkSpan(CharSequence text, View.OnClickListener listener) {
        SpannableString link = new SpannableString(text);
        // The whole anchor text is clickable.
        link.setSpan(new TextHelper.ClickableString(listener), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Each '|' is painted transparent: it stays in the layout but cannot be seen.
        int pos = link.toString().indexOf("|");
        while (pos >= 0) {
            link.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pos = link.toString().indexOf("|", pos + 1);
        }
        return link;
    }

    private void makeLinksFocusable(TextView tv) {
        MovementMethod m = tv.getMovementMethod();
        // The movement method is replaced only if it is not already LinkMovementMethod and the
        // view allows link clicks.
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (tv.getLinksClickable()) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
