/*
 * Lets the signed-in user edit their bio text (stored in the user's name field) and their avatar
 * image, then saves both to the server. onCreate injects the clients and reads the cached user.
 * The views are then filled, and tapping the avatar opens the gallery under request code 1001. A
 * picked file is kept in imageOutPutFile and previewed. When the host activity calls onSave, the
 * image is uploaded first, then updateProfile sends the bio and any new avatar URL, and the
 * activity finishes on success. With the forward-to-edit-avatar argument, the gallery opens at
 * once and a pick saves immediately.
 */
package com.belvarex.community.common.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.fragment.CommunityBaseFragment
import com.belvarex.community.common.helpers.image.ImageHelper
import com.belvarex.community.common.helpers.network.HTTPErrorHelper
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.common.settings.usecase.UserSettingsUseCase
import com.belvarex.community.connect.media.network.MediaClient
import com.belvarex.community.connect.posting.gallery.GalleryActivity
import com.belvarex.community.connect.profile.UserAvatarImageView
import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.connect.profile.store.CommunityUserStore
import com.belvarex.foundation.ui.util.PermissionsUtil
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.EnvUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

import java.io.File

import javax.inject.Inject

import rx.SingleSubscriber

/**
 * Implements the host activity's save listener, so the activity's save action reaches this
 * fragment through onSave.
 */
class UserSettingsFragment : CommunityBaseFragment(), UserSettingsActivity.OnSaveClickListener {

    @Inject lateinit var profileClient: ProfileClient
    @Inject lateinit var postMediaClient: MediaClient
    @Inject lateinit var communityUserStore: CommunityUserStore

    /**
     * Read from resources in onCreate and stays zero until then; textChangedListener trims the bio
     * to this many displayed lines.
     */
    private var maxLineCount: Int = 0

    private lateinit var userSettingsUseCase: UserSettingsUseCase

    /**
     * Filled from the local store in onCreate to prefill the views, and replaced by the server's
     * response after a successful update.
     */
    private var currentUser: ConnectUser? = null
    /**
     * Set only when the gallery returns a path. While null, uploadNewImage skips the upload and
     * saves the bio alone.
     */
    private var imageOutPutFile: File? = null

    /**
     * Injection must happen before readUser and before the use case is built, because both use
     * injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appCtx = requireContext().applicationContext
        CommunitySingleton.getComponent(appCtx).inject(this)
        maxLineCount = resources.getInteger(R.integer.community_user_bio_max_lines)
        currentUser = communityUserStore.readUser()
        userSettingsUseCase = UserSettingsUseCase(profileClient)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.user_settings_fragment_layout, container, false)
    }

    /**
     * This runs after onViewCreated, so populateView has already set the bio text before the
     * watcher and filters are attached. The prefilled text is therefore not trimmed or filtered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<View>(R.id.userImage).setOnClickListener(changeProfileImage)
        arguments?.apply {
            if (getBoolean(UserSettingsActivity.ARG_SHOW_KEYBOARD)) {
                UIUtil.showKeyboard(requireView().findViewById<EditText>(R.id.bioEditText))
                requireView().findViewById<EditText>(R.id.bioEditText).requestFocus()
            }
        }
        // In forward mode the gallery opens directly, without the camera and permission checks
        // done by changeProfileImage.
        if (shouldForwardToEditAvatar()) {
            openImageIntent()
        }
        setupBioEditText()
    }

    /**
     * A missing arguments bundle or missing key both count as false.
     */
    private fun shouldForwardToEditAvatar(): Boolean {
        return arguments?.getBoolean(UserSettingsActivity.ARG_FORWARD_TO_EDIT_AVATAR) ?: false
    }

    private fun setupBioEditText() {
        requireView().findViewById<EditText>(R.id.bioEditText).addTextChangedListener(textChangedListener)
        requireView().findViewById<EditText>(R.id.bioEditText).setOnEditorActionListener(onEditorActionListener)
        setBioDoneAction()
        setBioInputFilters()
    }

    /**
     * The Done action set here is what onEditorActionListener handles by hiding the keyboard.
     */
    private fun setBioDoneAction() {
        requireView().findViewById<EditText>(R.id.bioEditText).apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            rawInputType = InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * Android runs the filters in array order, each one receiving the previous one's output: the
     * length cap applies first, then newlines become spaces.
     */
    private fun setBioInputFilters() {
        val maxLengthFilter = InputFilter.LengthFilter(resources.getInteger(R.integer.community_user_bio_max_length))
        // Replaces line breaks with spaces
        val newLineFilter = InputFilter { source, _, _, _, _, _ ->
            source?.toString()?.apply {
                if (this.contains("\n")) {
                    // The replacement has the same length as the source, so text that passed the
                    // length filter stays within the cap. For example, pasted "a\nb" is inserted
                    // as "a b".
                    return@InputFilter this.replace("\n", " ")
                }
            }
            // Returning null tells the framework to accept the source text unchanged.
            null
        }
        requireView().findViewById<EditText>(R.id.bioEditText).filters = arrayOf(maxLengthFilter, newLineFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateView()
    }

    override fun onPause() {
        super.onPause()
        UIUtil.dismissLoadingFragment(requireActivity())
    }

    /**
     * Only the gallery request code is handled; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> handleGalleryResult(resultCode, data)
        }
    }

    /**
     * An OK result with no path still calls populateNewImage, which then changes nothing. In
     * forward mode the save still runs, sending the bio alone. A cancelled pick in forward mode
     * closes the activity, since the screen was opened only for the avatar.
     */
    private fun handleGalleryResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val imagePath = data?.getStringExtra("arg_media_path")
                if (imagePath != null) {
                    imageOutPutFile = File(imagePath)
                }

                populateNewImage()
                if (shouldForwardToEditAvatar()) {
                    saveProfile()
                }
            }

            else -> {
                if (shouldForwardToEditAvatar()) {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * When no user is cached, the avatar and bio fields stay empty. The bio field is filled from
     * the user's name.
     */
    private fun populateView() {
        if (currentUser != null) {
            requireView().findViewById<UserAvatarImageView>(R.id.userImage).setUserAvatar(currentUser!!.avatarURL)
            requireView().findViewById<UserAvatarImageView>(R.id.userImage)
                .contentDescription = getString(R.string.community_profile_image_content_description, currentUser!!.username)

            requireView().findViewById<EditText>(R.id.bioEditText).setText(currentUser!!.name)
            // Move the cursor to the end of the text
            requireView().findViewById<EditText>(R.id.bioEditText).setSelection(requireView().findViewById<EditText>(R.id.bioEditText).text.length)
        }
    }

    /**
     * Request code 1002 is matched in onRequestPermissionsResult below.
     */
    private fun requestPermissions() {
        PermissionsUtil.requestPermissions(this, 1002,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only storage access is checked here, so the gallery opens once storage is granted,
        // whatever the camera result.
        if (requestCode == 1002 && PermissionsUtil.hasPermissions(requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openImageIntent()
        }
    }

    private fun populateNewImage() {
        imageOutPutFile?.let {
            requireView().findViewById<UserAvatarImageView>(R.id.userImage).setUserAvatar(it)
        }
    }

    /**
     * Reaches updateProfile by one of four routes. No file, or a file missing from disk, sends the
     * bio alone. An upload success sends a user carrying tmpAvatarURL, while an upload error sends
     * the bio alone and shows a toast. The loading screen shown first is dismissed on error paths
     * or in onPause.
     */
    private fun uploadNewImage() {
        UIUtil.showLoadingFragment(requireActivity())

        imageOutPutFile?.run {
            if (exists()) {
                // The cached user gets the local file URL before the upload starts and keeps it
                // even if the upload later fails.
                storeUserAvatar(absolutePath)
                // upload image
                val getPreSignedImageURL = object : SingleSubscriber<String>() {
                    override fun onSuccess(location: String) {
                        val user = ConnectUser()
                        user.tmpAvatarURL = location

                        updateProfile(user)
                    }

                    override fun onError(e: Throwable) {
                        ErrorLog.Log("uploadNewImage", e)
                        updateProfile(null)
                        Toast.makeText(requireContext(), R.string.community_image_save_error, Toast.LENGTH_SHORT).show()
                    }
                }
                // Registered with the base fragment's compositeSubscription alongside the upload
                // call.
                compositeSubscription.add(getPreSignedImageURL)
                // The file goes up as JPEG under the "users" category; the callback receives the
                // uploaded location.
                postMediaClient.getPresignedPost("image/jpeg", "users", imageOutPutFile, getPreSignedImageURL)
            } else {
                updateProfile(null)
            }
        } ?: updateProfile(null)
    }

    /**
     * Does nothing when no user is cached.
     */
    private fun storeUserAvatar(avatarFilePath: String) {
        communityUserStore.readUser()?.apply {
            avatarURL = "file://$avatarFilePath"
            communityUserStore.writeUser(this)
        }
    }

    /**
     * A null profile becomes an empty user, so the bio text is sent in every case.
     */
    private fun updateProfile(profile: ConnectUser?) {
        val user = profile ?: ConnectUser()
        user.name = requireView().findViewById<EditText>(R.id.bioEditText).text.toString()

        if (user.name == null && user.tmpAvatarURL == null && user.isPrivate == null) {
            UIUtil.dismissLoadingFragment(requireActivity())
            requireActivity().finish()
            return
        }

        // Results are observed on the main thread because both callbacks touch views and the
        // activity. Success finishes the activity; a banned-word HTTP error gets its own message,
        // and every other failure gets the generic one.
        compositeDisposable += userSettingsUseCase.updateUser(user, requireContext())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currentUser = it
                requireActivity().finish()
            }, {
                ErrorLog.Log("updateProfile", it)
                UIUtil.dismissLoadingFragment(requireActivity())
                if (HTTPErrorHelper.isBannedWordError(it)) {
                    showError(R.string.connect_a_bit_about_you_banned_error)
                } else {
                    showError(R.string.genericErrorBody)
                }
            })
    }

    private fun showError(stringRes: Int) {
        UIUtil.alert(requireContext(), getString(stringRes))
    }

    /**
     * The profile-picture flag goes to the gallery, and its result comes back to onActivityResult
     * under code 1001.
     */
    private fun openImageIntent() {
        GalleryActivity.start(requireActivity(), 1001, Bundle().apply {
            putBoolean("arg_is_profile_pic", true)
        })
    }

    /**
     * Called by the host activity when the user taps save.
     */
    override fun onSave() {
        saveProfile()
    }

    /**
     * Without connectivity nothing is tracked or sent, and the user only sees an alert.
     */
    private fun saveProfile() {
        if (EnvUtil.hasConnectivity(requireActivity())) {
            analytics.trackAction("connect:profile_edit_name_done")
            uploadNewImage()
        } else {
            UIUtil.alert(
                requireActivity(),
                getString(R.string.community_dialog_default_title),
                getText(R.string.community_no_connection_error)
            )
        }
    }

    override fun shouldTrackTimeSpent(): Boolean {
        return false
    }

    /**
     * Counts displayed lines after wrapping, not newline characters; newlines are already turned
     * into spaces by the input filter.
     */
    private val textChangedListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val bioEditText = requireView().findViewById<EditText>(R.id.bioEditText)
            if (bioEditText.lineCount > maxLineCount) {
                deleteLastLine(s)
            }
        }

        private fun deleteLastLine(s: Editable) {
            s.delete(
                    requireView().findViewById<EditText>(R.id.bioEditText).layout.getLineStart(maxLineCount),
                    s.length
            )
            requireView().findViewById<EditText>(R.id.bioEditText).setSelection(s.length)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    }

    /**
     * Consumes only the Done action, returning true after hiding the keyboard; other actions
     * return false so default handling runs.
     */
    private val onEditorActionListener = { view: View, id: Int, _: KeyEvent ->
        when (id) {
            EditorInfo.IME_ACTION_DONE -> {
                UIUtil.hideKeyboard(view)
                true
            }
            else -> false
        }
    }

    /**
     * Without a camera, a non-cancellable dialog with a single OK button is shown instead of the
     * gallery. With a camera, storage access decides between opening the gallery and requesting
     * permissions.
     */
    private val changeProfileImage = View.OnClickListener {
        val hasCamera = ImageHelper.isCameraAvailable(requireActivity())

        if (hasCamera) {
            val hasPermissions = PermissionsUtil.hasPermissions(requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (hasPermissions) {
                openImageIntent()
            } else {
                requestPermissions()
            }
        } else {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.community_dialog_default_title)
            builder.setMessage(R.string.community_user_settings_message)
            builder.setCancelable(false)
            builder.setNeutralButton(R.string.community_dialog_ok) { dialog, _ -> dialog.dismiss() }
            builder.show()
        }
    }

    companion object {
        /**
         * The bundle carries the show-keyboard and forward-to-edit-avatar flags read in
         * onActivityCreated and shouldForwardToEditAvatar.
         */
        fun newInstance(arguments: Bundle?) = UserSettingsFragment().apply {
            this.arguments = arguments
        }
    }
}
