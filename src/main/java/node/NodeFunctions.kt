// ComposeUiNode's factory and setters under the names the decompiled player panels use (package x0's adapter).
package node

object NodeFunctions {
    @JvmField val constructor: Function0<*> = x0.f_2.b
    @JvmField val setMeasurePolicy: Function2<*, *, *> = x0.f_2.e
    @JvmField val setLocals: Function2<*, *, *> = x0.f_2.d
    @JvmField val setCompositeKeyHash: Function2<*, *, *> = x0.f_2.f
    @JvmField val setModifier: Function2<*, *, *> = x0.f_2.c
}
