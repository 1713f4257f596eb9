/*
 * Prepares the files, videos and images of a send request, emits the prepared request, and then
 * passes an emptied copy of the request to the next step in the chain. The work starts on the main
 * thread. If `process` is called from another thread, it posts itself to the main looper.
 * `handleFilesAndImages` marks the task started and runs copying and compression in an IO
 * coroutine tied to the activity's lifecycle. When that work finishes, `dispatchProcessed` runs
 * back on the main looper and calls `proceed`, which does the actual emit. Content URIs are copied
 * into `sessionDataPath`, images are compressed or copied, and for `messageType` 6 each video also
 * gets a FileInfo from `buildFileInfo`, which may rename the file. Whenever the work is deferred,
 * the caller gets errorCode 2 at once, before anything is emitted.
 */
package us.zoom.zmsg.message.send.processor

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.belrozo.cmmlib.AppUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.FileCopyUtil
import us.zoom.proguard.FileHelper
import us.zoom.proguard.FileInfo
import us.zoom.proguard.FileTypeInfo
import us.zoom.proguard.ImageCompressor
import us.zoom.proguard.ImageUtils
import us.zoom.proguard.ListenableSendTask
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageEmitter
import us.zoom.proguard.MessageProcessor
import us.zoom.proguard.SendFile
import us.zoom.proguard.SendRequest
import us.zoom.proguard.SendResult
import us.zoom.proguard.SendTask
import us.zoom.proguard.StringUtil2
import us.zoom.proguard.TaskListener
import us.zoom.proguard.VideoThumbnailUtil

/**
 * Open so that subclasses can reuse the whole pipeline. They reach the emitter through
 * `getEmitter`, because the constructor property is private.
 */
open class FileAndTextProcessor(private val emitter: MessageEmitter) : MessageProcessor {

    companion object {
        private const val TAG = "FileAndTextProcessor"
    }

    protected fun getEmitter() = emitter

    /**
     * Returns the real result only when called on the main thread. Otherwise it posts the same
     * work to the main looper and returns errorCode 2 without waiting.
     */
    override fun process(chain: MessageProcessor.DiscountPercentFormatter): SendResult {
        val request = emitter.getRequest()
        val handler = Handler(Looper.getMainLooper())
        // `handleFilesAndImages` reads the activity's lifecycle state and touches
        // `lifecycleScope`, so it runs on the main thread in both branches.
        return if (Looper.getMainLooper() == Looper.myLooper()) {
            handleFilesAndImages(chain, request.isSupportVideoClip)
        } else {
            Message.obtain(handler) {
                handleFilesAndImages(chain, request.isSupportVideoClip)
            }.let(handler::sendMessage)
            SendResult(request.requestId, errorCode = 2, requestTag = request.requestTag)
        }

    }

    /**
     * Runs on the main thread. It returns errorCode 14 when the activity is already finishing or
     * destroyed. Otherwise it returns errorCode 2 at once and finishes the work asynchronously.
     */
    private fun handleFilesAndImages(
        chain: MessageProcessor.DiscountPercentFormatter,
        isSupportVideoClip: Boolean
    ): SendResult {
        val request = emitter.getRequest()
        val files = request.files
        val images = request.pictures
        val videos = request.videos
        val context = request.activity
        val sessionDataPath = request.sessionDataPath
        val maxImageFileSize = request.maxImageFileSize
        val mainThreadHandler = Handler(Looper.getMainLooper())
        val buzz = chain.buzz
        // The task is marked started before the lifecycle check, so a task that fails with code 14
        // has also been started.
        buzz.markStarted()
        // A finishing or destroyed activity fails the chain through `chain.fail`, and nothing is
        // copied.
        return if (context.isFinishing || context.isDestroyed) {
            chain.fail(
                14,
                RuntimeException("FileAndTextProcessor handles with files and images failed(context's lifecycle has been ended up).")
            )
            SendResult(
                request.requestId,
                errorCode = 14,
                requestTag = request.requestTag
            )
        } else {
            // `lifecycleScope` cancels this coroutine when the activity is destroyed. The Deferred
            // is never awaited, so nothing here sees its result.
            context.lifecycleScope.async(Dispatchers.IO) {
                // Copying and compressing run on IO, off the main thread, within 8000 ms; on timeout
                // a log line is written, while the copies, which never suspend, still run to the end.
                val result: Boolean? = withTimeoutOrNull(8000) {
                    val files2 = copyContentFiles(context, sessionDataPath, files)
                    // For `messageType` 6, each copied video also gets a FileInfo from
                    // `buildFileInfo`. That FileInfo may be null, and building it may rename the
                    // file on disk.
                    val videos2 = if (request.messageType == 6) {
                        copyContentFiles(
                            context,
                            sessionDataPath,
                            videos
                        ).map { sendFile ->
                            sendFile.apply {
                                setFileInfo(
                                    buildFileInfo(
                                        request.requestId,
                                        sendFile.path,
                                        sendFile.fileName,
                                        sendFile.size,
                                        isSupportVideoClip
                                    )
                                )
                            }
                        }.toMutableList()
                    } else {
                        copyContentFiles(context, sessionDataPath, videos)
                    }
                    // Any of the three result lists may be shorter than its input, because entries
                    // with empty paths or failed copies are dropped.
                    val images2 =
                        copyAndCompressImages(context, sessionDataPath, images, maxImageFileSize)
                    // Hands the results back to the main looper, so `dispatchProcessed`, the
                    // listener and the emit all run on the main thread.
                    Message.obtain(mainThreadHandler) {
                        dispatchProcessed(request, files2, images2, videos2, buzz, chain)
                    }.let {
                        // An asynchronous message is not held back by a sync barrier on the main
                        // queue.
                        it.isAsynchronous = true
                        mainThreadHandler.sendMessage(it)
                    }
                }
                if (result == null) {
                    Logger2.a(TAG, "[handleFilesAndImages]timeout, and canceled.")
                }
            }
            // Returned immediately, before any copy is done. The real outcome arrives later
            // through `chain.report` and `chain.proceed`.
            SendResult(request.requestId, errorCode = 2, requestTag = request.requestTag)
        }
    }

    private fun dispatchProcessed(
        request: SendRequest,
        files: MutableList<SendFile>,
        images: MutableList<SendFile>,
        videos: MutableList<SendFile>,
        buzz: SendTask,
        chain: MessageProcessor.DiscountPercentFormatter,
    ) {
        // Swaps in the copied and compressed lists. It then signals `onTaskReady` on the task's
        // listener, or on `TaskListener.EMPTY` when the task is not a ListenableSendTask, and only
        // after that calls `proceed`.
        val newRequest = request.copy(
            files = files,
            pictures = images,
            videos = videos
        )
        ((buzz as? ListenableSendTask)?.listener ?: TaskListener.EMPTY).onTaskReady(
            buzz
        )
        proceed(chain, newRequest)
    }

    /**
     * Stores the prepared request in the emitter before emitting, because `emit` takes only the
     * task and `emit` reads the request from the emitter.
     */
    override fun proceed(chain: MessageProcessor.DiscountPercentFormatter, newRequest: SendRequest): SendResult {
        emitter.updateRequest(newRequest = newRequest)
        val mg = emitter.emit(chain.buzz)
        // The next step of the chain gets the same request with files, pictures, videos and
        // attachments all cleared.
        val gd = newRequest.copy(
            files = mutableListOf(),
            pictures = mutableListOf(),
            videos = mutableListOf(),
            attachments = mutableListOf()
        )
        // Reports the emit result before continuing, so the report comes before anything further
        // down the chain runs.
        chain.report(mg)
        return chain.proceed(gd)
    }

    /**
     * Returns a new list in input order. Entries with empty paths are skipped, and non-content
     * paths are kept as the same objects.
     */
    private fun copyContentFiles(
        context: Context, sessionDataPath: String,
        files: List<SendFile>
    ): MutableList<SendFile> {
        val newFiles: MutableList<SendFile> = mutableListOf()
        for (file in files) {
            val path = file.path
            if (StringUtil2.isEmpty(path)) {
                continue
            }
            if (path!!.startsWith("content://")) {
                val uri = Uri.parse(path)
                val fileInfo: FileTypeInfo? = ZmMimeTypeUtils.getFileTypeInfo(context, uri)
                // A URI without type info is dropped silently.
                if (fileInfo == null) continue
                val newPath =
                    FileHelper.generateNonexistentFile(context, sessionDataPath, fileInfo.displayName, fileInfo.ext)
                if (FileCopyUtil.copyFileFromUri(
                        context,
                        uri,
                        newPath
                    )
                ) {
                    // The copy keeps the original `sourceType` and `index` but points to the new
                    // file under `sessionDataPath`.
                    newFiles.add(SendFile(newPath, file.sourceType, file.index))
                } else Logger2.a(
                    "MMChatInputFragment",
                    "[copyFileFromUri] file copyFileFromUri failed!"
                )
            } else newFiles.add(file);
        }
        return newFiles;
    }

    /**
     * Builds the image list in input order. A content URI is copied or compressed according to its
     * MIME type, and a local path according to `ImageUtils.getImageMimeType`. Any entry whose copy
     * or compression fails is left out.
     */
    private fun copyAndCompressImages(
        context: Context,
        sessionDataPath: String,
        images: List<SendFile>,
        maxImageFileSize: Int
    ): MutableList<SendFile> {
        val newImages: MutableList<SendFile> = mutableListOf()
        for (image in images) {
            val path = image.path
            if (StringUtil2.isEmpty(path)) {
                continue
            }
            if (path!!.startsWith("content://")) {
                val uri = Uri.parse(path)
                val type = FileHelper.getMimeType(context, uri)
                // A video picked as a picture is copied unchanged. If that copy fails, the entry
                // is dropped without a log line.
                if (!StringUtil2.isEmpty(type) && type!!.startsWith("video/")) {
                    val newPath = FileHelper.generateFilePath(context, uri, sessionDataPath)
                    if (FileHelper.copyFileFromUri(context, uri, newPath)) {
                        newImages.add(
                            SendFile(newPath, image.sourceType, image.index)
                        )
                    }
                    continue
                }
                // GIFs are copied byte for byte rather than compressed.
                if (!StringUtil2.isEmpty(type) && "image/gif" == type) {
                    val newPath = AppUtil.createTempFile("pic", sessionDataPath, "gif")
                    if (FileHelper.copyFileFromUri(context, uri, newPath)) {
                        newImages.add(
                            SendFile(newPath, image.sourceType, image.index)
                        )
                    } else Logger2.a("MMChatInputFragment", "[copyAndCompressImagsFromUri] gif copyFileFromUri failed!")
                } else {
                    // All other content types go through compression with `maxImageFileSize`. A
                    // null path means failure, and the entry is dropped.
                    val newPath = ImageCompressor.compressImageFromUri(
                        context,
                        uri,
                        "pic",
                        sessionDataPath,
                        maxImageFileSize
                    )
                    if (newPath != null) {
                        newImages.add(
                            SendFile(newPath, image.sourceType, image.index)
                        )
                    } else Logger2.a(
                        "MMChatInputFragment",
                        "[copyAndCompressImagsFromUri] compressImageFromUri failed!"
                    )
                }
            } else {
                val type = ImageUtils.getImageMimeType(path)
                // A local path containing "giphy" is sent as is, before any MIME check, so it is
                // never copied or compressed.
                if (path.contains("giphy")) {
                    newImages.add(image)
                } else if ("image/gif" == type) {
                    val newPath = AppUtil.createTempFile("pic", sessionDataPath, "gif")
                    if (FileCopyUtil.copyFile(path, newPath)) {
                        newImages.add(
                            SendFile(newPath, image.sourceType, image.index)
                        )
                    } else Logger2.a(
                        "MMChatInputFragment",
                        "[copyAndCompressImagsFromUri] copyFile failed!"
                    )
                } else {
                    // Only PNG keeps its extension. For example, "image/webp" or an unknown type
                    // is written to a ".jpg" temp file.
                    val ext = if ("image/png" == type) "png" else "jpg"
                    val newPath = AppUtil.createTempFile("pic", sessionDataPath, ext)
                    if (ImageUtils.compressImage(path, newPath, maxImageFileSize)) {
                        newImages.add(SendFile(newPath, image.sourceType, image.index))
                    } else Logger2.a(
                        "MMChatInputFragment",
                        "preprocessImages, compressImage failed!"
                    )
                }
            }
        }
        return newImages
    }

    /**
     * Returns null when `requestId` or `path` is empty, the size is at least `Int.MAX_VALUE`
     * (2147483647), there is no app context, `fileName` is empty, or the path is not an existing
     * regular file. Otherwise it always returns a FileInfo whose last argument is true.
     */
    private fun buildFileInfo(
        requestId: String,
        path: String?,
        fileName: String?,
        fileSize: Long, isSupportVideoClip: Boolean
    ): FileInfo? {
        if (StringUtil2.isEmpty(requestId) ||
            StringUtil2.isEmpty(path)
        ) {
            return null
        }
        if (fileSize >= Int.MAX_VALUE.toLong()) {
            return null
        }
        val context = ZmBaseApplication.getAppContext() ?: return null
        val localFile = File(path!!)
        if (StringUtil2.isEmpty(fileName) || !localFile.exists() || !localFile.isFile) {
            return null
        }

        // May rename the file on disk. Every later step uses the returned path.
        val realFileName = resolveFileName(path, fileName)

        var previewPath = ""
        var width = 0
        var height = 0

        if (isSupportVideoClip) {
            val mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(realFileName)
            if (mimeTypeInfo == null || StringUtil2.isEmpty(mimeTypeInfo.mimeType)) {
                return FileInfo(realFileName, fileName ?: localFile.name, fileSize, previewPath, width, height, true);
            }
            // A thumbnail is made only for "video/" types whose file is at most 30 * 1024 * 1024 =
            // 31457280 bytes. Larger videos keep an empty preview path and a size of 0 by 0.
            val fileType = mimeTypeInfo.mimeType!!
            //video clip
            if (fileType.startsWith("video/") && File(realFileName).length() <= 30 * 1024 * 1024L) {
                // build thumbnail when mime type is video
                previewPath = FileHelper.createTempFile(context, "preview", null, "jpg")
                if (VideoThumbnailUtil.createThumbnail(
                        realFileName,
                        previewPath,
                        420,
                        320,
                        80
                    )
                ) {
                    val options = BitmapFactory.Options()
                    // With `inJustDecodeBounds` set, BitmapFactory reads only the image size into
                    // `outWidth` and `outHeight`, without allocating pixels. If thumbnail creation
                    // fails, the preview path is kept but width and height stay 0.
                    options.inJustDecodeBounds = true
                    options.inSampleSize = 1
                    BitmapFactoryInstrumentation.decodeFile(previewPath, options)
                    width = options.outWidth
                    height = options.outHeight
                }
            }
            return FileInfo(realFileName, fileName ?: localFile.name, fileSize, previewPath, width, height, true);
        }else {
            // Without video clip support, no MIME lookup or thumbnail is done, so the preview path
            // is empty and the size is 0 by 0.
            return FileInfo(realFileName, fileName ?: localFile.name, fileSize, previewPath, width, height, true);
        }
    }

    /**
     * Renames the file at `path` to `fileName` in the same directory and returns the resulting
     * path. It returns `path` unchanged when there is no name, no such file, or the names match
     * under `StringUtil2.isSameName`.
     */
    private fun resolveFileName(path: String, fileName: String?): String {
        val oldFile = File(path)
        if (StringUtil2.isEmpty(fileName) || !oldFile.exists() || !oldFile.isFile) {
            return path
        }
        // 重命名
        val oldFileName = oldFile.name
        if (!StringUtil2.isSameName(fileName, oldFileName)) {
            val parent = oldFile.parentFile
            var newFile = File(parent, fileName!!)
            if (newFile.exists()) {
                val newParent: File? = newFile.parentFile
                val newFileName = newFile.name
                // The split happens at the last dot. For example, "a.b.mp4" becomes name "a.b" and
                // extension ".mp4", while "clip" gets an empty extension.
                val extIndex = newFileName.lastIndexOf(".")
                val name: String
                val ext: String
                if (extIndex >= 0) {
                    name = newFileName.substring(0, extIndex)
                    ext = newFileName.substring(extIndex)
                } else {
                    name = newFileName
                    ext = ""
                }
                // Tries suffixes starting at (2) until a free name is found. For example, if
                // "clip.mp4" and "clip(2).mp4" both exist, the result is "clip(3).mp4".
                var newCount = 2
                do {
                    val tmpNewPath = String.format("%s(%d)%s", name, newCount, ext)
                    newFile = File(newParent, tmpNewPath)
                    newCount++
                } while (newFile.exists())
            }
            // The new absolute path is returned whatever `renameTo` reports.
            oldFile.renameTo(newFile)
            return newFile.absolutePath
        }
        return path
    }
}
