/*
 * Chooses the slide animation between info-sheet pages. A single step forward along MAIN, HOSTS,
 * MODELS slides the new page in from the right and the old one out to the left, both over 200 ms.
 * A single step back mirrors this. Every other pair of pages uses the transform given to the
 * constructor.
 */
package app.chatbot

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.animation.with

/**
 * Delegating to the lambda lets an instance stand wherever a transitionSpec function is expected.
 */
internal class ChatInfoTransitionSpec(
  private val transform: ContentTransform
): Function1<AnimatedContentTransitionScope<ChatInfoNav>, ContentTransform> by {
  with(it) {
    val forward =
      initialState == ChatInfoNav.MAIN && targetState == ChatInfoNav.HOSTS ||
        initialState == ChatInfoNav.HOSTS && targetState == ChatInfoNav.MODELS
    val backward =
      initialState == ChatInfoNav.HOSTS && targetState == ChatInfoNav.MAIN ||
        initialState == ChatInfoNav.MODELS && targetState == ChatInfoNav.HOSTS
    when {
      forward ->
        slideInHorizontally(
          tween(200),
          ToIntMapper
        ) with
          slideOutHorizontally(
            tween(200),
            NegateIntMapper
          )
      backward ->
        slideInHorizontally(
          tween(200),
          NegateIntOffsetMapper
        ) with
          slideOutHorizontally(
            tween(200),
            ToIntOffsetMapper
          )
      else -> {
        // Covers jumps such as MAIN to MODELS and changes that stay on the same page.
        transform
      }
    }
  }
}
