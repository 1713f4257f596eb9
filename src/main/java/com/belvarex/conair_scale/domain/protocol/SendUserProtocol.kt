/*
 * Builds a twenty-byte command frame with descriptor 0x02 that carries a user id joined with a
 * slot, a time in epoch seconds, gender, age, height and weight unit. All encoding happens at
 * construction: the id with its slot and the time become zero-padded hex strings, which are cut
 * into two-character pieces and parsed into single bytes. get then joins these bytes after the
 * header, version and descriptor and passes the array to ByteUtils.checkSum. equals and hashCode
 * compare the derived values, so any inputs that encode to the same bytes compare equal.
 */
package com.belvarex.conair_scale.domain.protocol

import com.belvarex.conair_scale.domain.models.Crc32Id
import com.belvarex.conair_scale.domain.utils.ByteUtils
import com.belvarex.foundation.auth.user.model.Gender
import com.belvarex.foundation.auth.user.model.WeightUnits
import java.util.Arrays
import kotlinx.datetime.Instant

class SendUserProtocol(crcId: Crc32Id, date: Instant, gender: Gender, age: Int, heightInCm: Float, weightUnits: WeightUnits, val slot : Int) :
    BaseProtocol() {
    private val descriptorByte = 0x02.toByte()
    /**
     * Stones are sent with the kilogram code 0x00, so a STONES user and a KGS user who are
     * otherwise alike give the same frame.
     */
    private val weightUnitByteCode = when(weightUnits) {
        WeightUnits.KGS -> getByteCode(WeightUnits.KGS)
        WeightUnits.LBS -> getByteCode(WeightUnits.LBS)
        WeightUnits.STONES -> getByteCode(WeightUnits.KGS)
    }

    /**
     * String.plus appends slot in decimal and the result is padded to ten characters, so id
     * 1a2b3c4d with slot 2 gives 01a2b3c4d2. A longer string is not cut, and only its first ten
     * characters are read below.
     */
    private val crcIdWithSlot = as40Bit(crcId.hex.value.plus(slot))

    /**
     * Epoch seconds are written in lowercase hex and padded to eight characters: 1700000000 gives
     * 6553f100, which becomes the bytes 65, 53, f1 and 00.
     */
    private val dateAndTime = date.epochSeconds.toString(16).let { as32Bit(it) }

    /**
     * toUByte(16) accepts pairs up to ff, which a signed parse would reject above 7f; toByte then
     * keeps the same eight bits.
     */
    private val firstPartUserId = crcIdWithSlot.substring(0,2).toUByte(16).toByte()
    private val secondPartUserId = crcIdWithSlot.substring(2,4).toUByte(16).toByte()
    private val thirdPartUserId = crcIdWithSlot.substring(4,6).toUByte(16).toByte()
    private val fourthPartUserId = crcIdWithSlot.substring(6,8).toUByte(16).toByte()
    private val remainderUserIdAndSlotNumber = crcIdWithSlot.substring(8,10).toUByte(16).toByte()

    private val firstPartOfDateInSeconds = dateAndTime.substring(0,2).toUByte(16).toByte()
    private val secondPartOfDateInSeconds = dateAndTime.substring(2,4).toUByte(16).toByte()
    private val thirdPartOfDateInSeconds = dateAndTime.substring(4,6).toUByte(16).toByte()
    private val fourthPartOfDateInSeconds = dateAndTime.substring(6,8).toUByte(16).toByte()

    private val genderByte = getByteCode(gender)
    /**
     * toByte keeps only the low eight bits, so an age of 200 is sent as 0xC8; height is truncated
     * first, so 175.9 cm gives 175.
     */
    private val ageByte = age.toByte()
    private val heightByte = heightInCm.toInt().toByte()
    private val reserved = byteArrayOf(0x00, 0x00, 0x00, 0x00)

    /**
     * The three leading bytes, five id bytes, four time bytes and the gender, age, height and unit
     * bytes make sixteen, and the four reserved bytes bring the frame to twenty, the same length
     * as the other commands.
     */
    fun get() = ByteUtils.checkSum(byteArrayOf(header, version, descriptorByte,
        firstPartUserId, secondPartUserId, thirdPartUserId, fourthPartUserId, remainderUserIdAndSlotNumber,
        firstPartOfDateInSeconds, secondPartOfDateInSeconds, thirdPartOfDateInSeconds, fourthPartOfDateInSeconds,
        genderByte, ageByte, heightByte, weightUnitByteCode) + reserved)

    fun getDescriptorByte() = descriptorByte

    private fun as40Bit(value: String): String {
        return padLeftZeros(value, 10)
    }

    private fun as32Bit(value: String): String {
        return padLeftZeros(value, 8)
    }

    /**
     * Prepends one zero for each missing character; a string that is already at or over the length
     * comes back unchanged and is never cut.
     */
    private fun padLeftZeros(value: String, expectedLength: Int): String {
        var padded = value
        if(value.length < expectedLength) {
            for(i in (value.length) until expectedLength) {
                padded = "0" + padded
            }
        }
        return padded
    }

    private fun getByteCode(gender: Gender): Byte {
        // Every value other than Gender.Male encodes as 0.
        return if(gender == Gender.Male) 1 else 0
    }

    private fun getByteCode(weightUnits: WeightUnits): Byte {
        return when(weightUnits) {
            WeightUnits.KGS -> 0x0
            WeightUnits.LBS -> 0x01
            WeightUnits.STONES -> 0x02
        }
    }

    /**
     * Compares the derived bytes and strings, not the constructor inputs; slot counts only through
     * crcIdWithSlot.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SendUserProtocol

        if (descriptorByte != other.descriptorByte) return false
        if (weightUnitByteCode != other.weightUnitByteCode) return false
        if (crcIdWithSlot != other.crcIdWithSlot) return false
        if (dateAndTime != other.dateAndTime) return false
        if (firstPartUserId != other.firstPartUserId) return false
        if (secondPartUserId != other.secondPartUserId) return false
        if (thirdPartUserId != other.thirdPartUserId) return false
        if (fourthPartUserId != other.fourthPartUserId) return false
        if (remainderUserIdAndSlotNumber != other.remainderUserIdAndSlotNumber) return false
        if (genderByte != other.genderByte) return false
        if (ageByte != other.ageByte) return false
        if (heightByte != other.heightByte) return false
        if (!Arrays.equals(reserved, other.reserved)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = descriptorByte.hashCode()
        result = 31 * result + reserved.contentHashCode()
        result = 31 * result + weightUnitByteCode.hashCode()
        result = 31 * result + crcIdWithSlot.hashCode()
        result = 31 * result + dateAndTime.hashCode()
        result = 31 * result + firstPartUserId.hashCode()
        result = 31 * result + secondPartUserId.hashCode()
        result = 31 * result + thirdPartUserId.hashCode()
        result = 31 * result + fourthPartUserId.hashCode()
        result = 31 * result + remainderUserIdAndSlotNumber.hashCode()
        result = 31 * result + genderByte.hashCode()
        result = 31 * result + ageByte.hashCode()
        result = 31 * result + heightByte.hashCode()
        return result
    }
}
