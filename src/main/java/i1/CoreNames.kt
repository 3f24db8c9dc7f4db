// androidx.core API under the name the first commit's series file imports (package i1).
package i1

typealias g_2 = androidx.core.view.accessibility.AccessibilityNodeInfoCompat
