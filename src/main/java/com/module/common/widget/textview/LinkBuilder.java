/*
 * Turns the set text into a SpannableString with a ClickableSpan over each non-overlapping
 * occurrence of each added Link's text. It then puts the result on the TextView with
 * LinkMovementMethod. setText must be called before build, which wraps mText. Links are applied in
 * the order they were added, so two links can cover overlapping ranges.
 */
package com.module.common.widget.textview;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 给 TextView 的文字加上 Link：着色、可点击
 */
public class LinkBuilder {

    private final TextView mTextView;
    private String mText;
    private final List<Link> mLinks = new ArrayList<>();

    private LinkBuilder(TextView textView) {
        mTextView = textView;
    }

    public static LinkBuilder on(TextView textView) {
        return new LinkBuilder(textView);
    }

    public LinkBuilder setText(String text) {
        mText = text;
        return this;
    }

    public LinkBuilder addLink(Link link) {
        mLinks.add(link);
        return this;
    }

    /**
     * 为每个链接文字的每次出现加上点击样式，并设置到 TextView
     */
    public Spanned build() {
        SpannableString spannable = new SpannableString(mText);
        for (final Link link : mLinks) {
            // An empty string matches at every index, and end would equal start, so the search
            // loop would never advance.
            if (link.text == null || link.text.isEmpty()) {
                continue;
            }
            int start = mText.indexOf(link.text);
            while (start >= 0) {
                int end = start + link.text.length();
                // The span captures the Link itself, so a later change to that Link's color,
                // underline or listener shows at the next draw or click.
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (link.clickListener != null) {
                            link.clickListener.onClick(link.text);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(link.textColor);
                        ds.setUnderlineText(link.underlined);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching again from end skips overlapping matches: in "aaa" the link "aa"
                // matches only at 0.
                start = mText.indexOf(link.text, end);
            }
        }
        mTextView.setText(spannable);
        // Without a movement method the TextView does not pass taps to the ClickableSpans.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        return spannable;
    }
}
