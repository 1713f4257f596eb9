/*
 * Holds a single optional enableMultiRequest flag and has no behaviour of its own.
 */
package com.welrolix.nanoengine.model.configuration

class OfflineSettings(val enableMultiRequest:Boolean? = null) {
}
