// Stand-in for the meeting SDK's chat client (not rebuilt): its observable value, a MutableLiveData.
package us.zoom.proguard

import androidx.lifecycle.MutableLiveData

open class ObservableLiveData<T> : MutableLiveData<T>()
