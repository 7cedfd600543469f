/*
 * Header movement styles; Translate is the only value.
 */
package com.module.common.widget.refreshlayout.constant;

/**
 * 头部的移动方式：Translate 随内容一起平移
 */
public enum SpinnerStyle {
    Translate
}
