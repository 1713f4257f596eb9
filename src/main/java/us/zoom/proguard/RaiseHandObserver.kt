package us.zoom.proguard

/**
 * The raise-hand events that ZmRaiseHandUniversalUISink hands to its observers.
 */
interface RaiseHandObserver {

    fun OnRaiseHandIndexArrayChanged(confInstType: Int, roomID: Int) {}
}
