// Stand-in for the Amplitude SDK's EventOptions, written from its callers, which pass it empty.
package com.amplitude.core.events

/** Per-event options of [com.amplitude.android.Amplitude.track]; the callers set none. */
open class EventOptions
