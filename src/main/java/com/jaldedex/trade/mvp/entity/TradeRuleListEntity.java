/*
 * Carries a list of per-contract trading rules as the payload of BaseEntity. MoreDataList wraps
 * the list under the field vallist, and each RuleInfo pairs a contract's name and number with its
 * minimum trade size and point difference, all kept as unparsed strings.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class TradeRuleListEntity extends BaseEntity<TradeRuleListEntity.MoreDataList> {

    public class MoreDataList implements Serializable {
        /**
         * Null until setVallist runs; the getter hands back the stored list itself, so changes
         * made through it show up here.
         */
        private List<RuleInfo> vallist;

        public List<RuleInfo> getVallist() {
            return vallist;
        }

        public void setVallist(List<RuleInfo> vallist) {
            this.vallist = vallist;
        }
    }

    public class RuleInfo implements Serializable {
        private String contractname, contractno, mintradesize, pointdiffer;

        public String getContractname() {
            return contractname;
        }

        public String getContractno() {
            return contractno;
        }

        public String getMintradesize() {
            return mintradesize;
        }

        public String getPointdiffer() {
            return pointdiffer;
        }

        public void setContractname(String contractname) {
            this.contractname = contractname;
        }

        public void setContractno(String contractno) {
            this.contractno = contractno;
        }

        public void setMintradesize(String mintradesize) {
            this.mintradesize = mintradesize;
        }

        public void setPointdiffer(String pointdiffer) {
            this.pointdiffer = pointdiffer;
        }
    }
}
