/*
 * Shows a bottom sheet with a title and a vertical list of action rows. The Groupie adapter exists
 * from construction, so setActions can fill it before the view is built. onViewCreated then binds
 * the title and list views and attaches that adapter. setupDialog writes dialogFlags to the dialog
 * window, and onActivityCreated writes the same value to the host activity window.
 */
package com.belvarex.community.common.customcontrols.actiondialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.community.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class ActionDialogFragment : BottomSheetDialogFragment() {


    /**
     * This adapter lives as long as the fragment, not its view, so actions set early are kept and
     * shown once the list is attached.
     */
    private val groupAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()

    private lateinit var title: TextView
    private lateinit var actionsList: RecyclerView

    private var dialogFlags = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.actions_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.title)
        actionsList = view.findViewById(R.id.actions)

        actionsList.layoutManager = LinearLayoutManager(context)
        actionsList.adapter = groupAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Flags and mask are the same value, so only the bits set in dialogFlags are changed, and
        // each of them is switched on.
        requireActivity().window.apply { setFlags(dialogFlags, dialogFlags) }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window?.setFlags(dialogFlags, dialogFlags)
    }


    /**
     * The old rows are cleared first, so an empty list leaves the sheet with no actions.
     */
    fun setActions(actions: List<ActionDialogItem>) {
        groupAdapter.clear()
        groupAdapter.addAll(actions)
    }

}
