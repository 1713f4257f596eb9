/*
 * Writes a HttpStatusCode to kotlinx.serialization as a bare integer and reads integers back
 * through HttpStatusCode.fromCode, so codes with no named object still round-trip as their number.
 */
package com.belvarex.http.serializer

import com.belvarex.http.HttpStatusCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object HttpStatusCodeSerializer : KSerializer<HttpStatusCode> {

    /**
     * Uses the class's simple name, which is never null for a named class, so the !! cannot throw.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(HttpStatusCode::class.simpleName!!, PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): HttpStatusCode {
        val code = decoder.decodeInt()
        return HttpStatusCode.fromCode(code)
    }

    override fun serialize(encoder: Encoder, value: HttpStatusCode) {
        encoder.encodeInt(value.code)
    }
}
