/*
 * Shows signup plans as cards in a RecyclerView carousel; each item is a plan paired with a card
 * type. Every holder is inflated from one full-card layout and bound through the shared card
 * factory. The factory wires a tap on the card to the presenter's onPlanSelected with that plan's
 * program id. The view type comes from the card type, but creation ignores it, so every type gets
 * the same full card.
 */
package com.belvarex.growth.signup.plan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.growth.R
import com.belvarex.growth.signup.plan.model.PlanData

class NativeSignupCarouselAdapter(
        context: Context,
        private val planPresenter: PlanContract.Presenter,
        private val cardViewFactory:NativeSignUpPlanCardViewFactory = NativeSignUpPlanCardViewFactory(context)
): AbstractRecyclerViewAdapter<Pair<PlanData, NativeSignUpPlanCardViewFactory.PlanCardType>, NativeSignupCarouselAdapter.ViewHolder>(context, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cardView = LayoutInflater.from(context)
                .inflate(R.layout.native_signup_full_card, parent, false) as CardView
        return ViewHolder(cardView, planPresenter, cardViewFactory)
    }

    override fun getItemViewType(position: Int): Int {
        return mItems[position].second.viewType
    }

    override fun onItemClick(holder: ViewHolder, position: Int): Boolean {
        return false
    }

    override fun onItemLongPress(holder: ViewHolder, position: Int): Boolean {
        return false
    }

    class ViewHolder(
            private val cardView: CardView,
            private val planPresenter: PlanContract.Presenter,
            private val cardViewFactory: NativeSignUpPlanCardViewFactory
    ) : ClickableViewHolder<Pair<PlanData, NativeSignUpPlanCardViewFactory.PlanCardType>, ViewHolder>(cardView) {

        override fun bind(item: Pair<PlanData, NativeSignUpPlanCardViewFactory.PlanCardType>) {
            // Only the plan from the pair is used here, and the lambda turns the chosen plan into
            // its program id for the presenter.
            cardViewFactory.setFullCard(item.first, cardView) { planData -> planPresenter.onPlanSelected(planData.programId()) }
        }
    }
}
