// Stand-in for the meeting SDK's chat client (not rebuilt): a message list's menu options: the policy that rules which menu items show.
package us.zoom.proguard

import us.zoom.zmsg.view.mm.MMMessageItem

class MenuOptions {
    class Policy {
        private var enabled = false
        private val conflicts = ArrayList<Pair<List<Int>, Set<Int>>>()
        private val excludedItems = LinkedHashSet<Int>()
        private val extraItemProviders = ArrayList<(MMMessageItem) -> MenuItem2>()

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun isEnabled(): Boolean = enabled

        fun addConflict(items: List<Int>, conflicting: Set<Int>) {
            conflicts.add(items to conflicting)
        }

        fun getExcludedItems(): MutableSet<Int> = excludedItems

        fun getExtraItemProviders(): MutableList<(MMMessageItem) -> MenuItem2> = extraItemProviders

        /** The items the policy adds for a message, less the excluded ones. */
        fun extraItems(item: MMMessageItem): List<MenuItem2> =
            if (!enabled) emptyList() else extraItemProviders.map { it(item) }.filter { it.action !in excludedItems }
    }

    private val policy = Policy()

    fun getPolicy(): Policy = policy
}
