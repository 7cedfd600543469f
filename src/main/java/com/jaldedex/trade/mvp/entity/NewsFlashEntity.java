/*
 * Carries a list of Data items as a BaseEntity payload, each item holding an id, content text, a
 * publish time description and three source fields. Data implements MarqueeMessageProvider, so the
 * same objects can be handed straight to code that accepts that interface and asks each one for
 * its message.
 */
package com.jaldedex.trade.mvp.entity;

import com.jaldedex.trade.widget.marqueeview.MarqueeMessageProvider;

import java.util.List;

public class NewsFlashEntity extends BaseEntity<List<NewsFlashEntity.Data>> {

    public static class Data implements MarqueeMessageProvider{

        private String id;
        private String content;
        private String publishTimeDesc;
        private String sourceLink;
        private String sourceType;
        private String sourceId;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getPublishTimeDesc() {
            return publishTimeDesc;
        }

        public String getSourceLink() {
            return sourceLink;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPublishTimeDesc(String publishTimeDesc) {
            this.publishTimeDesc = publishTimeDesc;
        }

        public void setSourceLink(String sourceLink) {
            this.sourceLink = sourceLink;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        /**
         * Returns content as is, so an item whose content was never set yields null and an empty
         * content yields an empty message. No other field takes part in the message.
         */
        @Override
        public CharSequence marqueeMessage() {//String类型实现了CharSequence接口
            return content;
        }
    }
}
