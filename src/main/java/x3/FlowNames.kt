// kotlinx.coroutines' Flow under the name the decompiled composables use (package x3).
package x3

typealias f_2 = kotlinx.coroutines.flow.Flow<Any?>
