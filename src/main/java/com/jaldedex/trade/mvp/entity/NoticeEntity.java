/*
 * Notice list response; each Info holds an id, a business type, display content, a creation time,
 * extra business content and a jump target described by Path.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表。Info 也直接由推送的 extras 解析而来。
 */
public class NoticeEntity extends BaseEntity<List<NoticeEntity.Info>> {

    public static class Info implements Serializable {
        private String id;
        private String bizType;//"1" 为反馈回复
        /**
         * 列表按配色替换颜色后直接写回此字段
         */
        public String content;
        /**
         * Kept as the server's string; no date parsing happens here.
         */
        private String createTime;
        private String bizContent;
        private Path pathObj;

        public String getId() {
            return id;
        }

        public String getBizType() {
            return bizType;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBizContent() {
            return bizContent;
        }

        public Path getPathObj() {
            return pathObj;
        }
    }

    /**
     * Describes where a notice leads: a page identifier, its parameters as a JSON string the
     * reader must parse itself, and a url.
     */
    public static class Path implements Serializable {
        private String path;//跳转页面
        private String params;//JSON 字符串
        private String url;

        public String getPath() {
            return path;
        }

        public String getParams() {
            return params;
        }

        public String getUrl() {
            return url;
        }
    }
}
