package com.module.common.imageloader.okhttp;

/**
 * Listener of the disPlayImageProgress loads. Glide fetches through its default network stack
 * here, which reports no download progress, so it has no callbacks.
 */
public interface OnGlideImageViewListener {
}
