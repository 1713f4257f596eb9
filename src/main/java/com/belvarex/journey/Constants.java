package com.belvarex.journey;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The journey's date formats (in no file; written from its callers): the CMX services' day dates.
 */
public final class Constants {

    public static final SimpleDateFormat CMX_LONG_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private Constants() {
    }
}
