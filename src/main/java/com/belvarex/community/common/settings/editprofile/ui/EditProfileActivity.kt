/*
 * An Android screen for editing the user's own profile: it keeps one Compose-observed
 * UserProfileConfig, draws it with UserProfileEditScreen and receives that screen's edit
 * callbacks. The config is seeded from intent extras in onCreate. It is then replaced by modified
 * copies from three sources: the view model's state on each composition, the my-why editor's
 * result and the gallery result. onResume dispatches loads of member fields and dietary tags. A
 * gallery result dispatches an image upload and shows a loading fragment, which the successful
 * upload state dismisses.
 */
package com.belvarex.community.common.settings.editprofile.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateOf
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.viewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.extensions.isCameraAvailable
import com.belvarex.community.common.settings.editprofile.presentation.Action
import com.belvarex.community.common.settings.editprofile.presentation.EditProfileViewModel
import com.belvarex.community.common.settings.editprofile.presentation.State
import com.belvarex.community.connect.posting.gallery.ui.GalleryActivity
import com.belvarex.community.feed.userprofile.analytics.ProfileAnalytics
import com.belvarex.community.feed.userprofile.views.UserProfileConfig
import com.belvarex.community.feed.userprofile.views.compose.UserProfileEditScreen
import com.belvarex.community.feed.userprofile.views.compose.UserProfileEditScreenListeners
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import java.io.File

class EditProfileActivity : ToolbarActivity(),
    UserProfileEditScreenListeners,
    HasAnalytics {

    companion object {
        fun newIntent(context: Context) = Intent(context, EditProfileActivity::class.java)
    }

    /**
     * Held in Compose state so each assignment recomposes the content set in onCreate; every
     * update replaces it with copy() instead of changing fields in place.
     */
    private val config = mutableStateOf(UserProfileConfig())

    /**
     * Reassigned only when a gallery result carries a media path, then handed to the upload
     * action.
     */
    private var imageOutPutFile: File? = null
    /**
     * Read from the intent in onCreate; when true, the avatar flow opens at once on first
     * creation.
     */
    private var isEditingAvatar = false

    override val analytics by lazy { getBaseApplication().appComponent.analytics() }
    override val screenName: ScreenName = ScreenName("edit_profile")

    private var loadingFragment: LoadingFragment? = null

    /**
     * Receives the EditMyWhyActivity result. Only RESULT_OK with a non-null dataString changes
     * myWhy; a cancel or empty result leaves config as it was.
     */
    private val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val outputString = data?.dataString
            if (outputString != null) {
                config.value = config.value.copy(myWhy = outputString)
            }
        }
    }

    private val viewModel: EditProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra the screen starts from the default UserProfileConfig().
        intent.extras?.getParcelable<UserProfileConfig>("ARG_USER_PROFILE_CONFIG")?.let {
            config.value = it
        }
        isEditingAvatar = intent.getBooleanExtra("ARG_USER_EDIT_AVATAR", false)
        setContent {
            UserProfileTheme {
                UserProfileEditScreen(config.value, this)
            }
            // Runs inside composition with the latest view-model state and copies loaded values
            // into config. While member fields are loaded, their myWhy replaces any value set by
            // the launcher.
            invalidate(viewModel.collectAsState().value)
        }

        // The null check keeps a recreated activity, for example after rotation, from reopening
        // the avatar flow.
        if (isEditingAvatar && savedInstanceState == null) {
            handleEditAvatar()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the fields after returning from
        // EditMemberTagsActivity, which is started without a result callback.
        viewModel.dispatch(Action.LoadSelfFields)
        viewModel.dispatch(Action.LoadDietaryTags)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used to start the gallery
        if (requestCode == 1001) {
            handleGalleryResult(resultCode, data)
        }
    }

    /**
     * The member image is applied before the uploaded image, so a successful upload's URL wins
     * over the loaded imageUrl in the same pass.
     */
    private fun invalidate(state: State) {
        renderMyWhy(state.loadedMemberFields)
        renderMemberImage(state.loadedMemberFields)
        renderUploadedImage(state.uploadedImage)
        renderDietaryTags(state.loadedDietaryTags)
        setDietaryTagsPrivacy(state.loadedMemberFields)
    }

    /**
     * Records whether the current text is blank, then passes that text as the "my_why" extra to
     * the editor.
     */
    override fun onEditMyWhyButton() {
        ProfileAnalytics.trackAction(
            this,
            ProfileAnalytics.EditEvent.EDIT_PROFILE_MY_WHY_EVENT,
            "is_empty",
            config.value.myWhy.isBlank()
        )
        val intent = EditMyWhyActivity.newIntent(this)
        intent.putExtra("my_why", config.value.myWhy)
        startActivityLauncher.launch(intent)
    }

    override fun onEditAvatar(isImageClicked: Boolean) {
        // A tap on the image logs the avatar event, any other entry logs the photo event. is_empty
        // is true for a null or blank imageUrl.
        val event = if (isImageClicked) {
            ProfileAnalytics.EditEvent.EDIT_PROFILE_AVATAR_EVENT
        } else {
            ProfileAnalytics.EditEvent.EDIT_PROFILE_PHOTO_EVENT
        }

        ProfileAnalytics.trackAction(
            this,
            event,
            "is_empty",
            config.value.imageUrl.isNullOrBlank()
        )

        handleEditAvatar()
    }

    override fun onEditDietaryTags() {
        ProfileAnalytics.trackAction(
            this,
            ProfileAnalytics.EditEvent.EDIT_PROFILE_DIETARY_PREFERENCES_EVENT
        )
        val intent = EditMemberTagsActivity.newIntent(this)
        // The category and current privacy flag tell the tag editor what to show; changes come
        // back through the onResume reload.
        intent.putExtra("category", "DIETARY")
        intent.putExtra("is_private", config.value.isDietaryTagsPrivate)
        startActivity(intent)
    }

    private fun renderMyWhy(state: Async<State.LoadedMemberFields>) {
        // state() gives the Async's value, or null when it holds none; the this? guard then skips
        // the update and config keeps its earlier myWhy.
        state().apply {
            this?.memberFields?.let {
                config.value = config.value.copy(myWhy = it.myWhy)
            }
        }
    }

    private fun setDietaryTagsPrivacy(state: Async<State.LoadedMemberFields>) {
        state().apply {
            this?.memberFields?.let {
                config.value = config.value.copy(isDietaryTagsPrivate = it.isDietaryTagsPrivate)
            }
        }
    }

    private fun renderMemberImage(state: Async<State.LoadedMemberFields>) {
        state().apply {
            this?.memberFields?.let {
                config.value = config.value.copy(imageUrl = it.imageUrl)
            }
        }
    }

    private fun renderUploadedImage(state: Async<State.UploadedImage>) {
        // This can run on many compositions while the upload stays Success; dismissLoading
        // tolerates a missing fragment, so repeats do no harm.
        if (state is Success) {
            dismissLoading()
            config.value = config.value.copy(imageUrl = state().imageUrl)
        }
    }

    private fun renderDietaryTags(state: Async<State.LoadedDietaryTags>) {
        if (state is Success) {
            config.value = config.value.copy(dietaryTags = state().dietaryTags)
        } else if (state is Fail) {
            config.value = config.value.copy(dietaryTags = null)
        }
    }

    private fun handleEditAvatar() {
        // When isCameraAvailable() is false, a non-cancelable dialog with a single OK button is
        // shown instead of the gallery.
        if (isCameraAvailable()) {
            openImageIntent()
        } else {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.community_dialog_default_title)
                setMessage(R.string.community_user_settings_message)
                setCancelable(false)
                setNeutralButton(R.string.community_dialog_ok) { dialog, _ ->
                    dialog.dismiss()
                }
            }.show()
        }
    }

    private fun openImageIntent() {
        val extras = Bundle().apply {
            putBoolean("arg_is_profile_pic", true)
        }
        // The request code 1001 must match the one onActivityResult checks, or the picked image is
        // never uploaded.
        GalleryActivity.start(this, 1001, extras)
    }

    private fun handleGalleryResult(resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored. The loading fragment appears only after the
        // upload has been dispatched.
        if (resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("arg_media_path")?.let { imageOutPutFile = File(it) }
            imageOutPutFile?.let {
                viewModel.dispatch(Action.UploadImage(it))
                renderLoading()
            }
        }
    }

    private fun renderLoading() {
        // The reference is kept so dismissLoading can close this fragment when the upload
        // succeeds.
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    private fun dismissLoading() {
        loadingFragment?.dismiss()
        // Clearing the reference makes later calls do nothing until a new loading fragment is
        // shown.
        loadingFragment = null
    }

    override fun attachBaseContext(context: Context) {
        // Wraps the base context with the Sydalio plugin so string lookups go through it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Lets the Sydalio plugin see each inflated view before normal inflation continues.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
