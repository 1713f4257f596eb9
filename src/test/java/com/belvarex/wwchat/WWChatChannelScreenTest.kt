/*
 * Drives the chat UI kit's channel, thread and member list fragments, made by
 * WWChatFragmentFactory, inside bare AppCompatActivity hosts under Robolectric. Each test
 * initialises the chat SDK under a new app id, connects as member-1 and creates a channel with
 * friend-1. show adds a fragment to a new host and records its controller in screens, so signOut
 * can tear every host down and drain the main looper before disconnecting. The tests act through
 * views (send, shown, long clicks) or through Compose semantics nodes (node, tap), polling with
 * waitFor while idling the main looper, because results arrive through posted work. Picked files
 * come from the PickedMedia provider, and pick hands its Uri back as the photo picker's result.
 */
package com.belvarex.wwchat

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.OpenableColumns
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Bundle
import android.os.Looper
import java.time.Duration
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.InitParams
import com.sendbird.uikit.R
import com.sendbird.uikit.activities.MessageThreadActivity
import com.sendbird.uikit.fragments.BaseModuleFragment
import com.sendbird.uikit.fragments.MessageThreadFragment
import com.sendbird.uikit.fragments.MemberListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.waitFor
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.networking.NetworkingSettings
import org.json.JSONObject
import com.belvarex.wwchat.common.di.CHAT_BASE_URL
import com.sendbird.android.message.FileMessage
import standin.chat.ChatServer
import standin.food.FoodServer

/**
 * The group chat's channel, thread and member list screens (the chat UI kit's screens as the app's fragments, made by
 * WWChatFragmentFactory, which SendbirdSdkSetup registers): a message sent shows in the channel, and a reply in its
 * thread shows in the thread; a shared recipe's link shows the recipe; a GIF from the photo library is uploaded and sent, a PDF refused; the member list lists the channel's members and a
 * tap on one opens their sheet; a sheet open when the screen is recreated closes.
 */
@RunWith(RobolectricTestRunner::class)
class WWChatChannelScreenTest {

    /**
     * The test application, used for the SDK's InitParams and for looking up the app's strings.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Every host built by show, in build order; the recreation tests take screens.last() as the
     * screen to recreate.
     */
    private val screens = mutableListOf<ActivityController<AppCompatActivity>>()

    @After
    fun signOut() {
        // The screens close and their last frames run here, so none is left for the next test's start.
        screens.forEach { it.pause().stop().destroy() }
        // Idling for one second of looper time also runs delayed work that the destroyed screens
        // posted, so it does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Disconnects only after the screens are gone, so no screen still holds a live connection.
        SendbirdChat.disconnect(null)
    }

    /**
     * setup() takes the host through create, start and resume. commitNow attaches the fragment
     * synchronously, so its view and module exist when this returns, and the idle runs the work it
     * posted.
     */
    private fun show(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Fills the input field and clicks send without idling, so the caller has to wait for the
     * message to show.
     */
    private fun send(activity: AppCompatActivity, text: String) {
        activity.findViewById<EditText>(R.id.etInputText).setText(text)
        activity.findViewById<TextView>(R.id.ibtnSend).performClick()
    }

    /**
     * Reads only the rows the RecyclerView has laid out, in child order, and skips rows with no
     * tvMessage view, so the result holds message texts only.
     */
    private fun shown(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvMessage)?.text?.toString() }

    @Test
    fun aMessageSentShowsInTheChannelAndAReplyInItsThread() {
        // The app id includes nanoTime, so it differs from any id an earlier test used.
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        var channel: GroupChannel? = null
        // channel is read with !! right after this call, so the test depends on the callback
        // running before createChannel returns; if it does not, the !! throws.
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1"))) { c, _ -> channel = c }

        val fragment = WWChatFragmentFactory.newChannelFragment(channel!!.url, Bundle())
        val activity = show(fragment)
        send(activity, "Hello chat")
        // recyclerView is only non-null once the fragment's view is built, which commitNow in show
        // has already done.
        val list = fragment.module.messageListComponent.recyclerView!!
        // Each round idles the looper first, because the sent message reaches the list through
        // posted work.
        waitFor("the sent message in the channel") { shadowOf(Looper.getMainLooper()).idle(); "Hello chat" in shown(list) }

        // A long press offers a reply in thread, which opens the message's thread.
        list.getChildAt(0).performLongClick()
        // The long-press menu is the newest dialog that Robolectric has seen.
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        // The order is checked here because the click below chooses its item by position: index 2
        // is "Reply in thread".
        assertEquals(listOf("Copy", "Delete", "Reply in thread"), items)
        menu.listView.performItemClick(null, 2, 0)
        // nextStartedActivity consumes the recorded intent, so a later call would not see it
        // again.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MessageThreadActivity::class.java.name, opened.component?.className)

        // The thread screen's parent message travels as serialized bytes under KEY_PARENT_MESSAGE
        // and is rebuilt here; the !! fails if the extra is missing or cannot be parsed.
        val parent = com.sendbird.android.message.BaseMessage.buildFromSerializedData(opened.getByteArrayExtra(MessageThreadFragment.KEY_PARENT_MESSAGE))!!
        // The opened intent's extras are copied in as the fragment's arguments, as the thread
        // activity would receive them.
        val thread = WWChatFragmentFactory.newMessageThreadFragment(channel!!.url, parent, Bundle(opened.extras))
        val threadActivity = show(thread)
        send(threadActivity, "A reply")
        val threadList = (thread as MessageThreadFragment).module.messageListComponent.recyclerView!!
        // The thread list has to equal exactly the parent followed by the reply, so an extra or
        // reordered row fails the wait.
        waitFor("the reply in the thread") { shadowOf(Looper.getMainLooper()).idle(); shown(threadList) == listOf("Hello chat", "A reply") }
    }

    @Test
    fun theMemberListListsTheMembersAndATapOpensTheMembersSheet() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        var channel: GroupChannel? = null
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1"))) { c, _ -> channel = c }

        // The channel URL goes both to the factory and into the arguments under KEY_CHANNEL_URL.
        val fragment = WWChatFragmentFactory.newMemberListFragment(channel!!.url, Bundle().apply {
            putString(BaseModuleFragment.KEY_CHANNEL_URL, channel!!.url)
        })
        show(fragment)
        // The member list component's root view is itself the RecyclerView.
        val list = (fragment as MemberListFragment).module.memberListComponent.rootView as RecyclerView
        // Two rows: member-1, who created the channel, and the invited friend-1.
        waitFor("the channel's two members") { shadowOf(Looper.getMainLooper()).idle(); list.childCount == 2 }

        // Taps the second row; which member that is follows the list's own order.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is added to the list fragment's child manager under this tag.
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("UserInfoBottomSheetDialog"))
    }

    @Test
    fun aMemberBlockedFromTheirSheetIsOfferedUnblockAfterwards() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        var channel: GroupChannel? = null
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1"))) { c, _ -> channel = c }
        val fragment = WWChatFragmentFactory.newMemberListFragment(channel!!.url, Bundle().apply {
            putString(BaseModuleFragment.KEY_CHANNEL_URL, channel!!.url)
        })
        show(fragment)
        val list = (fragment as MemberListFragment).module.memberListComponent.rootView as RecyclerView
        waitFor("the channel's two members") { shadowOf(Looper.getMainLooper()).idle(); list.childCount == 2 }

        // The member's sheet offers Block (once it knows the member is not blocked); its confirmation blocks them.
        list.getChildAt(1).performClick()
        // tap polls until the option appears, so this also waits for the sheet to load the
        // member's block state.
        tap("Block member")
        // "Block" is the confirmation dialog's button, which is a separate node from the sheet's
        // "Block member".
        tap("Block")
        // The block has finished once its confirmation fragment is gone from the child manager;
        // only then is the sheet reopened.
        waitFor("the block's confirmation closed") {
            shadowOf(Looper.getMainLooper()).idle(); fragment.childFragmentManager.findFragmentByTag("BlockUserConfirmationDialog") == null
        }
        // The reopened sheet has to offer "Unblock member"; if it never shows, tap's wait fails
        // the test.
        list.getChildAt(1).performClick()
        tap("Unblock member")
    }

    @Test
    fun aMembersSheetOpenWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        var channel: GroupChannel? = null
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1"))) { c, _ -> channel = c }
        val fragment = WWChatFragmentFactory.newMemberListFragment(channel!!.url, Bundle().apply {
            putString(BaseModuleFragment.KEY_CHANNEL_URL, channel!!.url)
        })
        show(fragment)
        val list = (fragment as MemberListFragment).module.memberListComponent.rootView as RecyclerView
        waitFor("the channel's two members") { shadowOf(Looper.getMainLooper()).idle(); list.childCount == 2 }
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // As on a rotation: the sheet comes back without its member, so it closes.
        val recreated = screens.last().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also checks that exactly one fragment was restored into the new host.
        assertNull(recreated.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("UserInfoBottomSheetDialog"))
    }

    @Test
    fun theAttachButtonOffersCameraAndPhotoLibraryWhichOpensThePhotoPicker() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        var channel: GroupChannel? = null
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1"))) { c, _ -> channel = c }
        val activity = show(WWChatFragmentFactory.newChannelFragment(channel!!.url, Bundle()))

        val attach = ArrayList<android.view.View>()
        // The attach button is found by its "+" text, and single() requires exactly one such view.
        activity.window.decorView.findViewsWithText(attach, "+", android.view.View.FIND_VIEWS_WITH_TEXT)
        attach.single().performClick()
        // node waits for the camera option, so this checks that the attach sheet shows it.
        assertNotNull(node(app.getString(com.belvarex.wwchat.R.string.connect_newbie_chat_camera_menu_text)))
        tap(app.getString(com.belvarex.wwchat.R.string.connect_newbie_chat_gallery_menu_text))
        // peek leaves the recorded launch in place; the next line consumes it.
        waitFor("the photo picker") { shadowOf(Looper.getMainLooper()).idle(); shadowOf(activity).peekNextStartedActivityForResult() != null }
        // ACTION_PICK_IMAGES is the platform's photo picker action.
        assertEquals(android.provider.MediaStore.ACTION_PICK_IMAGES, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun theAttachSheetOpenWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        var channel: GroupChannel? = null
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1"))) { c, _ -> channel = c }
        val activity = show(WWChatFragmentFactory.newChannelFragment(channel!!.url, Bundle()))
        val attach = ArrayList<android.view.View>()
        activity.window.decorView.findViewsWithText(attach, "+", android.view.View.FIND_VIEWS_WITH_TEXT)
        attach.single().performClick()
        assertNotNull(node(app.getString(com.belvarex.wwchat.R.string.connect_newbie_chat_camera_menu_text)))

        // As on a rotation: the sheet comes back without its options and callback, so it closes.
        val recreated = screens.last().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The attach sheet's tag in the channel fragment's child manager; it must not be there
        // after recreation.
        assertNull(recreated.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("UploadFilesOptionsBottomSheet"))
    }

    @Test
    fun aSharedRecipeLinkShowsTheRecipeFromTheFoodServiceAndATapOpensIt() {
        // The recipe's _id and sourceType match the link's WWRECIPE:r1 ending, so the card can be
        // loaded for it.
        val food = FoodServer().addRecipe(JSONObject("""{"_id":"r1","versionId":"rv1","sourceType":"WWRECIPE","name":"Lentil soup","points":3,"preparationTime":20}"""))
        // Points the app's food service base URL at the test server; the finally block removes it
        // so later tests do not see it.
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        try {
            SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
            SendbirdChat.connect("member-1", null)
            var channel: GroupChannel? = null
            GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1"))) { c, _ -> channel = c }
            val activity = show(WWChatFragmentFactory.newChannelFragment(channel!!.url, Bundle()))

            // The message's link preview is the recipe's card, loaded from the food service.
            val link = "https://cmx.shared-recipes.example/details/WWRECIPE:r1"
            send(activity, "Try this $link")
            // Waits for a tappable node with the recipe's name, so this covers both loading the
            // card and rendering it.
            tap("Lentil soup")
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // The tapped card opens the shared link itself with ACTION_VIEW, not a link built from
            // the recipe.
            assertEquals(link, opened.dataString)
        } finally {
            NetworkingSettings.remove(FOOD_BASE_URL)
            food.stop()
        }
    }

    @Test
    fun aGifPickedFromThePhotoLibraryIsUploadedAndSentToTheChannelAndAFileOfAnotherTypeIsRefused() {
        val chat = ChatServer()
        // Uploads go to the ChatServer's base URL; the finally block removes the setting again.
        NetworkingSettings.putString(CHAT_BASE_URL, chat.baseUrl())
        try {
            SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
            SendbirdChat.connect("member-1", null)
            var channel: GroupChannel? = null
            GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1"))) { c, _ -> channel = c }
            val activity = show(WWChatFragmentFactory.newChannelFragment(channel!!.url, Bundle()))
            // Registers the provider under AUTHORITY, so the picked content Uris resolve through
            // the ContentResolver.
            Robolectric.setupContentProvider(PickedMedia::class.java, PickedMedia.AUTHORITY)
            // A PDF is refused with an alert; nothing is uploaded or sent.
            pick(activity, PickedMedia.PDF)
            // The refusal is the newest dialog, shown while pick idles the looper.
            val refused = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(com.belvarex.wwchat.R.string.connect_newbie_chat_invalid_image_error),
                refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
            refused.dismiss()
            // A null lastMessage shows that nothing reached the channel.
            assertEquals(null, channel!!.lastMessage)

            // A GIF is uploaded as it is, and the channel gets a file message at its address.
            pick(activity, PickedMedia.GIF)
            // Polls until the channel's last message is a file message whose URL is on the chat
            // server, which shows that the upload went there.
            waitFor("the GIF sent to the channel") {
                shadowOf(Looper.getMainLooper()).idle()
                (channel!!.lastMessage as? FileMessage)?.url?.startsWith(chat.baseUrl()) == true
            }
            val sent = channel!!.lastMessage as FileMessage
            // The type is the provider's getType answer for the GIF Uri.
            assertEquals("image/gif", sent.type)
            // Downloads the sent file and compares it byte for byte with what the provider served,
            // so the file was uploaded unchanged.
            assertEquals(PickedMedia.BYTES.toList(), java.net.URL(sent.url).readBytes().toList())
        } finally {
            NetworkingSettings.remove(CHAT_BASE_URL)
            chat.stop()
        }
    }

    @Test
    fun aPickedImageThatCannotBeReadIsRefusedWithAnAlertAndNotSent() {
        // As on a device, a file whose bytes are no image decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        var channel: GroupChannel? = null
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1"))) { c, _ -> channel = c }
        val activity = show(WWChatFragmentFactory.newChannelFragment(channel!!.url, Bundle()))
        Robolectric.setupContentProvider(PickedMedia::class.java, PickedMedia.AUTHORITY)
        // JPG is typed image/jpeg but served as NOT_AN_IMAGE, so any refusal has to come from
        // decoding, not from the type.
        pick(activity, PickedMedia.JPG)

        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(com.belvarex.wwchat.R.string.connect_newbie_chat_invalid_image_error),
            refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Nothing was sent after the refusal.
        assertEquals(null, channel!!.lastMessage)
    }

    /** The attach button's photo library; the system picker hands back [picked]. */
    private fun pick(activity: AppCompatActivity, picked: Uri) {
        val attach = ArrayList<android.view.View>()
        activity.window.decorView.findViewsWithText(attach, "+", android.view.View.FIND_VIEWS_WITH_TEXT)
        attach.single().performClick()
        tap(app.getString(com.belvarex.wwchat.R.string.connect_newbie_chat_gallery_menu_text))
        // The picker launch is recorded asynchronously after the gallery tap, so the test polls
        // for it before reading it.
        waitFor("the photo picker") { shadowOf(Looper.getMainLooper()).idle(); shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // receiveResult delivers RESULT_OK with the picked Uri to whatever started the picker
        // intent; the idle then runs the screen's handling of it.
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().setData(picked))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The system photo picker's side: the picked file, served by its provider. */
    class PickedMedia : ContentProvider() {
        /**
         * The Uris the tests pick and the bytes served for them.
         */
        companion object {
            const val AUTHORITY = "com.belvarex.test.pickedmedia"
            val GIF: Uri = Uri.parse("content://$AUTHORITY/picked.gif")
            val PDF: Uri = Uri.parse("content://$AUTHORITY/menu.pdf")
            val JPG: Uri = Uri.parse("content://$AUTHORITY/photo.jpg")
            /**
             * The bytes served for every Uri except JPG, and the bytes the GIF test expects to
             * find at the uploaded file's URL. ISO_8859_1 turns each of these characters into a
             * single byte of the same value.
             */
            val BYTES = "GIF89a\u0001\u0000\u0001\u0000".toByteArray(Charsets.ISO_8859_1)
            /**
             * Served only for JPG, so that the image cannot be decoded.
             */
            val NOT_AN_IMAGE = "not an image".toByteArray()
        }

        override fun onCreate() = true
        /**
         * Only PDF and JPG are matched; every other Uri, including GIF, is typed image/gif.
         */
        override fun getType(uri: Uri) = when (uri) { PDF -> "application/pdf"; JPG -> "image/jpeg"; else -> "image/gif" }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            // Writes a new temporary file on each open, so repeated reads always start from the
            // full bytes; deleteOnExit removes it when the JVM exits.
            val file = java.io.File.createTempFile("picked", ".gif").apply { writeBytes(if (uri == JPG) NOT_AN_IMAGE else BYTES); deleteOnExit() }
            // The descriptor is read-only, which matches this provider accepting no writes.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        /**
         * Only JPG gets a row, with a display name and a size equal to the bytes served; every
         * other Uri returns a null cursor.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? =
            if (uri == JPG) MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf("photo.jpg", NOT_AN_IMAGE.size)) } else null
        /**
         * Writes are not supported: insert returns no Uri, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** Waits for the Compose node with [text] in any window (a sheet has its own) and taps it. */
    private fun tap(text: String) = node(text).config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * In each round it idles the looper, lays out the Compose roots and takes the first node that
     * carries exactly this text and has a click action. Text-only nodes are skipped, and if
     * several nodes match, the first one wins.
     */
    private fun node(text: String): SemanticsNode {
        var node: SemanticsNode? = null
        waitFor("\"$text\"") {
            shadowOf(Looper.getMainLooper()).idle()
            layoutComposeRoots()
            node = composeNodes().firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                    n.config.getOrNull(SemanticsActions.OnClick) != null
            }
            node != null
        }
        // node holds the match from the round that ended the wait.
        return node!!
    }
}
