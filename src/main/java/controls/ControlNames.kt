// The app's card and Compose's LazyColumn under the names the decompiled player panels use: package T1's adapters.
package controls

object Controls {
    /** The app's focusable card in its compiled form, T1.f_2.c. */
    @JvmField val button = T1.f_2::c

    /** LazyColumn in its compiled form, T1.f_2.e. */
    @JvmField val lazyColumn = T1.f_2::e
}
