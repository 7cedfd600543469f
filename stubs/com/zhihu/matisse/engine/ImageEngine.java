// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine): the host's picker draws its own thumbnails, so nothing is called on it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
