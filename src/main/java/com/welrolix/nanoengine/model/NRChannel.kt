/*
 * Base channel type on ChannelsBase, with a button text that defaults to empty.
 */
package com.welrolix.nanoengine.model

import com.welrolix.nanoengine.model.coremodel.ChannelsBase

open class NRChannel : ChannelsBase() {

    private val buttonText: String = ""
}
