/*
 * A MotionLayout that inflates one of two reaction-picker layouts, opening up or down, and
 * forwards taps on its five reaction icons to a ReactionListener. The layout is chosen once in
 * init from the is_view_up attribute, and the child views are looked up right after, so both
 * layouts must contain every id used here. Each tap first animates motion_base back to its start
 * state, then calls the listener.
 */
package com.belvarex.community.post.presentation.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.belvarex.community.post.presentation.R

class ReactionView(context: Context,
                   attrs: AttributeSet?
) : MotionLayout(context, attrs) {

    private val motionBase: MotionLayout
    private val heartReaction: ImageView
    private val clapsReaction: ImageView
    private val flexReaction: ImageView
    private val sadReaction: ImageView
    private val laughReaction: ImageView
    private val layoutReactions: View

    init {
        // is_view_up defaults to true and picks the layout that opens upward. The typed array is
        // recycled once the layout is inflated.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ReactionView, 0, 0)
        // With attachToRoot set to true, inflate returns this view, so the lookups search this
        // view's whole hierarchy.
        setIsViewUp(array.getBoolean(R.styleable.ReactionView_is_view_up, true)).apply {
            motionBase = this.findViewById(R.id.motion_base)
            heartReaction = this.findViewById(R.id.heart_reaction)
            clapsReaction = this.findViewById(R.id.claps_reaction)
            flexReaction = this.findViewById(R.id.flex_reaction)
            sadReaction = this.findViewById(R.id.sad_reaction)
            laughReaction = this.findViewById(R.id.laugh_reaction)
            layoutReactions = this.findViewById(R.id.layout_reactions)
        }
        array.recycle()
    }

    private fun setIsViewUp(isUp: Boolean): View {
        return if (isUp) LayoutInflater.from(context).inflate(
                R.layout.motion_reaction_up, this, true)
        else LayoutInflater.from(context).inflate(
                R.layout.motion_reaction_down, this, true)
    }

    fun closeReactions() {
        motionBase.transitionToStart()
    }

    /**
     * Calling this again replaces the earlier listeners. Flex maps to onSupport and claps to
     * onClaps.
     */
    fun selectReactions(reactionListener: ReactionListener) {
        heartReaction.setOnClickListener {
            closeReactions()
            reactionListener.onHeart()
        }
        clapsReaction.setOnClickListener {
            closeReactions()
            reactionListener.onClaps()
        }
        flexReaction.setOnClickListener {
            closeReactions()
            reactionListener.onSupport()
        }
        sadReaction.setOnClickListener {
            closeReactions()
            reactionListener.onSad()
        }
        laughReaction.setOnClickListener {
            closeReactions()
            reactionListener.onLaugh()
        }
    }

    /**
     * mutate() keeps the tint from reaching other views that share the same background drawable.
     * Only the heart and claps icons get video images; the other three keep their layout images.
     */
    fun setUpVideoDisplay() {
        DrawableCompat.wrap(layoutReactions.background).mutate().also { drawable ->
            DrawableCompat.setTint(drawable, ContextCompat.getColor(
                context, R.color.reactions_background_video_color))
        }
        heartReaction.setImageResource(R.drawable.ic_reaction_video_roll_heart)
        clapsReaction.setImageResource(R.drawable.ic_reaction_video_cheer)
    }
}
