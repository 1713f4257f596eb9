/*
 * Pairs websocket commands that expect an acknowledgement with the handler waiting for them, keyed
 * by request id, and settles each pending entry once: by ack, timeout, explicit error, socket
 * disconnection or a bulk cancel. add stores a RequestHolder whose timeout timer starts as soon as
 * it is built. Every settling path takes the holder out of the shared concurrent map first
 * (cancelAll by clearing it), then stops its timer and calls the handler. A path that finds the
 * entry already gone does nothing.
 */
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.toMillis
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdAckTimeoutException
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ConcurrentHashMap

internal class AckMap(
    val context: SendbirdAuthContext,
) {
    /**
     * Inner class so the timeout callback can reach the outer handlers map.
     */
    private inner class RequestHolder(
        val requestId: String,
        private val handler: ResponseHandler<ReceiveSBCommand>,
        val rawRequest: String,
        val cancelOnSocketDisconnection: Boolean
    ) {
        /**
         * Built with once(), so the countdown begins when add creates the holder; the timeout is
         * wsResponseTimeoutSec converted to milliseconds.
         */
        private val timeoutScheduler = TimeoutScheduler(
            name = "am-rh",
            timeoutMs = context.authOptions.wsResponseTimeoutSec.toMillis()
        ) {
            // Only reports a timeout if the entry is still in the map; if an ack or error removed
            // it first, remove returns null and the handler is not called again. It passes false
            // because it runs inside the timer's own callback.
            Logger.dev(">> AckMap::onTimeout($requestId)")
            // On timeout, remove it from the handlers map
            handlers.remove(requestId)?.cancelTimerAndOnResult(
                Response.Failure(SendbirdAckTimeoutException("ack timeout[$rawRequest]")),
                false
            )
        }.apply { once() }

        /**
         * Stops the timer before delivering, so a result that arrives first cannot be followed by
         * a timeout; the default true interrupts a timeout task that is already running.
         */
        fun cancelTimerAndOnResult(result: Response<ReceiveSBCommand>, mayInterruptIfRunning: Boolean = true) {
            timeoutScheduler.stop(mayInterruptIfRunning)
            handler.onResult(result)
        }
    }

    private val handlers = ConcurrentHashMap<String, RequestHolder>()

    fun add(command: SendSBCommand, responseHandler: ResponseHandler<ReceiveSBCommand>) {
        Logger.dev(">> AckMap::add(${command.requestId})")
        handlers[command.requestId] = RequestHolder(
            command.requestId,
            responseHandler,
            command.payload,
            command.cancelOnSocketDisconnection
        )
    }

    /**
     * Returns true only when a pending entry matched. The id is the command's requestId if
     * non-null; otherwise requestIdInPayload is used, but only for ack-required types with a
     * non-empty payload id. Example: requestId null, ack-required, payload id "r1" looks up "r1".
     */
    fun ackReceived(command: ReceiveSBCommand): Boolean {
        Logger.dev(">> AckMap::ackReceived(${command.requestId}), in payload: ${command.requestIdInPayload}")
        val requestId =
            command.requestId ?: if (command.commandType.isAckRequired() && command.requestIdInPayload.isNotEmpty()) {
                command.requestIdInPayload
            } else {
                return false
            }
        handlers.remove(requestId)?.let {
            // Runs before the handler, so the handler receives the command after setMissingReqId.
            if (command.requestId.isNullOrEmpty()) {
                command.setMissingReqId()
            }
            it.cancelTimerAndOnResult(Response.Success(command))
            return true
        }
        return false
    }

    /**
     * Unknown or already settled ids are ignored.
     */
    fun error(requestId: String, e: SendbirdException) {
        Logger.dev(">> AckMap::error($requestId)")
        handlers.remove(requestId)?.cancelTimerAndOnResult(Response.Failure(e))
    }

    fun socketDisconnected() {
        Logger.dev(">> AckMap::socketDisconnected")
        // Copies the values first, so removals during the loop don't touch the collection being
        // read; entries without cancelOnSocketDisconnection stay pending with their timers
        // running.
        val toBeRemoved = handlers.values.toMutableList().filter { it.cancelOnSocketDisconnection }
        toBeRemoved.forEach {
            cancelRequest(it.requestId) {
                "Request[${it.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
            }
        }
    }

    /**
     * The message is built from the removed holder only when one is found; the return value says
     * whether it was.
     */
    private fun cancelRequest(requestId: String, exceptionMessage: (RequestHolder) -> String): Boolean {
        handlers.remove(requestId)?.let {
            it.cancelTimerAndOnResult(
                Response.Failure(
                    SendbirdAckTimeoutException(exceptionMessage(it))
                )
            )
            return true
        }
        return false
    }

    fun cancelAll() {
        Logger.dev(">> AckMap::cancelAll")
        // Snapshots, then clears, then notifies, so handlers run after the map is already empty.
        val toBeRemoved = handlers.values.toMutableList()
        handlers.clear()
        toBeRemoved.forEach {
            it.cancelTimerAndOnResult(
                Response.Failure(
                    SendbirdAckTimeoutException("Request[${it.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed.")
                )
            )
        }
    }
}
