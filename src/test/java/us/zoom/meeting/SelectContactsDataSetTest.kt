/*
 * Robolectric tests for MMSelectContactsDataSet, the contact rows behind contact selection. row
 * wraps a fresh buddy in a list item and builds its email from the jid unless one is given. The
 * tests check how updateItem classifies a change by jid as ADD, UPDATE, REMOVE or NONE, and that a
 * rename drops the old name from lookup. They also check how search, sorting and email lookup keep
 * and remove rows.
 */
package us.zoom.meeting

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.zimmsg.contacts.MMSelectContactsListItem
import us.zoom.zimmsg.contacts.select.MMSelectContactsDataSet
import us.zoom.zimmsg.contacts.select.MMSelectContactsDataSet.UpdateType
import us.zoom.zmsg.model.ZmBuddyMetaInfo

@RunWith(RobolectricTestRunner::class)
class SelectContactsDataSetTest {

    private fun row(jid: String, name: String, email: String = "$jid@example.com", deactivated: Boolean = false) =
        MMSelectContactsListItem(ZmBuddyMetaInfo(jid, name, email, deactivated))

    private fun MMSelectContactsDataSet.names() = items.map { it.screenName }

    @Test
    fun updatesAddReplaceAndDropDeactivatedContacts() {
        val set = MMSelectContactsDataSet()
        // addItem skips a deactivated contact, so the set stays empty.
        set.addItem(row("z", "Gone", deactivated = true))
        assertEquals(0, set.size())

        // The jid is "a" each time. It is first added, then updated on rename, then removed once
        // deactivated. A deactivated jid that is not in the set gives NONE.
        assertEquals(UpdateType.ADD, set.updateItem(row("a", "Ann")))
        val renamed = row("a", "Anna")
        assertEquals(UpdateType.UPDATE, set.updateItem(renamed))
        // Lookup by the new name returns the replacing item instance itself.
        assertSame(renamed, set.getByScreenName("Anna", 0))
        assertEquals(UpdateType.REMOVE, set.updateItem(row("a", "Anna", deactivated = true)))
        assertEquals(UpdateType.NONE, set.updateItem(row("b", "Bob", deactivated = true)))
        assertEquals(0, set.size())
    }

    @Test
    fun aRenamedContactIsNoLongerFoundByItsOldName() {
        val set = MMSelectContactsDataSet()
        set.updateItem(row("a", "Ann"))
        set.updateItem(row("a", "Anna"))
        assertNull(set.getByScreenName("Ann", 0))
    }

    @Test
    fun searchKeepsNameOrEmailMatchesAndSortsByName() {
        val set = MMSelectContactsDataSet()
        listOf(row("c", "carl", "c@x.org"), row("b", "Bea", "bea@work.com"), row("a", "Émile", "e@work.com"))
            .forEach(set::addItem)
        set.sortItems()
        // The sort places lower-case carl between Bea and Émile instead of after the capitalised
        // names.
        assertEquals(listOf("Bea", "carl", "Émile"), set.names())

        set.removeNonMatching("work")
        assertEquals(listOf("Bea", "Émile"), set.names())
        assertNull(set.getByScreenName("carl", 0))

        // Found by email (any case) and taken out of the set.
        assertEquals("Bea", set.findByEmailIndexed("BEA@work.com").screenName)
        // findByEmailIndexed matched regardless of case and took the found row out of the set.
        assertEquals(listOf("Émile"), set.names())
    }
}
