// Stand-in for the Zapp engine's action sheet view model (the meeting SDK's Zapp engine, a host that is
// not rebuilt), written from its caller, ZappAppComponent: the rows the sheet shows and the row tapped.
package us.zoom.zapp.customview.actionsheet.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.ActionSheetItem
import us.zoom.zapp.data.ZappAppInst

class ZappActionSheetViewModel private constructor() {

    /** The rows shown, empty while the sheet is closed. */
    val items = MutableStateFlow<List<ActionSheetItem>>(emptyList())
    val actionFlow = MutableSharedFlow<ActionSheetItem>(extraBufferCapacity = 8)

    fun showActionList(list: List<ActionSheetItem>) {
        items.value = list
    }

    fun showAppList(list: List<ActionSheetItem>) {
        items.value = list
    }

    fun dismiss() {
        items.value = emptyList()
    }

    companion object {
        private val instances = HashMap<ZappAppInst, ZappActionSheetViewModel>()

        @JvmStatic
        @Synchronized
        fun getInstance(inst: ZappAppInst): ZappActionSheetViewModel =
            instances.getOrPut(inst) { ZappActionSheetViewModel() }
    }
}
