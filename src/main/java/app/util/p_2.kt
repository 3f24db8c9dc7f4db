package app.util

/** Kotlin's Unit under the name the decompiled code reads it by. */
object p_2 {
    @JvmField
    val a: kotlin.Unit = kotlin.Unit
}
