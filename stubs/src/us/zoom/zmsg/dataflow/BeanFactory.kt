// Stand-in for the meeting SDK's chat client (not rebuilt): makes a list's view beans from its data items
// and brings a bean up to date with its item.
package us.zoom.zmsg.dataflow

interface BeanFactory<Key, Raw : DataItem<Key>, Bean : ViewBean<Key, Raw>> {
    fun createBean(item: Raw): Bean?
    fun updateBean(bean: Bean)
}
