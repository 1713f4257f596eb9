package com.sydalio.android.util;

/**
 * The structural tokens of a JSON server response that a {@link ResponseReader} can be told to
 * expect.
 */
public enum ResponseToken {
    BEGIN_OBJECT,
    END_OBJECT,
    BEGIN_ARRAY,
    END_ARRAY
}
