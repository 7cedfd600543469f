/*
 * Holds guide-image data: Result pairs a version string with a list of ImgInfo entries, each
 * carrying one cover image string.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 引导图片
 */
public class GuideImgEntity extends BaseEntity<GuideImgEntity.Result> {
    /**
     * Static nested, unlike ImgInfo, which is a non-static inner class and needs an enclosing
     * GuideImgEntity instance.
     */
    public static class Result implements Serializable {
        private List<ImgInfo> list;
        /**
         * Stored as text; nothing here compares versions.
         */
        private String version;

        public List<ImgInfo> getList() {
            return list;
        }

        public String getVersion() {
            return version;
        }

        public void setList(List<ImgInfo> list) {
            this.list = list;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    public class ImgInfo implements Serializable {
        private String imgCover;

        public String getImgCover() {
            return imgCover;
        }

        public void setImgCover(String imgCover) {
            this.imgCover = imgCover;
        }
    }
}
