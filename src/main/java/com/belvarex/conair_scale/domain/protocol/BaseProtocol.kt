/*
 * Holds the header and version bytes that subclasses put first in each frame.
 */
package com.belvarex.conair_scale.domain.protocol

abstract class BaseProtocol {
    protected val header = 0xCA.toByte()
    protected val version = 0xA0.toByte()
}
