/*
 * Renders the audio-message panel as a fixed-height column driven entirely by one
 * AudioRecordingUIModel snapshot: an optional status row, the title and elapsed time, a waveform
 * while recording, and a stop control at the bottom. The composable holds no state of its own, so
 * every change comes from the caller passing a new model. Both the whole-panel click and the round
 * button report back through the same onStop callback.
 */
package app.chatbot.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.BalanceColors
import com.belvarex.theme.colors.namedcolor.NamedColor
import chatbot.presentation.AudioRecordingUIModel
import chatbot.presentation.DispatchOnClick

@Composable
fun AudioTranslationBox(modifier: Modifier, audioRecordingUIModel: AudioRecordingUIModel, onStop: DispatchOnClick) {
    // The entire 288dp panel is clickable and calls onStop, so a tap anywhere on it ends
    // recording, not only a tap on the round button.
    Column(
        modifier = modifier
            .background(NamedColor.blurple050.colorRef)
            .fillMaxWidth()
            .height(288.dp)
            .clickable { onStop() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The status row is emitted only while processing or once a transcription exists; in every
        // other state it takes no space and the title moves up.
        if (audioRecordingUIModel.isProcessing || audioRecordingUIModel.transcription != null)
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The order of the branches decides the case: isProcessing is tested first, so
                // with isProcessing true and a transcription of "hello" the row still shows the
                // spinner and "Converting to text".
                val text = when {
                    audioRecordingUIModel.isProcessing -> {
                        // The indicator is emitted inside the when branch so that it lands in the
                        // Row ahead of the spacer, while the branch's last expression becomes the
                        // label text.
                        CircularProgressIndicator(color = WWTheme.wwColors.ww100)
                        "Converting to text"
                    }
                    audioRecordingUIModel.transcription != null -> {
                        Icon(
                            painter = painterResource(WWIcon.Tintable.check.iconRes),
                            contentDescription = "",
                            tint = BalanceColors.Tints.blurple700
                        )
                        // Once processing ends, the transcription itself replaces the fixed label
                        // and is shown after a check icon.
                        audioRecordingUIModel.transcription
                    }
                    else -> {
                        "Converting to text"
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = text)
            }

        Column(
            modifier = Modifier.padding(top = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Audio message",
                fontWeight = FontWeight.W500,
                style = WWTheme.legacyTypography.body3
            )
            // The time string is displayed exactly as the model supplies it; no formatting happens
            // here.
            Text(text = audioRecordingUIModel.time, style = WWTheme.legacyTypography.body1)
        }
        if (audioRecordingUIModel.isRecording) {
            // The waveform is drawn only while recording. Its weight of 2f against the bottom
            // column's 1f gives it two thirds of the height left after the fixed rows; when it is
            // absent, the bottom column takes all of that height.
            Canvas(
                modifier = Modifier
                    .weight(2f)
                    .fillMaxWidth(),
                onDraw = WaveformCanvasDraw(audioRecordingUIModel)
            )
        }
        // Bottom arrangement inside the weighted column pins the stop row near the panel's lower
        // edge, 38dp above it, whatever the height of the rows above.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 38.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // The shadow and the clip are applied before the white background, so the
                // background is painted as a circle rather than a square.
                IconButton(
                    onClick = { onStop() },
                    modifier = Modifier
                        .size(32.dp)
                        .shadow(elevation = 4.dp, shape = CircleShape, clip = true)
                        .clip(CircleShape)
                        .background(Color.White),
                    content = AudioTalkbackComposables.checkboxIconLambda
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    "Tap to Stop Recording",
                    color = NamedColor.blurple500.colorRef,
                    style = WWTheme.legacyTypography.body1
                )
            }

        }
    }
}
