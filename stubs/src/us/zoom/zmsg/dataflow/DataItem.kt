// Stand-in for the meeting SDK's chat client (not rebuilt): one item of a list's data source, by key, with
// the flags of its fields changed since the list last took it.
package us.zoom.zmsg.dataflow

interface DataItem<Key> {
    val key: Key
    val dirty: Long
    fun clearDirty()
}
