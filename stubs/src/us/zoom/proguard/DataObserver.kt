// Stand-in for the meeting SDK's chat client (not rebuilt): the observer of a list's data source events.
package us.zoom.proguard

interface DataObserver<Key, Raw> {
    fun onAdd(value: Raw)
    fun onRemove(value: Raw)
    fun onClear()
    fun onUpdate(value: Raw, dirty: Boolean)
    fun onRefresh(dataList: List<Raw>)
}
