// Material 3's Text under the name the decompiled player panels use: package K's adapter.
package material

object TextComposables {
    /** Text(text, modifier, color, fontSize, ...) in its compiled form, K.M0_2.b. */
    @JvmField val text = K.M0_2::b
}
