// Stand-ins for the meeting SDK's controllers and picture-in-picture parts (the SDK's native meeting
// engine, a host that is not rebuilt), written from their callers, ZmMeetingSDKDIContainer,
// ZmControlsContainer, ZmUserCtrl and ZmConfPipAPI: the types they build and hand out. No caller of the
// tree calls a member of them, so they have none; no meeting runs here.
package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The meeting SDK's controllers of one meeting. */
interface ControlsContainer {
    val universalUICtrl: UniversalUiController
    val shareCtrl: ShareControllerApi
    val videoCtrl: VideoControllerApi
    val userCtrl: UserController
    val audioCtrl: AudioControllerApi
}

interface ShareControllerApi

class ShareController(private val appCtx: Context, private val mainScope: CoroutineScope) : ShareControllerApi

interface VideoControllerApi

class VideoController(private val appCtx: Context, private val mainScope: CoroutineScope) : VideoControllerApi

interface AudioControllerApi

class AudioController(private val appCtx: Context, private val mainScope: CoroutineScope) : AudioControllerApi

/** The native user module's bridges. */
interface UserController {
    fun getUserListNative(): IUserListNative
    fun getUserNative(): IUserNative
}

interface IUserNative

interface IUserListNative

class UserNative : IUserNative

class UserListNative : IUserListNative

/** The meeting SDK's observables of one meeting. */
interface ObservablesContainer

class DefaultObservablesContainer : ObservablesContainer

/** The meeting's picture-in-picture: its state and its actions. */
interface PipApi {
    fun dataSource(): PipDataSource?
    fun actionController(): PipActionController?
}

interface PipDataSource

interface PipActionController

class ConfPipDataSource : PipDataSource

class ConfPipActionController : PipActionController
