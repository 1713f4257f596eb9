// Stand-ins for the meeting SDK's business-line core (the SDK's process and messaging host, which is not
// rebuilt), written from their callers, BusinessLineInitializer, ZmBLCoreDIContainer and the IPC ports:
// which business line a process runs, the pids of the lines' processes, the wire format of a port's
// message and the start steps of a new process. No business line's process or service runs here:
// the app has one process, and no PT service or business-line sender is bound.
package us.zoom.proguard

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Process
import android.util.Log
import com.belrozo.videobox.VideoBoxApplication
import java.nio.ByteBuffer
import us.zoom.component.blbase.blcore.IZmBusinessLine

/** The start of a business line's new process. */
interface AppInitializer {
    fun initializeForNewProcess(appCtx: Context, ptServiceName: String)
}

object AppUtils {
    /** The business line whose process name ("<app>:<ext>") this process runs, or -1 for the main process. */
    fun getBusinessLineOrdinal(context: Context): Int {
        val processName = Application.getProcessName() ?: return -1
        return IZmBusinessLine.values().firstOrNull { processName.endsWith(":" + it.processExtName) }?.ordinal ?: -1
    }
}

/** The pids of the business lines' processes, as this process knows them. */
interface Messenger {
    fun getCurrentPid(): Int?
    fun getPidForLine(line: Int): Int?
}

class MessengerImpl(private val utils: AppUtils) : Messenger {
    override fun getCurrentPid(): Int? = Process.myPid()

    /** Only this process's own line is known: no other line's process runs here. */
    override fun getPidForLine(line: Int): Int? =
        Process.myPid().takeIf { line == utils.getBusinessLineOrdinal(ContextHolder.holder()) }
}

/** The business lines' helper of a process (none of its members is called here). */
interface BLHelper

class BLHelperImpl(private val context: Context, private val utils: AppUtils) : BLHelper

/** The PT process's service, as a business line sends to it. */
interface PtService {
    fun sendMessage(line: Int, message: ByteArray, ipcMode: Int, threadMode: Int)
}

/** A business line's sender, as the PT process sends to it. */
interface BlMessageSender {
    fun sendMessage(line: Int, message: ByteArray, ipcMode: Int, threadMode: Int)
}

/** The process's context and its messaging: no PT service or business-line sender is bound here. */
object ContextHolder {
    private val lineMessenger: Messenger by lazy { MessengerImpl(AppUtils) }

    fun holder(): Context = checkNotNull(VideoBoxApplication.getNonNullSelfInstance()) { "no application context yet" }

    fun getMessenger(): Messenger = lineMessenger

    fun getPtService(): PtService? = null

    fun getBlMessageSender(line: Int): BlMessageSender? = null
}

/** A port's message on the wire: the sender's and the receiver's pid, then the message. */
object MessageEncoder {
    @JvmStatic
    fun encode(senderPid: Int, receiverPid: Int, buffer: ByteArray): ByteArray =
        ByteBuffer.allocate(8 + buffer.size).putInt(senderPid).putInt(receiverPid).put(buffer).array()
}

/** The steps that set up the SDK's context in a new process. */
object ContextSetup {
    private var context: Context? = null
    private var bound = false

    fun prepare(context: Context) {
        this.context = context.applicationContext
    }

    fun release() {
        context = null
    }

    fun attach(context: Context) {
        this.context = context.applicationContext
    }

    fun bind(context: Context) {
        bound = this.context != null
    }
}

/** The process's answer to the system's memory calls. */
object ComponentCallbacksProvider {
    private val callbacks = object : ComponentCallbacks2 {
        override fun onConfigurationChanged(newConfig: Configuration) {}

        override fun onLowMemory() {
            Log.w("ComponentCallbacks", "low memory")
        }

        override fun onTrimMemory(level: Int) {
            Log.i("ComponentCallbacks", "trim memory $level")
        }
    }

    fun get(): ComponentCallbacks2 = callbacks
}

/** The SDK's services of a process. */
class ZmServiceManager private constructor() {
    var started = false
        private set

    fun start() {
        started = true
    }

    companion object {
        private val manager = ZmServiceManager()
        fun get(): ZmServiceManager = manager
    }
}
