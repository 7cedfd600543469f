package com.jaldedex.trade.util;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * 图片选择器使用的图片加载引擎（Glide 4）。
 */
public class Glide4Engine implements ImageEngine {
}
