/*
 * Zero-argument lambda that always returns null, with one shared instance in d.
 */
package d

import kotlin.jvm.internal.Lambda

class c_2(arity: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        return null
    }

    companion object {
        @JvmField
        val d = c_2(0)
    }
}
