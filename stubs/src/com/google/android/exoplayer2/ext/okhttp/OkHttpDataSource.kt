/*
 * Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp is not
 * served), written from its callers: an ExoPlayer HTTP data source that makes its requests through
 * the given OkHttp client (so the client's cache and interceptors apply) and its factory.
 */
package com.google.android.exoplayer2.ext.okhttp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

class OkHttpDataSourceFactory @JvmOverloads constructor(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
    private val listener: TransferListener? = null,
    private val cacheControl: CacheControl? = null
) : HttpDataSource.BaseFactory() {
    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource =
        OkHttpDataSource(callFactory, userAgent, cacheControl, defaultRequestProperties).also { source ->
            listener?.let { source.addTransferListener(it) }
        }
}

class OkHttpDataSource(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
    private val cacheControl: CacheControl?,
    private val defaultRequestProperties: HttpDataSource.RequestProperties?
) : BaseDataSource(true), HttpDataSource {
    /** The extension's builder-style factory: sources whose requests go through the given client. */
    class Factory(private val callFactory: Call.Factory) : HttpDataSource.Factory {
        private val defaultRequestProperties = HttpDataSource.RequestProperties()
        private var cacheControl: CacheControl? = null

        fun setCacheControl(cacheControl: CacheControl?): Factory = apply { this.cacheControl = cacheControl }

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): Factory = apply {
            this.defaultRequestProperties.clearAndSet(defaultRequestProperties)
        }

        override fun createDataSource(): HttpDataSource =
            OkHttpDataSource(callFactory, null, cacheControl, defaultRequestProperties)
    }

    private val requestProperties = HashMap<String, String>()
    private var dataSpec: DataSpec? = null
    private var response: Response? = null
    private var stream: InputStream? = null
    private var bytesRemaining = C.LENGTH_UNSET.toLong()

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        transferInitializing(dataSpec)
        // Every request here is a GET with no Accept-Encoding header, whereas the extension sends
        // the data spec's method and body and asks for identity encoding unless gzip is allowed.
        val builder = Request.Builder().url(dataSpec.uri.toString())
        defaultRequestProperties?.snapshot?.forEach { (k, v) -> builder.header(k, v) }
        requestProperties.forEach { (k, v) -> builder.header(k, v) }
        dataSpec.httpRequestHeaders.forEach { (k, v) -> builder.header(k, v) }
        userAgent?.let { builder.header("User-Agent", it) }
        cacheControl?.let { builder.cacheControl(it) }
        if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
            builder.header("Range", "bytes=${dataSpec.position}-$end")
        }
        val result = try {
            callFactory.newCall(builder.build()).execute()
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        }
        response = result
        // A failed answer throws here with an empty error body, whereas the extension puts the
        // body it read into the exception and treats a 416 whose range starts at the document's
        // end as an empty source.
        if (!result.isSuccessful) {
            val headers = result.headers.toMultimap()
            result.close()
            throw HttpDataSource.InvalidResponseCodeException(result.code, result.message, null, headers, dataSpec, ByteArray(0))
        }
        val body = result.body!!
        stream = body.byteStream()
        // A full (200) answer to a ranged request still starts at 0, so the bytes before the range
        // are skipped.
        if (result.code == 200 && dataSpec.position > 0) stream!!.skip(dataSpec.position)
        // The count skipped is not checked here, whereas the extension skips fully and fails when
        // the body ends first.
        val contentLength = body.contentLength()
        bytesRemaining = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            contentLength == -1L -> C.LENGTH_UNSET.toLong()
            result.code == 200 -> contentLength - dataSpec.position
            else -> contentLength
        }
        transferStarted(dataSpec)
        return bytesRemaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT
        val toRead = if (bytesRemaining == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesRemaining).toInt()
        val read = try {
            stream!!.read(buffer, offset, toRead)
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec!!, HttpDataSource.HttpDataSourceException.TYPE_READ)
        }
        if (read == -1) return C.RESULT_END_OF_INPUT
        if (bytesRemaining != C.LENGTH_UNSET.toLong()) bytesRemaining -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = response?.request?.url?.toString()?.let(Uri::parse)

    override fun close() {
        val wasOpen = response != null
        response?.close()
        response = null
        stream = null
        if (wasOpen) transferEnded()
    }

    override fun setRequestProperty(name: String, value: String) {
        requestProperties[name] = value
    }

    override fun clearRequestProperty(name: String) {
        requestProperties.remove(name)
    }

    override fun clearAllRequestProperties() {
        requestProperties.clear()
    }

    override fun getResponseCode(): Int = response?.code ?: -1

    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap() ?: emptyMap()
}
