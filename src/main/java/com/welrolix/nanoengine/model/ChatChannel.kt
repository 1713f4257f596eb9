/*
 * Channel class that Channels returns for code 3, adding nothing to NRChannel.
 */
package com.welrolix.nanoengine.model

class ChatChannel: NRChannel() {

}
