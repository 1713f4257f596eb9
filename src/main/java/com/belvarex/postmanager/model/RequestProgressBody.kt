package com.belvarex.postmanager.model

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Streams the file itself and reports upload progress as a percentage from 0 to 100.
 */
internal class RequestProgressBody(private val file: File) : RequestBody() {

    private val floatPublishSubject = PublishSubject.create<Float>()

    private var numWriteToCalls: Int = 0
    private var ignoreFirstNumberOfWriteToCalls: Int = 0

    /**
     * The created body is discarded; this object supplies its own content type, length and write
     * logic.
     */
    init {
        @Suppress("DEPRECATION")
        RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
    }

    /**
     * Emits a float value every time the request upload progress changes.
     *
     * @return Flowable emitting a float value every time the request upload progress changes
     */
    val progressSubject: Flowable<Float>
        get() = floatPublishSubject.toFlowable(BackpressureStrategy.LATEST)

    override fun contentType(): MediaType? {
        return "video/*".toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun writeTo(sink: BufferedSink) {
        // Counted per call because writeTo may run more than once for the same body; progress is
        // only emitted for calls past ignoreFirstNumberOfWriteToCalls, which is currently zero.
        numWriteToCalls++
        val div = contentLength().toFloat()
        var total = 0f
        var lastDelta = 0f
        val buffer = ByteArray(4096)
        FileInputStream(file).use { fis ->
            var read = fis.read(buffer)
            while (read != -1) {
                total += read
                sink.write(buffer, 0, read)
                read = fis.read(buffer)

                // Emission of progress
                if (numWriteToCalls > ignoreFirstNumberOfWriteToCalls) {
                    // Example: 2048 bytes written of a 4096-byte file gives 50. A zero-length file
                    // never enters the loop, so the division never runs.
                    val progress = total / div * 100
                    // Despite its name, this returns true when progress moved more than one point
                    // or reached 100, and only then emits. With lastDelta 40.5, a progress of 41.2
                    // is dropped and 41.6 is emitted.
                    if (hasNotChangedMuchSinceLastUpdate(progress, lastDelta)) {
                        floatPublishSubject.onNext(progress)
                        lastDelta = progress
                    }
                }
            }
        }
    }

    /**
     * Hack to prevent emission of progress events more often than required. What it does basically
     * is prevent emission of any progress events if the last progress value is not 1% more than
     * the previous one, unless the progress has reached 100%.
     *
     * @param progress Latest progress value.
     * @param lastDelta Previous progress value.
     * @return true if the progress value is more than 1% above the previous value or equals 100,
     * false otherwise.
     */
    private fun hasNotChangedMuchSinceLastUpdate(progress: Float, lastDelta: Float) =
            progress - lastDelta > 1 || progress == 100f
}
