package com.module.common.widget.quoteimage.common;

/**
 * 图像类型 -> 绘图类型
 */
public final class DrawType {

    /**
     * K线类的绘图类型
     */
    public static final int KL = 1;

    /**
     * 分时类（0 分时、18 港股、19 股指/国内期货、21 基金、22 美股、23 五日）原样返回，K线类返回 KL
     */
    public static int getDrawType(int imageType) {
        switch (imageType) {
            case -7:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10:
                return KL;
            default:
                return imageType;
        }
    }

    /**
     * K线时间轴文字的格式（ImageUtil.formatDate 的 line 参数）：0 为日期
     */
    public static int getKlDescriptionType() {
        return 0;
    }
}
