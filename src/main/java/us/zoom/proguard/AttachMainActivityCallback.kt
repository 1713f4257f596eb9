package us.zoom.proguard

/**
 * Work that a view inflated ahead of time needs once it is handed to its activity.
 */
fun interface AttachMainActivityCallback {
    fun onAttach()
}
