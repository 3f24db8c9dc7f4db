@file:OptIn(ExperimentalFoundationApi::class)

// Compose lazy-layout API under the names the first commit's series file imports (package y).
package y

import androidx.compose.foundation.ExperimentalFoundationApi

typealias C_2 = androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
typealias u_2 = androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
