/*
 * Static int identifiers for the two named error string resources here.
 */
package com.belvarex.exoplayer;

public final class R$string {

    public static final int error_unsupported_audio = 2132019943;

    public static final int error_unsupported_video = 2132019944;
}
