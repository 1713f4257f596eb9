/*
 * Renders the monthly pass details screen in Compose as a Scaffold with a back-arrow top bar, a
 * branded header showing the logo and franchise name, and then either a progress spinner or the
 * pass card. MonthlyPassDetailsQrScreen reads everything from MonthlyPassDetailsConfig, and when
 * loading is off and a uiModel exists it hands the model, plan type and barcode drawable to
 * QrCodeImage, which draws the code and the member fields using TextWithBody for label and value
 * pairs. User actions leave through MonthlyPassDetailsScreenListener (back navigation, tapping the
 * code) and, for clinic plans not yet opted in, through the terms dialog to
 * TermsAndConditionsResponseListener. Besides remembered scroll state and image painter, the
 * screen keeps no state of its own, so each recomposition reflects the config passed in.
 */
package com.belvarex.growth.monthlypass.details.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.getAppComponent
import com.belvarex.growth.R
import com.belvarex.growth.monthlypass.details.domain.model.PlanType
import com.belvarex.growth.monthlypass.details.presentation.model.MonthlyPassUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWFont

/**
 * Draws the pass card, a 200dp square barcode image followed by an indented column of label and
 * value pairs. Member name, pass id, end date and plan type are skipped when absent, while email
 * falls back to an empty string so its label always has a value line beneath it.
 */
@Composable
fun QrCodeImage(
    uiModel: MonthlyPassUiModel,
    planType: PlanType,
    barcodeImage: Drawable?,
    listener: MonthlyPassDetailsScreenListener?
) {

    // The painter loads from the barcodeImage parameter, whereas the click handler below reads
    // uiModel.qrCodeImage, so the picture shown and the value sent on click come from two separate
    // inputs.
    val painter = rememberAsyncImagePainter(barcodeImage)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Spacing32.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Crop fills the whole 200dp square even when the drawable has a different aspect ratio,
        // trimming the overflow. A tap does nothing unless both uiModel.qrCodeImage and the
        // listener are non-null; otherwise it sends that value paired with
        // EncodedImageType.QR_CODE.
        Image(
            painter = painter,
            contentDescription = stringResource(id = R.string.barcode_logo),
            modifier = Modifier
                .size(200.dp)
                .clickable { uiModel.qrCodeImage?.let { listener?.onQRImageClicked(it to EncodedImageType.QR_CODE) } }
                .align(alignment = Alignment.CenterHorizontally)
                .testTag("pass_qr_code"),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The fixed 100dp start padding pushes the text block in from the left edge instead of
        // aligning it with the centred image.
        Column(
            modifier = Modifier.padding(start = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.monthly_pass_name),
                fontWeight = FontWeight.Bold,
                style = WWTheme.legacyTypography.body1
            )

            // When memberName is null the name label still shows but has no value line, so the
            // email label follows it directly.
            uiModel.memberName?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    style = WWTheme.legacyTypography.body2
                )
            }

            Text(
                text = stringResource(R.string.monthly_pass_email),
                modifier = Modifier.padding(top = Spacing16.dimen),
                fontWeight = FontWeight.Bold,
                style = WWTheme.legacyTypography.body1
            )

            // Null email becomes an empty string, keeping the email row and its test tag present
            // in the layout.
            Text(
                text = uiModel.email ?: "",
                modifier = Modifier
                    .padding(top = Spacing4.dimen)
                    .testTag("pass_user_email"),
                style = WWTheme.legacyTypography.body2
            )

            // The pass id row is built only when monthlyPass and its passId are both non-null, and
            // the end date lives inside that row, so an end date without a pass id is never shown.
            // Weights 1 and 1.2 split the row: a 300dp row gives about 136dp to the pass id and
            // 164dp to the end date; with no end date the pass id takes the full width.
            uiModel.monthlyPass?.passId?.let { passId ->
                Row(
                    modifier = Modifier.padding(top = Spacing16.dimen),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    TextWithBody(
                        text = stringResource(R.string.monthly_pass_passid),
                        body = passId,
                        modifier = Modifier.weight(1f)
                    )

                    uiModel.formattedEndDate?.let { endDate ->
                        TextWithBody(
                            text = stringResource(R.string.monthly_pass_enddate),
                            body = endDate,
                            modifier = Modifier.weight(1.2f)
                        )
                    }
                }
            }

            // UNKNOWN hides the plan row; any other value supplies its own string resource through
            // stringId.
            if (planType != PlanType.UNKNOWN) {
                TextWithBody(
                    text = stringResource(R.string.monthly_pass_member_pass_plan_type),
                    body = stringResource(planType.stringId),
                    modifier = Modifier.padding(top = Spacing16.dimen)
                )
            }

        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Top-level screen driven entirely by config. The analytics default is resolved from the app
 * component on the current context and is only passed to the terms dialog, so callers such as
 * tests can supply their own.
 */
@Composable
fun MonthlyPassDetailsQrScreen(
    config: MonthlyPassDetailsConfig,
    listener: MonthlyPassDetailsScreenListener? = null,
    termsAndConditionsResponseListener: TermsAndConditionsResponseListener? = null,
    analytics: Analytics = LocalContext.current.getAppComponent().analytics()
) {
    // Scaffold padding is applied before verticalScroll so the scrolling content starts below the
    // top bar. The header uses ww130, the same colour as the top bar, so bar and header read as
    // one band above the ww500 body.
    Scaffold(
        topBar = { MonthlyPassTopAppBar(listener) },
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(WWTheme.wwColors.ww500)
                    .padding(paddingValues = padding)
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .background(WWTheme.wwColors.ww130),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = Spacing16.dimen,
                                end = Spacing16.dimen,
                                bottom = Spacing16.dimen
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ww_logo),
                                contentDescription = stringResource(R.string.weight_watchers_monthly_pass_logo),
                                modifier = Modifier.size(70.dp)
                            )

                            Text(
                                text = config.franchiseName,
                                modifier = Modifier.padding(top = 6.dp),
                                color = WWTheme.wwColors.material.onPrimary,
                                fontSize = 14.sp,
                                fontFamily = WWFont.national2
                            )
                        }
                    }
                }

                // showLoading takes precedence: while it is true the pass card is not shown even
                // if uiModel is present, and when it is false with a null uiModel nothing appears
                // below the header.
                if (config.showLoading) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Spacing16.dimen),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(32.dp))
                        CircularProgressIndicator(
                            modifier = Modifier,
                            color = WWTheme.wwColors.ww100
                        )
                    }
                } else {
                    config.uiModel?.let { uiModel ->
                        QrCodeImage(uiModel, config.planType, config.qrCodeImage, listener)
                    }
                }
            }
        }
    )

    // The dialog is composed beside the Scaffold rather than inside it, and only while the plan is
    // CLINIC and optedIn equals false; it stays in composition on every recomposition for which
    // both conditions still hold.
    if (config.planType == PlanType.CLINIC && config.optedIn == false) {
        ClinicTermsAndConditionsDialog(
            object : TermsAndConditionsResponseListener {
                override fun onTermsResponse(optedIn: Boolean) {
                    termsAndConditionsResponseListener?.onTermsResponse(optedIn)
                }
            }, analytics
        )
    }
}

/**
 * Bold body1 label above a body2 value with a small gap. The caller's modifier goes on the column,
 * which is how the row weights and top padding chosen in QrCodeImage reach it.
 */
@Composable
fun TextWithBody(text: String, body: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            fontWeight = FontWeight.Bold,
            style = WWTheme.legacyTypography.body1
        )
        Text(
            text = body,
            modifier = Modifier.padding(top = Spacing4.dimen),
            style = WWTheme.legacyTypography.body2
        )
    }
}

/**
 * Title is empty so only the back arrow shows; tapping it calls onNavigationClick when a listener
 * exists. Zero elevation removes the shadow that would otherwise separate the bar from the
 * same-coloured header below.
 */
@Composable
fun MonthlyPassTopAppBar(listener: MonthlyPassDetailsScreenListener?) {
    TopAppBar(
        modifier = Modifier
            .height(70.dp),
        title = {},
        navigationIcon = {
            IconButton(onClick = {
                listener?.onNavigationClick()
            }) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = stringResource(R.string.monthly_pass_back),
                    tint = WWTheme.wwColors.ww100
                )
            }
        },
        backgroundColor = WWTheme.wwColors.ww130,
        elevation = 0.dp
    )
}
