// Kotlin's function types under the names the decompiled composables use (package n3).
package n3

typealias a_2 = Function0<Any?>
typealias c_2 = Function1<*, *>
typealias e_2 = Function2<*, *, *>
typealias g_2 = Function4<*, *, *, *, *>
