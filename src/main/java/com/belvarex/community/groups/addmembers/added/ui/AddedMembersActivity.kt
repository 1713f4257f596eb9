/*
 * Shows the members passed in through newIntent, lets the user drop any of them by tapping a row,
 * and returns the remaining list when the screen is left. Row taps arrive from AddedMembersAdapter
 * through addedMembersItemClick, which removes the item and updates the empty state. The back
 * button and the toolbar home item both end in onBackPressed, so either exit sets the same result.
 */
package com.belvarex.community.groups.addmembers.added.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.databinding.GroupsAddedMembersBinding
import com.belvarex.community.groups.common.model.GroupUser

/**
 * Displays newly added members. User can remove any of those members from here.
 */
class AddedMembersActivity : CommunityBaseActivity(), AddedMembersItemsActions {
    private lateinit var binding: GroupsAddedMembersBinding
    private lateinit var adapter: AddedMembersAdapter

    companion object {
        fun newIntent(context: Context, addedMembers: List<GroupUser>?): Intent {
            val intent = Intent(context, AddedMembersActivity::class.java)
            // The list is stored under the key that initViews reads back, and the cast means the
            // caller must pass an ArrayList.
            intent.putParcelableArrayListExtra("added_members_list",
                addedMembers as java.util.ArrayList<GroupUser>)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupsAddedMembersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val intent = Intent()
        val items = adapter.getItems()
        // Returns whatever is left in the adapter after removals, under a different key than the
        // one read at start.
        intent.putParcelableArrayListExtra("groups_add_members_extra", items as java.util.ArrayList<GroupUser>)
        // Hands RESULT_OK and the result intent to the base class before the default back handling
        // runs.
        finish(RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Removes the selected member from recycler view as well as adapter datasource
     *
     * @param item GroupUser item to be removed
     */
    override fun addedMembersItemClick(item: GroupUser) {
        adapter.remove(item)
        renderAddedMembers()
    }

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = AddedMembersAdapter(this, this)
        binding.recyclerView.adapter = adapter

        // Get the items from intent and populate the RV
        adapter.addAll(intent.getParcelableArrayListExtra("added_members_list"))
        val context : Context = this
        title = `$InternalALPlugin`.getStringNoDefaultValue(context,R.string.groups_added_members_title)
    }

    private fun renderAddedMembers() {
        // For example, removing the only remaining member leaves itemCount at 0, so the list is
        // hidden, the empty text is shown and the app bar is expanded.
        if (adapter.itemCount == 0) {
            binding.recyclerView.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
            appBar.setExpanded(true) // Show toolbar when its in the empty state.
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        }
    }

    override fun attachBaseContext(context: Context) {
        // Wraps the incoming context with $InternalALPlugin before passing it to the base class.
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin's return value is ignored, and the inflated view comes from the base class.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
