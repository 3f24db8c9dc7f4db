// Kotlin collection functions under the names the decompiled composables call them by (package c3).
package c3

/** emptyList(). */
object v_2 {
    @JvmField val d: List<Nothing> = emptyList()
}

object m_2 {
    /** list.firstOrNull(). */
    fun x0(list: List<*>): Any? = list.firstOrNull()

    /** first + second. */
    fun D0(first: Collection<*>, second: Iterable<*>): List<Any?> = first + second
}
