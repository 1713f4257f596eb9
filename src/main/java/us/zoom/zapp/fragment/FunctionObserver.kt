/*
 * Wraps a lambda as a LiveData Observer, calling it with each changed value.
 */
package us.zoom.zapp.fragment

import androidx.lifecycle.Observer

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

}
