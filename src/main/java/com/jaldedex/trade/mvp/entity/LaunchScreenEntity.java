/*
 * Carries one response payload as a BaseEntity typed with a single Data object: a name, an image
 * string, a countdown, a jump type, a URL and a nested Params group of four contract and symbol
 * strings. Data and Params are both static nested Serializable classes with only getters and
 * setters. Because they are static, they can be built and serialized without an outer instance,
 * and they hold no logic of their own.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class LaunchScreenEntity extends BaseEntity<LaunchScreenEntity.Data>{
    public static class Data implements Serializable{

        private String name;
        private String img;
        /**
         * Plain int, so it reads 0 until set; no range is checked here, so a negative value passes
         * through unchanged.
         */
        private int countdown;
        private String jumpType;
        private String url;
        /**
         * Nested group of contract and symbol strings; it stays null until a Params is set, so
         * readers must check it before use.
         */
        private Params params;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getCountdown() {
            return countdown;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getUrl() {
            return url;
        }

        public Params getParams() {
            return params;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        /**
         * Static and Serializable like Data, so the whole Data tree can be serialized together;
         * all four fields are strings with no parsing or validation.
         */
        public static class Params implements Serializable{

            private String contractId;
            private String symbolName;
            private String symbol;
            private String contractTypeId;

            public String getContractId() {
                return contractId;
            }

            public String getSymbolName() {
                return symbolName;
            }

            public String getSymbol() {
                return symbol;
            }

            public String getContractTypeId() {
                return contractTypeId;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public void setSymbolName(String symbolName) {
                this.symbolName = symbolName;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public void setContractTypeId(String contractTypeId) {
                this.contractTypeId = contractTypeId;
            }
        }
    }
}
