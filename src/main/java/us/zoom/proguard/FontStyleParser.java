package us.zoom.proguard;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/**
 * Reads the font styles of a chat push from its "rt" field, a Base64 text of the message format.
 */
public final class FontStyleParser {

    private FontStyleParser() {
    }

    /** The font styles, or null when the field is no such text. */
    @Nullable
    public static ZMsgProtos.FontStyle parse(@Nullable String rtData) {
        if (StringUtil2.isEmptyOrNull(rtData)) {
            return null;
        }
        try {
            return ZMsgProtos.FontStyle.parseFrom(Base64.decode(rtData, Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
    }
}
