/*
 * Receives meeting UI events through the MeetingUISinkListener interface and passes each one on to
 * the listeners registered with this object. Each callback works the same way, in a fixed order.
 * It first writes one log line through Logger2 under TAG. It then builds a lambda that calls the
 * same method, with the same arguments in the same order, on the listener it receives, and passes
 * that lambda to dispatchToObservers. Registration and dispatch both go through the single
 * ObservableDelegate field, which is the only state the object holds. Because this is a Kotlin
 * object, every caller shares that one delegate, so a listener receives events only after it is
 * registered with observe.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting

import androidx.annotation.Keep
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingUISinkListener
import us.zoom.proguard.Observable2
import us.zoom.proguard.ObservableDelegate

/**
 * The androidx Keep annotation asks build-time shrinking to keep this object and its name, even
 * where no Kotlin code seems to reference it.
 */
@Keep
object ZmMeetingUISink : MeetingUISinkListener, Observable2<MeetingUISinkListener> {

    /**
     * Every Logger2.log call in this object passes this tag first. The tag matches the object
     * name, while the delegate gets a separate label in its constructor.
     */
    private const val TAG = "ZmMeetingUISink"

    /**
     * Holds the listener registrations and is the only state the object owns. Observe, unobserve
     * and every dispatch all go through this one instance, and nothing else here stores listeners.
     * Replacing or re-creating it would therefore affect registration and delivery together.
     */
    private val delegate = ObservableDelegate<MeetingUISinkListener>("MeetingUISink")

    /**
     * Each callback below ends by calling this with a lambda whose parameter is one listener. The
     * block is handed to the delegate unchanged, so which listeners run it, and in what order, is
     * set inside ObservableDelegate and not here.
     */
    override fun dispatchToObservers(block: Function1<MeetingUISinkListener, Unit>) {
        delegate.dispatchToObservers(block)
    }

    /**
     * Registers a listener by forwarding it to the delegate. This object keeps no list of its own,
     * so the set that dispatch later uses is exactly the one kept in the delegate.
     */
    override fun observe(observer: MeetingUISinkListener) {
        delegate.observe(observer)
    }

    /**
     * Removes a listener from the same delegate that observe added it to. Since this object is a
     * singleton, none of the code here clears registrations automatically; each observe needs a
     * matching unobserve.
     */
    override fun unobserve(observer: MeetingUISinkListener) {
        delegate.unobserve(observer)
    }

    /**
     * Reports the end of a download. All five arguments are logged and forwarded as they are, so
     * the saved path appears in the log even when success is false. For example, success=false and
     * savedPath=/tmp/a both show up, and listeners receive the same pair and decide how to treat a
     * failed result.
     */
    override fun DownloadResourceFileDone(
        confInstType: Int,
        roomID: Int,
        success: Boolean,
        requestID: String,
        savedPath: String
    ) {
        // String templates render each value with toString: an Int as decimal digits and a Boolean
        // as true or false. A call with confInstType=1 and roomID=2 therefore logs
        // "confInstType=1, roomID=2".
        Logger2.log(
            TAG, "DownloadResourceFileDone called, " +
                    "confInstType=$confInstType, roomID=$roomID, " +
                    "success=$success, requestID=$requestID, savedPath=$savedPath"
        )
        // Logging comes before dispatch, so the log line is already written even if a listener
        // throws inside the lambda. This order holds for every callback in the object.
        dispatchToObservers {
            it.DownloadResourceFileDone(confInstType, roomID, success, requestID, savedPath)
        }
    }

    /**
     * complete and total are Doubles forwarded as raw values, and nothing here divides them. A
     * listener that computes a fraction must handle total=0.0 itself. For complete=512.0 and
     * total=2048.0, the log reads complete=512.0, total=2048.0, and the fraction a listener would
     * compute is 0.25.
     */
    override fun DownloadResourceFileProgress(
        confInstType: Int,
        roomID: Int,
        requestID: String,
        complete: Double,
        total: Double
    ) {
        Logger2.log(
            TAG, "DownloadResourceFileProgress called, confInstType=$confInstType, roomID=$roomID, " +
                    "requestID=$requestID, complete=$complete, total=$total")
        // The lambda captures the five parameters of this one call, so each listener it reaches
        // sees the values of this progress event and no other.
        dispatchToObservers {
            it.DownloadResourceFileProgress(confInstType, roomID, requestID, complete, total)
        }
    }

    /**
     * Carries only the two identifiers that every callback here starts with. With confInstType=1
     * and roomID=0, the log line reads: NotifyCallTimeout called, confInstType=1, roomID=0.
     */
    override fun NotifyCallTimeout(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "NotifyCallTimeout called, confInstType=$confInstType, roomID=$roomID"
        )
        dispatchToObservers {
            it.NotifyCallTimeout(confInstType, roomID)
        }
    }

    /**
     * Ten arguments are logged and forwarded in declaration order. sender and receiver are Long
     * ids that travel beside their display names. time is a Long passed on as received; no
     * conversion or formatting is done here.
     */
    override fun NotifyChatMessageReceived(
        confInstType: Int,
        roomID: Int,
        isSelfSend: Boolean,
        msgID: String,
        sender: Long,
        senderDisplayName: String,
        receiver: Long,
        receiverDisplayName: String,
        content: String,
        time: Long
    ) {
        Logger2.log(
            TAG, "NotifyChatMessageReceived called, confInstType=$confInstType, " +
                    "roomID=$roomID, isSelfSend=$isSelfSend, msgID=$msgID, " +
                    "sender=$sender, senderDisplayName=$senderDisplayName, " +
                    "receiver=$receiver, receiverDisplayName=$receiverDisplayName, " +
                    "content=$content, time=$time"
        )
        dispatchToObservers {
            // Arguments are passed by position, so this order must follow the listener signature.
            // Swapping sender and receiver, which are both Long, or the two display names, which
            // are both String, would still compile but hand listeners the wrong values.
            it.NotifyChatMessageReceived(
                confInstType,
                roomID,
                isSelfSend,
                msgID,
                sender,
                senderDisplayName,
                receiver,
                receiverDisplayName,
                content,
                time
            )
        }
    }

    /**
     * Logs the caption content together with its msgId and time. The parameter is spelled msgId
     * here and msgID in the chat callbacks, and each log label follows its own method's spelling.
     */
    override fun NotifyClosedCaptionMessageReceived(
        confInstType: Int,
        roomID: Int,
        msgId: String,
        content: String,
        time: Long
    ) {
        Logger2.log(
            TAG, "NotifyClosedCaptionMessageReceived called, confInstType=$confInstType, " +
                    "roomID=$roomID, msgId=$msgId, content=$content, time=$time"
        )
        dispatchToObservers {
            it.NotifyClosedCaptionMessageReceived(confInstType, roomID, msgId, content, time)
        }
    }

    /**
     * contentBytes is not logged and is forwarded as the same array reference. Every listener the
     * dispatch reaches gets that one array, so if one listener writes into it, later listeners
     * read the changed bytes.
     */
    override fun NotifyLiveTranscriptionClosedCaptionMessageReceived(
        confInstType: Int,
        roomID: Int,
        contentBytes: ByteArray,
        type: Int
    ) {
        Logger2.log(
            TAG, "NotifyLiveTranscriptionClosedCaptionMessageReceived called, " +
                    "confInstType=$confInstType, roomID=$roomID, type=$type"
        )
        dispatchToObservers {
            it.NotifyLiveTranscriptionClosedCaptionMessageReceived(
                confInstType, roomID, contentBytes, type
            )
        }
    }

    /**
     * Unlike the other caption callbacks, this one has no message id and no time. Only the content
     * string is logged and passed on.
     */
    override fun NotifyRealtimeClosedCaptionMessageReceived(
        confInstType: Int,
        roomID: Int,
        content: String
    ) {
        Logger2.log(
            TAG, "NotifyRealtimeClosedCaptionMessageReceived called, " +
                    "confInstType=$confInstType, roomID=$roomID, content=$content"
        )
        dispatchToObservers {
            it.NotifyRealtimeClosedCaptionMessageReceived(confInstType, roomID, content)
        }
    }

    /**
     * percentage is an Int passed on with no range check. Any value that arrives, including one
     * below 0 or above 100, reaches listeners unchanged.
     */
    override fun NotifyWaitingRoomVideoDownloadProgress(
        confInstType: Int,
        roomID: Int,
        percentage: Int
    ) {
        Logger2.log(
            TAG, "NotifyWaitingRoomVideoDownloadProgress called, confInstType=$confInstType, " +
                    "roomID=$roomID, percentage=$percentage"
        )

        dispatchToObservers {
            it.NotifyWaitingRoomVideoDownloadProgress(confInstType, roomID, percentage)
        }
    }

    /**
     * Two byte arrays are forwarded but not logged; the log carries only the identifiers. Both are
     * ByteArray, so swapping active and deactive items in the forwarded call would still compile.
     * The order must stay as declared.
     */
    override fun OnActivateCTAItemListChanged(
        confInstType: Int,
        roomID: Int,
        newActiveItemsBytes : ByteArray,
        newDeactiveItemsBytes : ByteArray
    ) {
        Logger2.log(TAG, "OnActivateCTAItemListChanged called, confInstType=$confInstType, " +
                "roomID=$roomID")

        dispatchToObservers {
            it.OnActivateCTAItemListChanged(confInstType, roomID, newActiveItemsBytes,
                newDeactiveItemsBytes)
        }
    }

    /**
     * Same pattern as the CTA list callback, but with a single array. The array is passed by
     * reference and is never read here.
     */
    override fun OnActivateDocumentItemListChanged(
        confInstType: Int,
        roomID: Int,
        activeItemsBytes : ByteArray
    ) {
        Logger2.log(TAG, "OnActivateDocumentItemListChanged called, confInstType=$confInstType, " +
                "roomID=$roomID")

        dispatchToObservers {
            it.OnActivateDocumentItemListChanged(confInstType, roomID, activeItemsBytes)
        }
    }

    /**
     * Matches the document list callback in shape: the identifiers are logged, and the one
     * ByteArray goes to listeners without being read.
     */
    override fun OnActivateSpeakerItemListChanged(
        confInstType: Int,
        roomID: Int,
        activeItemsBytes : ByteArray
    ) {
        Logger2.log(TAG, "OnActivateSpeakerItemListChanged called, confInstType=$confInstType, " +
                "roomID=$roomID")

        dispatchToObservers {
            it.OnActivateSpeakerItemListChanged(confInstType, roomID, activeItemsBytes)
        }
    }

    /**
     * Carries only the identifiers. Unlike OnAnnotationStartedUp and OnAnnotationShutDown, it has
     * no renderInfo value.
     */
    override fun OnAnnotationDrawStart(confInstType: Int, roomID: Int) {
        Logger2.log(TAG, "OnAnnotationDrawStart called, confInstType=$confInstType, " +
                "roomID=$roomID")

        dispatchToObservers {
            it.OnAnnotationDrawStart(confInstType, roomID)
        }
    }

    /**
     * Four Ints follow the identifiers and go out in the declared order. curPageIndex is not
     * checked against totalPageNum here, and pageOp and pageID are passed on as raw numbers.
     * Because all six parameters are Int, any reordering in the forwarded call would compile
     * silently.
     */
    override fun OnAnnotationPageChanged(
        confInstType: Int,
        roomID: Int,
        curPageIndex: Int,
        totalPageNum: Int,
        pageOp: Int,
        pageID: Int
    ) {
        Logger2.log(TAG,
            "OnAnnotationPageChanged called, confInstType=$confInstType, " +
                    "roomID=$roomID, curPageIndex=$curPageIndex, " +
                    "totalPageNum=$totalPageNum, pageOp=$pageOp, pageID=$pageID")

        dispatchToObservers {
            it.OnAnnotationPageChanged(confInstType, roomID, curPageIndex, totalPageNum,
                pageOp, pageID)
        }
    }

    /**
     * renderInfo is a Long that this object only logs, in decimal, and forwards. It is never
     * interpreted here.
     */
    override fun OnAnnotationShutDown(
        confInstType: Int,
        roomID: Int,
        renderInfo: Long
    ) {
        Logger2.log(TAG,
            "OnAnnotationShutDown called, confInstType=$confInstType, " +
                    "roomID=$roomID, renderInfo=$renderInfo")

        dispatchToObservers {
            it.OnAnnotationShutDown(confInstType, roomID, renderInfo)
        }
    }

    /**
     * renderInfo has the same Long type here as in OnAnnotationShutDown. This object stores
     * neither value, so any link between the two events is left to listeners. isMyselfAnnotation
     * is logged as true or false.
     */
    override fun OnAnnotationStartedUp(
        confInstType: Int,
        roomID: Int,
        isMyselfAnnotation: Boolean,
        renderInfo: Long
    ) {
        Logger2.log(TAG,
            "OnAnnotationStartedUp called, confInstType=$confInstType, " +
                    "roomID=$roomID, isMyselfAnnotation=$isMyselfAnnotation, " +
                    "renderInfo=$renderInfo")

        dispatchToObservers {
            it.OnAnnotationStartedUp(confInstType, roomID, isMyselfAnnotation, renderInfo)
        }
    }

    /**
     * The only payload is a Boolean outcome, which the log prints as true or false before
     * listeners are called.
     */
    override fun OnBacksplashDownloadResult(
        confInstType: Int,
        roomID: Int,
        success: Boolean
    ) {
        Logger2.log(TAG, "OnBacksplashDownloadResult called, confInstType=$confInstType, " +
                "roomID=$roomID, success=$success")

        dispatchToObservers {
            it.OnBacksplashDownloadResult(confInstType, roomID, success)
        }
    }

    /**
     * Four parallel arrays are forwarded, but the log prints only userIDArray.size; a batch of 3
     * users logs size=3 and no ids. Nothing here checks that the other three arrays have the same
     * length as userIDArray. userCMD is one Int that applies to the whole batch.
     */
    override fun OnBatchUserStatusChanged(
        confInstType: Int,
        roomID: Int,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray
    ) {
        Logger2.log(TAG, "OnBatchUserStatusChanged called, confInstType=$confInstType, " +
                "roomID=$roomID, userCMD=$userCMD, size=${userIDArray.size}")

        dispatchToObservers {
            it.OnBatchUserStatusChanged(
                confInstType,
                roomID,
                userCMD,
                userIDArray,
                uniqueUserIDArray,
                userActionArray,
                isMyselfArray
            )
        }
    }

    /**
     * region is a String and status an Int. Both are logged and passed on without being parsed.
     */
    override fun OnCMARegionStatusChanged(
        confInstType: Int,
        roomID: Int,
        region: String,
        status: Int
    ) {
        Logger2.log(TAG,
            "OnCMARegionStatusChanged called, confInstType=$confInstType, " +
                    "roomID=$roomID, region=$region, status=$status")

        dispatchToObservers {
            it.OnCMARegionStatusChanged(confInstType, roomID, region, status)
        }
    }

    /**
     * isPromote is the only payload beyond the identifiers. It is logged as true or false and
     * forwarded unchanged.
     */
    override fun OnChangeWebinarRoleReceive(
        confInstType: Int,
        roomID: Int,
        isPromote: Boolean
    ) {
        Logger2.log(TAG, "OnChangeWebinarRoleReceive called, confInstType=$confInstType, " +
                "roomID=$roomID, isPromote=$isPromote")

        dispatchToObservers {
            it.OnChangeWebinarRoleReceive(confInstType, roomID, isPromote)
        }
    }

    /**
     * Logs msgID and deleteBy. deleteBy is an Int code that goes to listeners without being mapped
     * to any name.
     */
    override fun OnChatMessageDeleted(
        confInstType: Int,
        roomID: Int,
        msgID: String,
        deleteBy: Int
    ) {
        Logger2.log(TAG, "OnChatMessageDeleted called, confInstType=$confInstType, " +
                "roomID=$roomID, msgID=$msgID, deleteBy=$deleteBy")

        dispatchToObservers {
            it.OnChatMessageDeleted(confInstType, roomID, msgID, deleteBy)
        }
    }

    /**
     * Eight arguments are passed on in order. latestOverusedDate and gracePeriodDate are Longs,
     * logged as plain numbers with no date formatting. detailLink is logged as the whole string.
     */
    override fun OnCheckCMRPrivilege(
        confInstType: Int,
        roomID: Int,
        result: Int,
        hasCMREdit: Boolean,
        detailLink: String,
        isOverUsed: Boolean,
        latestOverusedDate: Long,
        gracePeriodDate: Long
    ) {
        Logger2.log(TAG, "OnCheckCMRPrivilege called, confInstType=$confInstType, " +
                "roomID=$roomID, result=$result, hasCMREdit=$hasCMREdit, " +
                "detailLink=$detailLink, isOverUsed=$isOverUsed, " +
                "latestOverusedDate=$latestOverusedDate, gracePeriodDate=$gracePeriodDate")

        dispatchToObservers {
            it.OnCheckCMRPrivilege(
                confInstType,
                roomID,
                result,
                hasCMREdit,
                detailLink,
                isOverUsed,
                latestOverusedDate,
                gracePeriodDate
            )
        }
    }

    /**
     * isBelongTo and isNewSession are both Boolean. Their positions in the forwarded call must
     * match the listener signature, or the two values would trade places without a compile error.
     */
    override fun OnCheckIfMeBelongsToSession(
        confInstType: Int,
        roomID: Int,
        isBelongTo: Boolean,
        sessionID: String,
        isNewSession: Boolean
    ) {
        Logger2.log(
            TAG, "OnCheckIfMeBelongsToSession called, confInstType=$confInstType, " +
                    "roomID=$roomID, isBelongTo=$isBelongTo, sessionID=$sessionID, isNewSession=$isNewSession"
        )

        dispatchToObservers {
            it.OnCheckIfMeBelongsToSession(
                confInstType,
                roomID,
                isBelongTo,
                sessionID,
                isNewSession
            )
        }
    }

    /**
     * Because this is an override, the Diclaimer spelling must match the interface name exactly.
     * The bytes are forwarded by reference and left out of the log.
     */
    override fun OnCommonDiclaimerReceived(
        confInstType: Int,
        roomID: Int,
        contentBytes: ByteArray
    ) {
        Logger2.log(TAG, "OnCommonDiclaimerReceived called, confInstType=$confInstType, " +
                "roomID=$roomID")

        dispatchToObservers {
            it.OnCommonDiclaimerReceived(confInstType, roomID, contentBytes)
        }
    }

    /**
     * Same shape as the disclaimer callback: one ByteArray that is absent from the log and handed
     * to every listener as the same object.
     */
    override fun OnCommonNoticeDeleted(
        confInstType: Int,
        roomID: Int,
        contentBytes: ByteArray
    ) {
        Logger2.log(TAG, "OnCommonNoticeDeleted called, confInstType=$confInstType, " +
                "roomID=$roomID")

        dispatchToObservers {
            it.OnCommonNoticeDeleted(confInstType, roomID, contentBytes)
        }
    }

    /**
     * One of two overloads with this name. This one takes a single Int, eStatus; the one at the
     * end of the object takes cmd and a Long ret. Kotlin picks the overload by parameter list.
     * Both log lines share the same prefix, so only the labels eStatus, or cmd and ret, show which
     * one ran.
     */
    override fun OnConfStatusChanged(
        confInstType: Int,
        roomID: Int,
        eStatus: Int
    ) {
        Logger2.log(
            TAG, "OnConfStatusChanged called, confInstType=$confInstType, " +
                    "roomID=$roomID, eStatus=$eStatus"
        )
        dispatchToObservers {
            it.OnConfStatusChanged(confInstType, roomID, eStatus)
        }
    }

    /**
     * Carries only the identifiers; listeners receive no URL data with this callback.
     */
    override fun OnConfirmMultiVanityURLs(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnConfirmMultiVanityURLs called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnConfirmMultiVanityURLs(confInstType, roomID)
        }
    }

    /**
     * Also carries only the identifiers. Its log line differs from the multi-URL callback only in
     * the method name.
     */
    override fun OnConfirmUnreliableVanityURL(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnConfirmUnreliableVanityURL called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnConfirmUnreliableVanityURL(confInstType, roomID)
        }
    }

    /**
     * Another callback with only the identifiers, logged and then dispatched in the usual order.
     */
    override fun OnConnectingMMR(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnConnectingMMR called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnConnectingMMR(confInstType, roomID)
        }
    }

    /**
     * result is a Boolean, while type and index are Ints forwarded side by side. index is not
     * checked against any range here.
     */
    override fun OnCustom3DAvatarAllElementsInAvatarDownloaded(
        confInstType: Int,
        roomID: Int,
        result: Boolean,
        type: Int,
        index: Int
    ) {
        Logger2.log(TAG,
            "OnCustom3DAvatarAllElementsInAvatarDownloaded called, confInstType=$confInstType, " +
                    "roomID=$roomID, result=$result, type=$type, index=$index")

        dispatchToObservers {
            it.OnCustom3DAvatarAllElementsInAvatarDownloaded(
                confInstType, roomID, result, type, index
            )
        }
    }

    /**
     * Unlike the per-avatar variant above, this one reports only result, with no type or index.
     */
    override fun OnCustom3DAvatarAllElementsInDefaultComponentDownloaded(
        confInstType: Int,
        roomID: Int,
        result: Boolean
    ) {
        Logger2.log(TAG,
            "OnCustom3DAvatarAllElementsInDefaultComponentDownloaded called, " +
                    "confInstType=$confInstType, roomID=$roomID, result=$result")

        dispatchToObservers {
            it.OnCustom3DAvatarAllElementsInDefaultComponentDownloaded(
                confInstType, roomID, result
            )
        }
    }

    /**
     * Carries no payload beyond the identifiers. The log line shows only that the call happened.
     */
    override fun OnCustom3DAvatarDataUpdated(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnCustom3DAvatarDataUpdated called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnCustom3DAvatarDataUpdated(confInstType, roomID)
        }
    }

    /**
     * Has the same shape as OnCustom3DAvatarDataUpdated; the two differ only in name. Each reaches
     * listeners through its own matching override.
     */
    override fun OnCustom3DAvatarElementDataUpdated(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnCustom3DAvatarElementDataUpdated called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )
        dispatchToObservers {
            it.OnCustom3DAvatarElementDataUpdated(confInstType, roomID)
        }
    }

    /**
     * Adds category to the type and index seen in the all-elements callback. type, index and
     * category are three adjacent Ints, so their order in the forwarded call must not change.
     */
    override fun OnCustom3DAvatarElementDownloaded(
        confInstType: Int,
        roomID: Int,
        result: Boolean,
        type: Int,
        index: Int,
        category: Int
    ) {
        Logger2.log(TAG,
            "OnCustom3DAvatarElementDownloaded called, confInstType=$confInstType, roomID=$roomID, " +
                    "result=$result, type=$type, index=$index, category=$category")

        dispatchToObservers {
            it.OnCustom3DAvatarElementDownloaded(
                confInstType,
                roomID,
                result,
                type,
                index,
                category
            )
        }
    }

    /**
     * Unlike OnCustom3DAvatarElementDownloaded there is no result flag here. type, index and
     * category are forwarded exactly as they arrive.
     */
    override fun OnCustom3DAvatarElementThumbDownloaded(
        confInstType: Int,
        roomID: Int,
        type: Int,
        index: Int,
        category: Int
    ) {
        Logger2.log(TAG,
            "OnCustom3DAvatarElementThumbDownloaded called, confInstType=$confInstType, " +
                    "roomID=$roomID, type=$type, index=$index, category=$category")

        dispatchToObservers {
            it.OnCustom3DAvatarElementThumbDownloaded(
                confInstType, roomID, type, index, category
            )
        }
    }

    /**
     * cmd and ret are both Int codes, logged as numbers. Nothing here maps them to names, and
     * their order must be kept in the forwarded call.
     */
    override fun OnDeviceStatusChanged(
        confInstType: Int,
        roomID: Int,
        cmd: Int,
        ret: Int
    ) {
        Logger2.log(
            TAG, "OnDeviceStatusChanged called, confInstType=$confInstType, " +
                    "roomID=$roomID, cmd=$cmd, ret=$ret"
        )

        dispatchToObservers {
            it.OnDeviceStatusChanged(confInstType, roomID, cmd, ret)
        }
    }

    /**
     * The capital L in DownLoad is part of the override name and has to match the interface.
     * status is an Int passed on without being mapped.
     */
    override fun OnDownLoadTempVBStatus(
        confInstType: Int,
        roomID: Int,
        status: Int
    ) {
        Logger2.log(
            TAG, "OnDownLoadTempVBStatus called, confInstType=$confInstType, " +
                    "roomID=$roomID, status=$status"
        )

        dispatchToObservers {
            it.OnDownLoadTempVBStatus(confInstType, roomID, status)
        }
    }

    /**
     * emojiContent is a String logged in full next to the Long senderID.
     */
    override fun OnEmojiReactionReceived(
        confInstType: Int,
        roomID: Int,
        senderID: Long,
        emojiContent: String
    ) {
        Logger2.log(TAG, "OnEmojiReactionReceived called, confInstType=$confInstType, " +
                "roomID=$roomID, senderID=$senderID, emojiContent=$emojiContent")

        dispatchToObservers {
            it.OnEmojiReactionReceived(confInstType, roomID, senderID, emojiContent)
        }
    }

    /**
     * emojis and counts are forwarded as received, and neither appears in the log. The code does
     * not compare their lengths, so an emojis array of size 2 paired with counts of size 3 passes
     * through as is.
     */
    override fun OnEmojiReactionReceivedInWebinar(
        confInstType: Int,
        roomID: Int,
        emojis: Array<String>,
        counts: IntArray
    ) {
        Logger2.log(
            TAG, "OnEmojiReactionReceivedInWebinar called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnEmojiReactionReceivedInWebinar(confInstType, roomID, emojis, counts)
        }
    }

    /**
     * Same parameter shape as OnCustom3DAvatarElementDownloaded: a Boolean result followed by
     * type, index and category as Ints.
     */
    override fun OnFaceMakeupDataDownloaded(
        confInstType: Int,
        roomID: Int,
        result: Boolean,
        type: Int,
        index: Int,
        category: Int
    ) {
        Logger2.log(TAG,
            "OnFaceMakeupDataDownloaded called, confInstType=$confInstType, roomID=$roomID, " +
                    "result=$result, type=$type, index=$index, category=$category")

        dispatchToObservers {
            it.OnFaceMakeupDataDownloaded(
                confInstType, roomID,
                result, type, index, category
            )
        }
    }

    /**
     * transparency is an Int with no range applied here. senderId, with a lower-case d, is a Long
     * logged in decimal.
     */
    override fun OnGalleryPlusTransparencyChanged(
        confInstType: Int,
        roomID: Int,
        senderId: Long,
        transparency: Int
    ) {
        Logger2.log(TAG, "OnGalleryPlusTransparencyChanged called, confInstType=$confInstType, " +
                "roomID=$roomID, senderId=$senderId, transparency=$transparency")

        dispatchToObservers {
            it.OnGalleryPlusTransparencyChanged(
                confInstType, roomID, senderId, transparency
            )
        }
    }

    /**
     * wallPaperId is a String that is logged and passed on. The names senderId and wallPaperId
     * must match the interface only in type and position; the names themselves are not checked.
     */
    override fun OnGalleryPlusWallpaperChanged(
        confInstType: Int,
        roomID: Int,
        senderId: Long,
        wallPaperId: String
    ) {
        Logger2.log(TAG, "OnGalleryPlusWallpaperChanged called, confInstType=$confInstType, " +
                "roomID=$roomID, senderId=$senderId, wallPaperId=$wallPaperId")

        dispatchToObservers {
            it.OnGalleryPlusWallpaperChanged(confInstType, roomID, senderId, wallPaperId)
        }
    }

    /**
     * state is an Int that goes to listeners without being mapped or checked.
     */
    override fun OnGetPtUserZappStatus(
        confInstType: Int,
        roomID: Int,
        state: Int
    ) {
        Logger2.log(
            TAG, "OnGetPtUserZappStatus called, confInstType=$confInstType, " +
                    "roomID=$roomID, state=$state"
        )

        dispatchToObservers {
            it.OnGetPtUserZappStatus(confInstType, roomID, state)
        }
    }

    /**
     * operatorUserID and boundUserID are both Long, so their order in the call must follow the
     * interface. isBound comes last and is logged as true or false.
     */
    override fun OnHostBindTelNotification(
        confInstType: Int,
        roomID: Int,
        operatorUserID: Long,
        boundUserID: Long,
        isBound: Boolean
    ) {
        Logger2.log(
            TAG, "OnHostBindTelNotification called, confInstType=$confInstType, " +
                    "roomID=$roomID, operatorUserID=$operatorUserID, boundUserID=$boundUserID, isBound=$isBound"
        )

        dispatchToObservers {
            it.OnHostBindTelNotification(
                confInstType, roomID, operatorUserID, boundUserID, isBound
            )
        }
    }

    /**
     * verifyError is an Int code logged as a number. userID names the user the result refers to.
     */
    override fun OnIdpVerifyResult(
        confInstType: Int,
        roomID: Int,
        userID: Long,
        verifyError: Int
    ) {
        Logger2.log(
            TAG, "OnIdpVerifyResult called, confInstType=$confInstType, " +
                    "roomID=$roomID, userID=$userID, verifyError=$verifyError"
        )

        dispatchToObservers {
            it.OnIdpVerifyResult(confInstType, roomID, userID, verifyError)
        }
    }

    /**
     * The ByteArray payload is not logged. It is forwarded by reference, so every listener reads
     * the same array.
     */
    override fun OnIndicatorAppStatusUpdated(
        confInstType: Int,
        roomID: Int,
        contentBytes: ByteArray
    ) {
        Logger2.log(TAG, "OnIndicatorAppStatusUpdated called, confInstType=$confInstType, " +
                "roomID=$roomID")

        dispatchToObservers {
            it.OnIndicatorAppStatusUpdated(confInstType, roomID, contentBytes)
        }
    }

    /**
     * Identifies the tab only by its tabID String. This object keeps no tab state linking this
     * callback to OnIndicatorTabReceived.
     */
    override fun OnIndicatorTabDeleted(
        confInstType: Int,
        roomID: Int,
        tabID: String
    ) {
        Logger2.log(
            TAG, "OnIndicatorTabDeleted called, confInstType=$confInstType, " +
                    "roomID=$roomID, tabID=$tabID"
        )

        dispatchToObservers {
            it.OnIndicatorTabDeleted(confInstType, roomID, tabID)
        }
    }

    /**
     * Delivers tab content as raw bytes. Only the identifiers reach the log; the array goes to
     * listeners untouched.
     */
    override fun OnIndicatorTabReceived(
        confInstType: Int,
        roomID: Int,
        contentBytes: ByteArray
    ) {
        Logger2.log(
            TAG, "OnIndicatorTabReceived called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnIndicatorTabReceived(confInstType, roomID, contentBytes)
        }
    }

    /**
     * The full URL is written to the log and forwarded. This object neither opens it nor checks
     * it.
     */
    override fun OnJumpToExternalURL(
        confInstType: Int,
        roomID: Int,
        externalURL: String
    ) {
        Logger2.log(
            TAG, "OnJumpToExternalURL called, confInstType=$confInstType, " +
                    "roomID=$roomID, externalURL=$externalURL"
        )

        dispatchToObservers {
            it.OnJumpToExternalURL(confInstType, roomID, externalURL)
        }
    }

    /**
     * Carries only the identifiers and has the same log-then-dispatch shape as the other
     * identifier-only events.
     */
    override fun OnLaunchConfParamReady(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnLaunchConfParamReady called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnLaunchConfParamReady(confInstType, roomID)
        }
    }

    /**
     * This request has a matching response callback, OnLeaveCompanionModeRspReceived. No state is
     * kept here between the two, and senderID is the only payload.
     */
    override fun OnLeaveCompanionModeReqReceived(
        confInstType: Int,
        roomID: Int,
        senderID: Long
    ) {
        Logger2.log(
            TAG, "OnLeaveCompanionModeReqReceived called, confInstType=$confInstType, " +
                    "roomID=$roomID, senderID=$senderID"
        )

        dispatchToObservers {
            it.OnLeaveCompanionModeReqReceived(confInstType, roomID, senderID)
        }
    }

    /**
     * The response side: isAgree and senderID are logged and forwarded in declared order. This
     * object does not match it to the earlier request.
     */
    override fun OnLeaveCompanionModeRspReceived(
        confInstType: Int,
        roomID: Int,
        isAgree: Boolean,
        senderID: Long
    ) {
        Logger2.log(
            TAG, "OnLeaveCompanionModeRspReceived called, confInstType=$confInstType, " +
                    "roomID=$roomID, isAgree=$isAgree, senderID=$senderID"
        )

        dispatchToObservers {
            it.OnLeaveCompanionModeRspReceived(confInstType, roomID, isAgree, senderID)
        }
    }

    /**
     * userID is a Long and isLeavingSilentMode a Boolean. Both are logged, then passed on in the
     * same positions.
     */
    override fun OnLeavingSilentModeStatusChanged(
        confInstType: Int,
        roomID: Int,
        userID: Long,
        isLeavingSilentMode: Boolean
    ) {
        Logger2.log(
            TAG, "OnLeavingSilentModeStatusChanged called, confInstType=$confInstType, " +
                    "roomID=$roomID, userID=$userID, isLeavingSilentMode=$isLeavingSilentMode"
        )

        dispatchToObservers {
            it.OnLeavingSilentModeStatusChanged(
                confInstType, roomID, userID,
                isLeavingSilentMode
            )
        }
    }

    /**
     * requestID is a String and senderID a Long. This object records neither, so any later reply
     * has to be linked by listeners.
     */
    override fun OnLocalRecordPermissionReqReceived(
        confInstType: Int,
        roomID: Int,
        requestID: String,
        senderID: Long
    ) {
        Logger2.log(TAG,
            "OnLocalRecordPermissionReqReceived called, confInstType=$confInstType, roomID=$roomID, " +
                    "requestID=$requestID, senderID=$senderID"
        )

        dispatchToObservers {
            it.OnLocalRecordPermissionReqReceived(confInstType, roomID, requestID, senderID)
        }
    }

    /**
     * type is an Int passed on raw. The log shows it as a number next to the identifiers.
     */
    override fun OnLoginSuccess(
        confInstType: Int,
        roomID: Int,
        type: Int
    ) {
        Logger2.log(
            TAG, "OnLoginSuccess called, confInstType=$confInstType, " +
                    "roomID=$roomID, type=$type"
        )

        dispatchToObservers {
            it.OnLoginSuccess(confInstType, roomID, type)
        }
    }

    /**
     * The whole log message is one template string with no concatenation, and it carries only the
     * identifiers.
     */
    override fun OnMsgAppInit(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnMsgAppInit called, confInstType=$confInstType, roomID=$roomID"
        )
        dispatchToObservers {
            it.OnMsgAppInit(confInstType, roomID)
        }
    }

    /**
     * Identifier-only event. The log line and the forwarded call both carry confInstType and
     * roomID and nothing else.
     */
    override fun OnMyRosterCompleted(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnMyRosterCompleted called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnMyRosterCompleted(confInstType, roomID)
        }
    }

    /**
     * renderInfo is a Long, eRunType an Int and deviceID a String. All three are logged and
     * forwarded in that order.
     */
    override fun OnMyVideoDeviceRunStarted(
        confInstType: Int,
        roomID: Int,
        renderInfo: Long,
        eRunType: Int,
        deviceID: String
    ) {
        Logger2.log(TAG,
            "OnMyVideoDeviceRunStarted called, confInstType=$confInstType, roomID=$roomID, " +
                    "renderInfo=$renderInfo, eRunType=$eRunType, deviceID=$deviceID"
        )

        dispatchToObservers {
            it.OnMyVideoDeviceRunStarted(confInstType, roomID, renderInfo, eRunType, deviceID)
        }
    }

    /**
     * Carries only the identifiers. Listeners receive no content with this prompt.
     */
    override fun OnNeedPromptBiometricDisclaimer(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnNeedPromptBiometricDisclaimer called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnNeedPromptBiometricDisclaimer(confInstType, roomID)
        }
    }

    /**
     * reason is an Int code, logged as a number and not mapped here.
     */
    override fun OnPTAskToLeave(
        confInstType: Int,
        roomID: Int,
        reason: Int
    ) {
        Logger2.log(
            TAG, "OnPTAskToLeave called, confInstType=$confInstType, " +
                    "roomID=$roomID, reason=$reason"
        )

        dispatchToObservers {
            it.OnPTAskToLeave(confInstType, roomID, reason)
        }
    }

    /**
     * name is a String logged in full before dispatch.
     */
    override fun OnPTInvitationSent(
        confInstType: Int,
        roomID: Int,
        name: String
    ) {
        Logger2.log(
            TAG, "OnPTInvitationSent called, confInstType=$confInstType, " +
                    "roomID=$roomID, name=$name"
        )

        dispatchToObservers {
            it.OnPTInvitationSent(confInstType, roomID, name)
        }
    }

    /**
     * Eight arguments are passed on. name, ip and e164num are three adjacent Strings, and type and
     * encryptedType two adjacent Ints. Their order must match the listener exactly, because a swap
     * within either group would compile.
     */
    override fun OnPTInviteRoomSystemResult(
        confInstType: Int,
        roomID: Int,
        result: Boolean,
        name: String,
        ip: String,
        e164num: String,
        type: Int,
        encryptedType: Int
    ) {
        Logger2.log(TAG,
            "OnPTInviteRoomSystemResult called, confInstType=$confInstType, " +
                    "roomID=$roomID, result=$result, name=$name, ip=$ip, e164num=$e164num, " +
                    "type=$type, encryptedType=$encryptedType"
        )

        dispatchToObservers {
            it.OnPTInviteRoomSystemResult(
                confInstType, roomID, result, name, ip, e164num, type,
                encryptedType
            )
        }
    }

    /**
     * status is an Int passed on raw and logged as a number.
     */
    override fun OnPbxCompliantMeetingCallStatusChanged(
        confInstType: Int,
        roomID: Int,
        status: Int
    ) {
        Logger2.log(
            TAG, "OnPbxCompliantMeetingCallStatusChanged called, confInstType=$confInstType, " +
                    "roomID=$roomID, status=$status"
        )

        dispatchToObservers {
            it.OnPbxCompliantMeetingCallStatusChanged(confInstType, roomID, status)
        }
    }

    /**
     * contextBytes is placed directly in the log template. For a ByteArray that prints the array's
     * type and identity hash, such as [B@1a2b3c, not its contents. The array is forwarded by
     * reference.
     */
    override fun OnProctoringModeContextChanged(
        confInstType: Int,
        roomID: Int,
        contextBytes: ByteArray
    ) {
        Logger2.log(TAG,
            "OnProctoringModeContextChanged called, confInstType=$confInstType, roomID=$roomID, " +
                    "contextBytes=$contextBytes"
        )

        dispatchToObservers {
            it.OnProctoringModeContextChanged(confInstType, roomID, contextBytes)
        }
    }

    /**
     * agree is a Boolean and userID a Long. Both are logged and passed on in declared order.
     */
    override fun OnPromoteConfirmReceive(
        confInstType: Int,
        roomID: Int,
        agree: Boolean,
        userID: Long
    ) {
        Logger2.log(
            TAG, "OnPromoteConfirmReceive called, confInstType=$confInstType, " +
                    "roomID=$roomID, agree=$agree, userID=$userID"
        )

        dispatchToObservers {
            it.OnPromoteConfirmReceive(confInstType, roomID, agree, userID)
        }
    }

    /**
     * liveURL is logged as the full string and handed to listeners unchanged.
     */
    override fun OnReceiveLiveURL(
        confInstType: Int,
        roomID: Int,
        liveURL: String
    ) {
        Logger2.log(
            TAG, "OnReceiveLiveURL called, confInstType=$confInstType, roomID=$roomID, " +
                    "liveURL=$liveURL"
        )

        dispatchToObservers {
            it.OnReceiveLiveURL(confInstType, roomID, liveURL)
        }
    }

    /**
     * requestID is a String and senderID a Long. This object keeps neither for
     * OnReceiveStartSummaryRspMsg.
     */
    override fun OnReceiveRequestToStartSummaryMsg(
        confInstType: Int,
        roomID: Int,
        requestID: String,
        senderID: Long
    ) {
        Logger2.log(TAG,
            "OnReceiveRequestToStartSummaryMsg called, confInstType=$confInstType, roomID=$roomID, " +
                    "requestID=$requestID, senderID=$senderID"
        )

        dispatchToObservers {
            it.OnReceiveRequestToStartSummaryMsg(confInstType, roomID, requestID, senderID)
        }
    }

    /**
     * isTimeout and isDecline are both Boolean, so their order must match the interface. Both are
     * logged as true or false.
     */
    override fun OnReceiveStartSummaryRspMsg(
        confInstType: Int,
        roomID: Int,
        isTimeout: Boolean,
        isDecline: Boolean
    ) {
        Logger2.log(TAG, "OnReceiveStartSummaryRspMsg called, confInstType=$confInstType, " +
                "roomID=$roomID, isTimeout=$isTimeout, isDecline=$isDecline")

        dispatchToObservers {
            it.OnReceiveStartSummaryRspMsg(confInstType, roomID, isTimeout, isDecline)
        }
    }

    /**
     * Six arguments are forwarded in order. aicOption is a Long and switchAction an Int; both are
     * logged in decimal and neither is decoded here.
     */
    override fun OnReceiveSwitchAICRequestMsg(
        confInstType: Int,
        roomID: Int,
        requestID: String,
        senderID: Long,
        aicOption: Long,
        switchAction: Int
    ) {
        Logger2.log(TAG, "OnReceiveSwitchAICRequestMsg called, confInstType=$confInstType, " +
                "roomID=$roomID, requestID=$requestID, senderID=$senderID, " +
                "aicOption=$aicOption, switchAction=$switchAction")

        dispatchToObservers {
            it.OnReceiveSwitchAICRequestMsg(
                confInstType, roomID, requestID, senderID,
                aicOption, switchAction
            )
        }
    }

    /**
     * isTimeout and isDecline are adjacent Booleans, followed by switchAction as an Int. The
     * forwarded order follows the declaration.
     */
    override fun OnReceiveSwitchAICResponseMsg(
        confInstType: Int,
        roomID: Int,
        isTimeout: Boolean,
        isDecline: Boolean,
        switchAction: Int
    ) {
        Logger2.log(TAG,
            "OnReceiveSwitchAICResponseMsg called, confInstType=$confInstType, roomID=$roomID, " +
                    "isTimeout=$isTimeout, isDecline=$isDecline, switchAction=$switchAction"
        )

        dispatchToObservers {
            it.OnReceiveSwitchAICResponseMsg(
                confInstType, roomID, isTimeout, isDecline,
                switchAction
            )
        }
    }

    /**
     * Single-item update that goes with OnActivateCTAItemListChanged. ctaID is a String and
     * updateAction an Int, both logged and forwarded.
     */
    override fun OnRecvCTAUpdateMessage(
        confInstType: Int,
        roomID: Int,
        ctaID: String,
        updateAction: Int
    ) {
        Logger2.log(TAG, "OnRecvCTAUpdateMessage called, confInstType=$confInstType, " +
                "roomID=$roomID, ctaID=$ctaID, updateAction=$updateAction")
        dispatchToObservers {
            it.OnRecvCTAUpdateMessage(
                confInstType, roomID, ctaID, updateAction
            )
        }
    }

    /**
     * Single-document update with the same shape as the CTA update. docID and updateAction are
     * logged in full.
     */
    override fun OnRecvDocumentUpdateMessage(
        confInstType: Int,
        roomID: Int,
        docID: String,
        updateAction: Int
    ) {
        Logger2.log(TAG, "OnRecvDocumentUpdateMessage called, confInstType=$confInstType, " +
                "roomID=$roomID, docID=$docID, updateAction=$updateAction")
        dispatchToObservers {
            it.OnRecvDocumentUpdateMessage(confInstType, roomID, docID, updateAction)
        }
    }

    /**
     * The log message fits on one line and includes action and isOK. The forwarded call keeps the
     * same order.
     */
    override fun OnRecvMoveGRConfirm(
        confInstType: Int,
        roomID: Int,
        action: Int,
        isOK: Boolean
    ) {
        Logger2.log(TAG, "OnRecvMoveGRConfirm called, confInstType=$confInstType, roomID=$roomID, action=$action, isOK=$isOK")
        dispatchToObservers {
            it.OnRecvMoveGRConfirm(confInstType, roomID, action, isOK)
        }
    }

    /**
     * sponsorUserID is a Long logged in decimal. action is an Int passed on raw.
     */
    override fun OnRecvMoveGRIndication(
        confInstType: Int,
        roomID: Int,
        sponsorUserID: Long,
        action: Int
    ) {
        Logger2.log(TAG,
            "OnRecvMoveGRIndication called, confInstType=$confInstType, " +
                    "roomID=$roomID, sponsorUserID=$sponsorUserID, action=$action"
        )
        dispatchToObservers {
            it.OnRecvMoveGRIndication(confInstType, roomID, sponsorUserID, action)
        }
    }

    /**
     * Matches the CTA and document update callbacks. speakerID is a String and updateAction an
     * Int.
     */
    override fun OnRecvSpeakerUpdateMessage(
        confInstType: Int,
        roomID: Int,
        speakerID: String,
        updateAction: Int
    ) {
        Logger2.log(TAG,
            "OnRecvSpeakerUpdateMessage called, confInstType=$confInstType, " +
                    "roomID=$roomID, speakerID=$speakerID, updateAction=$updateAction"
        )
        dispatchToObservers {
            it.OnRecvSpeakerUpdateMessage(confInstType, roomID, speakerID, updateAction)
        }
    }

    /**
     * success and destURL are logged together, so the URL appears even when success is false.
     * Listeners get both unchanged.
     */
    override fun OnRequestCTAUrlResult(
        confInstType: Int,
        roomID: Int,
        success: Boolean,
        destURL: String
    ) {
        Logger2.log(TAG, "OnRequestCTAUrlResult called, confInstType=$confInstType, " +
                "roomID=$roomID, success=$success, destURL=$destURL")
        dispatchToObservers {
            it.OnRequestCTAUrlResult(confInstType, roomID, success, destURL)
        }
    }

    /**
     * paramBytes is forwarded by reference and left out of the log, which shows only the
     * identifiers.
     */
    override fun OnRequestLocalLiveStreamPrivilegeReceived(
        confInstType: Int,
        roomID: Int,
        paramBytes: ByteArray
    ) {
        Logger2.log(TAG, "OnRequestLocalLiveStreamPrivilegeReceived called, " +
                "confInstType=$confInstType, roomID=$roomID")
        dispatchToObservers {
            it.OnRequestLocalLiveStreamPrivilegeReceived(confInstType, roomID, paramBytes)
        }
    }

    /**
     * Carries only the identifiers; no password data passes through this callback.
     */
    override fun OnRequestPassword(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnRequestPassword called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnRequestPassword(confInstType, roomID)
        }
    }

    /**
     * requestID is a String and result an Int code. Both are logged and forwarded without mapping.
     */
    override fun OnRequestRealNameAuthSMS(
        confInstType: Int,
        roomID: Int,
        requestID: String,
        result: Int
    ) {
        Logger2.log(TAG,
            "OnRequestRealNameAuthSMS called, confInstType=$confInstType, roomID=$roomID, " +
                    "requestID=$requestID, result=$result"
        )

        dispatchToObservers {
            it.OnRequestRealNameAuthSMS(confInstType, roomID, requestID, result)
        }
    }

    /**
     * Same shape as OnRequestCTAUrlResult: a Boolean success followed by destURL, logged whatever
     * the outcome.
     */
    override fun OnRequestResourceUrlResult(
        confInstType: Int,
        roomID: Int,
        success: Boolean,
        destURL: String
    ) {
        Logger2.log(TAG, "OnRequestResourceUrlResult called, confInstType=$confInstType, " +
                "roomID=$roomID, success=$success, destURL=$destURL")
        dispatchToObservers {
            it.OnRequestResourceUrlResult(confInstType, roomID, success, destURL)
        }
    }

    /**
     * Identifier-only callback, logged and then dispatched.
     */
    override fun OnRequestUserConfirm(
        confInstType: Int,
        roomID: Int
    ) {
        Logger2.log(
            TAG, "OnRequestUserConfirm called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )
        dispatchToObservers {
            it.OnRequestUserConfirm(confInstType, roomID)
        }
    }

    /**
     * Declared on one line but handled the same way as the other identifier-only events.
     */
    override fun OnRequestWaitingForHost(confInstType: Int, roomID: Int) {
        Logger2.log(
            TAG, "OnRequestWaitingForHost called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnRequestWaitingForHost(confInstType, roomID)
        }
    }

    /**
     * success is the only payload beyond the identifiers and is printed as true or false.
     */
    override fun OnSessionBrandingAppearanceInfoResult(
        confInstType: Int,
        roomID: Int,
        success: Boolean
    ) {
        Logger2.log(TAG, "OnSessionBrandingAppearanceInfoResult called, confInstType=$confInstType, " +
                "roomID=$roomID, success=$success")
        dispatchToObservers {
            it.OnSessionBrandingAppearanceInfoResult(confInstType, roomID, success)
        }
    }

    /**
     * Same shape as OnSessionBrandingAppearanceInfoResult. The two are separate overrides with
     * separate log labels.
     */
    override fun OnSetSessionBrandingAppearanceResult(
        confInstType: Int,
        roomID: Int,
        success: Boolean
    ) {
        Logger2.log(TAG, "OnSetSessionBrandingAppearanceResult called, confInstType=$confInstType, " +
                "roomID=$roomID, success=$success")
        dispatchToObservers {
            it.OnSetSessionBrandingAppearanceResult(confInstType, roomID, success)
        }
    }

    /**
     * settingOption is an Int passed on raw. The log prints it as a number.
     */
    override fun OnSettingStatusChanged(confInstType: Int, roomID: Int, settingOption: Int) {
        Logger2.log(TAG, "OnSettingStatusChanged called, confInstType=$confInstType, " +
                "roomID=$roomID, settingOption=$settingOption")
        dispatchToObservers {
            it.OnSettingStatusChanged(confInstType, roomID, settingOption)
        }
    }

    /**
     * Identifier-only event, with the same shape as the start and stop callbacks that follow.
     */
    override fun OnShareMeetingChatInfoChanged(confInstType: Int, roomID: Int) {
        Logger2.log(
            TAG, "OnShareMeetingChatInfoChanged called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnShareMeetingChatInfoChanged(confInstType, roomID)
        }
    }

    /**
     * Here the log message is a single template string and carries only the identifiers.
     */
    override fun OnShareMeetingChatStart(confInstType: Int, roomID: Int) {
        Logger2.log(
            TAG, "OnShareMeetingChatStart called, confInstType=$confInstType, roomID=$roomID"
        )

        dispatchToObservers {
            it.OnShareMeetingChatStart(confInstType, roomID)
        }
    }

    /**
     * Same shape as OnShareMeetingChatStart. This object keeps no flag tracking whether sharing is
     * active.
     */
    override fun OnShareMeetingChatStop(confInstType: Int, roomID: Int) {
        Logger2.log(TAG, "OnShareMeetingChatStop called, confInstType=$confInstType, " +
                "roomID=$roomID")
        dispatchToObservers {
            it.OnShareMeetingChatStop(confInstType, roomID)
        }
    }

    /**
     * type is an Int and userID a Long. The same parameter shape appears in OnVideoRenderEvent.
     */
    override fun OnShareRenderEvent(confInstType: Int, roomID: Int, type: Int, userID: Long) {
        Logger2.log(TAG, "OnShareRenderEvent called, confInstType=$confInstType, " +
                "roomID=$roomID, type=$type, userID=$userID")
        dispatchToObservers {
            it.OnShareRenderEvent(confInstType, roomID, type, userID)
        }
    }

    /**
     * oriJoinIndex and nowJoinIndex are adjacent Ints, so the forwarded call must keep their
     * order.
     */
    override fun OnSimuliveMasterVideoPlayerChanged(
        confInstType: Int,
        roomID: Int,
        oriJoinIndex: Int,
        nowJoinIndex: Int
    ) {
        Logger2.log(TAG, "OnSimuliveMasterVideoPlayerChanged called, confInstType=$confInstType, " +
                "roomID=$roomID, oriJoinIndex=$oriJoinIndex, nowJoinIndex=$nowJoinIndex")
        dispatchToObservers {
            it.OnSimuliveMasterVideoPlayerChanged(confInstType, roomID, oriJoinIndex, nowJoinIndex)
        }
    }

    /**
     * isAutoReply is a Boolean and replyText a String. Both are logged in full before dispatch.
     */
    override fun OnSimuliveWebinarAutoReplyStatusChanged(
        confInstType: Int,
        roomID: Int,
        isAutoReply: Boolean,
        replyText: String
    ) {
        Logger2.log(TAG, "OnSimuliveWebinarAutoReplyStatusChanged called, confInstType=$confInstType, " +
                "roomID=$roomID, isAutoReply=$isAutoReply, replyText=$replyText")
        dispatchToObservers {
            it.OnSimuliveWebinarAutoReplyStatusChanged(confInstType, roomID, isAutoReply, replyText)
        }
    }

    /**
     * requestID is a String and senderID a Long. Its response arrives through
     * OnStartCMRRequestResponseReceived, and no state links the two here.
     */
    override fun OnStartCMRRequestReceived(
        confInstType: Int,
        roomID: Int,
        requestID: String,
        senderID: Long
    ) {
        Logger2.log(TAG,
            "OnStartCMRRequestReceived called, confInstType=$confInstType, " +
                    "roomID=$roomID, requestID=$requestID, senderID=$senderID"
        )
        dispatchToObservers {
            it.OnStartCMRRequestReceived(confInstType, roomID, requestID, senderID)
        }
    }

    /**
     * isTimeout and isDecline are adjacent Booleans logged as true or false. The forwarded order
     * must match the interface.
     */
    override fun OnStartCMRRequestResponseReceived(
        confInstType: Int,
        roomID: Int,
        isTimeout: Boolean,
        isDecline: Boolean
    ) {
        Logger2.log(TAG, "OnStartCMRRequestResponseReceived called, confInstType=$confInstType, " +
                "roomID=$roomID, isTimeout=$isTimeout, isDecline=$isDecline")
        dispatchToObservers {
            it.OnStartCMRRequestResponseReceived(confInstType, roomID, isTimeout, isDecline)
        }
    }

    /**
     * fromUserID is a Long and isAnonymous a Boolean. Both appear in the log and go to listeners
     * unchanged.
     */
    override fun OnStartLiveTranscriptRequestReceived(
        confInstType: Int,
        roomID: Int,
        fromUserID: Long,
        isAnonymous: Boolean
    ) {
        Logger2.log(TAG, "OnStartLiveTranscriptRequestReceived called, confInstType=$confInstType, " +
                "roomID=$roomID, fromUserID=$fromUserID, isAnonymous=$isAnonymous")
        dispatchToObservers {
            it.OnStartLiveTranscriptRequestReceived(confInstType, roomID, fromUserID, isAnonymous)
        }
    }

    /**
     * suspendFeatures is a Long, logged as one decimal number. This object does not split it into
     * individual features.
     */
    override fun OnSuspendMeetingReceived(
        confInstType: Int,
        roomID: Int,
        senderID: Long,
        suspendFeatures: Long
    ) {
        Logger2.log(TAG,
            "OnSuspendMeetingReceived called, confInstType=$confInstType, " +
                    "roomID=$roomID, senderID=$senderID, suspendFeatures=$suspendFeatures"
        )
        dispatchToObservers {
            it.OnSuspendMeetingReceived(confInstType, roomID, senderID, suspendFeatures)
        }
    }

    /**
     * The ByteArray is forwarded by reference and left out of the log.
     */
    override fun OnToastStatusUpdated(confInstType: Int, roomID: Int, contentBytes: ByteArray) {
        Logger2.log(
            TAG, "OnToastStatusUpdated called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )
        dispatchToObservers {
            it.OnToastStatusUpdated(confInstType, roomID, contentBytes)
        }
    }

    override fun OnToggleZappFeature(confInstType: Int, roomID: Int, state: Int) {
        // The continuation line starts with a plus sign. This is valid only because it sits inside
        // the call's parentheses; outside them, Kotlin would end the expression at the line break.
        Logger2.log(
            TAG, "OnToggleZappFeature called, confInstType=$confInstType"
                    + ", roomID=$roomID, state=$state"
        )
        dispatchToObservers {
            it.OnToggleZappFeature(confInstType, roomID, state)
        }
    }

    /**
     * result is an Int code, logged as a number and passed on raw.
     */
    override fun OnUpgradeThisFreeMeeting(confInstType: Int, roomID: Int, result: Int) {
        Logger2.log(
            TAG, "OnUpgradeThisFreeMeeting called, confInstType=$confInstType, " +
                    "roomID=$roomID, result=$result"
        )

        dispatchToObservers {
            it.OnUpgradeThisFreeMeeting(confInstType, roomID, result)
        }
    }

    /**
     * title and description are adjacent Strings, so their order in the forwarded call must match
     * the interface. Both are logged in full.
     */
    override fun OnUserConfirmStartArchive(
        confInstType: Int,
        roomID: Int,
        title: String,
        description: String
    ) {
        Logger2.log(
            TAG, "OnUserConfirmStartArchive called, confInstType=$confInstType, " +
                    "roomID=$roomID, title=$title, description=$description"
        )
        dispatchToObservers {
            it.OnUserConfirmStartArchive(confInstType, roomID, title, description)
        }
    }

    /**
     * Same shape as OnUserConfirmStartArchive: title and then description, both logged.
     */
    override fun OnUserConfirmTosPrivacy(
        confInstType: Int,
        roomID: Int,
        title: String,
        description: String
    ) {
        Logger2.log(
            TAG, "OnUserConfirmTosPrivacy called, confInstType=$confInstType, " +
                    "roomID=$roomID, title=$title, description=$description"
        )
        dispatchToObservers {
            it.OnUserConfirmTosPrivacy(confInstType, roomID, title, description)
        }
    }

    /**
     * Single-user form of OnBatchUserStatusChanged. Unlike the batch form, this log does include
     * the user id.
     */
    override fun OnUserStatusChanged(
        confInstType: Int,
        roomID: Int,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        Logger2.log(TAG,
            "OnUserStatusChanged called, confInstType=$confInstType, roomID=$roomID, " +
                    "cmd=$cmd, userID=$userID, userAction=$userAction, isMyself=$isMyself"
        )
        dispatchToObservers {
            it.OnUserStatusChanged(confInstType, roomID, cmd, userID, userAction, isMyself)
        }
    }

    /**
     * type is an Int logged and forwarded. The result arrives separately through
     * OnVerifyMeetingInfoResult.
     */
    override fun OnVerifyMeetingInfo(confInstType: Int, roomID: Int, type: Int) {
        Logger2.log(
            TAG, "OnVerifyMeetingInfo called, confInstType=$confInstType, roomID=$roomID, type=$type"
        )
        dispatchToObservers {
            it.OnVerifyMeetingInfo(confInstType, roomID, type)
        }
    }

    /**
     * type and result are adjacent Ints, so the forwarded order must follow the declaration.
     */
    override fun OnVerifyMeetingInfoResult(
        confInstType: Int,
        roomID: Int,
        type: Int,
        result: Int
    ) {
        Logger2.log(
            TAG, "OnVerifyMeetingInfoResult called, confInstType=$confInstType, roomID=$roomID, " +
                    "type=$type, result=$result"
        )

        dispatchToObservers {
            it.OnVerifyMeetingInfoResult(confInstType, roomID, type, result)
        }
    }

    /**
     * isSuccess and isGuest are adjacent Booleans. Both are logged as true or false and forwarded
     * in order.
     */
    override fun OnVerifyMyGuestRoleResult(
        confInstType: Int,
        roomID: Int,
        isSuccess: Boolean,
        isGuest: Boolean
    ) {
        Logger2.log(
            TAG, "OnVerifyMyGuestRoleResult called, confInstType=$confInstType, " +
                    "roomID=$roomID, isSuccess=$isSuccess, isGuest=$isGuest"
        )

        dispatchToObservers {
            it.OnVerifyMyGuestRoleResult(confInstType, roomID, isSuccess, isGuest)
        }
    }

    /**
     * success is the only payload. It goes with OnRequestPassword only by name, since this object
     * keeps no state between the two.
     */
    override fun OnVerifyPasswordResult(
        confInstType: Int,
        roomID: Int,
        success: Boolean
    ) {
        Logger2.log(TAG, "OnVerifyPasswordResult called, confInstType=$confInstType, " +
                "roomID=$roomID, success=$success")
        dispatchToObservers {
            it.OnVerifyPasswordResult(confInstType, roomID, success)
        }
    }

    /**
     * Nine arguments are forwarded. commander, executive, receiver and cameraIndex are four
     * adjacent Longs, and userInfo is another Long, so a positional slip would compile. All nine
     * appear in the log.
     */
    override fun OnVideoFECCCmd(
        confInstType: Int,
        roomID: Int,
        command: Int,
        commander: Long,
        executive: Long,
        receiver: Long,
        cameraIndex: Long,
        reason: Int,
        userInfo: Long
    ) {
        Logger2.log(TAG, "OnVideoFECCCmd called, confInstType=$confInstType, roomID=$roomID, " +
                "command=$command, commander=$commander, executive=$executive, receiver=$receiver, " +
                "cameraIndex=$cameraIndex, reason=$reason, userInfo=$userInfo")
        dispatchToObservers {
            it.OnVideoFECCCmd(confInstType, roomID, command, commander, executive, receiver,
                cameraIndex, reason, userInfo)
        }
    }

    /**
     * isControlled, isAdded and isSuccess are Booleans placed around the Long userID. error is an
     * Int that is forwarded but not mapped.
     */
    override fun OnVideoFECCGroupChanged(
        confInstType: Int,
        roomID: Int,
        isControlled: Boolean,
        isAdded: Boolean,
        userID: Long,
        isSuccess: Boolean,
        error: Int
    ) {
        Logger2.log(TAG, "OnVideoFECCGroupChanged called, confInstType=$confInstType, " +
                "roomID=$roomID, isControlled=$isControlled, isAdded=$isAdded, " +
                "userID=$userID, isSuccess=$isSuccess, error=$error")
        dispatchToObservers {
            it.OnVideoFECCGroupChanged(confInstType, roomID, isControlled, isAdded, userID,
                isSuccess, error)
        }
    }

    /**
     * status is an Int passed on raw and logged as a number.
     */
    override fun OnVideoFaceAttributeStatusChanged(
        confInstType: Int,
        roomID: Int,
        status: Int
    ) {
        Logger2.log(TAG, "OnVideoFaceAttributeStatusChanged called, confInstType=$confInstType, " +
                "roomID=$roomID, status=$status")
        dispatchToObservers {
            it.OnVideoFaceAttributeStatusChanged(confInstType, roomID, status)
        }
    }

    /**
     * retCode and progress are adjacent Ints. progress is not range-checked, and xmlPath is logged
     * as the full string.
     */
    override fun OnVideoLayoutDownload(
        confInstType: Int,
        roomID: Int,
        layoutID: String,
        xmlPath: String,
        retCode: Int,
        progress: Int
    ) {
        Logger2.log(TAG,
            "OnVideoLayoutDownload called, confInstType=$confInstType, " +
                    "roomID=$roomID, layoutID=$layoutID, xmlPath=$xmlPath, retCode=$retCode, " +
                    "progress=$progress"
        )
        dispatchToObservers {
            it.OnVideoLayoutDownload(confInstType, roomID, layoutID, xmlPath, retCode, progress)
        }
    }

    override fun OnVideoRenderEvent(confInstType: Int, roomID: Int, type: Int, userID: Long) {
        Logger2.log(TAG, "OnVideoRenderEvent called, confInstType=$confInstType, " +
                "roomID=$roomID, type=$type, userID=$userID")
        dispatchToObservers {
            it.OnVideoRenderEvent(confInstType, roomID, type, userID)
        }
    }

    /**
     * Identifier-only event. It is the audio counterpart of the video callback that follows.
     */
    override fun OnWaitingRoomPresetAudioStatusChanged(confInstType: Int, roomID: Int) {
        Logger2.log(TAG, "OnWaitingRoomPresetAudioStatusChanged called, confInstType=$confInstType, " +
                "roomID=$roomID")
        dispatchToObservers {
            it.OnWaitingRoomPresetAudioStatusChanged(confInstType, roomID)
        }
    }

    /**
     * Same shape as the audio preset callback. Each has its own override and log label.
     */
    override fun OnWaitingRoomPresetVideoStatusChanged(confInstType: Int, roomID: Int) {
        Logger2.log(TAG, "OnWaitingRoomPresetVideoStatusChanged called, confInstType=$confInstType, " +
                "roomID=$roomID")
        dispatchToObservers {
            it.OnWaitingRoomPresetVideoStatusChanged(confInstType, roomID)
        }
    }

    /**
     * Carries only the identifiers and follows the usual log-then-dispatch order.
     */
    override fun OnWebinarLiteRegRequired(confInstType: Int, roomID: Int) {
        Logger2.log(
            TAG, "OnWebinarLiteRegRequired called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnWebinarLiteRegRequired(confInstType, roomID)
        }
    }

    /**
     * Identifier-only event. Listeners receive no name data from this callback.
     */
    override fun OnWebinarNeedInputScreenName(confInstType: Int, roomID: Int) {
        Logger2.log(
            TAG, "OnWebinarNeedInputScreenName called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnWebinarNeedInputScreenName(confInstType, roomID)
        }
    }

    /**
     * The log line leaves out isRegister, so that Boolean is visible only to listeners, which
     * receive it as the third argument.
     */
    override fun OnWebinarNeedRegister(confInstType: Int, roomID: Int, isRegister: Boolean) {
        Logger2.log(
            TAG, "OnWebinarNeedRegister called, confInstType=$confInstType, " +
                    "roomID=$roomID"
        )

        dispatchToObservers {
            it.OnWebinarNeedRegister(confInstType, roomID, isRegister)
        }
    }

    /**
     * isNewSwitch is a Boolean logged as true or false and forwarded unchanged.
     */
    override fun OnZoomStreamingServiceSwitchChanged(
        confInstType: Int,
        roomID: Int,
        isNewSwitch: Boolean
    ) {
        Logger2.log(TAG, "OnZoomStreamingServiceSwitchChanged called, confInstType=$confInstType, " +
                "roomID=$roomID, isNewSwitch=$isNewSwitch")
        dispatchToObservers {
            it.OnZoomStreamingServiceSwitchChanged(confInstType, roomID, isNewSwitch)
        }
    }

    /**
     * The four-argument overload of OnConfStatusChanged, chosen by its parameter list. cmd is an
     * Int and ret a Long, and its log shows cmd and ret where the other overload shows eStatus.
     */
    override fun OnConfStatusChanged(
        confInstType: Int,
        roomID: Int,
        cmd: Int,
        ret: Long
    ) {
        Logger2.log(
            TAG, "OnConfStatusChanged called, confInstType=$confInstType, roomID=$roomID, " +
                    "cmd=$cmd, ret=$ret"
        )

        dispatchToObservers {
            it.OnConfStatusChanged(confInstType, roomID, cmd, ret)
        }
    }

}
