package com.belvarex.community.feed.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

/**
 * The comments of one post (the intent's "postKey" extra) as a bottom sheet that finishes once it is
 * swiped away. Written from its callers (`CommentBottomSheetContent`,
 * `ComposableSingletonsCommentBottomSheetActivity`); the tree holds no copy.
 */
class CommentBottomSheetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { CommentBottomSheetContent(this) }
    }
}
