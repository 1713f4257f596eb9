/*
 * Builds a post's comments screen: a bottom-sheet scaffold holding a paged list of replies, with a
 * reply input bar under it. CommentsBottomSheetScaffold reads the ReplyViewModel state, keeps the
 * typed reply text, and ties the shown post to whether the sheet is visible. Comments loads
 * replies whenever that post changes and asks for older pages as the list scrolls. CommentLayout
 * draws each reply, and appendLinkifiedText turns its hashtags and mentions into clickable
 * deep-link spans. Replying to a comment prefills the input with an @mention and expands the
 * sheet, and submitting dispatches CreateNewComment for the post that fetchPost returns.
 */
package com.belvarex.community.feed.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.community.R
import com.belvarex.community.common.compose.InfiniteListHandler
import com.belvarex.community.connect.replies.model.ReplyRequestParam
import com.belvarex.community.connect.replies.presentation.Action
import com.belvarex.community.connect.replies.presentation.ReplyViewModel
import com.belvarex.community.connect.replies.presentation.State
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.presentation.extensions.getFormattedDate
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.HorizontalSpace
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.launch

/**
 * Opens the URI with an ACTION_VIEW intent, so whichever activity the system resolves for it
 * handles the hashtag or profile link.
 */
private fun routeDeeplink(context: Context, uri: Uri) {
  context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = uri })
}

/**
 * Wraps the caller's content in a bottom sheet of comments and places a reply bar in the outer
 * Scaffold's bottom bar; the caller owns bottomSheetScaffoldState and opens or hides the sheet
 * through it.
 */
@Composable
fun CommentsBottomSheetScaffold(
  viewModel: ReplyViewModel = mavericksViewModel(),
  bottomSheetScaffoldState: BottomSheetScaffoldState,
  fetchPost: () -> Post?,
  content: @Composable (PaddingValues) -> Unit,
) {
  val context = LocalContext.current
  val scope = rememberCoroutineScope()
  val state by viewModel.collectAsState()

  // reply text and focus handling
  var textFieldValue by remember { mutableStateOf(TextFieldValue("")) }
  // The requester is attached to the text field, and focusState records the field's latest focus
  // change.
  val focusRequester = remember { FocusRequester() }
  var focusState by remember { mutableStateOf<FocusState?>(null) }

  // Get Sheet Visibility for animation handling
   val sheetVisibilityProgress: Float by
    animateFloatAsState(
      targetValue =
        if (bottomSheetScaffoldState.bottomSheetState.isVisible) {
          // The target is 1 while the sheet is visible and 0 otherwise, so the bar fades in or out
          // over the animation instead of vanishing at once.
          1f
        } else {
          0f
        },
      label = ""
    )

  // bottom bar height
  val bottomBarHeight: MutableIntState = remember { mutableIntStateOf(0) }

  // post
  val post: MutableState<Post?> =
    remember { mutableStateOf(fetchPost.invoke()) }

  // This runs on every composition. While the sheet is visible the post is refreshed from
  // fetchPost; while it is hidden, the replies are cleared and the post set to null, so reopening
  // gives Comments a changed post key and a fresh load.
  if (bottomSheetScaffoldState.bottomSheetState.isVisible) {
    post.value = fetchPost()
  } else {
    viewModel.dispatch(Action.ClearReplies)
    post.value = null
  }
  Scaffold(
    modifier = Modifier.fillMaxSize(),
    bottomBar = {
      // DirectReplyTextBar and keyboard
      if (sheetVisibilityProgress > 0) {
          // The bar is composed only while the fade value is above 0, so it stays on screen during
          // the hide animation, with its alpha following the value down to 0.
          Column(
            modifier =
              Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(WWTheme.systemTokens.fillSheet.colorRef)
                .graphicsLayer {
                  // After each layout the bar's height in pixels is stored in bottomBarHeight; the
                  // sheet's list uses it as bottom padding so its last items are not hidden under
                  // the bar.
                  alpha = sheetVisibilityProgress
                }
                .onGloballyPositioned { layoutCoordinates ->
                  bottomBarHeight.intValue = layoutCoordinates.size.height
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            HorizontalDivider(
              color = WWTheme.systemTokens.border.colorRef,
            )
            Spacer(Spacing12.dimen)
            Row(modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = Spacing16.dimen), verticalAlignment = Alignment.CenterVertically) {

              // The field is undecorated: the decoration box draws only the inner text, with no
              // placeholder or border.
              BasicTextField(
                value = textFieldValue,
                onValueChange = { textFieldValue = it },
                modifier =
                Modifier
                  .weight(1f)
                  .wrapContentHeight()
                  .focusRequester(focusRequester)
                  .onFocusChanged { focusState = it },
                textStyle =
                TextStyle.Default.copy(
                  color = WWTheme.systemTokens.textDarkInverse.colorRef,
                ),
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.None),
                keyboardActions = KeyboardActions(),
                decorationBox = { innerTextField ->
                  Box {
                    innerTextField()
                  }
                },
              )

              // The submit button appears for any non-empty text, including text that is only
              // spaces.
              if(textFieldValue.text.isNotEmpty()) {
                HorizontalSpace(Spacing8)
                val text = stringResource(R.string.community_comment_submit)
                TextButton(
                  text = text,
                  size = ButtonSize.LARGE,
                  onClick = {
                    // The typed text goes to the post as a new comment, and the field is emptied.
                    fetchPost()?.let { shown ->
                      viewModel.dispatch(Action.CreateNewComment(shown.uuid, textFieldValue.text))
                      // The field is emptied only inside this let block, so when fetchPost returns
                      // null the typed text stays in place and nothing is dispatched.
                      textFieldValue = TextFieldValue("")
                    }
                  }
                )
              }
              }

            Spacer(Spacing24.dimen)
          }
      }
        },
      containerColor = Color.Transparent,
      contentColor = Color.Transparent
    ) { internalPadding ->

      // dims the content behind the sheet while it is shown
      val scrimColor = if (bottomSheetScaffoldState.bottomSheetState.targetValue == SheetValue.Hidden) {
        // targetValue switches to Hidden as soon as a hide begins, so the dimming drops to
        // transparent at the start of the animation rather than at its end.
        Color.Black.copy(alpha = 0f)
      } else {
        Color.Black.copy(alpha = 0.4f)
      }
      // The sheet peeks at 380.dp, and the empty drag-handle lambda draws no handle.
      BottomSheetScaffold(
        modifier = Modifier
          .fillMaxSize()
          .padding(internalPadding),
        scaffoldState = bottomSheetScaffoldState,
        sheetContainerColor = WWTheme.systemTokens.fillSheet.colorRef,
        sheetContent = {
          // comments list, kept clear of the reply bar
          Comments(
            modifier = Modifier.padding(bottom = with(LocalDensity.current) { bottomBarHeight.intValue.toDp() }),
            post = post.value,
            viewModel = viewModel,
            onReplyToComment = { reply ->
              val mention = "@${reply.user?.username.orDefault("")} "
              textFieldValue = TextFieldValue(mention, TextRange(mention.length))
              scope.launch { bottomSheetScaffoldState.bottomSheetState.expand() }
            },
          )
        },
        sheetPeekHeight = 380.dp,
        sheetDragHandle = {},
        containerColor = scrimColor,
        contentColor = scrimColor,
        content = content,
      )
    }
}

private fun AnnotatedString.Builder.appendLinkifiedText(
  context: Context,
  text: String,
  linkColor: Color,
  disabled: Boolean
) {
  // A hashtag is '#' followed by 1 to 140 word characters or the listed accented letters.
  val hashtag = Regex("((?:#)[\\w\\d" +
      "ÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïÇçŒœåÅÑñ]{1,140})")
  // A mention must start the text or follow a whitespace character, and that whitespace is part of
  // the match. In "hi @bo", the match is " @bo", so the space sits inside the link span and inside
  // the URI suffix.
  val mention = Regex("((?:^|\\s)(?:@)[0-9a-zA-Z_.\\-" +
      "ÄäÖöÜüßÉéÈèÀàÂâÊêÙùÎîÔôÛûËëÏïÇçŒœåÅÑñ]{1,30})")
  // Profile links are the string resource plus '/', followed by the matched mention text.
  val mentionScheme = Uri.parse("${context.getString(R.string.deeplink_user_profile)}/").toString()
  val hashTagScheme = "com.belvarex.community.connect.tag.topicactivity://tag"

  // In the combined pattern the hashtag alternative is tried first at each position; each match is
  // then checked against the two patterns alone to pick its kind.
  val pattern = Regex("$hashtag|$mention")

  // idx marks the first character not yet appended, so the plain text before each match is
  // text[idx, match.range.first).
  var idx = 0
  for (match in pattern.findAll(text)) {
    append(text.substring(idx, match.range.first))
    val hashtagOrMention = match.value
    if (hashtag.matches(hashtagOrMention)) {
      val link = LinkAnnotation.Clickable(
        tag = "HashTag",
        styles = TextLinkStyles(
          style = SpanStyle(color = linkColor, textDecoration = TextDecoration.None)
        ),
        linkInteractionListener = {
          if(disabled.not())routeDeeplink(context, Uri.parse(hashTagScheme.plus(hashtagOrMention)))
        }
      )
      // The annotation is scoped: keep the index returned by pushLink so pop closes it
      val index = pushLink(link)
      // The finally block pops the link even if the append throws, so later text is never left
      // inside this annotation.
      try {
        append(hashtagOrMention)
      } finally {
        pop(index)
      }
    } else if (mention.matches(hashtagOrMention)) {
      // Like the hashtag link, this listener checks disabled, so a mention on a disabled reply
      // does not open its profile.
      val link = LinkAnnotation.Clickable(
        tag = "Mention",
        styles = TextLinkStyles(
          style = SpanStyle(color = linkColor, textDecoration = TextDecoration.None)
        ),
        linkInteractionListener = {
          if(disabled.not())routeDeeplink(context, Uri.parse(mentionScheme.plus(hashtagOrMention)))
        }
      )
      // Mentions use the same push and pop pairing as hashtags, keeping the link's span to exactly
      // the matched text.
      val index = pushLink(link)
      try {
        append(hashtagOrMention)
      } finally {
        pop(index)
      }

    }
    // The next plain segment starts after the match's last index. For "#run" at 3..6, idx becomes
    // 7.
    idx = match.range.last + 1
  }
  // Appends the text after the last match, or the whole string when nothing matched.
  append(text.substring(idx, text.length))
}

/**
 * Draws one reply: avatar, username, linkified body, date, a Reply action and a like toggle with
 * its count. When disabled is true, the Reply and like clicks and both kinds of link navigation
 * are turned off.
 */
@Composable
internal fun CommentLayout(
  modifier: Modifier,
  replyUIModel: State.CommentUIModel.ReplyUIModel,
  onLike: (Reply) -> Unit,
  onReply: (Reply) -> Unit,
) {
  val context = LocalContext.current
  // A null reply content is treated as an empty string, which gives an empty body with no links.
  val text = buildAnnotatedString { appendLinkifiedText(context, replyUIModel.reply.content.orEmpty(), colorResource(R.color.text_link), replyUIModel.disabled) }
  // When the formatted date is empty, "1m" is shown in its place.
  val date = if (replyUIModel.reply.getFormattedDate(context).isNotEmpty()) replyUIModel.reply.getFormattedDate(context) else "1m"
  Column(
    modifier =
    modifier
      .wrapContentHeight()
      .fillMaxWidth()
      .padding(top = Spacing16.dimen)
      .background(WWTheme.systemTokens.fillSheet.colorRef),
  ) {
    Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
      // The avatar is clipped to a 32.dp circle, with the empty-avatar drawable shown while
      // loading and on error.
      AsyncImage(
        modifier = Modifier.clip(CircleShape).size(32.dp),
        model =
        ImageRequest.Builder(context)
          .data(replyUIModel.reply.user?.avatarURL)
          .placeholder(R.drawable.ic_empty_avatar)
          .error(R.drawable.ic_empty_avatar)
          .build(),
        contentDescription = null,
      )
      Column(modifier = Modifier.padding(start = Spacing12.dimen, top = Spacing4.dimen)) {
        WWText(
          text = replyUIModel.reply.user?.username ?: "",
          color = WWTheme.systemTokens.textDarkInverse,
        )

        WWText(
          text = text,
          modifier = Modifier.padding(top = Spacing4.dimen, bottom = Spacing16.dimen),
          color = WWTheme.systemTokens.textDarkInverse,
        )


       // date, reply and like
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
          horizontalArrangement = Arrangement.SpaceBetween,
        ) {
          Row {
            WWText(
              text = date,
              modifier = Modifier.padding(end = Spacing8.dimen),
              color = WWTheme.systemTokens.textGreyInverse,
              style = WWTextStyle.caption,
            )
            WWText(
              text = "Reply",
              style = WWTextStyle.caption,
              color = WWTheme.systemTokens.textLink,
              modifier = Modifier.clickable(enabled = !replyUIModel.disabled) {
                // The whole reply is passed up; the sheet's handler turns it into an @mention in
                // the input field.
                onReply.invoke(replyUIModel.reply)
              }
            )
          }

          // The like area shows no ripple because both its interaction source and indication are
          // null.
          Row(
            modifier = Modifier
              .wrapContentSize()
              .clickable(interactionSource = null, indication = null, enabled = !replyUIModel.disabled) {
                onLike.invoke(replyUIModel.reply)
              },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // A liked reply shows a filled heart in the coral accent; otherwise an outline heart
            // in the border color is shown.
            val iconInfo = if (replyUIModel.reply.userHasLiked) {
              Pair(
                WWIcon.Tintable.heartFilled.iconRes,
                ColorFilter.tint(WWTheme.systemTokens.colorAccentCoral.colorRef)
              )
            } else {
              Pair(
                WWIcon.Tintable.heart.iconRes,
                ColorFilter.tint(WWTheme.systemTokens.border.colorRef),
              )
            }
            Image(
              painter = painterResource(id = iconInfo.first),
              contentDescription = null,
              modifier = Modifier.size(Spacing24.dimen),
              colorFilter = iconInfo.second,
            )
            // The like count is converted with toInt before it is shown.
            HorizontalSpace(Spacing4)
            // like button + totalLikes
            WWText(
              text = replyUIModel.reply.totalLikes.toInt().toString(),
              style = WWTextStyle.caption
            )
          }
        }
      }
    }
  }
}

/**
 * Loads and shows the replies for the given post, newest at the bottom, and requests older replies
 * as the user scrolls. A null post loads nothing.
 */
@Composable
private fun Comments(
  modifier: Modifier = Modifier,
  post: Post?,
  viewModel: ReplyViewModel,
  onReplyToComment: (Reply) -> Unit,
) {
  val lazyListState = rememberLazyListState()
  val state by viewModel.collectAsState()
  // Keyed on post, so the first page (sinceUuid null) is requested each time the post value
  // changes, including when the sheet is reopened after being hidden.
  LaunchedEffect(post) {
    post?.run {
      viewModel.dispatch(
        Action.LoadRepliesWithPost(
          this, ReplyRequestParam.GetOlderRepliesInDesc(this.uuid, sinceUuid = null)
        )
      )
    }
  }
  // The buffer of 4 is handed to the shared list handler, which calls onLoadMore as the list
  // approaches its end.
  com.belvarex.community.common.compose.InfiniteListHandler(
    listState = lazyListState,
    buffer = 4,
    onLoadMore = {
      post?.run {
        // Each next page asks for replies older than the last reply currently in the state,
        // identified by its uuid.
        viewModel.dispatch(
          Action.LoadRepliesWithPost(
            this, ReplyRequestParam.GetOlderRepliesInDesc(
              this.uuid,
              sinceUuid = state.commentUIModel.getReplies().last().reply.uuid
            )
          )
        )
      }

    }
  )
  // The list is composed only when the state reports comments; otherwise the sheet shows nothing
  // here.
  if (state.commentUIModel.hasComments) {
    // With Arrangement.Bottom, a list shorter than the sheet is pushed to its bottom edge, next to
    // the reply bar.
    LazyColumn(
      modifier = modifier,
      state = lazyListState,
      contentPadding = PaddingValues(bottom = Spacing16.dimen),
      verticalArrangement = Arrangement.Bottom,
    ) {
      val replies = state.commentUIModel.getReplies()
      items(replies) { reply ->
        CommentLayout(
          modifier = Modifier,
          replyUIModel = reply,
          onLike = LikeReplyClick(viewModel),
          onReply = onReplyToComment,
        )
      }
    }
  }
}
/**
 * Returns the receiver, or default when the receiver is null; an empty username gives the mention
 * "@ ".
 */
internal fun String?.orDefault(default: String) = this ?: default
