/*
 * Channel class that Channels returns for code 5, adding nothing to NRChannel.
 */
package com.welrolix.nanoengine.model

class PhoneChannel: NRChannel() {
}
