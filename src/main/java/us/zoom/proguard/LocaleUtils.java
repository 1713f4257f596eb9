package us.zoom.proguard;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * The locale the meeting's lists sort and match text in.
 */
public class LocaleUtils {

    @NonNull
    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
