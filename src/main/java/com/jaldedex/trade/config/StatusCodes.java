/*
 * Defines int constants in which each name is "code" followed by its own value, so code1 is 1 and
 * code194 is 194. The sequence is not contiguous: numbers such as 18, 19, 22 and 23 have no
 * constant. As interface fields they are implicitly public static final compile-time constants, so
 * they can serve as case labels in a switch and are inlined into callers.
 */
package com.jaldedex.trade.config;

public interface StatusCodes {

    /**
     * Every field keeps its value equal to the number in its name; breaking that would make a name
     * state a different value from the one compiled in.
     */
    int code1 = 1;

    int code2 = 2;

    int code3 = 3;

    int code4 = 4;

    int code5 = 5;

    int code6 = 6;

    int code7 = 7;

    int code8 = 8;

    int code9 = 9;

    int code10 = 10;

    int code11 = 11;

    int code12 = 12;

    int code13 = 13;

    int code14 = 14;

    int code15 = 15;

    int code16 = 16;

    int code17 = 17;

    /**
     * 18 and 19 are skipped here.
     */
    int code20 = 20;

    int code21 = 21;

    int code24 = 24;

    int code25 = 25;

    int code26 = 26;

    int code27 = 27;

    int code28 = 28;

    int code29 = 29;

    int code30 = 30;

    int code31 = 31;

    int code32 = 32;

    int code33 = 33;

    int code34 = 34;

    int code35 = 35;

    int code36 = 36;

    int code37 = 37;

    int code38 = 38;

    int code39 = 39;

    int code40 = 40;

    /**
     * The sequence jumps from 40 to 48.
     */
    int code48 = 48;

    int code49 = 49;

    int code50 = 50;

    /**
     * Between 50 and 101 only scattered values are defined.
     */
    int code57 = 57;

    int code62 = 62;

    int code64 = 64;

    int code66 = 66;

    int code69 = 69;

    int code70 = 70;

    int code71 = 71;

    int code72 = 72;

    int code73 = 73;

    int code79 = 79;

    int code81 = 81;

    int code94 = 94;

    int code95 = 95;

    int code96 = 96;

    int code97 = 97;

    /**
     * Jumps from 97 to 101; the values then run without a gap up to 113.
     */
    int code101 = 101;

    int code102 = 102;

    int code103 = 103;

    int code104 = 104;

    int code105 = 105;

    int code106 = 106;

    int code107 = 107;

    int code108 = 108;

    int code109 = 109;

    int code110 = 110;

    int code111 = 111;

    int code112 = 112;

    int code113 = 113;

    /**
     * 114 to 118 have no constant.
     */
    int code119 = 119;

    int code120 = 120;

    int code121 = 121;

    int code122 = 122;

    int code123 = 123;

    int code124 = 124;

    int code125 = 125;

    int code126 = 126;

    int code127 = 127;

    int code128 = 128;

    int code129 = 129;

    int code130 = 130;

    int code131 = 131;

    int code132 = 132;

    int code133 = 133;

    int code134 = 134;

    int code135 = 135;

    int code136 = 136;

    int code137 = 137;

    int code138 = 138;

    int code139 = 139;

    int code140 = 140;

    int code141 = 141;

    int code142 = 142;

    int code143 = 143;

    int code144 = 144;

    int code145 = 145;

    int code146 = 146;

    int code147 = 147;

    int code148 = 148;

    int code149 = 149;

    int code150 = 150;

    int code151 = 151;

    int code152 = 152;

    int code153 = 153;

    int code154 = 154;

    int code155 = 155;

    int code156 = 156;

    int code157 = 157;

    int code158 = 158;

    int code159 = 159;

    int code160 = 160;

    /**
     * 161 is the only value missing between 119 and 194.
     */
    int code162 = 162;

    int code163 = 163;

    int code164 = 164;

    int code165 = 165;

    int code166 = 166;

    int code167 = 167;

    int code168 = 168;

    int code169 = 169;

    int code170 = 170;

    int code171 = 171;

    int code172 = 172;

    int code173 = 173;

    int code174 = 174;

    int code175 = 175;

    int code176 = 176;

    int code177 = 177;

    int code178 = 178;

    int code179 = 179;

    int code180 = 180;

    int code181 = 181;

    int code182 = 182;

    int code183 = 183;

    int code184 = 184;

    int code185 = 185;

    int code186 = 186;

    int code187 = 187;

    int code188 = 188;

    int code189 = 189;

    int code190 = 190;

    int code191 = 191;

    int code192 = 192;

    int code193 = 193;

    /**
     * Highest value defined; all fields up to here are in ascending order.
     */
    int code194 = 194;

}
