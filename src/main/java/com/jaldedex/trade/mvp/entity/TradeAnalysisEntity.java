/*
 * Holds a technical-analysis payload as the type argument of BaseEntity: Data groups one
 * Oscillators tally, lists of OscillatorsAndMoving and Pivots rows, and one Summary tally, with
 * every value carried as a plain string. All nested types are inner classes, so each instance is
 * tied to an enclosing TradeAnalysisEntity and must be created through one.
 */
package com.jaldedex.trade.mvp.entity;

import java.io.Serializable;
import java.util.List;

public class TradeAnalysisEntity extends BaseEntity<TradeAnalysisEntity.Data> {

    /**
     * The two lists and two objects stay null until their setters run, so readers must check them
     * before iterating or reading fields.
     */
    public class Data implements Serializable {
        //震荡指标
        private Oscillators oscillators;
        private List<OscillatorsAndMoving> oscillatorsAndMoving;
        private List<Pivots> pivots;
        private Summary summary;

        public Oscillators getOscillators() {
            return oscillators;
        }

        public List<OscillatorsAndMoving> getOscillatorsAndMoving() {
            return oscillatorsAndMoving;
        }

        public List<Pivots> getPivots() {
            return pivots;
        }

        public Summary getSummary() {
            return summary;
        }

        public void setOscillators(Oscillators oscillators) {
            this.oscillators = oscillators;
        }

        public void setOscillatorsAndMoving(List<OscillatorsAndMoving> oscillatorsAndMoving) {
            this.oscillatorsAndMoving = oscillatorsAndMoving;
        }

        public void setPivots(List<Pivots> pivots) {
            this.pivots = pivots;
        }

        public void setSummary(Summary summary) {
            this.summary = summary;
        }
    }

    public class OscillatorsAndMoving implements Serializable {
        //其他震荡指标
        public String name, result, resultTag, value;
    }

    public class Oscillators implements Serializable {
        /**
         * Oscillators and Summary share the same five string fields but are separate types, and
         * nothing here parses those values into numbers.
         */
        public String buy, neutral, result, resultTag, sell;
    }

    public class Summary implements Serializable {
        public String buy, neutral, result, resultTag, sell;
    }

    public class Pivots implements Serializable {
        //枢轴点数
        public String camarilla, classic, dm, fibonacci, pivots, woodie;
    }
}
