package app.lists

/** A lazy list's key: the key [mapper] gives the item at the index. [kind] is the index R8 gave the merged lambda. */
class IndexedItemKey(private val mapper: (Any) -> Any, private val items: List<Any>, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = mapper(items[index])
}
