/*
 * Builds a fixed twenty-byte frame of header, version, descriptor 0x01 and seventeen zero bytes,
 * and get returns what ByteUtils.checkSum makes of it.
 */
package com.belvarex.conair_scale.domain.protocol

import com.belvarex.conair_scale.domain.utils.ByteUtils
import java.util.Arrays

class RequestUserInfoProtocol : BaseProtocol() {
    val descriptorByte = 0x01.toByte()
    private val reserved = byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)

    fun get() = ByteUtils.checkSum(byteArrayOf(header, version, descriptorByte) + reserved)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RequestUserInfoProtocol

        if (descriptorByte != other.descriptorByte) return false
        // Arrays.equals compares contents, so any two instances are equal, and hashCode uses
        // contentHashCode so equal instances hash alike.
        if (!Arrays.equals(reserved, other.reserved)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = descriptorByte.hashCode()
        result = 31 * result + reserved.contentHashCode()
        return result
    }
}
