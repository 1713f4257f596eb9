package com.belvarex.wwchat.channel.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.R

/**
 * Used to show multiple options to the user to upload/attach files or media in the chat.
 */
internal class UploadFilesOptionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only by show() right after construction. A lateinit property read before it is set
     * throws, so onCreate closes an instance built any other way before its view is created.
     */
    lateinit var options: List<UploadOption>
    /**
     * Called with the tapped option just before the sheet dismisses itself. Only one tap is
     * handled per showing.
     */
    lateinit var onOptionSelected: (UploadOption) -> Unit

    override fun getTheme(): Int {
        return R.style.RoundedCornersBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager (rotation, process restore): the options and the
        // callback cannot be restored, so the sheet closes.
        if (!::onOptionSelected.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The sheet's content is drawn entirely in Compose. No layout XML is inflated.
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WWTheme {
                    Surface(
                        modifier = Modifier,
                        shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                        color = colorResource(id = R.color.bottom_dialog_bg_color)
                    ) {
                        LazyColumn {
                            // Each option becomes its own lazy item, so rows appear in the order
                            // of the list. An empty list gives an empty sheet.
                            options.forEach { option ->
                                item {
                                    Row(
                                        modifier = Modifier
                                            .padding(16.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // The empty content description leaves the icon unlabelled
                                        // for accessibility, so the label text carries the
                                        // meaning.
                                        Image(
                                            painter = painterResource(option.iconResourceId),
                                            contentDescription = ""
                                        )

                                        Spacer(modifier = Modifier.width(24.dp))

                                        // Only the label text is clickable, not the whole row. The
                                        // weight makes it fill the width left after the icon and
                                        // the 24dp spacer.
                                        Text(
                                            text = `$InternalALPlugin`.getStringCompose(option.labelResourceId),
                                            modifier = Modifier
                                                .align(Alignment.CenterVertically)
                                                .weight(1f)
                                                .clickable {
                                                    // The callback runs before dismiss(), so the caller
                                                    // can act on the choice while the fragment is still
                                                    // attached.
                                                    onOptionSelected(option)
                                                    dismiss()
                                                },
                                            style = WWTheme.legacyTypography.body1
                                                .copy(
                                                    color = colorResource(id = R.color.ww000),
                                                    fontWeight = FontWeight.W400
                                                )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            tag: String = "UploadFilesOptionsBottomSheet",
            options: List<UploadOption>,
            onOptionSelected: (UploadOption) -> Unit
        ) {
            // Apart from the fragment manager's recreation, which onCreate closes, this is the only
            // place instances are made. Both lateinit fields are assigned before show() queues the
            // fragment transaction, so they are set when the view is created.
            with(UploadFilesOptionsBottomSheet()) {
                this.options = options
                this.onOptionSelected = onOptionSelected
                show(fragmentManager, tag)
            }
        }
    }
}
