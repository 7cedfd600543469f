/*
 * Carries a list of Info rows as a BaseEntity payload, each row a platform string with _long and
 * _short strings, built through a three-argument constructor.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class PupilEntity extends BaseEntity<List<PupilEntity.Info>>{

    public static class Info implements Serializable{
        private String platform;
        private String _long;
        private String _short;

        /**
         * The only constructor, so Info has no no-argument constructor; each field is set from the
         * arguments as given, null included.
         */
        public Info(String platform, String _long, String _short) {
            this.platform = platform;
            this._long = _long;
            this._short = _short;
        }

        public String getPlatform() {
            return platform;
        }

        public String getlong() {
            return _long;
        }

        public String getshort() {
            return _short;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setlong(String _long) {
            this._long = _long;
        }

        public void setshort(String _short) {
            this._short = _short;
        }


    }
}
