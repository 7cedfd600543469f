/*
 * A mutable, chainable description of one piece of text to color, underline and make clickable.
 * LinkBuilder reads its package-private fields directly when it builds the spans and when a span
 * is drawn or clicked.
 */
package com.module.common.widget.textview;

/**
 * 文字中的一段可点击链接
 */
public class Link {

    /**
     * 链接点击，参数为链接文字
     */
    public interface OnClickListener {
        void onClick(String clickedText);
    }

    /**
     * Matched as an exact substring of the builder's text; LinkBuilder skips a null or empty
     * value.
     */
    String text;
    /**
     * Used as the span's draw color; the default 0 is a fully transparent color.
     */
    int textColor;
    int textColorOfHighlightedLink;
    float highlightAlpha = .15f;
    boolean underlined = true;
    OnClickListener clickListener;

    public Link(String text) {
        this.text = text;
    }

    /**
     * Each setter returns this so that calls can be chained.
     */
    public Link setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Link setTextColorOfHighlightedLink(int textColorOfHighlightedLink) {
        this.textColorOfHighlightedLink = textColorOfHighlightedLink;
        return this;
    }

    public Link setHighlightAlpha(float highlightAlpha) {
        this.highlightAlpha = highlightAlpha;
        return this;
    }

    public Link setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Link setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
