/*
 * Helpers for raw byte data: render a byte array as a lowercase hex Hex value, and stamp an XOR
 * checksum into an array.
 */
package com.belvarex.conair_scale.domain.utils

import com.belvarex.conair_scale.domain.models.Hex

object ByteUtils {
    fun bytesToHex(byteArray: ByteArray): Hex {
        var result = ""
        for (byte in byteArray) {
            // Each byte becomes exactly two hex digits, so 0x0A gives "0a".
            result += "%02x".format(byte)
        }
        return Hex(result)
    }

    // XOR of the first 19 bytes is stored in byte 19
    fun checkSum(data: ByteArray): ByteArray {
        var sum: Byte = 0
        var i = 0
        while (i < 19) {
            val p = data[i]
            sum = (sum.toInt() xor p.toInt()).toByte()
            i++
        }
        // Writes into the caller's array and returns that same array, so data needs at least 20
        // bytes.
        data[19] = sum
        return data
    }
}
