/*
 * Response entity whose payload is a list of banners, each holding a cover image, sort value,
 * title and web URL as strings.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class BannerEntity extends BaseEntity<List<BannerEntity.BannerInfo>> {

    /**
     * A non-static inner class, so each instance carries a reference to an enclosing BannerEntity.
     */
    public class BannerInfo implements Serializable {
        private String coverImg;
        private String sort;
        private String title;
        private String webUrl;

        public String getCoverImg() {
            return coverImg;
        }

        /**
         * sort is a string, so sorting on it directly orders by text: "10" comes before "9".
         */
        public String getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }
}
