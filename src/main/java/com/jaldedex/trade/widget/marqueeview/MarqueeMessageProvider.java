/*
 * Gives MarqueeView the text for one item, read once in startWithList.
 */
package com.jaldedex.trade.widget.marqueeview;

/**
 * 跑马灯的一条文字
 */
public interface MarqueeMessageProvider {

    CharSequence marqueeMessage();
}
