/*
 * Tests the post manager's upload path over HTTP. Before each test the member signs in against a
 * local sign-in server, COMMUNITY_BASE_URL points at a local CommunityServer that bans one word,
 * and an observer on PostUploadManager appends every PostUploadStatus to a list; after each test
 * all of this is undone. Each test builds a PostUploadFactory over the app's authenticated
 * Retrofit, starts an upload off the main thread, and checks the last status and what the server
 * stored. The cases cover a poll post, a photo post, a failed then retried upload, refused content
 * and an edit.
 */
package com.belvarex.postmanager

import androidx.lifecycle.Observer
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.client.communityClient
import com.belvarex.community.post.data.model.Media
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.data.model.PollOption
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.network.PostService
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.belvarex.postmanager.data.MediaRepository
import com.belvarex.postmanager.data.MediaService
import com.belvarex.postmanager.data.PostRepository
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.postmanager.model.BannedWordException
import com.belvarex.postmanager.model.CharacterLimitException
import com.belvarex.postmanager.model.PostFailedException
import com.belvarex.postmanager.repository.PostUploadPreferencesRepository
import com.squareup.moshi.Moshi
import com.belvarex.host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.community.CommunityServer
import standin.signin.SignInServer

/**
 * A post's upload (its photo first, for a photo post) through the post manager, wired as the connect module wires it (its factory, use case and
 * repositories on the app's authenticated Retrofit), against the community server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PostUploadTest {

    /**
     * A var, so the retry test can replace it with a new server at another address; stop() then
     * stops whichever server is current.
     */
    private var server = CommunityServer().banWord("spamword")
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    /**
     * Statuses accumulate across every upload in a test, so the assertions read last() for the
     * newest one.
     */
    private val statuses = mutableListOf<PostUploadStatus>()
    private val observer = Observer<PostUploadStatus> { statuses += it }

    /** Runs [block] off the main thread, as the app's screens do, while the main looper runs; a failure is rethrown. */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(block = block)

    @Before
    fun signInAndPointAtStandIns() {
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        val app = AppHost().application
        // The sign-in finishes before the observer is added and before any factory is built, so
        // every upload in a test is made as the signed-in member.
        onWorker { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // PostUploadManager is shared across tests, so stop() removes this observer again;
        // otherwise later statuses would also land in this instance's list.
        PostUploadManager.addObserver(observer)
    }

    @After
    fun stop() {
        PostUploadManager.removeObserver(observer)
        // This also detaches the observer from the current provider's status, if a provider was
        // set, then clears the provider so the next test starts without one.
        PostUploadManager.postUploadProvider?.status?.removeObserver(observer)
        PostUploadManager.postUploadProvider = null
        val app = AppHost().application
        // Logging out and removing both base URLs returns the app to its state before the sign-in.
        onWorker { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    private fun factory(): PostUploadFactory {
        val app = AppHost().application
        // The retry test changes COMMUNITY_BASE_URL after this Retrofit is built and still expects
        // the new server to be reached; communityClient configures the client builder.
        val retrofit = app.getAppComponent().authRetrofitFactory()
            .getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient)
        val postService = retrofit.create(PostService::class.java)
        // Upload state is kept in the user preferences manager and serialised with a plain Moshi
        // instance.
        val uploadRepository = PostUploadPreferencesRepository(app.getAppComponent().userPreferencesManager(), Moshi.Builder().build())
        // Two PostRepository instances over the same PostService are passed: one inside
        // PostUseCase and one directly to the factory.
        return PostUploadFactory(
            PostUseCase(PostRepository(postService)), MediaRepository(retrofit.create(MediaService::class.java)),
            uploadRepository, app, PostRepository(postService), ConnectSettingsPreferences(app)
        )
    }

    /** Starts [provider]'s upload (the main looper runs the status updates meanwhile). */
    private fun start(provider: PostUploadProvider, force: Boolean) = onWorker { provider.startUpload(force) }

    /** Hands [post] to the post manager as the create-post screen does, and uploads it. */
    private fun upload(post: Post): PostUploadProvider {
        // A new provider is built for every call, so each upload starts from its own state.
        val provider = factory().createPostUploadManager(post)
        // The provider is registered before the upload starts; stop() reads this field to detach
        // and clear it.
        PostUploadManager.postUploadProvider = provider
        // Always forced; the unforced start is exercised only in failedUploadIsRetried.
        start(provider, true)
        return provider
    }

    @Test
    fun textPostWithPollIsCreatedOnTheServer() {
        val poll = Poll(listOf(PollOption("Walk"), PollOption("Swim")))
        val provider = upload(Post(type = Post.Type.TEXT_POLL_POST, content = "Which one today?", poll = poll))

        assertEquals(PostUploadStatus.PostCompleted, statuses.last())
        // The server's posts map is keyed by uuid, as the edit test's lookup shows; single()
        // asserts that exactly one post was made.
        val created = server.posts().values.single()
        assertEquals("Which one today?", created.get("content").asString)
        assertEquals("TextPollPost", created.get("type").asString)
        // Two options were sent, so the stored poll_options array must hold two.
        assertEquals(2, created.getAsJsonObject("poll").getAsJsonArray("poll_options").size())
        // The manager keeps the post as the server answered it, with its uuid.
        assertEquals(created.get("uuid").asString, provider.currentPost!!.uuid)
    }

    @Test
    fun photoPostUploadsItsPictureThenPostsItsAddress() {
        // The picture holds 256 bytes counting from 0 to 255; its content is never checked, only
        // that it is uploaded.
        val picture = java.io.File(AppHost().application.cacheDir, "lake.jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        upload(Post(type = Post.Type.PHOTO, content = "At the lake", media = Media(url = picture.path)))

        assertEquals(PostUploadStatus.PostCompleted, statuses.last())
        // The picture's storage key must begin with posts/, and the created post's media url must
        // be the server's base URL plus a slash plus that key.
        val key = server.uploads().single()
        assertTrue(key, key.startsWith("posts/"))
        val created = server.posts().values.single()
        assertEquals("PhotoPost", created.get("type").asString)
        assertEquals(server.baseUrl() + "/" + key, created.getAsJsonObject("media").get("url").asString)
    }

    @Test
    fun failedUploadIsRetried() {
        // With the server stopped before the first start, the upload fails at the network.
        server.stop()
        val provider = factory().createPostUploadManager(Post(content = "Ten thousand steps"))
        PostUploadManager.postUploadProvider = provider
        // runCatching catches the failure rethrown by onWorker, so its type can be checked instead
        // of ending the test.
        val failure = runCatching { start(provider, true) }.exceptionOrNull()
        assertTrue(failure is PostFailedException)
        assertEquals(PostUploadStatus.PostFailed, statuses.last())

        // The server is back (at a new address): a retry, unforced, uploads the failed post.
        server = CommunityServer()
        // This provider was built before the outage, yet its retry must reach this new address.
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        start(provider, false)
        assertEquals(PostUploadStatus.PostCompleted, statuses.last())
        assertEquals("Ten thousand steps", server.posts().values.single().get("content").asString)

        // Once done, a further unforced start uploads nothing more.
        start(provider, false)
        // Still one post: the unforced start after completion sent nothing.
        assertEquals(1, server.posts().size)
    }

    @Test
    fun refusedContentGivesItsOwnStatus() {
        val banned = runCatching { upload(Post(content = "buy spamword now")) }.exceptionOrNull()
        // assertEquals compares against BannedWordException itself, so it and
        // CharacterLimitException are objects, each rethrown through upload.
        assertEquals(BannedWordException, banned)
        assertEquals(PostUploadStatus.BannedWord, statuses.last())

        // Content of 5001 characters is expected to be refused with the CharacterLimit status.
        val tooLong = runCatching { upload(Post(content = "a".repeat(5001))) }.exceptionOrNull()
        assertEquals(CharacterLimitException, tooLong)
        assertEquals(PostUploadStatus.CharacterLimit, statuses.last())

        // A photo post is refused the same way once its picture is uploaded.
        val picture = java.io.File(AppHost().application.cacheDir, "spam.jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        val bannedPhoto = runCatching { upload(Post(type = Post.Type.PHOTO, content = "buy spamword now", media = Media(url = picture.path))) }.exceptionOrNull()
        assertEquals(BannedWordException, bannedPhoto)
        assertEquals(PostUploadStatus.BannedWord, statuses.last())
        // None of the three refused posts, text or photo, may reach the server's posts.
        assertTrue(server.posts().isEmpty())
    }

    @Test
    fun editedPostIsUpdatedNotCreatedAgain() {
        // After a create, currentPost holds the post as the server answered it, uuid included; the
        // copy below keeps that uuid.
        val created = upload(Post(content = "First words")).currentPost!!
        // Clearing the list makes last() below refer only to the edit's upload.
        statuses.clear()

        // The edited copy keeps created's uuid, and the server's single post under that uuid must
        // end up with the new content.
        val edited = upload(created.copy(content = "Better words"))

        assertEquals(PostUploadStatus.PostCompleted, statuses.last())
        assertEquals("Better words", server.posts().getValue(created.uuid).get("content").asString)
        assertEquals(1, server.posts().size)
        // A finished edit leaves no post to upload.
        assertNull(edited.currentPost)
    }
}
