/*
 * Builds Coil image caches on demand: kind 0 gives a memory cache capped at 25% of available
 * memory, and any other kind gives a 100 MiB (104,857,600-byte) disk cache under
 * cacheDir/image_cache.
 */
package com.ralbedex.playerpro

import coil.disk.DiskCache
import coil.memory.MemoryCache

public class ImageCacheFactory(
  public val application: BtiApplication,
  public val kind: Int,
) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      0 -> return MemoryCache.Builder(application).maxSizePercent(0.25).build()
      else -> return DiskCache.Builder().directory(application.cacheDir.resolve("image_cache")).maxSizeBytes(100L *
          1024L * 1024L).build()
    }
  }
}
