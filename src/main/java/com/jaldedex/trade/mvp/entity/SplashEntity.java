/*
 * Gathers the two pieces of splash data, a GuideImgEntity and a LaunchScreenEntity, together with
 * dataCount, an int that starts at 0 and is set by callers. Nothing here increments dataCount or
 * ties it to which entity fields are filled.
 */
package com.jaldedex.trade.mvp.entity;

public class SplashEntity {

    //已获取到的数据个数
    private int dataCount = 0;

    private GuideImgEntity guideImgEntity;

    private LaunchScreenEntity launchScreenEntity;

    public int getDataCount() {
        return dataCount;
    }

    public GuideImgEntity getGuideImgEntity() {
        return guideImgEntity;
    }

    public LaunchScreenEntity getLaunchScreenEntity() {
        return launchScreenEntity;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void setGuideImgEntity(GuideImgEntity guideImgEntity) {
        this.guideImgEntity = guideImgEntity;
    }

    public void setLaunchScreenEntity(LaunchScreenEntity launchScreenEntity) {
        this.launchScreenEntity = launchScreenEntity;
    }
}
