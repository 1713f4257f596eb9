/*
 * Integer identifiers for three raw resources, so code can refer to them by field name.
 */
package com.belvarex.ai.prototypes;

public final class R$raw {

	public R$raw() {}

	public static final int assistant_audio_talk_back = 2131951619;
	public static final int audio_recording_talk_back = 2131951620;
	public static final int chat_loading = 2131951622;

}
