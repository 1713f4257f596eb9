/*
 * Each of the seven interpretation callbacks has an empty default body, so an observer overrides
 * only those it needs; all of them lead with confInstType and roomID.
 */
package us.zoom.proguard

/**
 * The interpretation events that ZmInterpretationSink hands to its observers.
 */
interface InterpretationListener {

    fun OnInterpretationStart(confInstType: Int, roomID: Int) {}

    fun OnInterpretationStop(confInstType: Int, roomID: Int) {}

    /**
     * changeType arrives as a raw Int alongside the affected userID.
     */
    fun OnInterpreterInfoChanged(confInstType: Int, roomID: Int, userID: Long, changeType: Int) {}

    fun OnInterpreterListChanged(confInstType: Int, roomID: Int) {}

    fun OnInterpreterListenLanChanged(confInstType: Int, roomID: Int, listenLanguage: Int) {}

    fun OnParticipantActiveLanChanged(confInstType: Int, roomID: Int, userID: Long) {}

    fun OnParticipantActiveLanInvalid(confInstType: Int, roomID: Int) {}
}
