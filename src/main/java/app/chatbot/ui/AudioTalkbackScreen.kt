/*
 * Renders a full-screen talkback view from one slice of the activity-scoped ChatViewModel2 state:
 * a close button on top, then a spinner while processing or a looping Lottie animation otherwise,
 * and a hint row only while recording. The screen sends only one action back,
 * ChatAction2.StopAudioTalkBackRecording, from the close button or from a tap on the animation
 * during recording. Both animations are loaded up front, so a change in recording mode only
 * switches between compositions that are already remembered.
 */
package app.chatbot.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.ai.prototypes.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import chatbot.presentation.AudioState
import chatbot.presentation.ChatAction2
import chatbot.presentation.ChatViewModel2

@Composable
fun AudioTalkbackScreen(viewModel: ChatViewModel2 = mavericksActivityViewModel()) {
    // The selector narrows the view-model state to the talkback fields, and the screen recomposes
    // from that value; isProcessing and recordingMode are the only fields read below.
    val viewState by viewModel.collectAsState { AudioTalkbackModeStateProperty.get(it) }
    // Both compositions are remembered on every composition, even though only one is shown, so
    // switching between listening and talking does not begin a new load of a raw resource.
    val listeningComp by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.audio_recording_talk_back)
    )
    val talkingComp by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.assistant_audio_talk_back)
    )
    // Modifiers apply from outside in, so the background fills the whole screen, including behind
    // the system bars and the bottom padding, while the content itself is inset.
    Column(
            modifier = Modifier
                    .fillMaxSize()
                    .background(NamedColor.blurple050.colorRef)
                    .padding(bottom = 16.dp)
                    .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
        ) {
            // Dispatches the stop action whatever the current mode is, unlike the animation tap
            // below. The shadow comes before the clip and the white background, so it is drawn
            // around the white circle and not cut off by it.
            IconButton(
                    onClick = {
                        viewModel.dispatch(ChatAction2.StopAudioTalkBackRecording)
                    },
                    modifier = Modifier
                            .padding(end = 16.dp, top = 16.dp)
                            .size(32.dp)
                            .shadow(
                                    4.dp,
                                    shape = CircleShape,
                                    clip = true
                            )
                            .clip(CircleShape)
                            .background(Color.White)
            ) {
                Icon(
                        painter = painterResource(id = R.drawable.prototype_ic_close_blurple),
                        contentDescription = "talk back close icon",
                        tint = NamedColor.blurple500.colorRef
                )
            }
        }

        // Processing takes precedence over recording mode: the spinner replaces the animation, and
        // the check below also hides the hint row, so nothing tappable except close is shown.
        if (viewState.isProcessing) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                        modifier = Modifier.size(96.dp),
                        color = WWTheme.wwColors.ww100
                )
            }
        } else {
            // Recording mode picks the listening animation, and any other mode picks the talking
            // one. This is the only weighted child of the Column, so it takes all height left
            // after the close row and the hint row, but never less than 186dp.
            LottieAnimation(
                    composition = if (viewState.recordingMode == AudioState.RecordingMode.RECORDING) listeningComp else talkingComp,
                    modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 186.dp)
                            .weight(0.9f)
                            .padding(start = 16.dp, end = 16.dp, top = 32.dp)
                            .clickable(
                                    onClick = {
                                        if (viewState.recordingMode == AudioState.RecordingMode.RECORDING) {
                                            // Taps are ignored unless the mode is recording, so
                                            // touching the talking animation has no effect.
                                            viewModel.dispatch(ChatAction2.StopAudioTalkBackRecording)
                                        }
                                    }
                            ),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    iterations = LottieConstants.IterateForever,
                    enableMergePaths = true
            )
        }
        // Uses the same condition that selects the listening animation, so the hint appears only
        // together with it.
        if (!viewState.isProcessing && viewState.recordingMode == AudioState.RecordingMode.RECORDING) {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                    modifier = Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                        onClick = {},
                        modifier = Modifier
                                .size(32.dp)
                                .shadow(
                                        4.dp,
                                        shape = CircleShape,
                                        clip = true
                                )
                                .clip(CircleShape)
                                .background(Color.White)
                ) {
                    Icon(
                            painter = painterResource(id = R.drawable.prototype_ic_checkbox_blurple),
                            contentDescription = "talk back check icon",
                            tint = NamedColor.blurple500.colorRef
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The label refers to the tap handler on the animation above, which dispatches the
                // stop action during recording.
                Text(
                        text = "Tap to Stop Recording",
                        color = NamedColor.blurple500.colorRef,
                        style = WWTheme.legacyTypography.body1
                )
            }
        }
    }
}
