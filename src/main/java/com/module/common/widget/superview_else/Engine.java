/*
 * Contract for loading an image by URL and reporting the result through a callback.
 */
package com.module.common.widget.superview_else;

/**
 * 图片加载引擎
 */
public interface Engine {

    void load(String url, ImageEngine.Callback callback);
}
