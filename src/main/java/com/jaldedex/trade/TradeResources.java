package com.jaldedex.trade;

/**
 * 自定义 View 读取的属性集合
 */
public final class TradeResources {

    public static final class Attributes {

        /**
         * 下标：0 下 1 圆角 2 dx 3 dy 4 左 5 右 6 阴影色 7 阴影半径 8 上
         */
        public static final int[] ShadowLayout = R.styleable.ShadowLayout;
    }
}
