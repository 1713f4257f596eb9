/*
 * Shows a bottom sheet that lists week days for a premade meal and passes the tapped day to a
 * callback set by the caller. The id given to get() is read in onCreate and sent with
 * Action.LoadDays once the view exists. Placeholders fill the list until invalidate renders a
 * LoadDays state. Both callbacks must be set before a day is tapped.
 */
package com.belvarex.food.mealplanning.addtoyourplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.food.databinding.FragmentSelectDayBinding
import com.belvarex.food.mealplanning.addtoyourplan.adapter.SelectDayItem
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.adapters.ItemDaySkeletonAdapter
import com.belvarex.food.mealplanning.addtoyourplan.presentation.Action
import com.belvarex.food.mealplanning.addtoyourplan.presentation.AddToYourPlanViewModel
import com.belvarex.food.mealplanning.addtoyourplan.presentation.ViewState
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class SelectDayFragment : BottomSheetDialogFragment(), MavericksView {

    companion object {
        /**
         * Stores the id under "KeyPremadeMeal", the same key onCreate reads back.
         */
        fun get(idPremadeMeal: String): SelectDayFragment {
            val bundle = Bundle()
            bundle.putString("KeyPremadeMeal", idPremadeMeal)
            val fragment = SelectDayFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: FragmentSelectDayBinding? = null
    val viewModel: AddToYourPlanViewModel by fragmentViewModel()
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var premadeMeal: PremadeMeal? = null
    private var moveToDay: ((WeekDay) -> Unit)? = null
    private lateinit var selectDays: (WeekDay, pm: PremadeMeal) -> Unit
    private var idPremadeMeal = ""
    private val bottomSheetRootView: View?
        get() = dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty id, and onSelectDay then calls the move-to-day
        // listener instead of selectDays.
        idPremadeMeal = arguments?.getString("KeyPremadeMeal", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The dialog exists only when shown as a dialog; its bottom-sheet view is looked up on
        // each access and is found once the dialog content has been set.
        if (dialog != null) {
            isCancelable = true
            setBottomSheetBehavior()
        }
        _binding = FragmentSelectDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied again here so the sheet opens expanded once the dialog content is in place.
        setBottomSheetBehavior()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Returns null and changes nothing when no bottom-sheet view is found.
     */
    private fun setBottomSheetBehavior(
        state: Int = BottomSheetBehavior.STATE_EXPANDED,
    ): BottomSheetBehavior<View>? {
        return bottomSheetRootView?.let {
            BottomSheetBehavior.from(it).apply {
                this.state = state
                this.isHideable = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.cancelButton.setOnClickListener {
            this.dismiss()
        }
        binding.listDays.adapter = ItemDaySkeletonAdapter()
        // The skeleton adapter shows placeholders until renderDays replaces it with the real rows.
        viewModel.dispatch(Action.LoadDays(idPremadeMeal = idPremadeMeal))
    }

    fun setSelectDays(selectDays: (WeekDay, pm: PremadeMeal) -> Unit) {
        this.selectDays = selectDays
    }

    fun setMoveToDayListener(moveToDay: (WeekDay) -> Unit) {
        this.moveToDay = moveToDay
    }

    private fun renderState(state: ViewState) {
        when (state) {
            is ViewState.LoadDays -> {
                renderDays(state.planDays)
                // Kept for onSelectDay; while it is still null, a tap with a non-empty id calls no
                // callback.
                premadeMeal = state.premadeMeal
            }
            else -> {}
        }
    }

    private fun renderDays(weekDays: List<WeekDay>) {
        binding.listDays.adapter = GroupAdapter<GroupieViewHolder>().apply {
            // Each render builds a new adapter, and every row sends its tap to onSelectDay.
            weekDays.map { SelectDayItem(it, ::onSelectDay) }.forEach { add(it) }
        }
    }

    private fun onSelectDay(weekDay: WeekDay) {
        // The dialog is dismissed before the callback runs, so a callback that opens new UI does
        // not sit under this sheet.
        dialog?.dismiss()

        if (idPremadeMeal.isEmpty()) {
            moveToDay?.invoke(weekDay)
        } else {
            premadeMeal?.let { selectDays(weekDay, it) }
        }
    }

    /**
     * Mavericks calls this on each state change; states other than LoadDays leave the list as it
     * is.
     */
    override fun invalidate() = withState(viewModel) { state ->
        renderState(state.viewState)
    }
}
