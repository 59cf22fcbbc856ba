/*
 * Registers the app's Glide module and turns off manifest parsing, so Glide does not look for
 * modules declared in the manifest.
 */
package com.daltario.android.utils

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
