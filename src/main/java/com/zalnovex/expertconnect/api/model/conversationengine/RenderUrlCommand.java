/*
 * Conversation event that shows a link, holding the URL, a URL type, an optional comment and the
 * sender. getText returns the comment, or the URL when the comment is empty, wrapped in a
 * clickable span whose click opens the link either in the in-app WebActivity or through any app
 * that handles a view intent. It reports fixed media and text type codes and no media Uri, and
 * parcels base state followed by url, urlType, comment and from.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Toast;

import com.zalnovex.expertconnect.activity.WebActivity;
import com.zalnovex.expertconnect.api.model.action.WebAction;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class RenderUrlCommand extends ConversationEvent implements MediaMessage, TextMessage {

    private String url;
    private String urlType;
    private String comment;
    private String from;

    protected RenderUrlCommand() {
        // Passes a null Parcel to the base constructor; no fields are set here.
        super((Parcel) null);
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public int getOwner() {
        return 0;
    }

    @Override
    public int getMediaType() {
        return 0;
    }

    @Override
    public Uri getMediaUri() {
        return null;
    }

    @Override
    public int getTextType() {
        return 1;
    }

    @Override
    public CharSequence getText(Resources resources) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(comment)) {
            stringBuilder.append(url);
        } else {
            stringBuilder.append(comment);
        }
        // The span covers the whole text, so tapping anywhere in the comment follows url rather
        // than the displayed text.
        URLSpan urlSpan = new URLSpan(url) {
            @Override
            public void onClick(View v) {
                if ("webpage".equals(urlType)) {
                    String url = RenderUrlCommand.this.url;
                    if (!url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    v.getContext().startActivity(WebActivity.newIntent(v.getContext(), WebAction.fromUrl(url)));
                } else {
                    // Other types go to the system; when no app can handle the Uri,
                    // ActivityNotFoundException is caught and a short toast is shown instead of
                    // crashing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RenderUrlCommand.this.url));
                    try {
                        v.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(v.getContext(), "Unable to open link", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either end from joining the link.
        stringBuilder.setSpan(urlSpan, 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringBuilder;
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("url", url)
                .field("urlType", urlType)
                .field("comment", comment)
                .field("from", from)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RenderUrlCommand that = (RenderUrlCommand) o;

        // All four fields plus base state decide equality, and hashCode uses the same set.
        return Objects.equals(url, that.url)
                && Objects.equals(urlType, that.urlType)
                && Objects.equals(comment, that.comment)
                && Objects.equals(from, that.from);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), url, urlType, comment, from);
    }

    /*
      Parcelable
     */

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order here must match the Parcel constructor below.
        super.writeToParcel(out, flags);
        out.writeString(url);
        out.writeString(urlType);
        out.writeString(comment);
        out.writeString(from);
    }

    protected RenderUrlCommand(Parcel in) {
        // Reads base state first, then the four strings in the order writeToParcel wrote them.
        super(in);
        url = in.readString();
        urlType = in.readString();
        comment = in.readString();
        from = in.readString();
    }

    public static final Parcelable.Creator<RenderUrlCommand> CREATOR = new Parcelable.Creator<RenderUrlCommand>() {
        @Override
        public RenderUrlCommand createFromParcel(Parcel in) {
            return new RenderUrlCommand(in);
        }

        @Override
        public RenderUrlCommand[] newArray(int size) {
            return new RenderUrlCommand[size];
        }
    };

}
