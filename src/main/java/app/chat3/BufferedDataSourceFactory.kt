/*
 * Streams audio from streamService for cacheFile and serves it to ExoPlayer through data sources
 * created by this factory. All of those data sources share the factory's fields. The first open
 * launches two IO jobs: one counts buffering seconds, and the other collects stream responses,
 * copies each body into chunks and forwards transcriptions. read returns 0 until downloadStarted
 * is set, then walks the chunks in order. close cancels the jobs and resets every field, so the
 * next open starts a new stream.
 */
package app.chat3

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.File
import java.util.Collections
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BufferedDataSourceFactory : DataSource.Factory {

    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the other jobs in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    @Volatile private var downloadStarted = false
    @Volatile private var downloadFinished = false
    /**
     * Filled by the collector on an IO thread and read by the player thread, so appends take the
     * list's lock.
     */
    private val chunks = Collections.synchronizedList(mutableListOf<ByteArray>())
    /**
     * currentChunkIndex, currentChunkOffset and the two byte totals are changed only by read and
     * reset by close.
     */
    private var currentChunkIndex = 0
    private var currentChunkOffset = 0
    private var totalBytesRead = 0
    private var totalBytesAvailable = 0
    private var bufferingJob: Job? = null
    @Volatile private var bufferingTimeJob: Job? = null
    @Volatile private var cacheBufferingJob: Job? = null
    @Volatile private var bufferingSeconds = 0
    var cacheFile: File? = null
    var streamService: AssistantService? = null
    var onTranscription: TranscriptionForwarder? = null

    override fun createDataSource(): DataSource {
        return object : DataSource {

            override fun addTransferListener(transferListener: TransferListener) {}

            override fun open(dataSpec: DataSpec): Long {
                // streamService and cacheFile must be set before open runs, or the non-null
                // assertions throw inside the job.
                fun startCacheBuffering() {
                    // Counts the seconds spent buffering until playback may start
                    bufferingTimeJob = scope.launch(Dispatchers.IO) {
                        // The counter stops when playback is allowed to start or when close
                        // cancels the job.
                        while (isActive && !downloadStarted) {
                            delay(1000)
                            bufferingSeconds++
                        }
                    }

                    cacheBufferingJob = scope.launch(Dispatchers.IO) {
                        streamService!!.streamAudio(cacheFile!!) { transcription ->
                            onTranscription?.invoke(transcription)
                        }.collect { response ->
                            response.responseBody?.let { body ->
                                body.byteStream().use { stream ->
                                    val buffer = ByteArray(4096)
                                    var bytesRead = stream.read(buffer)
                                    while (bytesRead != -1 && isActive) {
                                        synchronized(chunks) {
                                            // The read buffer is reused for the next read, so each
                                            // chunk is copied; isActive is checked again under the
                                            // lock so a cancelled job adds nothing more.
                                            if (isActive) chunks.add(buffer.copyOfRange(0, bytesRead))
                                        }
                                        bytesRead = stream.read(buffer)
                                    }
                                    // Checked after a whole body is read: playback starts once
                                    // more than one second of buffering has passed or the response
                                    // is the final one. For example, if bodies end at 0.5 s and
                                    // 2.5 s, the first sees 0 seconds and the second sees 2.
                                    if(isActive && !downloadStarted && (bufferingSeconds > 1 || response.streamFinished)) {
                                        downloadStarted = true
                                        bufferingTimeJob?.cancel()
                                    }
                                }
                            }
                            if (response.streamFinished && isActive) downloadFinished = true
                        }
                    }
                }

                // Guards against a second stream when open is called again before close.
                if (bufferingJob == null) {
                    bufferingJob = scope.launch(Dispatchers.IO) {
                        if(!isActive) return@launch
                        startCacheBuffering()
                    }
                }

                // The total length is unknown while audio is still arriving.
                return C.LENGTH_UNSET.toLong()
            }

            override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
                // Nothing is handed out until enough data has been buffered
                if(!downloadStarted) return 0

                // Computed at the first read after the stream finishes; an empty stream leaves 0,
                // so the total is summed again on each call.
                if (downloadFinished && totalBytesAvailable == 0) {
                    totalBytesAvailable = synchronized(chunks) { chunks.sumOf { it.size } }
                }

                var bytesCopied = 0
                var currentOffset = offset

                // chunks.size is read on every pass, so chunks added during the loop are picked
                // up.
                while (bytesCopied < length && currentChunkIndex < chunks.size) {
                    val currentChunk = chunks[currentChunkIndex]
                    val remainingInChunk = currentChunk.size - currentChunkOffset
                    // For example, 1000 bytes requested with 300 left in the current chunk copies
                    // 300, then continues with the next chunk.
                    val bytesToCopy = if (remainingInChunk > 0) {
                        min(length - bytesCopied, remainingInChunk)
                    } else {
                        remainingInChunk
                    }

                    System.arraycopy(currentChunk, currentChunkOffset, buffer, currentOffset, bytesToCopy)
                    currentChunkOffset += bytesToCopy
                    bytesCopied += bytesToCopy
                    currentOffset += bytesToCopy

                    if (currentChunkOffset >= currentChunk.size) {
                        currentChunkIndex++
                        currentChunkOffset = 0
                    }
                }

                // totalBytesRead is updated after this check, so the call that copies the last
                // bytes returns them. With 5000 bytes in total, one read returns 5000 and the next
                // returns end of input.
                if (downloadFinished && currentChunkIndex >= chunks.size) {
                    if(totalBytesRead >= totalBytesAvailable) return C.RESULT_END_OF_INPUT
                }

                totalBytesRead += bytesCopied

                return bytesCopied
            }

            override fun getUri(): Uri = Uri.parse("https://placeholder")

            /**
             * The jobs are cancelled before chunks is cleared, so the collector stops appending to
             * the reset list.
             */
            override fun close() {
                cacheBufferingJob?.cancel()
                bufferingTimeJob?.cancel()
                bufferingJob?.cancel()
                bufferingJob = null
                bufferingTimeJob = null
                cacheBufferingJob = null
                downloadStarted = false
                downloadFinished = false
                chunks.clear()
                bufferingSeconds = 0
                currentChunkIndex = 0
                currentChunkOffset = 0
                totalBytesRead = 0
                totalBytesAvailable = 0
            }
        }
    }
}
