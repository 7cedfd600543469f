/*
 * Holds the result of an IP lookup. DataBean carries the ip string plus area, city, country,
 * county, isp and region values, each with a matching _id field. Apart from ip, every field is
 * typed Object, so its runtime type depends on what was set, and callers must check or cast before
 * use. The outer entity and DataBean both implement Serializable.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;

public class IpEntity extends BaseEntity<IpEntity.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
        /**
         * Typed as Object, so a getter may return a String, a number or null. Calling toString on
         * null throws, so use String.valueOf or a null check.
         */
        private Object area;
        private Object area_id;
        private Object city;
        private Object city_id;
        private Object country;
        private Object country_id;
        private Object county;
        private Object county_id;
        /**
         * The only field with a fixed String type in this record.
         */
        private String ip;
        private Object isp;
        private Object isp_id;
        private Object region;
        /**
         * The _id fields keep their underscores, so their accessors are named like getRegion_id
         * and setRegion_id.
         */
        private Object region_id;

        public Object getArea() {
            return area;
        }

        public Object getArea_id() {
            return area_id;
        }

        public Object getCity() {
            return city;
        }

        public Object getCity_id() {
            return city_id;
        }

        /**
         * Returns the stored object as is, with no conversion to text.
         */
        public Object getCountry() {
            return country;
        }

        public Object getCountry_id() {
            return country_id;
        }

        public Object getCounty() {
            return county;
        }

        public Object getCounty_id() {
            return county_id;
        }

        public String getIp() {
            return ip;
        }

        public Object getIsp() {
            return isp;
        }

        public Object getIsp_id() {
            return isp_id;
        }

        public Object getRegion() {
            return region;
        }

        public Object getRegion_id() {
            return region_id;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public void setArea_id(Object area_id) {
            this.area_id = area_id;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public void setCity_id(Object city_id) {
            this.city_id = city_id;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public void setCountry_id(Object country_id) {
            this.country_id = country_id;
        }

        public void setCounty(Object county) {
            this.county = county;
        }

        public void setCounty_id(Object county_id) {
            this.county_id = county_id;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIsp(Object isp) {
            this.isp = isp;
        }

        public void setIsp_id(Object isp_id) {
            this.isp_id = isp_id;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public void setRegion_id(Object region_id) {
            this.region_id = region_id;
        }
    }
}
