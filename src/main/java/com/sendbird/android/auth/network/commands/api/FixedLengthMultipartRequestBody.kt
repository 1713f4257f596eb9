/*
 * Builds a multipart/form-data request body whose exact byte size can be known before sending, and
 * reports upload progress while it is written. contentLength() adds up the bytes of every
 * boundary, part header, body and the closing delimiter, and writeTo() emits those same bytes in
 * the same order, so the two must change together. totalToSend is set only by contentLength(), so
 * the totals that writeTo() passes to the progress handler use the last length it computed.
 * totalSent is reset at the start of each write.
 */
package com.sendbird.android.auth.network.commands.api

import java.io.IOException
import java.util.UUID
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ForwardingSink
import okio.buffer

class FixedLengthMultipartRequestBody(
    partHeaders: List<Headers>,
    partBodies: List<RequestBody>,
    private val requestId: String?,
    private val progressHandler: ProgressHandler?
) : RequestBody() {

    /**
     * Copies of the caller's lists, so later changes to those lists do not alter the body; parts
     * are paired by index, so partBodies needs at least as many entries as partHeaders.
     */
    private val partHeaders: List<Headers> = partHeaders.toList()
    private val partBodies: List<RequestBody> = partBodies.toList()

    /**
     * A new random boundary for each instance; its 36-character UUID text is what both the length
     * count and the written delimiters use.
     */
    private val boundary: ByteString = UUID.randomUUID().toString().encodeUtf8()
    private val contentType: MediaType? =
        "$FORM; boundary=${boundary.utf8()}".toMediaTypeOrNull()

    private var totalToSend = 0L
    private var totalSent = 0L

    override fun contentType(): MediaType? {
        return contentType
    }

    /**
     * Example: one part with no headers, no content type and a 5-byte body gives 40 (--boundary
     * CRLF) + 19 ("Content-Length: 5" CRLF) + 9 (CRLF, body, CRLF) = 68, plus 42 for the closing
     * delimiter, which is 110.
     */
    override fun contentLength(): Long {
        var result: Long = 0
        for (i in partHeaders.indices) {
            val headers = partHeaders[i]
            val body = partBodies[i]

            val partContentLength = body.contentLength()
            // A single body of unknown length makes the whole length unknown, and in that case
            // totalToSend is left unchanged.
            if (partContentLength == -1L) {
                return -1L
            }

            result += (DASHDASH.size + boundary.size + CRLF.size).toLong()
            for (j in 0 until headers.size) {
                result +=
                    (headers.name(j).toByteArray(charset("UTF-8")).size + COLONSPACE.size + headers.value(
                        j
                    ).toByteArray(
                        charset("UTF-8")
                    ).size + CRLF.size).toLong()
            }

            val partContentType = body.contentType()
            if (partContentType != null) {
                result +=
                    ("Content-Type: ".toByteArray(charset("UTF-8")).size + partContentType.toString()
                        .toByteArray(charset = charset("UTF-8")).size + CRLF.size).toLong()
            }

            // Counted for every part because any part of unknown length has already returned -1
            // above, which matches writeTo() writing this header only for known lengths.
            result += "Content-Length: ".toByteArray(charset("UTF-8")).size + partContentLength.toString()
                .toByteArray(charset = charset("UTF-8")).size + CRLF.size
            result += CRLF.size + partContentLength + CRLF.size
        }

        result += (DASHDASH.size + boundary.size + DASHDASH.size + CRLF.size).toLong()
        totalToSend = result

        return result
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Reset so that writing the body again starts the progress count from zero.
        totalSent = 0L
        // Wraps the sink so that every written chunk is reported to the progress handler.
        val realSink = object : ForwardingSink(sink) {
            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                totalSent += byteCount
                progressHandler?.onProgress(requestId, byteCount, totalSent, totalToSend)
            }
        }.buffer()

        for (i in partHeaders.indices) {
            val headers = partHeaders[i]
            val body = partBodies[i]

            realSink.write(DASHDASH)
                .write(boundary)
                .write(CRLF)

            for (j in 0 until headers.size) {
                realSink.writeUtf8(headers.name(j))
                    .write(COLONSPACE)
                    .writeUtf8(headers.value(j))
                    .write(CRLF)
            }

            val partContentType = body.contentType()
            if (partContentType != null) {
                realSink.writeUtf8("Content-Type: ")
                    .writeUtf8(partContentType.toString())
                    .write(CRLF)
            }

            val partContentLength = body.contentLength()
            if (partContentLength != -1L) {
                realSink.writeUtf8("Content-Length: ")
                    .writeUtf8(partContentLength.toString())
                    .write(CRLF)
            }

            realSink.write(CRLF)
            body.writeTo(realSink)
            realSink.write(CRLF)
        }

        realSink.write(DASHDASH)
            .write(boundary)
            .write(DASHDASH)
            .write(CRLF)
        // The buffered wrapper may still hold the closing bytes; without this flush they would not
        // reach the sink or be reported as progress.
        realSink.flush()
    }

    companion object {
        private val FORM = "multipart/form-data".toMediaTypeOrNull()

        private val COLONSPACE = byteArrayOf(':'.toByte(), ' '.toByte())
        private val CRLF = byteArrayOf('\r'.toByte(), '\n'.toByte())
        private val DASHDASH = byteArrayOf('-'.toByte(), '-'.toByte())
    }
}
