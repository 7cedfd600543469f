/*
 * Response whose data is a list of videos, each with an id, a video link, a title, a cover image
 * link and an introduceMaster text, all as strings.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 往期视频列表
 */
public class FreeVideoEntity extends BaseEntity<List<FreeVideoEntity.Data>> {

    /**
     * Being Serializable, an item can be put into an Intent or Bundle extra.
     */
    public static class Data implements Serializable {
        private String id;
        private String videoUrl;
        private String title;
        private String imgUrl;
        private String introduceMaster;

        public String getId() {
            return id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIntroduceMaster() {
            return introduceMaster;
        }
    }
}
