package com.daltario.android.utils

import com.bumptech.glide.module.AppGlideModule

@com.daltario.android.utils.GlideModule
class GlideModule : AppGlideModule() {

    /**
     * Returning false makes Glide skip scanning the manifest for module metadata.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
