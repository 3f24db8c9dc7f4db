/*
 * Wraps a list and a selector as a one-argument function: a call converts its argument to an Int,
 * reads that element of the list, drops it and returns null. All fourteen branches, the fallback
 * included, run the same steps, so the selector never changes the outcome. The read's only visible
 * effect is an exception when the argument is not a Number or the index is out of range.
 */
package app.ui

import kotlin.jvm.internal.Lambda

/**
 * Arity 1 is passed to Lambda to match invoke's single argument; tabListIndex only picks a branch,
 * and float is the list being indexed.
 */
class ListIndexAccessor(
    @JvmField val tabListIndex: Int,
    @JvmField val float: List<*>
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (tabListIndex) {
            0 -> {
                // toInt truncates toward zero, so 2.9 reads index 2; with a three-element list, an
                // argument of 3 makes get throw IndexOutOfBoundsException.
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            1 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            2 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            3 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            4 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            5 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            6 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            7 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            8 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            9 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            10 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            11 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            12 -> {
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
            else -> {
                // Any selector outside 0 to 12, negatives included, lands here and behaves the
                // same.
                val intValue = (p1 as Number).toInt()
                float.get(intValue)
                return null
            }
        }
    }
}
