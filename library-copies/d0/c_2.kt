/*
 * Fulfils the b_2 conversion methods either by handing the value and this object to Y_2 helpers or
 * by scaling with a(), which reads through d on every call. c wraps a block in a new f0_2 and
 * keeps it in e.
 */
package d0

import C.Y_2
import C.f0_2
import S0.b_2
import kotlin.jvm.internal.Lambda

class c_2 : b_2 {
    @JvmField
    var e: f0_2? = null

    @JvmField
    var d: a_2 = g_2.d

    override fun I(l: Long): Long = Y_2.g(l, this)

    override fun K(l: Long): Float = Y_2.f(l, this)

    override fun R(f: Float): Long = Y_2.h(Z(f), this)

    override fun W(i: Int): Float = i / a()

    override fun Z(f: Float): Float = f / a()

    override fun a(): Float = d.a().a()

    fun c(block: (Any?) -> Any?): f0_2 {
        val result = f0_2(23, false)
        // block must be a Lambda instance here, or the cast throws.
        result.e = block as Lambda<*>
        e = result
        return result
    }

    override fun g(): Float = d.a().g()

    override fun p(l: Long): Long = Y_2.e(l, this)

    override fun q(f: Float): Float = a() * f

    override fun w(l: Long): Float = Y_2.d(l, this)

    override fun y(f: Float): Int = Y_2.b(f, this)
}
