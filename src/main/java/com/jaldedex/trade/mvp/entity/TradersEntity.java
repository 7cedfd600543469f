/*
 * Gives BaseEntity a list payload of Data entries, each describing one trader by name, subtitle,
 * skill and introduction, together with an appointment flag and an appointment tip text.
 */
package com.jaldedex.trade.mvp.entity;

import java.util.List;

public class TradersEntity extends BaseEntity<List<TradersEntity.Data>> {
    /**
     * Inner class, so each instance needs an enclosing TradersEntity.
     */
    public class Data {
        /**
         * Defaults to false; its accessors are isAppointment and setAppointment, dropping the
         * field's is prefix, which matters to any code that maps properties by accessor name.
         */
        private boolean isAppointment;
        private String appointmentTips, introduce, name, skill, subtitle;

        public String getAppointmentTips() {
            return appointmentTips;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getName() {
            return name;
        }

        public String getSkill() {
            return skill;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public boolean isAppointment() {
            return isAppointment;
        }

        public void setAppointment(boolean appointment) {
            isAppointment = appointment;
        }

        public void setAppointmentTips(String appointmentTips) {
            this.appointmentTips = appointmentTips;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
