// Stand-in for the meeting SDK's chat client (not rebuilt): what a list shows of one data item: the item,
// the flags of what changed since it was last bound, and its sort key.
package us.zoom.zmsg.dataflow

abstract class ViewBean<Key, Raw : DataItem<Key>>(data: Raw) {
    var data: Raw = data
        private set
    var dirtyFlags: Long = data.dirty
        private set

    open val sortKey: Long
        get() = 0L

    fun updateData(item: Raw) {
        data = item
        dirtyFlags = dirtyFlags or item.dirty
    }

    fun isDirty(): Boolean = dirtyFlags != 0L

    fun resetDirtyFlags() {
        dirtyFlags = 0L
    }

    /** Frees what the bean holds for its view (nothing here). */
    open fun release() {}
}
