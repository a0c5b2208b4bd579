/*
 * Holds fixed game data and nothing else: numeric constant variables, then arrays indexed by item
 * id, unit index, monster row or a small position. Field initializers run first in text order:
 * hintTexts, then itemNames through buildCosts. The static block runs after them and fills every
 * blank final plus the three non-final monster tables, so each table is complete once the class is
 * initialized. Tables refer to each other only through plain int values used as indices, such as
 * item ids below 310 or unit indices below 81. The final modifier fixes only each array reference;
 * any class can still overwrite elements, and every reader then sees the change.
 */
package jp.selrezo.teikokulite;

/**
 * Holds only static constants and lookup tables, and has no methods apart from the static
 * initializer. Several tables share a length and must grow together. Nine have 81 entries:
 * unitSprites, unitNames, jobNames, unitHomes, eventFlags, battleCries, levelUpGains,
 * unitStats and buildCosts. The item tables itemNames, itemPrices, itemEffects and recipes have 310.
 * Nine have 35: monsterSprites, monsterBattleImages, monsterNames, monsterMaxHp, monsterAttacks,
 * monsterDefenses, monsterExp, monsterDrops and exclaimTexts. An index that is valid in one
 * member of a group stays valid in the others only while their lengths stay equal.
 */
public class GameData2 {
    /**
     * Like every gameConstNNN, this is a constant variable. javac copies the literal into each
     * class that reads it, and reading it does not trigger GameData2's static initialization. A
     * changed value therefore reaches other classes only after they are recompiled. Values repeat
     * under different names: 18 is gameConst001, gameConst134, gameConst219, gameConst308,
     * gameConst370, gameConst383, gameConst400 and gameConst489. A number seen at run time
     * therefore cannot be traced back to a single name.
     */
    public static final int gameConst001 = 18;
    public static final int gameConst002 = 19;
    public static final int gameConst003 = 20;
    /**
     * gameConst001 to gameConst026 rise from 18 to 48 but skip 21 to 24 and 43. gameConst003 is 20
     * and the next name, gameConst004, is 25. Code that steps through this run by adding one to a
     * value would land on 21, 22, 23 or 24, which no name in the run holds.
     */
    public static final int gameConst004 = 25;
    public static final int gameConst005 = 26;
    public static final int gameConst006 = 27;
    public static final int gameConst007 = 28;
    public static final int gameConst008 = 29;
    public static final int gameConst009 = 30;
    public static final int gameConst010 = 31;
    public static final int gameConst011 = 32;
    public static final int gameConst012 = 33;
    public static final int gameConst013 = 34;
    public static final int gameConst014 = 35;
    public static final int gameConst015 = 36;
    public static final int gameConst016 = 37;
    public static final int gameConst017 = 38;
    public static final int gameConst018 = 39;
    public static final int gameConst019 = 40;
    public static final int gameConst020 = 41;
    public static final int gameConst021 = 42;
    /**
     * The step from gameConst021 (42) to this 44 is the second gap in the run; 43 has no name
     * among gameConst001 to gameConst026, although gameConst139 and later names reuse other values
     * from this band.
     */
    public static final int gameConst022 = 44;
    public static final int gameConst023 = 45;
    public static final int gameConst024 = 46;
    public static final int gameConst025 = 47;
    public static final int gameConst026 = 48;
    /**
     * 0 breaks the rising values between gameConst026 (48) and gameConst028 (95). gameConst080 (1)
     * and gameConst133 (2) do the same later, each standing alone between two 26-name runs, so the
     * three separators read 0, 1, 2 in declaration order.
     */
    public static final int gameConst027 = 0;
    /**
     * Starts the second 26-name run, gameConst028 to gameConst053, rising from 95 to 151. Together
     * with the first run (18 to 48) and the third run at gameConst054 (49 to 94), it forms three
     * value bands, 18..48, 49..94 and 95..151, that never share a value. The bands are declared
     * out of value order: lowest first, then highest, then the middle one.
     */
    public static final int gameConst028 = 95;
    public static final int gameConst029 = 96;
    public static final int gameConst030 = 101;
    public static final int gameConst031 = 102;
    public static final int gameConst032 = 105;
    public static final int gameConst033 = 106;
    public static final int gameConst034 = 107;
    public static final int gameConst035 = 108;
    public static final int gameConst036 = 112;
    public static final int gameConst037 = 113;
    public static final int gameConst038 = 125;
    public static final int gameConst039 = 126;
    public static final int gameConst040 = 127;
    public static final int gameConst041 = 131;
    public static final int gameConst042 = 132;
    public static final int gameConst043 = 133;
    public static final int gameConst044 = 134;
    public static final int gameConst045 = 135;
    public static final int gameConst046 = 136;
    public static final int gameConst047 = 137;
    public static final int gameConst048 = 138;
    public static final int gameConst049 = 141;
    public static final int gameConst050 = 142;
    public static final int gameConst051 = 143;
    public static final int gameConst052 = 150;
    public static final int gameConst053 = 151;
    /**
     * Third 26-name run, gameConst054 to gameConst079, rising from 49 to 94 with gaps at 51 to 54,
     * 60 to 63, 66, 76 to 80, 82, 83, 87 to 89 and 91. Its lowest value is one above gameConst026
     * (48) and its highest is one below gameConst028 (95). It therefore fills exactly the space
     * between the two runs declared before it.
     */
    public static final int gameConst054 = 49;
    public static final int gameConst055 = 50;
    public static final int gameConst056 = 55;
    public static final int gameConst057 = 56;
    public static final int gameConst058 = 57;
    public static final int gameConst059 = 58;
    public static final int gameConst060 = 59;
    public static final int gameConst061 = 64;
    public static final int gameConst062 = 65;
    public static final int gameConst063 = 67;
    public static final int gameConst064 = 68;
    public static final int gameConst065 = 69;
    public static final int gameConst066 = 70;
    public static final int gameConst067 = 71;
    public static final int gameConst068 = 72;
    public static final int gameConst069 = 73;
    public static final int gameConst070 = 74;
    public static final int gameConst071 = 75;
    public static final int gameConst072 = 81;
    public static final int gameConst073 = 84;
    public static final int gameConst074 = 85;
    public static final int gameConst075 = 86;
    public static final int gameConst076 = 90;
    public static final int gameConst077 = 92;
    public static final int gameConst078 = 93;
    public static final int gameConst079 = 94;
    /**
     * 1 stands alone between the run ending at gameConst079 (94) and the run starting at
     * gameConst081 (398), in the same position gameConst027 (0) takes between the first two runs.
     */
    public static final int gameConst080 = 1;
    /**
     * Fourth 26-name run, gameConst081 to gameConst106, rising from 398 to 542. The fifth run,
     * gameConst107 to gameConst132, rises from 160 to 397. Again the higher band is declared
     * first, and the two bands meet at 397 and 398 without overlapping.
     */
    public static final int gameConst081 = 398;
    public static final int gameConst082 = 399;
    public static final int gameConst083 = 400;
    public static final int gameConst084 = 401;
    public static final int gameConst085 = 402;
    public static final int gameConst086 = 405;
    public static final int gameConst087 = 415;
    public static final int gameConst088 = 416;
    public static final int gameConst089 = 425;
    public static final int gameConst090 = 426;
    public static final int gameConst091 = 430;
    public static final int gameConst092 = 431;
    public static final int gameConst093 = 432;
    public static final int gameConst094 = 434;
    public static final int gameConst095 = 435;
    public static final int gameConst096 = 450;
    public static final int gameConst097 = 451;
    /**
     * Nothing from 452 to 499 has a name in this run: after gameConst097 (451) it resumes at 500
     * and climbs in uneven steps, 500, 501, 510, 515, 520, 530, 540, 541, 542.
     */
    public static final int gameConst098 = 500;
    public static final int gameConst099 = 501;
    public static final int gameConst100 = 510;
    public static final int gameConst101 = 515;
    public static final int gameConst102 = 520;
    public static final int gameConst103 = 530;
    public static final int gameConst104 = 540;
    public static final int gameConst105 = 541;
    public static final int gameConst106 = 542;
    /**
     * Start of the fifth 26-name run, 160 to 397. The largest step inside it is from gameConst114
     * (202) to gameConst115 (320), 118 apart. The run ends with the unbroken stretch 392 to 397 at
     * gameConst127 to gameConst132.
     */
    public static final int gameConst107 = 160;
    public static final int gameConst108 = 161;
    public static final int gameConst109 = 162;
    public static final int gameConst110 = 163;
    public static final int gameConst111 = 170;
    public static final int gameConst112 = 171;
    public static final int gameConst113 = 180;
    public static final int gameConst114 = 202;
    public static final int gameConst115 = 320;
    public static final int gameConst116 = 330;
    public static final int gameConst117 = 335;
    public static final int gameConst118 = 336;
    public static final int gameConst119 = 340;
    public static final int gameConst120 = 341;
    public static final int gameConst121 = 355;
    public static final int gameConst122 = 356;
    public static final int gameConst123 = 358;
    public static final int gameConst124 = 360;
    public static final int gameConst125 = 361;
    public static final int gameConst126 = 390;
    public static final int gameConst127 = 392;
    public static final int gameConst128 = 393;
    public static final int gameConst129 = 394;
    public static final int gameConst130 = 395;
    public static final int gameConst131 = 396;
    public static final int gameConst132 = 397;
    /**
     * 2, the last of the three lone separators. After it the declarations switch to short runs,
     * many of which start again at 0 or reuse values already held by the five long runs.
     */
    public static final int gameConst133 = 2;
    /**
     * gameConst134 to gameConst145 hold 18 and 24 to 32, which lie in the band of gameConst001 to
     * gameConst026, then 90 and 91 from the 49..94 band. 18 equals gameConst001, 25 equals
     * gameConst004, and 30 to 32 equal gameConst009 to gameConst011. 24 has no twin, because the
     * first run skips it. javac rejects two case labels with the same constant value in one
     * switch, so such twins cannot serve as separate cases there.
     */
    public static final int gameConst134 = 18;
    public static final int gameConst135 = 24;
    public static final int gameConst136 = 25;
    public static final int gameConst137 = 26;
    public static final int gameConst138 = 27;
    public static final int gameConst139 = 28;
    public static final int gameConst140 = 29;
    public static final int gameConst141 = 30;
    public static final int gameConst142 = 31;
    public static final int gameConst143 = 32;
    public static final int gameConst144 = 90;
    public static final int gameConst145 = 91;
    /**
     * gameConst146 to gameConst149 are 0 to 3, a four-value run that starts over at 0. Each value
     * is a valid index into any four-element array in this class, such as conditionNames or
     * categoryNames.
     */
    public static final int gameConst146 = 0;
    public static final int gameConst147 = 1;
    public static final int gameConst148 = 2;
    public static final int gameConst149 = 3;
    /**
     * gameConst150 to gameConst159 count 0 to 9. They share 0 to 3 with the run just above, so
     * gameConst146 == gameConst150 is true and the two names compare equal wherever they meet.
     */
    public static final int gameConst150 = 0;
    public static final int gameConst151 = 1;
    public static final int gameConst152 = 2;
    public static final int gameConst153 = 3;
    public static final int gameConst154 = 4;
    public static final int gameConst155 = 5;
    public static final int gameConst156 = 6;
    public static final int gameConst157 = 7;
    public static final int gameConst158 = 8;
    public static final int gameConst159 = 9;
    /**
     * gameConst160 to gameConst174 rise from 550 to 9999 in uneven steps. The last four come in
     * near pairs: 1002 and 1003, then 9995 and 9999, four apart. 9999 is also the value
     * itemEffects holds for ids 4, 170 and 171.
     */
    public static final int gameConst160 = 550;
    public static final int gameConst161 = 551;
    public static final int gameConst162 = 552;
    public static final int gameConst163 = 560;
    public static final int gameConst164 = 570;
    public static final int gameConst165 = 580;
    public static final int gameConst166 = 590;
    public static final int gameConst167 = 600;
    public static final int gameConst168 = 990;
    public static final int gameConst169 = 999;
    public static final int gameConst170 = 1000;
    public static final int gameConst171 = 1002;
    public static final int gameConst172 = 1003;
    public static final int gameConst173 = 9995;
    public static final int gameConst174 = 9999;
    /**
     * gameConst175 to gameConst185 are 1, 2, 3 and then 10 to 17, skipping 4 to 9. The next name,
     * gameConst186, repeats 3, the same value as gameConst177.
     */
    public static final int gameConst175 = 1;
    public static final int gameConst176 = 2;
    public static final int gameConst177 = 3;
    public static final int gameConst178 = 10;
    public static final int gameConst179 = 11;
    public static final int gameConst180 = 12;
    public static final int gameConst181 = 13;
    public static final int gameConst182 = 14;
    public static final int gameConst183 = 15;
    public static final int gameConst184 = 16;
    public static final int gameConst185 = 17;
    public static final int gameConst186 = 3;
    /**
     * gameConst187 to gameConst201 count 0 to 14, fifteen values without a gap. Each is a valid
     * index into a fifteen-entry array such as hintTexts or questItems, and gameConst201 is the
     * last index those arrays have.
     */
    public static final int gameConst187 = 0;
    public static final int gameConst188 = 1;
    public static final int gameConst189 = 2;
    public static final int gameConst190 = 3;
    public static final int gameConst191 = 4;
    public static final int gameConst192 = 5;
    public static final int gameConst193 = 6;
    public static final int gameConst194 = 7;
    public static final int gameConst195 = 8;
    public static final int gameConst196 = 9;
    public static final int gameConst197 = 10;
    public static final int gameConst198 = 11;
    public static final int gameConst199 = 12;
    public static final int gameConst200 = 13;
    public static final int gameConst201 = 14;
    /**
     * gameConst202 to gameConst207 count 0 to 5. Each value indexes any six-entry table here, such
     * as countryNames, castleLordIds, holySpellNames or stampCardItems, without an
     * ArrayIndexOutOfBoundsException.
     */
    public static final int gameConst202 = 0;
    public static final int gameConst203 = 1;
    public static final int gameConst204 = 2;
    public static final int gameConst205 = 3;
    public static final int gameConst206 = 4;
    public static final int gameConst207 = 5;
    /**
     * Three loose values, 3, 10 and 2, between the 0..5 run and the 10..35 run. gameConst209 (10)
     * equals gameConst211, the first value of the run that follows, so the two compare equal.
     */
    public static final int gameConst208 = 3;
    public static final int gameConst209 = 10;
    public static final int gameConst210 = 2;
    /**
     * gameConst211 to gameConst236 count 10 to 35 in steps of one, the only 26-name run here with
     * no gap. gameConst392 to gameConst417 hold the same 10 to 35, so each value here has a twin
     * under a second name.
     */
    public static final int gameConst211 = 10;
    public static final int gameConst212 = 11;
    public static final int gameConst213 = 12;
    public static final int gameConst214 = 13;
    public static final int gameConst215 = 14;
    public static final int gameConst216 = 15;
    public static final int gameConst217 = 16;
    public static final int gameConst218 = 17;
    public static final int gameConst219 = 18;
    public static final int gameConst220 = 19;
    public static final int gameConst221 = 20;
    public static final int gameConst222 = 21;
    public static final int gameConst223 = 22;
    public static final int gameConst224 = 23;
    public static final int gameConst225 = 24;
    public static final int gameConst226 = 25;
    public static final int gameConst227 = 26;
    public static final int gameConst228 = 27;
    public static final int gameConst229 = 28;
    public static final int gameConst230 = 29;
    public static final int gameConst231 = 30;
    public static final int gameConst232 = 31;
    public static final int gameConst233 = 32;
    public static final int gameConst234 = 33;
    public static final int gameConst235 = 34;
    public static final int gameConst236 = 35;
    /**
     * gameConst237 to gameConst290 hold loose values from 1 to 800 with no order and many repeats:
     * 50 alone appears at gameConst240, 244, 252, 268, 269 and 284. Each must be read on its own.
     * Products of two of them stay far inside int range; the largest is 800 * 800 = 640000.
     */
    public static final int gameConst237 = 4;
    public static final int gameConst238 = 300;
    public static final int gameConst239 = 5;
    public static final int gameConst240 = 50;
    public static final int gameConst241 = 30;
    public static final int gameConst242 = 20;
    public static final int gameConst243 = 10;
    public static final int gameConst244 = 50;
    public static final int gameConst245 = 1;
    public static final int gameConst246 = 100;
    public static final int gameConst247 = 1;
    public static final int gameConst248 = 20;
    public static final int gameConst249 = 5;
    public static final int gameConst250 = 10;
    public static final int gameConst251 = 7;
    public static final int gameConst252 = 50;
    public static final int gameConst253 = 10;
    public static final int gameConst254 = 48;
    public static final int gameConst255 = 100;
    public static final int gameConst256 = 20;
    public static final int gameConst257 = 10;
    public static final int gameConst258 = 5;
    /**
     * gameConst259 to gameConst266 read 4, 2, 4, 2, 4, 2, 10, 2. Three identical pairs of 4 and 2
     * mean only the names, not the values, tell these constants apart.
     */
    public static final int gameConst259 = 4;
    public static final int gameConst260 = 2;
    public static final int gameConst261 = 4;
    public static final int gameConst262 = 2;
    public static final int gameConst263 = 4;
    public static final int gameConst264 = 2;
    public static final int gameConst265 = 10;
    public static final int gameConst266 = 2;
    public static final int gameConst267 = 240;
    public static final int gameConst268 = 50;
    public static final int gameConst269 = 50;
    public static final int gameConst270 = 80;
    public static final int gameConst271 = 30;
    public static final int gameConst272 = 300;
    public static final int gameConst273 = 30;
    public static final int gameConst274 = 8;
    public static final int gameConst275 = 20;
    /**
     * gameConst276 and gameConst277 are both 800, and the pairs gameConst278/279 (5) and
     * gameConst280/281 (10) also repeat. Two names with one value cannot both be case labels in
     * one switch.
     */
    public static final int gameConst276 = 800;
    public static final int gameConst277 = 800;
    public static final int gameConst278 = 5;
    public static final int gameConst279 = 5;
    public static final int gameConst280 = 10;
    public static final int gameConst281 = 10;
    public static final int gameConst282 = 20;
    public static final int gameConst283 = 30;
    public static final int gameConst284 = 50;
    public static final int gameConst285 = 200;
    public static final int gameConst286 = 100;
    public static final int gameConst287 = 16;
    public static final int gameConst288 = 17;
    public static final int gameConst289 = 10;
    public static final int gameConst290 = 6;
    /**
     * gameConst291 to gameConst315 count 1 to 25 with no gap, starting at 1 rather than 0. Used
     * directly as array indices they need an array of at least 26 entries; subtracting one first
     * maps them onto 0 to 24.
     */
    public static final int gameConst291 = 1;
    public static final int gameConst292 = 2;
    public static final int gameConst293 = 3;
    public static final int gameConst294 = 4;
    public static final int gameConst295 = 5;
    public static final int gameConst296 = 6;
    public static final int gameConst297 = 7;
    public static final int gameConst298 = 8;
    public static final int gameConst299 = 9;
    public static final int gameConst300 = 10;
    public static final int gameConst301 = 11;
    public static final int gameConst302 = 12;
    public static final int gameConst303 = 13;
    public static final int gameConst304 = 14;
    public static final int gameConst305 = 15;
    public static final int gameConst306 = 16;
    public static final int gameConst307 = 17;
    public static final int gameConst308 = 18;
    public static final int gameConst309 = 19;
    public static final int gameConst310 = 20;
    public static final int gameConst311 = 21;
    public static final int gameConst312 = 22;
    public static final int gameConst313 = 23;
    public static final int gameConst314 = 24;
    public static final int gameConst315 = 25;
    /**
     * 30 after the 1..25 run, then 2, 4, 30, 16 and 50 with no visible order. gameConst316 and
     * gameConst319 are both 30.
     */
    public static final int gameConst316 = 30;
    public static final int gameConst317 = 2;
    public static final int gameConst318 = 4;
    public static final int gameConst319 = 30;
    public static final int gameConst320 = 16;
    public static final int gameConst321 = 50;
    /**
     * 300000 is the largest constant here. In int arithmetic a product with it overflows once the
     * other factor passes 7158: 300000 * 7158 = 2147400000 still fits under Integer.MAX_VALUE
     * (2147483647), but 300000 * 7159 = 2147700000 does not. Larger products need long arithmetic.
     */
    public static final int gameConst322 = 300000;
    public static final int gameConst323 = 8;
    public static final int gameConst324 = 8;
    public static final int gameConst325 = 39;
    public static final int gameConst326 = 55;
    public static final int gameConst327 = 7;
    public static final int gameConst328 = 7;
    public static final int gameConst329 = 38;
    public static final int gameConst330 = 37;
    public static final int gameConst331 = 14;
    public static final int gameConst332 = 8;
    public static final int gameConst333 = 6;
    public static final int gameConst334 = 2;
    /**
     * gameConst335 (10000) and gameConst336 (10005) differ by exactly five. gameConst337 to
     * gameConst340 follow as 10, 1000, 500 and 50, so sums of a few of these stay far from int
     * overflow.
     */
    public static final int gameConst335 = 10000;
    public static final int gameConst336 = 10005;
    public static final int gameConst337 = 10;
    public static final int gameConst338 = 1000;
    public static final int gameConst339 = 500;
    public static final int gameConst340 = 50;
    /**
     * 2520 is the smallest number divisible by every integer from 1 to 10, so dividing it by any
     * such n leaves no remainder: 2520 / 7 = 360 and 2520 / 8 = 315.
     */
    public static final int gameConst341 = 2520;
    /**
     * gameConst342 to gameConst345 read 0, 7, 0, 1, so gameConst342 == gameConst344. These 0 and 1
     * also equal the first values of the runs that follow.
     */
    public static final int gameConst342 = 0;
    public static final int gameConst343 = 7;
    public static final int gameConst344 = 0;
    public static final int gameConst345 = 1;
    /**
     * gameConst346 to gameConst349 count 0 to 3, the same four values as gameConst146 to
     * gameConst149.
     */
    public static final int gameConst346 = 0;
    public static final int gameConst347 = 1;
    public static final int gameConst348 = 2;
    public static final int gameConst349 = 3;
    /**
     * gameConst350 to gameConst360 count 0 to 10, eleven values. That is one more than the 0..9
     * run at gameConst150; gameConst360 (10) is the only value this run adds to it.
     */
    public static final int gameConst350 = 0;
    public static final int gameConst351 = 1;
    public static final int gameConst352 = 2;
    public static final int gameConst353 = 3;
    public static final int gameConst354 = 4;
    public static final int gameConst355 = 5;
    public static final int gameConst356 = 6;
    public static final int gameConst357 = 7;
    public static final int gameConst358 = 8;
    public static final int gameConst359 = 9;
    public static final int gameConst360 = 10;
    /**
     * gameConst361 to gameConst366 count 0 to 5, repeating gameConst202 to gameConst207 value for
     * value.
     */
    public static final int gameConst361 = 0;
    public static final int gameConst362 = 1;
    public static final int gameConst363 = 2;
    public static final int gameConst364 = 3;
    public static final int gameConst365 = 4;
    public static final int gameConst366 = 5;
    /**
     * gameConst367 to gameConst383 hold 17 values between 11 and 36 in no order. 11 occurs five
     * times (gameConst375, 377, 378, 379 and 381), and 14 and 18 twice each. A lookup by value
     * here would match several names at once.
     */
    public static final int gameConst367 = 16;
    public static final int gameConst368 = 12;
    public static final int gameConst369 = 14;
    public static final int gameConst370 = 18;
    public static final int gameConst371 = 19;
    public static final int gameConst372 = 15;
    public static final int gameConst373 = 29;
    public static final int gameConst374 = 14;
    public static final int gameConst375 = 11;
    public static final int gameConst376 = 13;
    public static final int gameConst377 = 11;
    public static final int gameConst378 = 11;
    public static final int gameConst379 = 11;
    public static final int gameConst380 = 22;
    public static final int gameConst381 = 11;
    public static final int gameConst382 = 36;
    public static final int gameConst383 = 18;
    /**
     * gameConst384 to gameConst390 count 0 to 6. The run then jumps to 8 at gameConst391 and to 10
     * at gameConst392, so 7 and 9 have no name in this stretch; only gameConst419 to gameConst438,
     * further down, supply them.
     */
    public static final int gameConst384 = 0;
    public static final int gameConst385 = 1;
    public static final int gameConst386 = 2;
    public static final int gameConst387 = 3;
    public static final int gameConst388 = 4;
    public static final int gameConst389 = 5;
    public static final int gameConst390 = 6;
    /**
     * 8 stands alone between 6 and 10. gameConst384 to gameConst417, together with gameConst439 to
     * gameConst484, cover every whole number from 0 to 81 except 7 and 9.
     */
    public static final int gameConst391 = 8;
    /**
     * gameConst392 to gameConst417 count 10 to 35, matching gameConst211 to gameConst236 value for
     * value. Their middle stretch, gameConst397 to gameConst416 (15 to 34), is repeated a third
     * time by gameConst486 to gameConst505.
     */
    public static final int gameConst392 = 10;
    public static final int gameConst393 = 11;
    public static final int gameConst394 = 12;
    public static final int gameConst395 = 13;
    public static final int gameConst396 = 14;
    public static final int gameConst397 = 15;
    public static final int gameConst398 = 16;
    public static final int gameConst399 = 17;
    public static final int gameConst400 = 18;
    public static final int gameConst401 = 19;
    public static final int gameConst402 = 20;
    public static final int gameConst403 = 21;
    public static final int gameConst404 = 22;
    public static final int gameConst405 = 23;
    public static final int gameConst406 = 24;
    public static final int gameConst407 = 25;
    public static final int gameConst408 = 26;
    public static final int gameConst409 = 27;
    public static final int gameConst410 = 28;
    public static final int gameConst411 = 29;
    public static final int gameConst412 = 30;
    public static final int gameConst413 = 31;
    public static final int gameConst414 = 32;
    public static final int gameConst415 = 33;
    public static final int gameConst416 = 34;
    public static final int gameConst417 = 35;
    /**
     * 6 sits between the 10..35 run and the 0..7 run and equals gameConst390, the last value of
     * the 0..6 run.
     */
    public static final int gameConst418 = 6;
    /**
     * gameConst419 to gameConst426 count 0 to 7, and gameConst427 repeats 7. Likewise gameConst428
     * to gameConst437 count 0 to 9, and gameConst438 repeats 9. Each run's last value thus gets a
     * second name right after it, and javac would reject both names as case labels in the same
     * switch.
     */
    public static final int gameConst419 = 0;
    public static final int gameConst420 = 1;
    public static final int gameConst421 = 2;
    public static final int gameConst422 = 3;
    public static final int gameConst423 = 4;
    public static final int gameConst424 = 5;
    public static final int gameConst425 = 6;
    public static final int gameConst426 = 7;
    /**
     * Equal to gameConst426 (7), not 8, so it does not extend the run. gameConst428 below restarts
     * at 0.
     */
    public static final int gameConst427 = 7;
    public static final int gameConst428 = 0;
    public static final int gameConst429 = 1;
    public static final int gameConst430 = 2;
    public static final int gameConst431 = 3;
    public static final int gameConst432 = 4;
    public static final int gameConst433 = 5;
    public static final int gameConst434 = 6;
    public static final int gameConst435 = 7;
    public static final int gameConst436 = 8;
    public static final int gameConst437 = 9;
    public static final int gameConst438 = 9;
    /**
     * gameConst439 to gameConst458 count 62 to 81 and are declared before gameConst459 to
     * gameConst484, which count 36 to 61. In declaration order the values therefore fall from 81
     * back to 36, while joined by value the two runs form 36 to 81 without a gap.
     */
    public static final int gameConst439 = 62;
    public static final int gameConst440 = 63;
    public static final int gameConst441 = 64;
    public static final int gameConst442 = 65;
    public static final int gameConst443 = 66;
    public static final int gameConst444 = 67;
    public static final int gameConst445 = 68;
    public static final int gameConst446 = 69;
    public static final int gameConst447 = 70;
    public static final int gameConst448 = 71;
    public static final int gameConst449 = 72;
    public static final int gameConst450 = 73;
    public static final int gameConst451 = 74;
    public static final int gameConst452 = 75;
    public static final int gameConst453 = 76;
    public static final int gameConst454 = 77;
    public static final int gameConst455 = 78;
    public static final int gameConst456 = 79;
    public static final int gameConst457 = 80;
    public static final int gameConst458 = 81;
    /**
     * Start of 36 to 61, the lower half of the 36..81 span. 81, held by gameConst458, is also the
     * row count of every 81-entry unit table, one past their last valid index, 80.
     */
    public static final int gameConst459 = 36;
    public static final int gameConst460 = 37;
    public static final int gameConst461 = 38;
    public static final int gameConst462 = 39;
    public static final int gameConst463 = 40;
    public static final int gameConst464 = 41;
    public static final int gameConst465 = 42;
    public static final int gameConst466 = 43;
    public static final int gameConst467 = 44;
    public static final int gameConst468 = 45;
    public static final int gameConst469 = 46;
    public static final int gameConst470 = 47;
    public static final int gameConst471 = 48;
    public static final int gameConst472 = 49;
    public static final int gameConst473 = 50;
    public static final int gameConst474 = 51;
    public static final int gameConst475 = 52;
    public static final int gameConst476 = 53;
    public static final int gameConst477 = 54;
    public static final int gameConst478 = 55;
    public static final int gameConst479 = 56;
    public static final int gameConst480 = 57;
    public static final int gameConst481 = 58;
    public static final int gameConst482 = 59;
    public static final int gameConst483 = 60;
    public static final int gameConst484 = 61;
    /**
     * 1 stands alone between the 36..61 run and the 15..34 run.
     */
    public static final int gameConst485 = 1;
    /**
     * gameConst486 to gameConst505 count 15 to 34, the same values as gameConst397 to
     * gameConst416.
     */
    public static final int gameConst486 = 15;
    public static final int gameConst487 = 16;
    public static final int gameConst488 = 17;
    public static final int gameConst489 = 18;
    public static final int gameConst490 = 19;
    public static final int gameConst491 = 20;
    public static final int gameConst492 = 21;
    public static final int gameConst493 = 22;
    public static final int gameConst494 = 23;
    public static final int gameConst495 = 24;
    public static final int gameConst496 = 25;
    public static final int gameConst497 = 26;
    public static final int gameConst498 = 27;
    public static final int gameConst499 = 28;
    public static final int gameConst500 = 29;
    public static final int gameConst501 = 30;
    public static final int gameConst502 = 31;
    public static final int gameConst503 = 32;
    public static final int gameConst504 = 33;
    public static final int gameConst505 = 34;
    /**
     * -1 is the only negative constant in the class. The same value fills recipe rows that name no
     * result, the one-element rows of unitHomes, many eventFlags entries and unused slots in
     * townEntrances. Indexing an array with -1 throws ArrayIndexOutOfBoundsException, so such a
     * value must be tested before it is used as an index.
     */
    public static final int gameConst506 = -1;
    /**
     * gameConst507 to gameConst512 read 0, 1, 2, 2, 3, 3. The values 2 and 3 each have two names,
     * gameConst509/510 and gameConst511/512, which cannot appear together as case labels of one
     * switch.
     */
    public static final int gameConst507 = 0;
    public static final int gameConst508 = 1;
    public static final int gameConst509 = 2;
    public static final int gameConst510 = 2;
    public static final int gameConst511 = 3;
    public static final int gameConst512 = 3;
    /**
     * gameConst513 to gameConst527 count 0 to 14, the same fifteen values as gameConst187 to
     * gameConst201.
     */
    public static final int gameConst513 = 0;
    public static final int gameConst514 = 1;
    public static final int gameConst515 = 2;
    public static final int gameConst516 = 3;
    public static final int gameConst517 = 4;
    public static final int gameConst518 = 5;
    public static final int gameConst519 = 6;
    public static final int gameConst520 = 7;
    public static final int gameConst521 = 8;
    public static final int gameConst522 = 9;
    public static final int gameConst523 = 10;
    public static final int gameConst524 = 11;
    public static final int gameConst525 = 12;
    public static final int gameConst526 = 13;
    public static final int gameConst527 = 14;
    /**
     * gameConst528 to gameConst543 count 2 to 17, sixteen values with no gap. Subtracting 2 maps
     * them onto 0 to 15.
     */
    public static final int gameConst528 = 2;
    public static final int gameConst529 = 3;
    public static final int gameConst530 = 4;
    public static final int gameConst531 = 5;
    public static final int gameConst532 = 6;
    public static final int gameConst533 = 7;
    public static final int gameConst534 = 8;
    public static final int gameConst535 = 9;
    public static final int gameConst536 = 10;
    public static final int gameConst537 = 11;
    public static final int gameConst538 = 12;
    public static final int gameConst539 = 13;
    public static final int gameConst540 = 14;
    public static final int gameConst541 = 15;
    public static final int gameConst542 = 16;
    public static final int gameConst543 = 17;
    /**
     * Fifteen entries, each split by \n into two to four lines: entry 0 has three separators and
     * entry 10 only one. A renderer that lays out lines by splitting on \n needs room for four.
     * This field has an initializer, so it is filled before the static block below runs.
     */
    public static final String[] hintTexts = { "\u304a\u3070\u3055\u3093\u306b\n\u76f4\u63a5\u8a71\u3057\u3066\n\u4f9d\u983c\u3092\u3057\u3066\u3001\n\u4f55\u304b\u9078\u629e\u3059\u308b",
            "\u5916\u3067\u6728\u6750\u3068\n\u77f3\u6750\u3092\n\u53d6\u3063\u3066\u6765\u308b\u3002",
            "\u6728\u6750\u304b\u77f3\u6750\u3067\n\u6b66\u5668\u304b\u9632\u5177\u3092\n\u935b\u51b6\u5c4b\u306b\u4f5c\u3063\n\u3066\u3082\u3089\u3046\u3002",
            "\u5317\u306e\u738b\u57ce\u3067\n\u30ab\u30fc\u30c9\u3092\u4eba\u3005\n\u306b\u6e21\u3057\u3066\u3001\n\u5e97\u306b\u5ba2\u3092\u8a98\u3046",
            "\u7d50\u6676\u3092\u4f5c\u308a\u3001\n\u9b54\u6cd5\u4f7f\u3044\u306e\n\u30de\u30fc\u30c8\u30e4\u306b\n\u58f2\u308b\u3002",
            "\u5357\u306e\u68ee\u306e\n\u3069\u3053\u304b\u306b\u3042\u308b\n\u30cb\u30f3\u30b8\u30e3\u306e\u6751\n\u3092\u63a2\u3059\u3002",
            "\u5916\u306b\u3044\u308b\n\u30d5\u30a1\u30a4\u30b9\u56fd\u306e\n\u5c06\u8ecd\u30ab\u30eb\u30fc\u30a2\n\u3092\u653b\u6483\u3059\u308b\u3002",
            "\u30d1\u30ed\u30c7\u30e9\u57ce\u306e\n\u738b\u5b50\u3092\u7528\u5fc3\u68d2\n\u306b\u3059\u308b\u3002",
            "\u897f\u306e\u6d1e\u7a9f\u306e\n\u30a6\u30e8\u30ad\u30fc\u30c8\u3092\n\u5012\u3059\u3002",
            "\u5730\u4e0b\u8ff7\u5bae\u306e\n\u30a4\u30d5\u30ea\u30fc\u30c8\u3092\n\u5012\u3057\u707c\u71b1\u306e\u77f3\n\u3092\u5165\u624b\u3002",
            "\u6b8b\u308a\u306e\u516d\u82f1\u5091\n\u3092\u5168\u3066\u5012\u3059\u3002",
            "\u5fa9\u6d3b\u3057\u305f\n\u516d\u82f1\u5091\u3092\n\u5012\u3059\u3002",
            "\u52c7\u8005\u306e\u9375\u3067\n\u958b\u304f\u6249\u3092\n\u958b\u3051\u308b\u3002",
            "\u30d1\u30ed\u30c7\u30e9\u57ce\u306e\n\u5730\u4e0b\u8ff7\u5bae\u306b\n\u884c\u304f\u3002",
            "\u30e9\u30fc\u30e6\u306e\u93e1\u3092\n\u6301\u3063\u3066\u30a8\u30df\u30fc\n\u3068\u507d\u306e\u738b\u306e\u6240\n\u306b\u884c\u304f\u3002" };

    /**
     * Fourteen values built in the static block: index 0 is never written there and keeps the
     * default 0, followed by 3, 13, 12, 163 to 165, 169 and 188 to 193. Every one is below 310, so
     * each indexes the item tables. Ten of them (0, 3, 163, 164, 165, 169 and 188 to 191) also
     * appear in questItems.
     */
    public static final int[] hiddenItemIds;

    /**
     * Seven rows of two ints. Row 5 is created as new int[2] and so reads {0, 0}, while the others
     * hold nonzero pairs such as row 0, {42, 76}, and row 4, {79, 79}.
     */
    public static final int[][] dungeonEntrances;

    /**
     * Read together with dirDy, an index from 0 to 3 gives a one-step offset: 0 gives (0, -1), 1
     * gives (0, 1), 2 gives (-1, 0) and 3 gives (1, 0). Only dirDx[2] and dirDx[3] are written in
     * the static block; the other two stay at the default 0. For example, from (5, 5) index 2
     * leads to (4, 5).
     */
    public static final int[] dirDx;

    /**
     * Only dirDy[0] = -1 and dirDy[1] = 1 are written. Wherever dirDx is 0, dirDy is -1 or 1, and
     * the reverse, so every index changes exactly one coordinate by one. An index outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] dirDy;

    /**
     * Two entries, so only 0 and 1 are valid indices.
     */
    public static final String[] genderNames;

    /**
     * Four entries; any index must lie from 0 to 3.
     */
    public static final String[] conditionNames;

    /**
     * Ten rows of two lengths: rows 0 to 2 have four values and rows 3 to 9 have eight. Rows 1 and
     * 2 are all -1, and row 0 is {39, 39, -1, -1}. A reader of elements 4 to 7 must check the row
     * length first, because townEntrances[0][4] throws ArrayIndexOutOfBoundsException. Column 0 of
     * unitHomes runs from 3 to 9, exactly the rows here that have eight values.
     */
    public static final int[][] townEntrances;

    /**
     * Six entries, matching castleLordIds element for element. Add or remove entries in both arrays
     * together.
     */
    public static final String[] countryNames;

    /**
     * The six values 15, 45, 36, 31, 43 and 37 all lie from 0 to 80, so each is a valid row of the
     * 81-entry unit tables. For example, unitStats[15] holds 25 in column 9 and 380 in columns 10
     * and 11, which is 80 + 12 * 25. That rule, 80 + 12 * column 9, gives columns 10 and 11 in
     * every unitStats row except rows 0 and 72.
     */
    public static final int[] castleLordIds;

    /**
     * Seven entries, the same count as the rows of buildingCosts and buildingSizes. An index valid
     * in one of the three stays valid in the others only while all three keep that length.
     */
    public static final String[] buildingNames;

    /**
     * Seven rows of two. The first column rises on every row (8, 10, 12, 20, 24, 28, 100). The
     * second reads 8, 12, 18, 14, 18, 24, 100, so row 3 ({20, 14}) is lower there than row 2 ({12,
     * 18}). Row 6, {100, 100}, is far above the rest.
     */
    public static final int[][] buildingCosts;

    /**
     * Row 0 is {4, 4}, row 1 is {2, 5}, and rows 2 to 6 are all {3, 5}. The product of a row's two
     * values is 16 for row 0, 10 for row 1 and 15 for each of the others.
     */
    public static final int[][] buildingSizes;

    /**
     * 81 values, one per unit index. Several units share a value: 64 appears at indices 7, 8, 19,
     * 40, 41, 42 and 64. A value here therefore cannot identify a unit.
     */
    public static final int[] unitSprites;

    /**
     * 81 names by unit index. Entries 0 and 29 are the one-character strings "-" and "_". In
     * unitStats, rows 29 and 63 are the only rows whose column 25 is 0.
     */
    public static final String[] unitNames;

    /**
     * 81 entries, indexed like unitNames. The same string serves more than one unit, for example
     * at indices 2 and 14 and again at 34 and 35, so only the unit index, not the text, picks out
     * a unit.
     */
    public static final String[] jobNames;

    /**
     * Rows come in two shapes: a single {-1} for units 0, 1, 6, 7, 8, 13 and 29, and four values
     * for every other unit. Read element 0 first and stop on -1, because element 1 of a
     * one-element row throws ArrayIndexOutOfBoundsException. In four-value rows, element 0 runs
     * from 3 to 9 and element 3 from 0 to 3. The 0 occurs only in rows 30, 63 and 68, where
     * element 3 is left at its default.
     */
    public static final int[][] unitHomes;

    /**
     * 81 values. Each is 35, -1 or one of 1, 2, 5, 11, 12, 17 and 19, except for units 2, 5 and
     * 14, which the static block never writes and which therefore read 0. Those same three rows
     * are the only ones of unitStats with 2 in column 25 and 1 in column 29.
     */
    public static final int[] eventFlags;

    /**
     * 81 slots, of which the static block fills 44. The other 37, for example 0, 1, 7, 8 and 12,
     * stay null. Calling a method on a null entry throws NullPointerException, and string
     * concatenation turns it into the text "null", so callers must test for null first. Entry 20
     * is the only one holding a \n, giving two lines.
     */
    public static final String[] battleCries;

    /**
     * 81 rows of two values, each 0, 1, 2 or 3. Thirteen rows are all zero: 1, 6, 10, 12, 19, 23,
     * 24, 25, 27, 40, 52, 78 and 80. Rows 11, 33, 67, 72, 76 and 79 start as new int[2] and have
     * one element set, so their other element is the default 0; row 67, for instance, reads {2,
     * 0}.
     */
    public static final int[][] levelUpGains;

    /**
     * Ten rows of two values. The first values (265, 118, 268, 187, 261, 259, 238, 273, 230, 46)
     * are all below 310, so each is a valid index into the item tables. The second column never
     * falls from one row to the next: 2, 5, 5, 5, 5, 10, 10, 20, 50, 1000.
     */
    public static final int[][] coinPrizes;

    /**
     * 30 entries, the same length as trophyTargets. Indices 14 to 19, 21 and 22 are the same short
     * string, so an entry cannot be identified by its text.
     */
    public static final String[] kingTitles;

    /**
     * 30 values, as many as kingTitles has entries. They range from 3 at index 21 to 40000 at
     * index 29. One number serves many entries: 20 appears at indices 0, 3, 5, 6, 7, 8, 11, 13, 20
     * and 24.
     */
    public static final int[] trophyTargets;

    /**
     * 35 values. 73 appears at both index 3 and index 24, so a value alone cannot tell those rows
     * apart. The five values of slotSymbols, 132, 133, 138, 70 and 71, all occur here, at indices
     * 0, 1, 22, 16 and 33.
     */
    public static final int[] monsterSprites;

    /**
     * 35 values, all distinct, unlike monsterSprites. Index 33 (9) and index 1 (28) lie well below
     * the others, which run from 46 to 83.
     */
    public static final int[] monsterBattleImages;

    /**
     * 35 rows in two shapes: rows 0 to 24 hold 21 names each, and rows 25 to 34 hold one name
     * each. monsterMaxHp and monsterAttacks follow the same shape, so column j is valid for j
     * from 0 to 20 on rows 0 to 24, but only j = 0 on rows 25 to 34.
     */
    public static final String[][] monsterNames;

    /**
     * Not final, unlike the tables around it, so the field itself can be reassigned at run time.
     * Code that stored the old array keeps reading the old array. Its shape matches
     * monsterNames.
     */
    public static int[][] monsterMaxHp;

    /**
     * Not final, so the field can be reassigned. Its shape matches monsterNames: 25 rows of 21
     * values, then 10 rows of one value.
     */
    public static int[][] monsterAttacks;

    /**
     * One value per monster row, 35 in all, rather than one per column like monsterMaxHp and
     * monsterAttacks, so a row keeps the same value whichever of its 21 columns is chosen. Values
     * run from 1 at index 10 to 35 at index 14.
     */
    public static final int[] monsterDefenses;

    /**
     * Not final, like monsterMaxHp and monsterAttacks, so the field may be replaced at run time.
     * It holds 25 rows of 21 values followed by 11 single-value rows, 36 rows in all. On a
     * single-value row only column 0 exists, so [r][1] throws ArrayIndexOutOfBoundsException
     * there. Values within a row do not always rise: row 1 reads 620, 630, 800, 700 in columns 7
     * to 10.
     */
    public static int[][] monsterSpeeds;

    /**
     * 35 values from 1 to 10, one per monster row. Every row from 25 to 34 gives 10, the largest
     * value, as does index 22.
     */
    public static final int[] monsterExp;

    /**
     * 35 values. Indices 0 to 19 repeat the cycle 138, 139, 144, 140, so for i below 20 the entry
     * equals monsterDrops[i % 4]. For example, index 14 gives 144, the same as index 2.
     */
    public static final int[] monsterDrops;

    /**
     * 35 strings, one per monster row. Entries 18 and 25 to 28 contain a \n and span two lines.
     * Entries 16 and 20 are the same string, as are 17 and 21 and also 19 and 23, so the text does
     * not identify a row.
     */
    public static final String[] exclaimTexts;

    /**
     * Twelve names, so indices 0 to 11 are valid.
     */
    public static final String[] darkSpellNames;

    /**
     * Six names, half as many as darkSpellNames. An index from 6 to 11, valid there, overruns this
     * array.
     */
    public static final String[] holySpellNames;

    /**
     * Five values. slotBonusPrizes and slotPrizes also have five, so a change here needs
     * matching changes in both.
     */
    public static final int[] slotSymbols;

    /**
     * Five values (252, 273, 225, 135, 136), each below 310 and so a valid index into the item
     * tables. Position i lines up with slotSymbols[i] only while both arrays keep five entries.
     */
    public static final int[] slotBonusPrizes;

    /**
     * Five values (236, 173, 253, 230, 119), all below 310 and so valid item indices. This is the
     * third array kept at the same length as slotSymbols.
     */
    public static final int[] slotPrizes;

    /**
     * Ten monster row numbers, each below 25, so monsterNames, monsterMaxHp and monsterAttacks
     * have 21 columns on every one of these rows. cryTexts, summonCries, ranchPenSpots and
     * ranchFeeds also have ten entries, so one index from 0 to 9 is valid in all five arrays.
     */
    public static final int[] ranchMonsters;

    /**
     * Ten entries. The last entry is the same single-character string as the last entry of
     * summonCries.
     */
    public static final String[] cryTexts;

    /**
     * Ten entries, the same length as cryTexts, and none of them null. Like cryTexts, it ends with
     * a one-character entry.
     */
    public static final String[] summonCries;

    /**
     * Ten rows of three ints. Rows 4 and 9 are built as new int[3] with only the first two
     * elements written, so they read {24, 22, 0} and {27, 22, 0}. The third element of every other
     * row is 1, 2 or 3. The first two elements stay within 22 to 27 and 18 to 22.
     */
    public static final int[][] ranchPenSpots;

    /**
     * Ten values, all below 310. Nine fall between 188 and 199; the last, 122, lies outside that
     * span.
     */
    public static final int[] ranchFeeds;

    /**
     * Four names, fewer than the seven rows of dungeonEntrances, so the two arrays do not share a
     * length and an index from 4 to 6 is valid only in dungeonEntrances.
     */
    public static final String[] dungeonNames;

    /**
     * Six values (142, 176, 187, 265, 268, 270), each below 310 and so a valid index into the
     * 310-entry item tables.
     */
    public static final int[] stampCardItems;

    /**
     * 310 item names by item id: 0..4 recovery items and food, 5..53 weapons, 54..87 armour, 88..115
     * shields (getItemCategory), 116..145 materials, 146..161 furniture, 163..171 crystals and holy
     * items, 188..206 food, 244..251 seeds, 275..280 shares, 281..285 national bonds, 286..309
     * keepsakes and story items.
     */
    public static final String[] itemNames = { 
            "\u85ac\u8349", "\u85ac\u8349DX", "\u56de\u5fa9\u85ac", "\u6bd2\u6d88\u3057\u8349", "\u30a8\u30ea\u30af\u30b5\u30fc", // 0-4
            "\u3072\u306e\u304d\u306e\u68d2", "\u30ca\u30a4\u30d5", "\u30b7\u30e7\u30fc\u30c8\u30bd\u30fc\u30c9", "\u9b54\u6cd5\u306e\u6756", "\u9244\u306e\u5263", // 5-9
            "\u30ed\u30f3\u30b0\u30bd\u30fc\u30c9", "\u6226\u65a7", "\u6728\u306e\u68cd\u68d2", "\u77f3\u306e\u65a7", "\u9285\u306e\u3064\u308b\u304e", // 10-14
            "\u92fc\u306e\u5263", "\u9244\u306e\u69cd", "\u30df\u30b9\u30ea\u30eb\u306e\u5263", "\u7adc\u306e\u5263", "\u30aa\u30ea\u30cf\u30eb\u30b3\u30f3\u306e\u5263", // 15-19
            "\u9280\u306e\u5263", "\u6b7b\u795e\u306e\u5927\u938c", "\u30cf\u30eb\u30d0\u30fc\u30c9", "\u92fc\u306e\u5200", "\u540d\u5200\u6751\u6b63", // 20-24
            "\u9280\u306e\u5c0f\u592a\u5200", "\u30d5\u30ec\u30a4\u30eb", "\u30d0\u30b9\u30bf\u30fc\u30c9\u30bd\u30fc\u30c9", "\u925b\u306e\u5927\u5263", "\u8ce2\u8005\u306e\u6756", // 25-29
            "\u9ed2\u9244\u306e\u5263", "\u6c34\u6676\u306e\u5263", "\u9ec4\u91d1\u306e\u5263", "\u5149\u7dda\u5263", "\u5de8\u4eba\u306e\u68cd\u68d2", // 30-34
            "\u661f\u9244\u306e\u5263", "\u65ac\u9244\u5263", "\u7652\u3057\u306e\u5263", "\u53ec\u559a\u306e\u6756", "\u546a\u3044\u306e\u5263", // 35-39
            "\u30a2\u30c0\u30de\u30f3\u306e\u5263", "\u708e\u306e\u5263", "\u6c37\u306e\u5263", "\u96f7\u306e\u5263", "\u8056\u306a\u308b\u5263", // 40-44
            "\u5929\u53e2\u96f2\u5263", "\u30c8\u30fc\u30eb\u30cf\u30f3\u30de\u30fc", "\u77ed\u9283", "\u30e9\u30a4\u30d5\u30eb", "\u6563\u5f3e\u9283", // 45-49
            "\u6a5f\u95a2\u9283", "\u30ed\u30b1\u30c3\u30c8\u7832", "\u52c7\u8005\u306e\u5263", "\u9b54\u5263", "\u5e03\u306e\u670d", // 50-54
            "\u65c5\u4eba\u306e\u670d", "\u76ae\u306e\u80f8\u5f53\u3066", "\u708e\u306e\u30ed\u30fc\u30d6", "\u6c37\u306e\u30ed\u30fc\u30d6", "\u304f\u3055\u308a\u304b\u305f\u3073\u3089", // 55-59
            "\u9752\u9285\u306e\u93a7", "\u92fc\u306e\u93a7", "\u9b54\u6cd5\u306e\u30ed\u30fc\u30d6", "\u6728\u306e\u93a7", "\u76ae\u306e\u93a7", // 60-64
            "\u77f3\u306e\u93a7", "\u9244\u306e\u93a7", "\u30df\u30b9\u30ea\u30eb\u306e\u93a7", "\u9a0e\u58eb\u306e\u93a7", "\u7adc\u306e\u93a7", // 65-69
            "\u30aa\u30ea\u30cf\u30eb\u30b3\u30f3\u306e\u93a7", "\u9280\u306e\u93a7", "\u6f06\u9ed2\u306e\u93a7", "\u75be\u98a8\u306e\u670d", "\u91cd\u88c5\u93a7", // 70-74
            "\u50e7\u4fb6\u306e\u6cd5\u8863", "\u925b\u306e\u93a7", "\u9ed2\u9244\u306e\u93a7", "\u6c34\u6676\u306e\u93a7", "\u9ec4\u91d1\u306e\u93a7", // 75-79
            "\u661f\u9244\u306e\u93a7", "\u30a2\u30c0\u30de\u30f3\u306e\u93a7", "\u708e\u306e\u93a7", "\u6c37\u306e\u93a7", "\u96f7\u306e\u93a7", // 80-84
            "\u8056\u306a\u308b\u93a7", "\u9632\u5f3e\u30c1\u30e7\u30c3\u30ad", "\u30d1\u30ef\u30fc\u30c9\u30b9\u30fc\u30c4", "\u306a\u3079\u306e\u3075\u305f", "\u5c0f\u3055\u306a\u76fe", // 85-89
            "\u6728\u306e\u76fe", "\u76ae\u306e\u76fe", "\u77f3\u306e\u76fe", "\u9752\u9285\u306e\u76fe", "\u9244\u306e\u76fe", // 90-94
            "\u30df\u30b9\u30ea\u30eb\u306e\u76fe", "\u7adc\u306e\u76fe", "\u30aa\u30ea\u30cf\u30eb\u30b3\u30f3\u306e\u76fe", "\u9280\u306e\u76fe", "\u60aa\u5922\u306e\u76fe", // 95-99
            "\u9a0e\u58eb\u306e\u76fe", "\u925b\u306e\u76fe", "\u9ed2\u9244\u306e\u76fe", "\u6c34\u6676\u306e\u76fe", "\u9ec4\u91d1\u306e\u76fe", // 100-104
            "\u661f\u9244\u306e\u76fe", "\u30a2\u30c0\u30de\u30f3\u306e\u76fe", "\u708e\u306e\u76fe", "\u6c37\u306e\u76fe", "\u96f7\u306e\u76fe", // 105-109
            "\u8056\u306a\u308b\u76fe", "\u9244\u677f\u306e\u76fe", "\u9632\u5f3e\u76fe", "\u30a8\u30cd\u30eb\u30ae\u30fc\u30b7\u30fc\u30eb\u30c9", "\u9b54\u6cd5\u306e\u76fe", // 110-114
            "\u795e\u306e\u76fe", "\u8349\u306e\u675f", "\u6bd2\u6d88\u3057\u8349", "\u4e0a\u8cea\u306a\u85ac\u8349", "\u4e16\u754c\u6a39\u306e\u8449", // 115-119
            "\u8ce2\u8005\u306e\u77f3", "\u6750\u6728", "\u77f3\u6750", "\u9285\u9271\u77f3", "\u7802\u9244", // 120-124
            "\u7363\u306e\u76ae", "\u30df\u30b9\u30ea\u30eb\u9271\u77f3", "\u9280\u9271\u77f3", "\u7adc\u306e\u9c57", "\u30aa\u30ea\u30cf\u30eb\u30b3\u30f3", // 125-129
            "\u95c7\u306e\u7d50\u6676\u77f3", "\u925b", "\u9ed2\u9244", "\u6c34\u6676", "\u9ec4\u91d1\u77f3", // 130-134
            "\u9695\u9244", "\u30a2\u30c0\u30de\u30f3\u30bf\u30a4\u30c8", "\u30c0\u30a4\u30e4\u306e\u539f\u77f3", "\u30b9\u30e9\u30a4\u30e0\u30bc\u30ea\u30fc", "\u6c37\u306e\u304b\u3051\u3089", // 135-139
            "\u9aa8", "\u30a4\u30ab\u30b9\u30df", "\u9244\u30e9\u30a4\u30e0\u306e\u76ae", "\u53e4\u4ee3\u306e\u9b54\u795e\u5b98\u306e\u8840", "\u51b7\u5374\u6c34", // 140-144
            "\u30cf\u30fc\u30d6", "\u30d9\u30c3\u30c9", "\u6905\u5b50", "\u30c6\u30fc\u30d6\u30eb", "\u30bd\u30d5\u30a1", // 145-149
            "\u304b\u307e\u3069", "\u30aa\u30fc\u30d6\u30f3", "\u30b5\u30dc\u30c6\u30f3", "\u6d0b\u670d\u639b\u3051", "\u30d4\u30a2\u30ce", // 150-154
            "\u6c34\u6676\u7389", "\u672c\u68da", "\u98a8\u5442", "\u6696\u7089", "\u62db\u304d\u732b", // 155-159
            "\u30c8\u30ed\u30d5\u30a3\u30fc", "\u30af\u30ed\u30fc\u30bc\u30c3\u30c8", "\u7d50\u6676\u306e\u539f\u77f3", "\u708e\u306e\u7d50\u6676", "\u6c37\u306e\u7d50\u6676", // 160-164
            "\u96f7\u306e\u7d50\u6676", "\u8edf\u5316\u306e\u7d50\u6676", "\u786c\u5316\u306e\u7d50\u6676", "\u546a\u3044\u306e\u7d50\u6676", "\u8056\u6c34", // 165-169
            "\u5929\u4f7f\u306e\u7fbd", "\u795e\u306e\u676f", "\u624b\u88cf\u5263", "\u624b\u69b4\u5f3e", "\u8eab\u4ee3\u308f\u308a\u4eba\u5f62", // 170-174
            "\u76ee\u899a\u307e\u3057\u8349", "\u643a\u5e2f\u98df\u6599", "\u77e2", "\u30c0\u30a4\u30e4\u306e\u6307\u8f2a", "\u9b54\u529b\u306e\u7c89", // 175-179
            "\u9b54\u7363\u306e\u7259", "\u7adc\u306e\u3072\u3052", "\u91d1\u306e\u304b\u3051\u3089", "\u9280\u306e\u304b\u3051\u3089", "\u5b9d\u77f3", // 180-184
            "\u7425\u73c0", "\u9ec4\u91d1\u306e\u50cf", "\u7159\u5e55\u5f3e", "\u306b\u3093\u3058\u3093", "\u3076\u3069\u3046", // 185-189
            "\u9ea6", "\u30c8\u30a6\u30e2\u30ed\u30b3\u30b7", "\u30de\u30f3\u30c9\u30e9\u30b4\u30e9", "\u3042\u305a\u304d", "\u8089", // 190-194
            "\u7c73", "\u9b5a", "\u5375", "\u30a8\u30d3", "\u9bad", // 195-199
            "\u8c9d", "\u30ab\u30cb", "\u30bf\u30b3", "\u5869", "\u7802\u7cd6", // 200-204
            "\u9999\u8f9b\u6599", "\u9152", "\u30d1\u30a4", "\u77f3\u3051\u3093", "\u308d\u3046\u305d\u304f", // 205-209
            "\u9999\u6c34", "\u30a4\u30f3\u30af", "\u30ac\u30e9\u30b9\u7389", "\u5316\u7ca7\u54c1", "\u85ac\u9152", // 210-214
            "\u9280\u306e\u98df\u5668", "\u5b9d\u77f3\u7bb1", "\u548c\u7d19", "\u8336\u8449", "\u30ef\u30a4\u30f3", // 215-219
            "\u30d3\u30fc\u30eb", "\u65e5\u672c\u9152", "\u53e4\u3044\u91d1\u8ca8", "\u53e4\u3044\u9280\u8ca8", "\u53e4\u3073\u305f\u58fa", // 220-224
            "\u82f1\u5091\u306e\u8155\u8f2a", "\u795e\u306e\u9ce5\u306e\u7fbd", "\u9b54\u6cd5\u306e\u5730\u56f3", "\u771f\u73e0", "\u8131\u51fa\u306e\u7fbd", // 225-229
            "\u6df1\u6df5\u306e\u9375", "\u7adc\u306e\u7259", "\u30eb\u30d3\u30fc", "\u30b5\u30d5\u30a1\u30a4\u30a2", "\u30a8\u30e1\u30e9\u30eb\u30c9", // 230-234
            "\u30c8\u30d1\u30fc\u30ba", "\u30a2\u30e1\u30b8\u30b9\u30c8", "\u30aa\u30d1\u30fc\u30eb", "\u53cb\u60c5\u306e\u30ef\u30a4\u30f3", "\u4f53\u529b\u306e\u85ac", // 235-239
            "\u77e5\u6075\u306e\u85ac", "\u75be\u98a8\u306e\u85ac", "\u718a\u306e\u6bdb\u76ae", "\u53e4\u4ee3\u306e\u91d1\u8ca8", "\u306b\u3093\u3058\u3093\u306e\u7a2e", // 240-244
            "\u9ea6\u306e\u7a2e", "\u3076\u3069\u3046\u306e\u82d7", "\u30c8\u30a6\u30e2\u30ed\u30b3\u30b7\u306e\u7a2e", "\u3042\u305a\u304d\u306e\u7a2e", "\u30a8\u30b5\u306e\u7d20", // 245-249
            "\u30de\u30f3\u30c9\u30e9\u30b4\u30e9\u306e\u7a2e", "\u6728\u306e\u82d7", "\u738b\u51a0", "\u529b\u306e\u85ac", "\u8c5a\u306e\u4e38\u713c\u304d", // 250-254
            "\u304a\u83d3\u5b50", "\u9280\u306e\u9234", "\u5e78\u904b\u306e\u304a\u5b88\u308a", "\u9b54\u9664\u3051\u306e\u672d", "\u56db\u3064\u8449\u306e\u30af\u30ed\u30fc\u30d0\u30fc", // 255-259
            "\u75be\u98a8\u306e\u9774", "\u9b54\u7269\u3088\u3051\u306e\u9999", "\u91d1\u306e\u30d6\u30ec\u30b9\u30ec\u30c3\u30c8", "\u751f\u547d\u306e\u6728\u306e\u5b9f", "\u9b54\u529b\u306e\u6728\u306e\u5b9f", // 260-264
            "\u6642\u306e\u7802", "\u6d44\u5316\u306e\u58fa", "\u7cbe\u970a\u306e\u6d99", "\u5ba3\u4f1d\u30c1\u30e9\u30b7", "\u9ec4\u91d1\u306e\u676f", // 265-269
            "\u8b0e\u306e\u5375", "\u30b9\u30bf\u30f3\u30d7\u30ab\u30fc\u30c9", "\u53e4\u4ee3\u306e\u4eee\u9762", "\u9b54\u6cd5\u306e\u9375", "\u5c0f\u3055\u306a\u786c\u8ca8", // 270-274
            "\u9152\u5834\u306e\u682a", "\u75c5\u9662\u306e\u682a", "\u95d8\u6280\u5834\u306e\u682a", "\u6559\u4f1a\u306e\u682a", "\u5287\u5834\u306e\u682a", // 275-279
            "\u30ab\u30b8\u30ce\u306e\u682a", "\u30d5\u30a1\u30a4\u30b9\u56fd\u50b5", "\u30af\u30fc\u30eb\u30b9\u56fd\u50b5", "\u30b4\u30eb\u30d9\u30b9\u56fd\u50b5", "\u30eb\u30af\u30ec\u30a2\u56fd\u50b5", // 280-284
            "\u30e4\u30de\u30c8\u56fd\u50b5", "\u738b\u5bb6\u306e\u7d0b\u7ae0", "\u708e\u7363\u306e\u9996\u8f2a", "\u9b54\u6cd5\u7687\u306e\u6307\u8f2a", "\u6697\u9ed2\u5e1d\u738b\u306e\u515c", // 285-289
            "\u7dcf\u7d71\u306e\u52f2\u7ae0", "\u5929\u4e0b\u5e03\u6b66\u306e\u5370", "\u707c\u71b1\u306e\u77f3", "\u5c01\u5370\u306e\u5b9d\u7389", "\u82f1\u96c4\u306e\u8a3c", // 290-294
            "\u53e4\u3044\u5199\u771f", "\u6c34\u7740", "\u9280\u306e\u9aea\u98fe\u308a", "\u624b\u7de8\u307f\u306e\u30bb\u30fc\u30bf\u30fc", "\u304f\u307e\u306e\u306c\u3044\u3050\u308b\u307f", // 295-299
            "\u53e4\u3044\u624b\u7d19", "\u53e4\u6587\u66f8", "\u30e9\u30fc\u30e6\u306e\u93e1", "\u5192\u967a\u306e\u65e5\u8a18", "\u5c4a\u3051\u7269", // 300-304
            "\u5bc6\u66f8", "\u738b\u5bb6\u306e\u6307\u8f2a", "\u661f\u306e\u304b\u3051\u3089", "\u6708\u306e\u3057\u305a\u304f", "\u7c97\u54c1" }; // 305-309

    /**
     * List price of each item id, 310 values, none of them 0 (several callers divide by a price).
     */
    public static final int[] itemPrices = { 
            6, 8, 50, 5, 2000, 20, 40, 80, 100, 200, // 0-9
            320, 450, 60, 80, 150, 700, 400, 2000, 5000, 1200, // 10-19
            1000, 4000, 900, 1500, 8000, 2500, 600, 1300, 3000, 3000, // 20-29
            4500, 4000, 6000, 15000, 12000, 20000, 25000, 5000, 3000, 100, // 30-39
            30000, 5500, 5500, 6000, 10000, 50000, 60000, 1500, 3500, 5500, // 40-49
            8000, 12000, 18000, 14000, 10, 30, 60, 400, 400, 150, // 50-59
            300, 800, 1200, 60, 80, 100, 400, 2000, 1500, 5000, // 60-69
            1200, 1000, 4000, 5000, 2500, 600, 3000, 4500, 4000, 6000, // 70-79
            20000, 30000, 5500, 5500, 6000, 10000, 3500, 12000, 10, 40, // 80-89
            50, 70, 90, 250, 350, 1800, 4500, 1100, 900, 3500, // 90-99
            1300, 2800, 4000, 3800, 5500, 18000, 28000, 5000, 5000, 5500, // 100-109
            9000, 1500, 5500, 8000, 12000, 40000, 20, 15, 60, 3000, // 110-119
            5000, 10, 10, 30, 50, 40, 300, 200, 500, 400, // 120-129
            600, 150, 500, 450, 700, 3000, 5000, 2000, 15, 15, // 130-139
            15, 30, 300, 8000, 10, 25, 300, 80, 150, 400, // 140-149
            250, 500, 60, 120, 2000, 800, 200, 1500, 1200, 3000, // 150-159
            1000, 350, 100, 200, 200, 200, 300, 300, 1000, 100, // 160-169
            1500, 5000, 100, 300, 800, 40, 20, 10, 8000, 120, // 170-179
            1500, 1200, 500, 300, 1000, 600, 5000, 200, 8, 12, // 180-189
            6, 8, 40, 10, 20, 10, 15, 6, 10, 30, // 190-199
            12, 40, 25, 5, 8, 30, 30, 10, 12, 8, // 200-209
            60, 15, 20, 80, 100, 300, 500, 20, 30, 50, // 210-219
            20, 40, 800, 300, 200, 5000, 3000, 2000, 1500, 100, // 220-229
            3000, 2500, 2000, 2000, 2000, 1500, 1500, 1800, 2000, 500, // 230-239
            500, 500, 1200, 2500, 5, 5, 10, 5, 5, 10, // 240-249
            20, 10, 6000, 800, 300, 30, 400, 1000, 600, 1000, // 250-259
            1000, 800, 1500, 2000, 2000, 500, 3000, 2500, 500, 3000, // 260-269
            800, 10, 2500, 1000, 1, 3000, 3000, 3000, 3000, 3000, // 270-279
            3000, 100, 100, 100, 100, 100, 1000, 1000, 1000, 1000, // 280-289
            1000, 1000, 1000, 1000, 1000, 100, 100, 300, 100, 100, // 290-299
            100, 500, 1000, 1000, 1, 1, 3000, 2000, 2000, 10 }; // 300-309

    /**
     * Effect of each item id, 310 values: attack power of a weapon, defence of armour and shields,
     * HP healed by a recovery item; 0 for the rest.
     */
    public static final int[] itemEffects = { 
            30, 60, 200, 0, 9999, 5, 8, 12, 10, 20, // 0-9
            28, 36, 15, 18, 24, 45, 35, 80, 150, 60, // 10-19
            50, 120, 55, 70, 200, 90, 40, 65, 180, 60, // 20-29
            160, 100, 90, 400, 350, 500, 600, 110, 50, 700, // 30-39
            800, 130, 130, 140, 250, 1200, 1500, 60, 120, 180, // 40-49
            260, 400, 450, 380, 2, 4, 7, 15, 15, 12, // 50-59
            18, 35, 25, 8, 10, 14, 25, 60, 45, 120, // 60-69
            50, 40, 100, 30, 70, 20, 150, 130, 80, 70, // 70-79
            400, 650, 110, 110, 120, 200, 90, 300, 1, 4, // 80-89
            6, 8, 10, 14, 20, 50, 100, 40, 35, 80, // 90-99
            40, 120, 110, 70, 60, 320, 520, 90, 90, 100, // 100-109
            160, 50, 150, 250, 200, 600, 0, 0, 0, 0, // 110-119
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 120-129
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 130-139
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 140-149
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 150-159
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 160-169
            9999, 9999, 0, 0, 0, 0, 0, 0, 0, 0, // 170-179
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 180-189
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 190-199
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 200-209
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 210-219
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 220-229
            0, 0, 0, 0, 0, 0, 0, 0, 0, 500, // 230-239
            300, 300, 0, 0, 0, 0, 0, 0, 0, 0, // 240-249
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 250-259
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 260-269
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 270-279
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 280-289
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 290-299
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }; // 300-309

    /**
     * Alchemy recipe of each material id, 310 rows of {result item or -1, yield per unit, random
     * bonus bound}. Rows 119, 120 and 143 must name a result. Row 271 is not read (a stamp card
     * gives a stampCardItems entry) and items from 292 on cannot be used.
     */
    public static final int[][] recipes = { 
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 0-4
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 5-9
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 10-14
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 15-19
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 20-24
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 25-29
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 30-34
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 35-39
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 40-44
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 45-49
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 50-54
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 55-59
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 60-64
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 65-69
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 70-74
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 75-79
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 80-84
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 85-89
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 90-94
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 95-99
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 100-104
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 105-109
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 110-114
            { -1, 0, 0 }, { 0, 1, 2 }, { 1, 1, 1 }, { 2, 1, 1 }, { 4, 1, 0 }, // 115-119
            { 171, 1, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 120-124
            { 56, 1, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 125-129
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { 155, 1, 0 }, { -1, 0, 0 }, // 130-134
            { -1, 0, 0 }, { -1, 0, 0 }, { 178, 1, 0 }, { 163, 1, 1 }, { 164, 1, 1 }, // 135-139
            { 166, 1, 0 }, { 211, 2, 1 }, { 167, 1, 0 }, { 168, 1, 0 }, { 165, 1, 1 }, // 140-144
            { 0, 2, 2 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 145-149
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 150-154
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 155-159
            { -1, 0, 0 }, { -1, 0, 0 }, { 163, 1, 2 }, { -1, 0, 0 }, { -1, 0, 0 }, // 160-164
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 165-169
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 170-174
            { 1, 1, 1 }, { -1, 0, 0 }, { 172, 1, 0 }, { -1, 0, 0 }, { 166, 1, 0 }, // 175-179
            { 253, 1, 0 }, { 260, 1, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 180-184
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { 219, 1, 1 }, // 185-189
            { 3, 2, 1 }, { 220, 1, 1 }, { 2, 1, 1 }, { 255, 1, 1 }, { -1, 0, 0 }, // 190-194
            { 221, 1, 1 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 195-199
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { 255, 2, 1 }, // 200-204
            { -1, 0, 0 }, { 214, 1, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 205-209
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 210-214
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 215-219
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 220-224
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 225-229
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 230-234
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 235-239
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 240-244
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { 190, 5, 5 }, // 245-249
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 250-254
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 255-259
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { 4, 1, 0 }, { 170, 1, 0 }, // 260-264
            { -1, 0, 0 }, { -1, 0, 0 }, { 169, 3, 2 }, { -1, 0, 0 }, { -1, 0, 0 }, // 265-269
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 270-274
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 275-279
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 280-284
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 285-289
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 290-294
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 295-299
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, // 300-304
            { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 }, { -1, 0, 0 } }; // 305-309

    /**
     * Names of the item categories of getItemCategory: 0 goods, 1 weapon, 2 armour, 3 shield.
     */
    public static final String[] categoryNames = { "\u9053\u5177", "\u6b66\u5668", "\u93a7", "\u76fe" };

    /**
     * The four rare goods a travelling merchant offers (item ids).
     */
    public static final int[] merchantItems = { 265, 268, 259, 261 };

    /**
     * The four goods the apprentice merchant (unit 12) sells; the first is sold ten at a time.
     */
    public static final int[] livestockItems = { 198, 200, 201, 202 };

    /**
     * The king's rewards for every five merchant levels, taken in turn (item ids).
     */
    public static final int[] rewardItems = { 160, 4, 171, 253, 260, 259, 137, 120 };

    /**
     * Foods that can become the fashion of a few days (item ids).
     */
    public static final int[] bloomItems = { 188, 189, 190, 191, 194, 195, 196, 197, 198, 199 };

    /**
     * Goods a collection quest asks 50 of (item ids).
     */
    public static final int[] questItems = { 0, 3, 116, 121, 122, 163, 164, 165, 169, 188, 189, 190, 191, 194, 195 };

    /**
     * The crop timer of each seed 244..251 planted on the home field: the crop kind (1..8) times
     * ten plus the days it takes to grow, e.g. 13 for the carrot seed is kind 1 in 3 days.
     */
    public static final int[] seedTimers = { 13, 34, 56, 45, 24, 73, 68, 89 };

    /**
     * The tile of each crop kind 1..8 as GameLogic.advanceTime grows it, and the item it gives
     * when it is taken (index 0 is not a kind). The feed plant that エサの素 (249) grows into
     * gives 麦, as its alchemy does; the tree gives 材木.
     */
    public static final int[] cropTiles = { -1, 60, 19, 20, 21, 57, 61, 8, 5 };
    /**
     * Nine entries aligned with cropTiles, index 0 being -1 in both. Kinds 3 and 7 both give 190,
     * so the item alone does not tell which kind was taken. Traced through: seedTimers[5] = 73
     * gives kind 73 / 10 = 7 and 73 % 10 = 3 days, then cropTiles[7] = 8 and cropItems[7] = 190.
     */
    public static final int[] cropItems = { -1, 188, 193, 190, 191, 189, 192, 190, 121 };

    /**
     * The business tips unit 1 gives in turn (at most three lines each); the last one gets the
     * hero's reply.
     */
    public static final String[] tips = { "\u5546\u58f2\u306e\u57fa\u672c\u306f\u3001\u5b89\u304f\u4ed5\u5165\u308c\u3066\n\u9ad8\u304f\u58f2\u308b\u3053\u3068\u3002\u5f53\u305f\u308a\u524d\u3060\u3051\u3069\u3001\n\u3053\u308c\u304c\u4e00\u756a\u5927\u4e8b\u306a\u306e\u3088",
            "\u304a\u5ba2\u304c\u3088\u304f\u8cb7\u3046\u54c1\u7269\u306f\n\u591a\u3081\u306b\u4ed5\u5165\u308c\u3066\u304a\u304d\u306a\u3055\u3044\u3002\n\u54c1\u5207\u308c\u306f\u5927\u640d\u3088",
            "\u30d6\u30fc\u30e0\u306e\u54c1\u7269\u306f\u98db\u3076\u3088\u3046\u306b\u58f2\u308c\u308b\u308f\u3002\n\u8857\u306e\u5642\u8a71\u3092\u3088\u304f\u805e\u3044\u3066\u304a\u304f\u3053\u3068\u306d",
            "\u8857\u306b\u5efa\u7269\u304c\u5897\u3048\u308c\u3070\u4f4f\u4eba\u304c\u5897\u3048\u3066\u3001\n\u304a\u5ba2\u3082\u5897\u3048\u308b\u306e\u3002\n\u5927\u5de5\u306b\u76f8\u8ac7\u3057\u3066\u307f\u306a\u3055\u3044",
            "\u5317\u306e\u738b\u57ce\u306e\u4eba\u3005\u306b\u30b9\u30bf\u30f3\u30d7\u30ab\u30fc\u30c9\u3092\n\u914d\u308c\u3070\u3001\u5e97\u306e\u8a55\u5224\u304c\u5e83\u304c\u308b\u308f",
            "\u5bb6\u8cc3\u3092\u9ad8\u304f\u3057\u3059\u304e\u308b\u3068\u3001\n\u4f4f\u4eba\u304c\u4e0d\u6e80\u3092\u6301\u3064\u308f\u3088\u3002\n\u307b\u3069\u307b\u3069\u304c\u809d\u5fc3\u306d",
            "\u6700\u5f8c\u306b\u4e00\u3064\u3002\u5546\u4eba\u306f\u304a\u91d1\u3060\u3051\u3067\u306a\u304f\n\u4fe1\u7528\u3082\u8caf\u3081\u308b\u3082\u306e\u3088\u3002\n\u308f\u304b\u3063\u305f\u304b\u3057\u3089\uff1f" };

    /**
     * Starting record of each of the 81 units, 38 values per row (see PD.stats): position and
     * facing, status, -1 for no wanted or offered item, level, HP and max HP, strength, speed, the
     * equipped weapon/armour/shield, home side, presence flag [25], knows-the-shop flag [29], dark
     * and holy magic experience, wage bonus.
     */
    public static final int[][] unitStats = { 
            { 16, 12, 1, 0, 0, -1, -1, -1, -1, 1, 160, 160, 12, 10, 5, 54, 88, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 0
            { 14, 18, 1, 1, 0, -1, -1, -1, -1, 5, 140, 140, 15, 15, 5, 54, 88, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 1
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 3, 116, 116, 12, 12, 5, 54, 88, 2, 0, 0, 0, 0, 2, 0, 0, 2, 0, 0, 0, 1, 0, 0, 0, 0, 0, 14, 0, 0 }, // 2
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 5, 140, 140, 15, 15, 5, 54, 88, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 3
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 2, 104, 104, 11, 11, 5, 54, 88, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 4
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 8, 176, 176, 20, 20, 5, 54, 88, 2, 0, 0, 0, 0, 2, 0, 0, 2, 0, 0, 0, 1, 0, 0, 0, 0, 0, 14, 0, 0 }, // 5
            { 22, 12, 1, 1, 0, -1, -1, -1, -1, 5, 140, 140, 15, 15, 5, 54, 88, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 6
            { 25, 12, 1, 1, 0, -1, -1, -1, -1, 10, 200, 200, 23, 23, 9, 59, 93, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 7
            { 34, 11, 1, 1, 0, -1, -1, -1, -1, 15, 260, 260, 30, 30, 9, 59, 93, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 8
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 3, 116, 116, 12, 12, 5, 54, 88, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 9
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 3, 116, 116, 12, 12, 5, 54, 88, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 10
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 15, 260, 260, 21, 30, 8, 75, 93, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 300, 0, 0, 14, 0, 0 }, // 11
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 3, 116, 116, 12, 12, 5, 54, 88, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 12
            { 36, 18, 2, 1, 0, -1, -1, -1, -1, 15, 260, 260, 30, 30, 9, 59, 93, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 13
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 3, 116, 116, 12, 12, 5, 54, 88, 2, 0, 0, 0, 0, 2, 0, 0, 2, 0, 0, 0, 1, 0, 0, 0, 0, 0, 14, 0, 0 }, // 14
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 25, 380, 380, 45, 45, 9, 59, 93, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 15
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 35, 500, 500, 60, 60, 21, 61, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 16
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 15, 260, 260, 30, 30, 9, 59, 93, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 17
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 60, 800, 800, 98, 98, 17, 67, 95, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 200, 0, 0, 0, 0 }, // 18
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 10, 200, 200, 23, 23, 9, 59, 93, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 19
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 10, 200, 200, 23, 23, 9, 75, 93, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 300, 0, 14, 0, 0 }, // 20
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 15, 61, 100, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 21
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 15, 61, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 22
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 5, 140, 140, 15, 15, 5, 54, 88, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 23
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 10, 200, 200, 23, 23, 9, 59, 93, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 24
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 5, 140, 140, 15, 15, 5, 54, 88, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 25
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 15, 260, 260, 30, 30, 9, 59, 93, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 26
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 5, 140, 140, 15, 15, 5, 54, 88, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 27
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 20, 320, 320, 26, 38, 8, 75, 93, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 400, 0, 0, 7, 0, 0 }, // 28
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 1, 92, 92, 9, 9, 5, 54, 88, 2, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 29
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 12, 224, 224, 26, 26, 9, 75, 93, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 400, 0, 0, 0, 0 }, // 30
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 15, 61, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 31
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 50, 680, 680, 83, 83, 15, 61, 100, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 32
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 50, 680, 680, 56, 83, 29, 62, 100, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 800, 0, 0, 0, 0, 0 }, // 33
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 35, 500, 500, 41, 60, 29, 62, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 600, 0, 0, 7, 0, 0 }, // 34
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 35, 500, 500, 41, 60, 29, 62, 100, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 600, 0, 0, 14, 0, 0 }, // 35
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 25, 380, 380, 31, 45, 8, 75, 93, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 300, 0, 0, 0, 0, 0 }, // 36
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 23, 61, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 37
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 25, 380, 380, 45, 45, 6, 59, 93, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 38
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 25, 380, 380, 45, 45, 9, 59, 93, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 39
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 5, 140, 140, 15, 15, 5, 54, 88, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 40
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 3, 116, 116, 12, 12, 5, 54, 88, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 41
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 8, 176, 176, 20, 20, 5, 54, 88, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 42
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 48, 61, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 43
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 15, 61, 100, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 44
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 25, 380, 380, 45, 45, 9, 59, 93, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 45
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 60, 800, 800, 98, 98, 17, 67, 95, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 46
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 40, 560, 560, 68, 68, 15, 61, 100, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 47
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 47, 61, 100, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 48
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 47, 61, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 49
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 25, 380, 380, 45, 45, 6, 59, 93, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 50
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 20, 320, 320, 38, 38, 9, 59, 93, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 51
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 3, 116, 116, 12, 12, 5, 54, 88, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 52
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 20, 320, 320, 38, 38, 9, 59, 93, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 53
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 45, 620, 620, 75, 75, 23, 61, 100, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 54
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 35, 500, 500, 60, 60, 23, 61, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 55
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 35, 500, 500, 60, 60, 23, 61, 100, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 56
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 40, 560, 560, 68, 68, 15, 61, 100, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 57
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 15, 260, 260, 30, 30, 9, 59, 93, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 58
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 3, 116, 116, 12, 12, 5, 54, 88, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 59
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 3, 116, 116, 12, 12, 5, 54, 88, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 60
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 2, 104, 104, 11, 11, 5, 54, 88, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 61
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 15, 61, 100, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 500, 0, 14, 0, 0 }, // 62
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 150, 1880, 1880, 233, 233, 17, 67, 95, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 63
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 5, 140, 140, 15, 15, 5, 54, 88, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 64
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 15, 61, 100, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 65
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 15, 61, 100, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 66
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 40, 560, 560, 68, 68, 15, 61, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 67
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 25, 380, 380, 45, 45, 9, 59, 93, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 68
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 20, 320, 320, 38, 38, 48, 59, 93, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 69
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 35, 500, 500, 60, 60, 48, 61, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 70
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 5, 140, 140, 15, 15, 5, 54, 88, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 71
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 10, 30, 30, 23, 200, 9, 59, 93, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 72
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 80, 1040, 1040, 128, 128, 17, 67, 95, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 73
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 100, 1280, 1280, 158, 158, 17, 67, 95, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 74
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 10, 200, 200, 23, 23, 9, 59, 93, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 75
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 25, 380, 380, 45, 45, 9, 59, 93, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 76
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 20, 320, 320, 38, 38, 23, 59, 93, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 }, // 77
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 5, 140, 140, 15, 15, 5, 54, 88, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, // 78
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 40, 560, 560, 68, 68, 23, 61, 100, 1, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0 }, // 79
            { -1, -1, 1, 0, 0, -1, -1, -1, -1, 30, 440, 440, 53, 53, 15, 61, 100, 2, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 14, 0, 0 } }; // 80

    /**
     * Starting gold and experience of each of the 81 units (PD.pools).
     */
    public static final int[][] buildCosts = { 
            { 1000, 0 }, { 300, 40 }, { 220, 20 }, { 300, 40 }, { 180, 10 }, { 420, 70 }, { 300, 40 }, { 500, 90 }, { 700, 140 }, // 0-8
            { 220, 20 }, { 220, 20 }, { 700, 140 }, { 100, 20 }, { 700, 140 }, { 220, 20 }, { 1100, 240 }, { 1500, 340 }, { 700, 140 }, // 9-17
            { 2500, 590 }, { 10000, 90 }, { 500, 90 }, { 1300, 290 }, { 1300, 290 }, { 2000, 40 }, { 5000, 90 }, { 300, 40 }, { 1500, 140 }, // 18-26
            { 1500, 40 }, { 900, 190 }, { 0, 0 }, { 580, 110 }, { 1300, 290 }, { 2000, 490 }, { 3000, 490 }, { 1500, 340 }, { 1500, 340 }, // 27-35
            { 1100, 240 }, { 1300, 290 }, { 1100, 240 }, { 1100, 240 }, { 800, 40 }, { 220, 20 }, { 420, 70 }, { 1300, 290 }, { 1300, 290 }, // 36-44
            { 1100, 240 }, { 3000, 590 }, { 3000, 390 }, { 1300, 290 }, { 1300, 290 }, { 1100, 240 }, { 900, 190 }, { 220, 20 }, { 900, 190 }, // 45-53
            { 3000, 440 }, { 1500, 340 }, { 1500, 340 }, { 1700, 390 }, { 700, 140 }, { 220, 20 }, { 220, 20 }, { 180, 10 }, { 1300, 290 }, // 54-62
            { 5000, 1490 }, { 300, 40 }, { 1300, 290 }, { 1300, 290 }, { 1700, 390 }, { 1100, 240 }, { 900, 190 }, { 1500, 340 }, { 300, 40 }, // 63-71
            { 50, 90 }, { 0, 790 }, { 5000, 990 }, { 30, 90 }, { 50, 240 }, { 900, 190 }, { 300, 40 }, { 1700, 390 }, { 1300, 290 } }; // 72-80

    static {
        // The array is sized 14 and slots 1 to 13 are written one by one; slot 0 relies on the
        // default value 0 from new int[14]. Growing the size without adding writes would leave
        // extra zeros, which would then read as item 0.
        int[] hiddenIds = new int[14];
        hiddenIds[1] = 3;
        hiddenIds[2] = 13;
        hiddenIds[3] = 12;
        hiddenIds[4] = 163;
        hiddenIds[5] = 164;
        hiddenIds[6] = 165;
        hiddenIds[7] = 169;
        hiddenIds[8] = 188;
        hiddenIds[9] = 189;
        hiddenIds[10] = 190;
        hiddenIds[11] = 191;
        hiddenIds[12] = 192;
        hiddenIds[13] = 193;
        // Assigning the filled local to the blank final in one step meets the rule that a static
        // final field is assigned exactly once in the static initializer. A second assignment
        // anywhere would not compile. The same pattern builds dirDx, dirDy, unitHomes, eventFlags,
        // battleCries, levelUpGains and ranchPenSpots below.
        hiddenItemIds = hiddenIds;
        // The bare new int[2] inside the literal is row 5, which is therefore {0, 0}; every other
        // row is written out in full.
        dungeonEntrances = new int[][] { 
            { 42, 76 }, { 74, 50 }, { 26, 5 }, { 7, 41 }, { 79, 79 }, new int[2], { 15, 5 } };
        // Only indices 2 and 3 receive values, -1 and 1. Indices 0 and 1 stay 0, so for them the
        // step comes entirely from dirDy.
        int[] dirDxTable = new int[4];
        dirDxTable[2] = -1;
        dirDxTable[3] = 1;
        dirDx = dirDxTable;
        int[] dirDyTable = new int[4];
        dirDyTable[0] = -1;
        dirDyTable[1] = 1;
        dirDy = dirDyTable;
        genderNames = new String[] { "\u7537", "\u5973" };
        conditionNames = new String[] { "\u5065\u5eb7", "\u9154\u3044", "\u98a8\u90aa", "\u602a\u6211" };
        // Rows 0 to 2 are written with four values and rows 3 to 9 with eight. Extending a short
        // row means writing all eight values, because code reading indices 4 to 7 needs them to
        // exist.
        townEntrances = new int[][] { 
            { 39, 39, -1, -1 }, { -1, -1, -1, -1 }, { -1, -1, -1, -1 }, { 39, 36, 23, 34, 8, 35, 8, 38 }, { 11, 19, 24, 33, 8, 34, 10, 38 }, { 39, 6, 24, 34, 8, 35, 9, 39 }, { 68, 20, 23, 32, 8, 34, 8, 38 }, { 15, 68, 23, 34, 8, 35, 8, 38 }, { 64, 69, 23, 36, 8, 38, 8, 38 }, { 41, 66, 23, 23, 8, 24, 13, 34 } };
        countryNames = new String[] { "\u30d1\u30ed\u30c7\u30e9\u738b\u56fd", "\u30d5\u30a1\u30a4\u30b9\u516c\u56fd",
                "\u30af\u30fc\u30eb\u30b9\u5171\u548c\u56fd", "\u30b4\u30eb\u30d9\u30b9\u9a0e\u58eb\u56e3",
                "\u30eb\u30af\u30ec\u30a2\u5e1d\u56fd", "\u30e4\u30de\u30c8\u738b\u671d" };
        castleLordIds = new int[] { 15, 45, 36, 31, 43, 37 };
        buildingNames = new String[] { "\u4f4f\u5b85", "\u98f2\u307f\u5c4b", "\u75c5\u9662", "\u95d8\u6280\u5834", "\u6559\u4f1a",
                "\u5287\u5834", "\u30ab\u30b8\u30ce" };
        buildingCosts = new int[][] { { 8, 8 }, { 10, 12 }, { 12, 18 }, { 20, 14 }, { 24, 18 }, { 28, 24 }, { 100, 100 } };
        buildingSizes = new int[][] { { 4, 4 }, { 2, 5 }, { 3, 5 }, { 3, 5 }, { 3, 5 }, { 3, 5 }, { 3, 5 } };
        // Eight lines of ten values plus one final value make the 81 entries. Nothing here checks
        // the count, so an edit must keep it at 81 to stay aligned with unitNames and the other
        // unit tables.
        unitSprites = new int[] { 
            62, 123, 67, 67, 65, 67, 74, 64, 64, 114, 
            115, 92, 151, 113, 67, 113, 122, 106, 69, 64, 
            94, 114, 127, 143, 71, 125, 124, 117, 75, 85, 
            93, 73, 95, 101, 92, 144, 89, 118, 116, 114, 
            64, 64, 64, 99, 114, 90, 68, 126, 129, 130, 
            131, 90, 65, 87, 105, 127, 127, 88, 106, 153, 
            153, 152, 142, 155, 64, 100, 136, 139, 106, 106, 
            135, 152, 138, 134, 70, 98, 137, 151, 125, 118, 
            144 };
        // This literal must list exactly 81 names. A missing or extra name shifts every later name
        // by one index without any error, since unit tables are matched only by position.
        unitNames = new String[] { "-", "\u30d0\u30fc\u30d0\u30e9", "\u30b4\u30f3\u30d9\u30a8", "\u30c6\u30c4\u30b6\u30f3",
                "\u30b8\u30a7\u30fc\u30f3", "\u30ea\u30e7\u30a6\u30bf", "\u30ed\u30ea\u30fc", "\u30b9\u30df\u30b9",
                "\u30c0\u30a4\u30bd\u30f3", "\u30bb\u30ea\u30fc\u30b9", "\u30e1\u30a4\u30eb",
                "\u30cf\u30ea\u30dd\u30fc", "\u305f\u308d\u3059\u3051", "\u30db\u30f3\u30ab\u30f3",
                "\u30bf\u30b4\u30b5\u30af", "\u30d4\u30a8\u30fc\u30eb", "\u30ab\u30eb\u30fc\u30a2",
                "\u30d2\u30c3\u30af\u30b9", "\u30a8\u30ea\u30b9", "\u30bf\u30ab\u30c0", "\u30de\u30cd\u30fc\u30e9",
                "\u30df\u30fc\u30b5", "\u30f4\u30a1\u30a4\u30f3", "\u30ea\u30b7\u30e5\u30fc",
                "\u30d1\u30ed\u30e0\u30b9", "\u30b8\u30e3\u30c3\u30af", "\u30c7\u30e9\u30fc\u30eb",
                "\u30eb\u30a4\u30fc\u30ba", "\u30e1\u30ea\u30c3\u30b5", "_", "\u30b6\u30d3\u30fc\u30eb",
                "\u30ad\u30f3\u30b3\u30c4", "\u30d5\u30a1\u30a4\u30b9", "\u30af\u30fc\u30eb\u30b9",
                "\u30c6\u30e9\u30fc", "\u30de\u30fc\u30c8\u30e4", "\u30de\u30c9\u30d8\u30fc",
                "\u3054\u308d\u30fc\u3056", "\u30cf\u30c3\u30bf\u30ea", "\u30e9\u30d3\u30cb\u30a2",
                "\u30de\u30b5\u30c8\u30b7", "\u30b7\u30e0\u30b1\u30f3", "\u30de\u30ae\u30fc",
                "\u30b3\u30c3\u30da\u30ea", "\u30bb\u30fc\u30e9", "\u30d8\u30a4\u30e9", "\u30b4\u30eb\u30d9\u30b9",
                "\u30eb\u30af\u30ec\u30a2", "\u30a2\u30c8\u30e0", "\u30de\u30ea\u30ea\u30f3", "\u30d2\u30d0\u30ea",
                "\u30a8\u30df\u30ea\u30a2", "\u30d1\u30d5\u30df", "\u30c7\u30d3\u30eb\u30f3",
                "\u306e\u3076\u306a\u304c", "\u3072\u3067\u3088\u3057", "\u307f\u3064\u3072\u3067",
                "\u30c0\u30af\u30cd\u30b9", "\u30a6\u30a8\u30c3\u30b7", "\u305f\u308d\u3079\u3048",
                "\u306a\u307f\u3078\u3044", "\u304a\u3075\u306d", "\u30a8\u30df\u30fc", "\u9b54\u738b",
                "\u30d5\u30a1\u30cb\u30bf", "\u30e6\u30ad\u30a8", "\u30ea\u30ea\u30fc", "\u30b4\u30fc\u30e9\u30b9",
                "\u30cf\u30c8\u30de\u30f3", "\u30b3\u30ed\u30bb\u30ea", "\u30b7\u30e3\u30a2\u30ba",
                "\u3048\u307c\u307f", "\u306f\u3050\u592a\u90ce", "\u30e9\u30fc\u30e6\u30a2",
                "\u30c9\u30e9\u30aa\u30a6", "\u30da\u30f3\u30bf", "\u718a\u4e94\u90ce", "\u3080\u3089\u307e\u3055",
                "\u30b7\u30e5\u30c8\u30ed", "\u306e\u3076\u3084\u3059", "\u30e9\u30af\u30bb\u30b9" };
        jobNames = new String[] { "\u9053\u5177\u5c4b", "\u51c6\u6559\u6388", "\u8fb2\u6c11", "\u9271\u592b",
                "\u304a\u3070\u3055\u3093", "\u731f\u5e2b", "\u932c\u91d1\u8853\u5e2b", "\u935b\u51b6\u5c4b",
                "\u5927\u5de5", "\u81ea\u79f0\u6b4c\u624b", "\u30e1\u30a4\u30c9", "\u9b54\u6cd5\u4f7f\u3044",
                "\u5546\u4eba\u898b\u7fd2\u3044", "\u7344\u540f", "\u8fb2\u6c11", "\u5175\u58eb\u9577",
                "\u7dd1\u7adc\u5c06\u8ecd", "\u8ecd\u66f9", "\u52c7\u8005", "\u5546\u4eba\u738b",
                "\u30b7\u30b9\u30bf\u30fc", "\u5973\u5c06\u8ecd", "\u5c06\u8ecd", "\u5927\u81e3", "\u738b\u69d8",
                "\u533b\u8005", "\u738b\u5b50", "\u59eb\u69d8", "\u9b54\u6cd5\u5c11\u5973", "\u5b50\u4f9b",
                "\u795e\u7236", "\u9ab8\u9aa8\u7537", "\u708e\u7363\u306e\u738b", "\u9b54\u6cd5\u7687",
                "\u9b54\u6cd5\u5c06\u8ecd", "\u9b54\u6cd5\u5c06\u8ecd", "\u9b54\u6cd5\u5175\u58eb",
                "\u4f8d\u5927\u5c06", "\u5fcd\u8005", "\u8ecd\u4eba", "\u602a\u3057\u3044\u5546\u4eba",
                "\u304a\u7b11\u3044\u82b8\u4eba", "\u624b\u54c1\u5e2b", "\u30e1\u30ab\u30cf\u30f3\u30bf\u30fc",
                "\u5973\u5c06\u8ecd", "\u5175\u58eb\u9577", "\u6697\u9ed2\u5e1d\u738b", "\u7dcf\u7d71\u95a3\u4e0b",
                "\u30a2\u30f3\u30c9\u30ed\u30a4\u30c9", "\u30a2\u30f3\u30c9\u30ed\u30a4\u30c9", "\u5973\u5fcd\u8005",
                "\u5973\u6226\u58eb", "\u3071\u3075\u3071\u3075\u5c4b", "\u5c0f\u60aa\u9b54",
                "\u6226\u56fd\u5927\u540d", "\u6226\u56fd\u6b66\u5c06", "\u6226\u56fd\u6b66\u5c06",
                "\u6697\u9ed2\u9a0e\u58eb", "\u8ecd\u66f9", "\u8fb2\u6c11", "\u8fb2\u6c11", "\u304a\u3070\u3055\u3093",
                "\u8b0e\u306e\u5973", "\u8b0e\u306e\u7537", "\u5bb6\u5177\u8077\u4eba", "\u5439\u96ea\u306e\u7cbe",
                "\u30b5\u30ad\u30e5\u30d0\u30b9", "\u30e1\u30ac\u30f3\u30c8\u30b9", "\u8a13\u7df4\u6559\u5b98",
                "\u7832\u5175", "\u5927\u4f50", "\u305f\u305f\u3089\u88fd\u9244\u8077\u4eba",
                "\u9244\u30e9\u30a4\u30e0", "\u795e\u306e\u9ce5", "\u7adc\u738b", "\u30da\u30f3\u30ae\u30f3",
                "\u767d\u718a", "\u4f1d\u8aac\u306e\u935b\u51b6\u5c4b", "\u85ac\u5264\u5e2b", "\u5263\u58eb",
                "\u4f1d\u8aac\u306e\u932c\u91d1\u8853\u5e2b" };
        // new int[81][] creates 81 null row slots, and every index from 0 to 80 is given a row
        // below. A slot left out by an edit would stay null, and homeRows[i][0] would then throw
        // NullPointerException.
        int[][] homeRows = new int[81][];
        homeRows[0] = new int[] { -1 };
        homeRows[1] = new int[] { -1 };
        homeRows[2] = new int[] { 3, 9, 25, 1 };
        homeRows[3] = new int[] { 3, 36, 25, 1 };
        homeRows[4] = new int[] { 3, 35, 34, 3 };
        homeRows[5] = new int[] { 3, 32, 25, 1 };
        homeRows[6] = new int[] { -1 };
        homeRows[7] = new int[] { -1 };
        homeRows[8] = new int[] { -1 };
        homeRows[9] = new int[] { 4, 16, 12, 1 };
        homeRows[10] = new int[] { 3, 29, 19, 1 };
        homeRows[11] = new int[] { 5, 18, 16, 1 };
        homeRows[12] = new int[] { 8, 27, 35, 2 };
        homeRows[13] = new int[] { -1 };
        homeRows[14] = new int[] { 3, 37, 34, 2 };
        homeRows[15] = new int[] { 3, 24, 12, 1 };
        homeRows[16] = new int[] { 4, 25, 21, 1 };
        homeRows[17] = new int[] { 7, 30, 10, 1 };
        homeRows[18] = new int[] { 4, 31, 11, 1 };
        homeRows[19] = new int[] { 3, 11, 32, 3 };
        homeRows[20] = new int[] { 4, 34, 15, 1 };
        homeRows[21] = new int[] { 3, 29, 11, 1 };
        homeRows[22] = new int[] { 3, 31, 11, 1 };
        homeRows[23] = new int[] { 3, 22, 12, 1 };
        homeRows[24] = new int[] { 3, 23, 11, 1 };
        homeRows[25] = new int[] { 3, 19, 10, 1 };
        homeRows[26] = new int[] { 3, 36, 11, 1 };
        homeRows[27] = new int[] { 3, 11, 11, 1 };
        homeRows[28] = new int[] { 5, 17, 25, 3 };
        homeRows[29] = new int[] { -1 };
        // Row 30 is built as new int[4] with three writes, so element 3 is the default 0. Rows 63
        // and 68 below are built the same way; they are the only four-value rows with 0 in element
        // 3.
        int[] homeRow30 = new int[4];
        homeRow30[0] = 3;
        homeRow30[1] = 18;
        homeRow30[2] = 19;
        homeRows[30] = homeRow30;
        homeRows[31] = new int[] { 6, 17, 20, 1 };
        homeRows[32] = new int[] { 4, 24, 20, 1 };
        homeRows[33] = new int[] { 5, 24, 20, 1 };
        homeRows[34] = new int[] { 5, 23, 21, 1 };
        homeRows[35] = new int[] { 5, 25, 21, 1 };
        homeRows[36] = new int[] { 5, 30, 16, 1 };
        homeRows[37] = new int[] { 8, 23, 23, 1 };
        homeRows[38] = new int[] { 9, 32, 14, 2 };
        homeRows[39] = new int[] { 4, 33, 19, 1 };
        homeRows[40] = new int[] { 3, 27, 34, 2 };
        homeRows[41] = new int[] { 3, 27, 31, 3 };
        homeRows[42] = new int[] { 3, 28, 25, 1 };
        homeRows[43] = new int[] { 7, 15, 27, 1 };
        homeRows[44] = new int[] { 4, 23, 21, 1 };
        homeRows[45] = new int[] { 4, 16, 20, 3 };
        homeRows[46] = new int[] { 6, 23, 10, 1 };
        homeRows[47] = new int[] { 7, 31, 9, 1 };
        homeRows[48] = new int[] { 7, 14, 13, 1 };
        homeRows[49] = new int[] { 7, 12, 15, 3 };
        homeRows[50] = new int[] { 9, 15, 17, 1 };
        homeRows[51] = new int[] { 4, 33, 25, 2 };
        homeRows[52] = new int[] { 4, 15, 16, 3 };
        homeRows[53] = new int[] { 6, 22, 11, 1 };
        homeRows[54] = new int[] { 8, 23, 14, 1 };
        homeRows[55] = new int[] { 8, 22, 16, 1 };
        homeRows[56] = new int[] { 8, 24, 16, 1 };
        homeRows[57] = new int[] { 6, 24, 11, 1 };
        homeRows[58] = new int[] { 7, 32, 10, 1 };
        homeRows[59] = new int[] { 8, 10, 34, 1 };
        homeRows[60] = new int[] { 8, 36, 35, 2 };
        homeRows[61] = new int[] { 8, 34, 35, 3 };
        homeRows[62] = new int[] { 5, 24, 11, 1 };
        int[] homeRow63 = new int[4];
        homeRow63[0] = 3;
        homeRow63[1] = 10;
        homeRow63[2] = 19;
        homeRows[63] = homeRow63;
        homeRows[64] = new int[] { 3, 17, 26, 3 };
        homeRows[65] = new int[] { 5, 32, 26, 2 };
        homeRows[66] = new int[] { 6, 37, 9, 1 };
        homeRows[67] = new int[] { 6, 12, 10, 1 };
        int[] homeRow68 = new int[4];
        homeRow68[0] = 7;
        homeRow68[1] = 19;
        homeRow68[2] = 32;
        homeRows[68] = homeRow68;
        homeRows[69] = new int[] { 7, 35, 22, 1 };
        homeRows[70] = new int[] { 7, 16, 14, 1 };
        homeRows[71] = new int[] { 8, 13, 23, 3 };
        homeRows[72] = new int[] { 6, 36, 30, 1 };
        homeRows[73] = new int[] { 6, 17, 11, 1 };
        homeRows[74] = new int[] { 6, 29, 11, 2 };
        homeRows[75] = new int[] { 6, 31, 21, 1 };
        homeRows[76] = new int[] { 6, 27, 19, 3 };
        homeRows[77] = new int[] { 8, 14, 13, 1 };
        homeRows[78] = new int[] { 7, 10, 30, 3 };
        homeRows[79] = new int[] { 8, 34, 23, 2 };
        homeRows[80] = new int[] { 6, 10, 20, 3 };
        unitHomes = homeRows;
        // Starts as 81 zeros. Indices not written below, 2, 5 and 14, keep 0, a value that is
        // neither 35 nor -1 and that no assignment below uses.
        int[] flagRows = new int[81];
        flagRows[0] = 35;
        flagRows[1] = 35;
        flagRows[3] = 5;
        flagRows[4] = 2;
        flagRows[6] = -1;
        flagRows[7] = 35;
        flagRows[8] = 35;
        flagRows[9] = 11;
        flagRows[10] = -1;
        flagRows[11] = -1;
        flagRows[12] = 35;
        flagRows[13] = 35;
        flagRows[15] = 35;
        flagRows[16] = 17;
        flagRows[17] = 35;
        flagRows[18] = -1;
        flagRows[19] = 35;
        flagRows[20] = -1;
        flagRows[21] = 35;
        flagRows[22] = 35;
        flagRows[23] = 35;
        flagRows[24] = 35;
        flagRows[25] = -1;
        flagRows[26] = 19;
        flagRows[27] = 35;
        flagRows[28] = -1;
        flagRows[29] = 35;
        flagRows[30] = -1;
        flagRows[31] = 35;
        flagRows[32] = -1;
        flagRows[33] = 35;
        flagRows[34] = 35;
        flagRows[35] = 35;
        flagRows[36] = 35;
        flagRows[37] = 35;
        flagRows[38] = 35;
        flagRows[39] = 35;
        flagRows[40] = 35;
        flagRows[41] = -1;
        flagRows[42] = -1;
        flagRows[43] = 35;
        flagRows[44] = 35;
        flagRows[45] = 35;
        flagRows[46] = 35;
        flagRows[47] = -1;
        flagRows[48] = -1;
        flagRows[49] = -1;
        flagRows[50] = -1;
        flagRows[51] = 1;
        flagRows[52] = -1;
        flagRows[53] = 35;
        flagRows[54] = 35;
        flagRows[55] = 35;
        flagRows[56] = 35;
        flagRows[57] = 35;
        flagRows[58] = 35;
        flagRows[59] = -1;
        flagRows[60] = -1;
        flagRows[61] = -1;
        flagRows[62] = -1;
        flagRows[63] = -1;
        flagRows[64] = 12;
        flagRows[65] = -1;
        flagRows[66] = -1;
        flagRows[67] = -1;
        flagRows[68] = 35;
        flagRows[69] = -1;
        flagRows[70] = -1;
        flagRows[71] = -1;
        flagRows[72] = -1;
        flagRows[73] = 35;
        flagRows[74] = -1;
        flagRows[75] = -1;
        flagRows[76] = -1;
        flagRows[77] = -1;
        flagRows[78] = -1;
        flagRows[79] = -1;
        flagRows[80] = -1;
        eventFlags = flagRows;
        // 81 null slots. Each index written below should be written once; a second write to the
        // same index would silently replace the first string.
        String[] cryRows = new String[81];
        cryRows[2] = "\u3044\u304f\u3079\u3088\uff01";
        cryRows[3] = "\u7815\u3044\u3066\u3084\u308b\uff01";
        cryRows[4] = "\u306a\u306b\u3088\u30a2\u30f3\u30bf\uff01";
        cryRows[5] = "\u72e9\u308a\u306e\u59cb\u307e\u308a\u3060\uff01";
        cryRows[6] = "\u7d20\u6750\u6301\u3063\u3066\u308b\u304b\u3057\u3089\uff1f";
        cryRows[9] = "\u30b7\u30e7\u30fc\u306e\u59cb\u307e\u308a\u3088\u30fc";
        cryRows[10] = "\u3072\u3083\u3042\uff01\u6016\u3044\u30fc";
        cryRows[11] = "\u9b54\u6cd5\u3092\u898b\u305b\u307e\u3057\u3087\u3046";
        cryRows[14] = "\u3044\u304f\u3079\u3055\uff01";
        cryRows[16] = "\u52dd\u3066\u308b\u3068\u601d\u3063\u3066\u3093\u306e\uff1f";
        cryRows[18] = "\u3044\u304d\u307e\u3059\u3088\uff01";
        // The only battle cry with a line break; the \n splits it into two lines.
        cryRows[20] = "\u30e2\u30f3\u30b9\u30bf\u30fc\u304c\u304a\u91d1\u3092\n\u6301\u3063\u3066\u3044\u308c\u3070\u3044\u3044\u306e\u306b";
        cryRows[26] = "\u304b\u3063\u305f\u308b\u3044\u306a\u3041\u2026";
        cryRows[28] = "\u697d\u52dd\u306a\u306e\uff01";
        cryRows[30] = "\u4e3b\u3088\uff01\u5b88\u308a\u305f\u307e\u3048\uff01";
        cryRows[32] = "\u77ac\u6bba\u3063\u3057\u3087\u3001\u3053\u3093\u306a\u5974";
        cryRows[41] = "\u306a\u3093\u3060\u30c1\u30df\u306f\uff1f";
        cryRows[42] = "\u30de\u30b8\u30c3\u30af\u3067\u6d88\u3057\u3066\u3084\u308d\u3046";
        cryRows[47] = "\u7121\u793c\u3088\u3001\u63a7\u3048\u306a\u3055\u3044\uff01";
        cryRows[48] = "\u6226\u95d8\u306f\u4efb\u305b\u3066\uff01";
        cryRows[49] = "\u306a\u305c\u6226\u3046\u306e\u2026";
        cryRows[50] = "\u3053\u308c\u3082\u4fee\u884c\u3088\u3063\uff01";
        cryRows[51] = "\u8ca0\u3051\u306a\u3044\u3093\u3060\u304b\u3089\uff01";
        cryRows[52] = "\u30d1\u30d5\u30d1\u30d5\u3057\u3066\u3042\u3052\u308b\u308f";
        cryRows[59] = "\u3084\u308b\u3079\u3088\uff01";
        cryRows[60] = "\u3084\u308b\u3079\u3055\uff01";
        cryRows[61] = "\u96e3\u5100\u3060\u308f\u3041";
        cryRows[62] = "\u52dd\u3066\u308b\u304b\u3057\u3089\u2026";
        cryRows[63] = "\u866b\u30b1\u30e9\u3069\u3082\u304c\u2026";
        cryRows[64] = "\u771f\u3063\u4e8c\u3064\u306b\u3057\u3066\u3084\u308b\uff01";
        cryRows[65] = "\u51b7\u305f\u304f\u3057\u3066\u3042\u3052\u308b";
        cryRows[66] = "\u3046\u3075\u3075\u3002\u904a\u3073\u307e\u3057\u3087";
        cryRows[67] = "\u304c\u304c\u30fc\u3063\uff01\u3076\u3063\u6f70\u3059\uff01";
        cryRows[69] = "\u30d2\u30e3\u30c3\u30cf\u30fc\u7372\u7269\u3060\u305c\uff01";
        cryRows[70] = "\u6226\u3044\u306f\u975e\u60c5\u3055\u2026";
        cryRows[71] = "\u6eb6\u9244\u3076\u3063\u304b\u3051\u308b\u308f\u3088\uff01";
        cryRows[72] = "\u9003\u3052\u3088\u3046\u304b\u306a\uff01";
        cryRows[74] = "\u7d05\u84ee\u306e\u708e\u306b\u713c\u304b\u308c\u3088\uff01";
        cryRows[75] = "\u30da\u30f3\u30da\u30fc\u30f3\uff01";
        cryRows[76] = "\u6575\u3060\u30af\u30de\u30fc\uff01";
        cryRows[77] = "\u30de\u30a4\u30eb\u30c9\u306a\u6575\u3060\u305c\u3047";
        cryRows[78] = "\u30d0\u30c3\u30af\u30a2\u30c3\u30d7\u306f\u4efb\u305b\u308d\uff01";
        cryRows[79] = "\u6211\u304c\u5263\u304c\u9cf4\u3044\u3066\u3044\u308b\u2026";
        cryRows[80] = "\u3042\u3089\u3041\u5f37\u305d\u3046\u306d";
        battleCries = cryRows;
        // Again 81 null slots, all of which are filled below for indices 0 to 80, so no row of
        // levelUpGains is null.
        int[][] gainRows = new int[81][];
        gainRows[0] = new int[] { 1, 1 };
        // new int[2] yields {0, 0}; all thirteen all-zero rows are written this way rather than
        // with a literal.
        gainRows[1] = new int[2];
        gainRows[2] = new int[] { 1, 1 };
        gainRows[3] = new int[] { 1, 1 };
        gainRows[4] = new int[] { 1, 1 };
        gainRows[5] = new int[] { 1, 1 };
        gainRows[6] = new int[2];
        gainRows[7] = new int[] { 1, 1 };
        gainRows[8] = new int[] { 1, 1 };
        gainRows[9] = new int[] { 1, 1 };
        gainRows[10] = new int[2];
        // It reads {0, 1}.
        int[] gainRow11 = new int[2];
        gainRow11[1] = 1;
        gainRows[11] = gainRow11;
        gainRows[12] = new int[2];
        gainRows[13] = new int[] { 1, 1 };
        gainRows[14] = new int[] { 1, 1 };
        gainRows[15] = new int[] { 1, 1 };
        gainRows[16] = new int[] { 1, 1 };
        gainRows[17] = new int[] { 1, 1 };
        // {2, 2}, one of only three such rows, together with 26 and 63.
        gainRows[18] = new int[] { 2, 2 };
        gainRows[19] = new int[2];
        gainRows[20] = new int[] { 1, 1 };
        gainRows[21] = new int[] { 1, 1 };
        gainRows[22] = new int[] { 1, 1 };
        gainRows[23] = new int[2];
        gainRows[24] = new int[2];
        gainRows[25] = new int[2];
        gainRows[26] = new int[] { 2, 2 };
        gainRows[27] = new int[2];
        gainRows[28] = new int[] { 1, 1 };
        gainRows[29] = new int[] { 1, 1 };
        gainRows[30] = new int[] { 1, 1 };
        gainRows[31] = new int[] { 1, 1 };
        gainRows[32] = new int[] { 1, 1 };
        int[] gainRow33 = new int[2];
        // Row 33 reads {0, 2}: only element 1 is written, so element 0 is the default 0.
        gainRow33[1] = 2;
        gainRows[33] = gainRow33;
        gainRows[34] = new int[] { 1, 1 };
        gainRows[35] = new int[] { 1, 1 };
        gainRows[36] = new int[] { 1, 1 };
        gainRows[37] = new int[] { 1, 1 };
        // {1, 2}, shared by rows 38, 50, 55, 66, 70 and 75.
        gainRows[38] = new int[] { 1, 2 };
        gainRows[39] = new int[] { 1, 1 };
        gainRows[40] = new int[2];
        gainRows[41] = new int[] { 1, 1 };
        gainRows[42] = new int[] { 1, 1 };
        gainRows[43] = new int[] { 1, 1 };
        gainRows[44] = new int[] { 1, 1 };
        gainRows[45] = new int[] { 1, 1 };
        // {2, 1}, shared by rows 46, 54 and 74.
        gainRows[46] = new int[] { 2, 1 };
        gainRows[47] = new int[] { 1, 1 };
        gainRows[48] = new int[] { 1, 1 };
        gainRows[49] = new int[] { 1, 1 };
        gainRows[50] = new int[] { 1, 2 };
        gainRows[51] = new int[] { 1, 1 };
        gainRows[52] = new int[2];
        gainRows[53] = new int[] { 1, 1 };
        gainRows[54] = new int[] { 2, 1 };
        gainRows[55] = new int[] { 1, 2 };
        gainRows[56] = new int[] { 1, 1 };
        gainRows[57] = new int[] { 1, 1 };
        gainRows[58] = new int[] { 1, 1 };
        gainRows[59] = new int[] { 1, 1 };
        gainRows[60] = new int[] { 1, 1 };
        gainRows[61] = new int[] { 1, 1 };
        gainRows[62] = new int[] { 1, 1 };
        gainRows[63] = new int[] { 2, 2 };
        gainRows[64] = new int[] { 1, 1 };
        gainRows[65] = new int[] { 1, 1 };
        gainRows[66] = new int[] { 1, 2 };
        int[] gainRow67 = new int[2];
        // Row 67 reads {2, 0}, as do rows 76 and 79, which are built the same way with element 1
        // left at its default.
        gainRow67[0] = 2;
        gainRows[67] = gainRow67;
        gainRows[68] = new int[] { 1, 1 };
        gainRows[69] = new int[] { 1, 1 };
        gainRows[70] = new int[] { 1, 2 };
        gainRows[71] = new int[] { 1, 1 };
        // This row reads {0, 3}, the largest value in levelUpGains.
        int[] gainRow72 = new int[2];
        gainRow72[1] = 3;
        gainRows[72] = gainRow72;
        gainRows[73] = new int[] { 1, 1 };
        gainRows[74] = new int[] { 2, 1 };
        gainRows[75] = new int[] { 1, 2 };
        int[] gainRow76 = new int[2];
        gainRow76[0] = 2;
        gainRows[76] = gainRow76;
        gainRows[77] = new int[] { 1, 1 };
        gainRows[78] = new int[2];
        int[] gainRow79 = new int[2];
        gainRow79[0] = 2;
        gainRows[79] = gainRow79;
        gainRows[80] = new int[2];
        levelUpGains = gainRows;
        // Ten rows, the last being {46, 1000}, whose second value is twenty times the next
        // largest, 50.
        coinPrizes = new int[][] { 
            { 265, 2 }, { 118, 5 }, { 268, 5 }, { 187, 5 }, { 261, 5 }, { 259, 10 }, { 238, 10 }, { 273, 20 }, { 230, 50 }, 
            { 46, 1000 } };
        kingTitles = new String[] { "\u5b9d\u63a2\u3057\u738b", "\u5b9d\u7bb1\u738b", "\u8fb2\u696d\u738b", "\u8b1b\u7fa9\u738b",
                "\u6575\u57ce\u5236\u5727\u738b", "\u732e\u7b56\u8ecd\u5e2b", "\u5fcd\u8005\u4f9d\u983c\u738b",
                "\u30af\u30a8\u30b9\u30c8\u738b", "\u3058\u3083\u3093\u3051\u3093\u738b",
                "\u4e07\u5f15\u304d\u767a\u898b\u738b", "\u5f37\u76d7\u6483\u9000\u738b", "\u5927\u5de5\u6bba\u3057",
                "\u7bb1\u4eba\u6bba\u3057", "\u9244\u30e9\u30a4\u30e0\u6bba\u3057", "\u6bba\u3057", "\u6bba\u3057",
                "\u6bba\u3057", "\u6bba\u3057", "\u6bba\u3057", "\u6bba\u3057", "\u5c06\u8ecd\u6bba\u3057",
                "\u6bba\u3057", "\u6bba\u3057", "\u9b5a\u91e3\u308a\u738b", "\u30b9\u30ed\u30c3\u30c8\u738b",
                "\u30ec\u30d9\u30eb\u4e09\u5341\u738b", "\u30ec\u30d9\u30eb\u4e0a\u3052\u738b",
                "\u5e97\u982d\u767e\u500b\u8ca9\u58f2\u738b", "\u7267\u5834\u738b", "\u8caf\u84c4\u738b" };
        // Entries 14 to 19 all hold 5, and entries 21 and 22 hold 3 and 5, matching the indices
        // where kingTitles repeats its short string.
        trophyTargets = new int[] { 
            20, 400, 1000, 20, 5, 20, 20, 20, 20, 40, 
            40, 20, 40, 20, 5, 5, 5, 5, 5, 5, 
            20, 3, 5, 400, 20, 10, 800, 10, 2000, 40000 };
        monsterSprites = new int[] { 
            132, 133, 99, 73, 96, 98, 102, 88, 97, 100, 
            103, 87, 134, 89, 135, 136, 70, 137, 158, 139, 
            157, 156, 138, 159, 73, 146, 147, 148, 149, 150, 
            145, 154, 160, 71, 93 };
        monsterBattleImages = new int[] { 
            66, 28, 53, 48, 61, 58, 63, 49, 62, 47, 
            64, 50, 56, 46, 54, 51, 57, 59, 68, 52, 
            67, 69, 55, 75, 65, 71, 70, 76, 77, 72, 
            78, 73, 74, 9, 83 };
        // The outer literal lists 25 rows of 21 names and then ten single-name rows. Adding or
        // dropping a name in one row changes that row's width and makes it differ from the same
        // row of monsterMaxHp and monsterAttacks.
        monsterNames = new String[][] { { "\u706b\u30e9\u30a4\u30e0", "\u7a2e\u706b\u30e9\u30a4\u30e0",
                "\u307c\u3084\u30e9\u30a4\u30e0", "\u708e\u30e9\u30a4\u30e0", "\u707c\u71b1\u30e9\u30a4\u30e0",
                "\u696d\u706b\u30e9\u30a4\u30e0", "\u3042\u3064\u3042\u3064\u30e0", "\u708e\u708e\u30e9\u30a4\u30e0",
                "\u4e2d\u8f9b\u30e9\u30a4\u30e0", "\u7149\u7344\u30e9\u30a4\u30e0", "\u5927\u8f9b\u30e9\u30a4\u30e0",
                "\u696d\u706b\u30e9\u30a4\u30e0", "\u5f37\u706b\u30e9\u30a4\u30e0", "\u7206\u708e\u30e9\u30a4\u30e0",
                "\u6fc0\u8f9b\u30e9\u30a4\u30e0", "\u6bd2\u6bd2\u30e9\u30a4\u30e0", "\u5f57\u661f\u30e9\u30a4\u30e0",
                "\u706b\u661f\u30e9\u30a4\u30e0", "\u8d85\u65b0\u661f\u30a4\u30e0",
                "\u771f\u30fb\u706b\u30e9\u30a4\u30e0", "\u304b\u307f\u306e\u307b\u306e\u304a" },
                { "\u6c37\u30e9\u30a4\u30e0", "\u6dbc\u30e9\u30a4\u30e0", "\u3072\u3048\u30e9\u30a4\u30e0",
                "\u51b7\u30e9\u30a4\u30e0", "\u307f\u305e\u308c\u30e0", "\u96ea\u30e9\u30a4\u30e0",
                "\u3064\u3089\u3089\u30a4\u30e0", "\u51cd\u7d50\u30e9\u30a4\u30e0",
                "\u30c4\u30f3\u30c7\u30e9\u30a4\u30e0", "\u51b7\u8840\u30e9\u30a4\u30e0",
                "\u30af\u30fc\u30e9\u30a4\u30e0", "\u8c6a\u96ea\u30e9\u30a4\u30e0", "\u6d41\u6c37\u30e9\u30a4\u30e0",
                "\u6c37\u5c71\u30e9\u30a4\u30e0", "\u5bd2\u51b7\u30e9\u30a4\u30e0", "\u6c37\u6cb3\u30e9\u30a4\u30e0",
                "\u30d6\u30ea\u30b6\u30e9\u30e0", "\u6700\u679c\u3066\u30e9\u30a4\u30e0",
                "\u7d76\u5bfe\u96f6\u5ea6\u30e0", "\u771f\u30fb\u51b7\u30e9\u30a4\u30e0",
                "\u304b\u307f\u306e\u3053\u304a\u308a" },
                { "\u30e1\u30ab\u30cf\u30f3\u30bf\u30fc", "\u30e1\u30ab\u30d5\u30a1\u30a4\u30bf",
                "\u30e1\u30ab\u30db\u30c3\u30d1\u30fc", "\u30e1\u30ab\u30ad\u30e9\u30fc",
                "\u30e1\u30ab\u30c0\u30f3\u30b5\u30fc", "\u30e1\u30ab\u30c7\u30b9\u30e9\u30fc",
                "\u30e1\u30ab\u30d0\u30b9\u30bf\u30fc", "\u30b9\u30fc\u30d1\u30fc\u30e1\u30ab",
                "\u30a6\u30eb\u30c8\u30e9\u30e1\u30ab", "\u30e1\u30ab\u5de5\u5175", "\u30e1\u30ab\u5175\u58eb",
                "\u30e1\u30ab\u4f8d", "\u30e1\u30ab\u6226\u58eb", "\u30e1\u30ab\u95d8\u58eb",
                "\u30e1\u30ab\u6b66\u4eba", "\u30e1\u30ab\u30de\u30b9\u30bf\u30fc", "\u30e1\u30ab\u5c06\u8ecd",
                "\u30e1\u30ab\u9b54\u795e", "\u81f3\u9ad8\u30e1\u30ab", "\u7a76\u6975\u30e1\u30ab",
                "\u304b\u307f\u306e\u3051\u3057\u3093" },
                { "\u9ab8\u9aa8\u7537", "\u9ab8\u9aa8\u51e1\u4eba", "\u9ab8\u9aa8\u7537\u5b50",
                "\u9ab8\u9aa8\u5973\u5b50", "\u9ab8\u9aa8\u30a2\u30e9\u30b5\u30fc",
                "\u9ab8\u9aa8\u30a2\u30e9\u30d5\u30a9", "\u9ab8\u9aa8\u5e7c\u5150", "\u9ab8\u9aa8\u5b50\u4f9b",
                "\u30ed\u30ea\u9ab8\u9aa8", "\u9ab8\u9aa8\u9752\u5e74", "\u9ab8\u9aa8\u91ce\u90ce",
                "\u9ab8\u9aa8\u4e2d\u5e74", "\u9ab8\u9aa8\u5916\u4eba", "\u9ab8\u9aa8\u8001\u4eba",
                "\u9ab8\u9aa8\u30d0\u30d0\u30a2", "\u9ab8\u9aa8\u4ed9\u4eba", "\u9ab8\u9aa8\u5929\u5b50",
                "\u9ab8\u9aa8\u795e", "\u30db\u30cd\u30ed\u30c3\u30af", "\u30ad\u30f3\u30b3\u30c4\u30de\u30f3",
                "\u304b\u307f\u306e\u307b\u306d" },
                { "\u706b\u30a6\u30b5\u30ae", "\u840c\u3048\u30a6\u30b5\u30ae", "\u706b\u6bd2\u30a6\u30b5\u30ae",
                "\u713c\u3051\u30a6\u30b5\u30ae", "\u71c3\u3048\u30a6\u30b5\u30ae", "\u708e\u30a6\u30b5\u30ae",
                "\u3058\u304b\u706b\u30a6\u30b5\u30ae", "\u708e\u6bd2\u30a6\u30b5\u30ae",
                "\u60c5\u71b1\u30a6\u30b5\u30ae", "\u30a6\u30b5\u30d5\u30a1\u30a4\u30e4",
                "\u7149\u7344\u30a6\u30b5\u30ae", "\u708e\u4e0a\u30a6\u30b5\u30ae", "\u696d\u706b\u30a6\u30b5\u30ae",
                "\u6fc0\u6bd2\u30a6\u30b5\u30ae", "\u30a6\u30b5\u30ae\u4e2d\u6bd2", "\u6bd2\u6bd2\u30a6\u30b5\u30ae",
                "\u706b\u661f\u30a6\u30b5\u30ae", "\u592a\u967d\u30a6\u30b5\u30ae", "\u30d0\u30cb\u30fc\u4f1a\u9577",
                "\u3046\u3055\u304e\u5927\u738b", "\u304b\u307f\u306e\u3046\u3055\u304e" },
                { "\u30da\u30f3\u30ae\u30f3", "\u30da\u30f3\u592a\u90ce", "\u30da\u30f3\u82b1\u5b50",
                "\u59b9\u30da\u30f3\u30ae\u30f3", "\u5f1f\u30da\u30f3\u30ae\u30f3", "\u59c9\u30da\u30f3\u30ae\u30f3",
                "\u5144\u30da\u30f3\u30ae\u30f3", "\u6bcd\u30da\u30f3\u30ae\u30f3", "\u7236\u30da\u30f3\u30ae\u30f3",
                "\u53d4\u7236\u30da\u30f3\u30ae\u30f3", "\u53d4\u6bcd\u30da\u30f3\u30ae\u30f3",
                "\u7956\u7236\u30da\u30f3\u30ae\u30f3", "\u7956\u6bcd\u30da\u30f3\u30ae\u30f3",
                "\u5175\u58eb\u30da\u30f3\u30ae\u30f3", "\u5927\u81e3\u30da\u30f3\u30ae\u30f3",
                "\u5c06\u8ecd\u30da\u30f3\u30ae\u30f3", "\u738b\u30da\u30f3\u30ae\u30f3",
                "\u7687\u5e1d\u30da\u30f3\u30ae\u30f3", "\u795e\u30da\u30f3\u30ae\u30f3", "\u30da\u30f3\u30da\u30f3",
                "\u304b\u307f\u306e\u3072\u306a" },
                { "\u6226\u8eca", "\u81ea\u8d70\u7832", "\u7a81\u6483\u7832", "\u30af\u30fc\u30b2\u30eb",
                "\u30de\u30eb\u30c0\u30fc", "\u30b4\u30ea\u30a2\u30c6", "\u30f4\u30a7\u30b9\u30da",
                "\u30d5\u30f3\u30e1\u30eb", "\u30b0\u30ea\u30fc\u30ec", "\u30d6\u30eb\u30e0\u30d9\u30a2",
                "\u30d8\u30c3\u30c4\u30a1\u30fc", "\u30dd\u30eb\u30b7\u30a7", "\u30d1\u30f3\u30c4\u30a1\u30fc",
                "\u30c6\u30a3\u30fc\u30ac\u30fc", "\u30ca\u30b9\u30db\u30eb\u30f3",
                "\u30a8\u30ec\u30d5\u30a1\u30f3\u30c8", "\u30a8\u30df\u30fc\u30eb", "\u30de\u30a6\u30b9",
                "\u30e9\u30fc\u30c6", "\u30e2\u30f3\u30b9\u30bf\u30fc", "\u304b\u307f\u306e\u304f\u308b\u307e" },
                { "\u6697\u9ed2\u9a0e\u58eb", "\u6697\u9ed2\u9283\u58eb", "\u6697\u9ed2\u968a\u9577",
                "\u6697\u9ed2\u56e3\u9577", "\u6697\u9ed2\u5c06\u8ecd", "\u6697\u9ed2\u5143\u5e25",
                "\u6697\u9ed2\u7537\u7235", "\u6697\u9ed2\u5b50\u7235", "\u6697\u9ed2\u4f2f\u7235",
                "\u6697\u9ed2\u516c\u7235", "\u6697\u9ed2\u5927\u738b", "\u6697\u9ed2\u7687\u5e1d",
                "\u30a2\u30fc\u30ed\u30bd", "\u30d9\u30a2\u30c8\u30ea", "\u304b\u3044\u3048\u3093",
                "\u30ae\u30eb\u30ac\u30e1\u30b7\u30e5", "\u30ec\u30aa\u30cf\u30eb\u30c8",
                "\u30ac\u30fc\u30e9\u30f3\u30c8", "\u30c6\u30ea\u30a4", "\u6697\u9ed2\u7834\u58ca\u795e",
                "\u304b\u307f\u306e\u304d\u3057" },
                { "\u708e\u30bf\u30a4\u30ac\u30fc", "\u9b54\u6cd5\u74f6\u30bf\u30a4\u30ac",
                "\u5fae\u71b1\u30bf\u30a4\u30ac\u30fc", "\u706b\u708e\u30bf\u30a4\u30ac\u30fc",
                "\u864e\u30d5\u30a1\u30a4\u30e4\u30fc", "\u5f37\u70c8\u30bf\u30a4\u30ac\u30fc",
                "\u6e29\u6cc9\u30bf\u30a4\u30ac\u30fc", "\u6e29\u71b1\u30bf\u30a4\u30ac\u30fc",
                "\u71b1\u70c8\u30bf\u30a4\u30ac\u30fc", "\u707c\u71b1\u30bf\u30a4\u30ac\u30fc",
                "\u30a2\u30d5\u30ea\u30ab\u864e", "\u696d\u706b\u30bf\u30a4\u30ac\u30fc",
                "\u708e\u4e0a\u30bf\u30a4\u30ac\u30fc", "\u7206\u88c2\u30bf\u30a4\u30ac\u30fc",
                "\u7149\u7344\u30bf\u30a4\u30ac\u30fc", "\u767e\u7363\u306e\u526f\u738b", "\u708e\u306e\u795e\u864e",
                "\u30c8\u30e9\u30ad\u30c1", "\u962a\u795e\u30bf\u30a4\u30ac\u30fc", "\u767d\u864e ",
                "\u304b\u307f\u306e\u3068\u3089" },
                { "\u5439\u96ea\u306e\u7cbe", "\u6d0b\u98a8\u96ea\u5973", "\u5317\u98a8\u306e\u7cbe",
                "\u30ab\u30ad\u6c37\u306e\u7cbe", "\u96ea\u5d50\u306e\u7cbe", "\u30a2\u30a4\u30b9\u306e\u7cbe",
                "\u51b7\u5bb3\u306e\u7cbe", "\u3072\u3048\u3072\u3048\u5973", "\u5927\u96ea\u5c71\u306e\u7cbe",
                "\u3064\u3081\u305f\u3044\u5973", "\u8c6a\u96ea\u306e\u7cbe", "\u51b7\u9177\u30ac\u30fc\u30eb",
                "\u5317\u6d77\u30ac\u30fc\u30eb", "\u96f6\u5ea6\u306e\u7cbe", "\u51cd\u571f\u306e\u7cbe",
                "\u6c37\u6cb3\u306e\u7cbe", "\u51a5\u738b\u306e\u7cbe", "\u30a2\u30f3\u30c9\u30ed\u96ea\u5973",
                "\u30af\u30ec\u30a2", "\u30d7\u30ed\u30e1\u30b7\u30a6\u30e0", "\u304b\u307f\u306e\u308c\u3044\u304d" },
                { "\u30c9\u30fc\u30e9", "\u30c9\u30fc\u30e9\u6539", "\u30c9\u30fc\u30e9\u96f6\u5f0f",
                "\u30af\u30eb\u30c3\u30d7", "\u30b8\u30fc\u30af", "\u30ef\u30eb\u30ad\u30e5\u30fc\u30ec",
                "\u30ab\u30a4\u30bc\u30eb", "\u30ab\u30fc\u30eb", "\u30d5\u30a1\u30d5\u30ca\u30fc",
                "\u30a8\u30fc\u30d5\u30a1", "\u30ed\u30ad", "\u30aa\u30fc\u30c7\u30a3\u30f3", "\u30c8\u30fc\u30eb",
                "\u30df\u30e7\u30eb\u30cb\u30eb", "\u30d5\u30ec\u30a4\u30a2", "\u30a8\u30b9\u30ab\u30ea",
                "\u30b0\u30b9\u30bf\u30d5", "\u30e1\u30d5\u30a3\u30b9\u30c8", "\u30ef\u30eb\u30d7\u30eb\u30ae\u30b9",
                "\u5357\u90fd\u5217\u8eca\u7832", "\u304b\u307f\u306e\u307b\u3046" },
                { "\u30c7\u30fc\u30e2\u30f3", "\u30a2\u30eb\u30c7\u30fc\u30e2\u30f3",
                "\u30d0\u30a4\u30c7\u30fc\u30e2\u30f3", "\u30ac\u30a4\u30c7\u30fc\u30e2\u30f3",
                "\u30ed\u30f3\u30c7\u30fc\u30e2\u30f3", "\u30a8\u30af\u30b9\u30c7\u30e2\u30f3",
                "\u30e9\u30f3\u30c9\u30c7\u30e2\u30f3", "\u30c7\u30b9\u30c7\u30e2\u30f3",
                "\u30a4\u30d3\u30eb\u30c7\u30e2\u30f3", "\u30a2\u30fc\u30af\u30c7\u30e2\u30f3",
                "\u30b0\u30ec\u30e0\u30ea\u30f3", "\u30ac\u30fc\u30b4\u30a4\u30eb", "\u30ea\u30e5\u30fc\u30af",
                "\u30ec\u30e0", "\u30d1\u30ba\u30ba", "\u30d9\u30ea\u30a2\u30eb", "\u30a2\u30b6\u30bc\u30eb",
                "\u30d9\u30eb\u30bc\u30d0\u30d6", "\u30c6\u30a3\u30a2\u30de\u30c3\u30c8",
                "\u30eb\u30b7\u30d5\u30a1\u30fc", "\u304b\u307f\u306e\u3042\u304f\u3080" },
                { "\u706b\u306e\u9ce5", "\u713c\u304d\u9ce5", "\u706b\u306e\u30d2\u30e8\u30b3", "\u706b\u708e\u9ce5",
                "\u30d5\u30e9\u30a4\u30c9\u9ce5", "\u708e\u30a2\u30d2\u30eb", "\u708e\u30cb\u30ef\u30c8\u30ea",
                "\u71c3\u3048\u71c3\u3048\u9ce5", "\u7149\u7344\u30cf\u30c8", "\u71b1\u8840\u9ce5",
                "\u708e\u30cf\u30b2\u30bf\u30ab", "\u708e\u30b3\u30f3\u30c9\u30eb", "\u30d2\u30af\u30a4\u30c9\u30ea",
                "\u706b\u708e\u30e4\u30f3\u30d0\u30eb", "\u71c3\u3048\u30c0\u30c1\u30e7\u30a6",
                "\u708e\u306e\u5927\u9df9", "\u4e0d\u6b7b\u9ce5", "\u30e9\u30fc\u30e6\u306e\u5b50",
                "\u30e9\u30fc\u30e6\u306e\u5144\u5f1f", "\u6731\u96c0", "\u304b\u307f\u306e\u3068\u308a" },
                { "\u9b54\u9053\u58eb", "\u50ac\u7720\u8853\u58eb", "\u9ebb\u9154\u8853\u58eb",
                "\u65b0\u4eba\u9053\u58eb", "\u898b\u7fd2\u3044\u9053\u58eb", "\u4e26\u9b54\u9053\u58eb",
                "\u4e2d\u9b54\u9053\u58eb", "\u9ad8\u9b54\u9053\u58eb", "\u30d9\u30c6\u30e9\u30f3\u9053\u58eb",
                "\u5927\u9b54\u9053\u58eb", "\u970a\u9b54\u9053\u58eb", "\u95c7\u9b54\u9053\u58eb",
                "\u9b3c\u9b54\u9053\u58eb", "\u602a\u9b54\u9053\u58eb", "\u8d85\u9b54\u9053\u58eb",
                "\u6fc0\u9b54\u9053\u58eb", "\u795e\u9b54\u9053\u58eb", "\u30b9\u30fc\u30d1\u30fc\u9053\u58eb",
                "\u51b7\u5e7b\u9053\u58eb", "\u679c\u5fc3\u5c45\u58eb", "\u304b\u307f\u306e\u3069\u3046\u3057" },
                { "\u30b2\u30eb\u30b0\u30eb", "\u30b6\u30af\u30b6\u30af", "\u30b0\u30d5\u30b0\u30d5",
                "\u30c9\u30e0\u30c9\u30e0", "\u30ed\u30c3\u30af\u30c9\u30e0", "\u30ae\u30e3\u30f3\u30ae\u30e3\u30f3",
                "\u30c9\u30c3\u30d7\u30c9\u30c3\u30d7", "\u30ac\u30a6\u30ac\u30a6", "\u767e\u5f0f\u6539\u6539",
                "\u30a2\u30c3\u30ab\u30a4\u305f\u3093", "\u30ba\u30b3\u30c3\u30af",
                "\u3055\u3059\u304c\u30b4\u30c3\u30b0", "\u30d3\u30b0\u30fc\u30ed", "\u30a2\u30c3\u30b6\u30fc\u30e0",
                "\u30a8\u30eb\u30e1\u30fc\u30b9", "\u30b6\u30af\u30ec\u30fc\u30ed", "\u30d3\u30b0\u30b6\u30fc\u30e0",
                "\u30ad\u30e5\u30d9\u30ec\u30fc\u30a4", "\u30b5\u30b6\u30fc\u30d3", "\u30b8\u30aa\u30fc\u30f3\u30b0",
                "\u304b\u307f\u306e\u305b\u3093\u3057" },
                { "\u30b5\u30ad\u30e5\u30d0\u30b9", "\u30a4\u30f3\u30ad\u30e5\u30d0\u30b9", "\u60aa\u9b54\u5e7c\u5973",
                "\u60aa\u9b54\u3063\u5b50", "\u60aa\u9b54\u5973\u5b50\u9ad8\u751f", "\u9b54\u754c\u3063\u5b50",
                "\u60aa\u9b54\u5973\u5b50\u5927\u751f", "\u30a2\u30b2\u30cf\u5c0f\u60aa\u9b54",
                "\u9b54\u738b\u306e\u4f7f\u3044", "\u9b54\u754c\u30e1\u30a4\u30c9",
                "\u9b54\u754c\u30d2\u30ed\u30a4\u30f3", "\u9b54\u754c\u30a2\u30a4\u30c9\u30eb",
                "\u30b0\u30e9\u30d3\u30a2\u9b54\u5973", "\u60aa\u9b54\u6cd5\u5c11\u5973",
                "\u9b54\u30d7\u30ea\u30f3\u30bb\u30b9", "\u9b54\u754c\u30af\u30a4\u30fc\u30f3",
                "\u9b54\u754c\u30a2\u30e9\u30b5\u30fc", "\u9b54\u30a2\u30e9\u30d5\u30a9\u30fc",
                "\u30c7\u30d3\u30eb\u5a66\u4eba", "\u7f8e\u9b54\u5973", "\u304b\u307f\u306e\u3080\u3059\u3081" },
                { "\u30c9\u30e9\u30b4\u30f3", "\u30c9\u30e9\u30ed\u30f3", "\u30c9\u30e9\u30ca\u30f3",
                "\u30c9\u30e9\u30cf\u30c1", "\u30c9\u30e9\u30ad\u30e5\u30fc", "\u30c9\u30e9\u30f3\u30c6",
                "\u30c9\u30e9\u30a4\u30ec", "\u30c9\u30e9\u30c3\u30c4\u30a7", "\u30c9\u30e9\u30b5\u30fc\u30c6\u30a3",
                "\u30c9\u30e9\u30d5\u30a9\u30eb\u30f3", "\u30c9\u30e9\u30b0\u30fc\u30f3", "\u89d2\u6563\u7adc",
                "\u30a8\u30eb\u30de\u30fc\u7adc", "\u4e2d\u65e5\u30c9\u30e9\u30b4\u30f3",
                "\u30ef\u30a4\u30d0\u30fc\u30f3", "\u30d0\u30cf\u30e0\u30fc\u30c8",
                "\u30b5\u30f3\u30b5\u30fc\u30e9\u7adc", "\u30b7\u30a7\u30f3\u30ed\u30f3", "\u4e5d\u982d\u7adc",
                "\u84bc\u304d\u7adc", "\u304b\u307f\u306e\u308a\u3085\u3046" },
                { "\u767d\u304f\u307e", "\u51b7\u3084\u3057\u304f\u307e", "\u6c37\u304f\u307e",
                "\u30de\u30d5\u30a3\u30a2\u304f\u307e", "\u767d\u96ea\u304f\u307e", "\u30d7\u30fc\u3055\u3093",
                "\u767d\u30ba\u30ea\u30fc", "\u30a2\u30a6\u30c8\u30ed\u304f\u307e", "\u30c6\u30c7\u30a3\u304f\u307e",
                "\u6975\u9053\u304f\u307e", "\u95a2\u6771\u9023\u5408\u304f\u307e", "\u30dc\u30b9\u304f\u307e",
                "\u89aa\u5206\u304f\u307e", "\u767d\u3044\u3042\u304f\u307e", "\u738b\u69d8\u304f\u307e",
                "\u7687\u5e1d\u304f\u307e", "\u5929\u4f7f\u304f\u307e", "\u767d\u304f\u307e\u795e",
                "\u30da\u30ed\u30d9\u30a2\u30fc", "\u30ab\u30ea\u30b9\u30c8\u30fc", "\u304b\u307f\u306e\u304f\u307e" },
                { "\u30ea\u30aa\u30f3\u96f6\u53f7\u6a5f", "\u30ea\u30aa\u30f3\u521d\u53f7\u6a5f",
                "\u30ea\u30aa\u30f3\u4e8c\u53f7\u6a5f", "\u30ea\u30aa\u30f3\u4e09\u53f7\u6a5f",
                "\u30ea\u30aa\u30f3\u56db\u53f7\u6a5f", "\u30ea\u30aa\u30f3\u4e94\u53f7\u6a5f",
                "\u30ea\u30aa\u30f3\u516d\u53f7\u6a5f", "\u30ea\u30aa\u30f3\u4e03\u53f7\u6a5f", "\u30ea\u30ea\u30b9",
                "\u30a2\u30c0\u30e0", "\u5de8\u795e\u5175", "\u30d0\u30b9\u30bf\u30fc", "\u30ce\u30ea\u30b3",
                "\u307d\u304b\u307d\u304b", "\u30cd\u30d6\u30ac\u30c9", "\u30ab\u30b7\u30a6\u30b9",
                "\u30d6\u30f3\u30bf\u30fc", "\u30df\u30e4\u30e0\u30fc", "\u30a2\u30f3\u30ce", "\u30cf\u30e4\u30aa",
                "\u6700\u5f8c\u306e\u6e1a" },
                { "\u30e1\u30ac\u30f3\u30c6\u30b9", "\u30aa\u30fc\u30ac", "\u30b5\u30a4\u30af\u30ed\u30d7\u30b9",
                "\u30ae\u30ac\u30f3\u30c6\u30b9", "\u30c6\u30e9\u30f3\u30c6\u30b9", "\u30d5\u30f3\u30d0\u30d0",
                "\u5927\u5de8\u4eba", "\u5de8\u4eba\u306e\u738b", "\u653b\u6483\u306e\u5de8\u4eba",
                "\u4fb5\u653b\u306e\u5de8\u4eba", "\u5287\u7684\u306a\u5de8\u4eba",
                "\u5947\u884c\u7a2e\u306e\u5de8\u4eba", "\u5c71\u306e\u30d5\u30c9\u30fc",
                "\u3060\u3044\u3060\u3089\u307c\u3061", "\u30df\u30ce\u30bf\u30a6\u30ed\u30b9",
                "\u30c6\u30e5\u30dd\u30fc\u30f3", "\u30bf\u30eb\u30bf\u30ed\u30b9", "\u30a2\u30c8\u30e9\u30b9",
                "\u30bf\u30a4\u30bf\u30f3", "\u5927\u9b54\u795e", "\u304b\u307f\u306e\u304a\u3068\u3053" },
                { "\u30a4\u30d5\u30ea\u30fc\u30c8", "\u30a4\u30d5\u30ea\u30fc\u30bf",
                "\u30a4\u30d5\u30ea\u30fc\u30de\u30f3", "\u30a4\u30d5\u6d3e\u9063", "\u30a4\u30d5\u5e73\u793e\u54e1",
                "\u30a4\u30d5\u4fc2\u9577", "\u30a4\u30d5\u4e3b\u4efb", "\u30a4\u30d5\u8ab2\u9577",
                "\u30a4\u30d5\u90e8\u9577", "\u30a4\u30d5\u5c02\u52d9", "\u30a4\u30d5\u793e\u9577",
                "\u30a4\u30d5\u4f1a\u9577", "\u30a4\u30d5\u9577\u5b98", "\u30a4\u30d5\u5927\u81e3",
                "\u30a4\u30d5\u7dcf\u7406", "\u30a4\u30d5\u5927\u7d71\u9818", "\u30a4\u30d5\u540d\u8a89\u76e3\u7763",
                "\u30a4\u30d5\u4eba\u9593\u56fd\u5b9d", "\u30a4\u30d5\u30ad\u30f3\u30b0",
                "\u592a\u967d\u795e\u30e9\u30fc", "\u304b\u307f\u306e\u3054\u3046\u304b" },
                { "\u30a4\u30ab", "\u5927\u81e3\u30a4\u30ab", "\u738b\u5973\u30a4\u30ab", "\u738b\u5b50\u30a4\u30ab",
                "\u5927\u738b\u30a4\u30ab", "\u7687\u5e1d\u30a4\u30ab", "\u30a4\u30ab\u304a\u3084\u3058",
                "\u30a4\u30ab\u6bcd\u3055\u3093", "\u30a4\u30ab\u606f\u5b50", "\u30e9\u30df\u30a2",
                "\u30ca\u30fc\u30ac", "\u30b4\u30eb\u30b4\u30f3", "\u30af\u30e9\u30fc\u30b1\u30f3",
                "\u30b9\u30ad\u30e5\u30e9", "\u30c0\u30b4\u30f3", "\u30aa\u30eb\u30c8\u30ed\u30b9",
                "\u30ea\u30d0\u30a4\u30a2\u30b5\u30f3", "\u30cb\u30e3\u30eb\u30e9\u30c8",
                "\u30b3\u30ed\u30c6\u30f3\u30c6\u30fc", "\u4fb5\u7565\u5a18\u30a4\u30ab",
                "\u304b\u307f\u306e\u3044\u304b" },
                { "\u9244\u30e9\u30a4\u30e0", "\u30d7\u30e9\u30b9\u30c1\u30a4\u30e0", "\u77f3\u3053\u308d\u30a4\u30e0",
                "\u30c8\u30bf\u30f3\u30a4\u30e0", "\u925b\u30e9\u30a4\u30e0", "\u92fc\u30e9\u30a4\u30e0",
                "\u5ca9\u77f3\u30e9\u30a4\u30e0", "\u30b9\u30c6\u30f3\u30ec\u30e0", "\u30bb\u30e9\u30df\u30c3\u30e0",
                "\u30a2\u30eb\u30df\u30cb\u30a6\u30e0", "\u30df\u30b9\u30ea\u30eb\u30a4\u30e0",
                "\u9285\u30e9\u30a4\u30e0", "\u9280\u30e9\u30a4\u30e0", "\u91d1\u30e9\u30a4\u30e0",
                "\u30d7\u30e9\u30c1\u30ca\u30a4\u30e0", "\u30c0\u30a4\u30e4\u30e9\u30a4\u30e0",
                "\u30aa\u30ea\u30cf\u30eb\u30a4\u30e0", "\u30c0\u30de\u30b9\u30ab\u30a4\u30e0",
                "\u30a2\u30c0\u30de\u30f3\u30a4\u30e0", "\u9695\u9244\u30e9\u30a4\u30e0",
                "\u304b\u307f\u306e\u3066\u3064" },
                { "\u30c8\u30f3\u30da\u30ea", "\u30ed\u30fc\u30b9\u30da\u30ea", "\u30e2\u30c4\u30da\u30ea",
                "\u30ab\u30eb\u30d3\u30da\u30ea", "\u30d2\u30ec\u30da\u30ea", "\u30c8\u30ea\u30da\u30ea",
                "\u30ae\u30e5\u30a6\u30da\u30ea", "\u30c8\u30ed\u30da\u30ea", "\u30a8\u30d3\u30da\u30ea",
                "\u30a6\u30cb\u30da\u30ea", "\u30ab\u30cb\u30da\u30ea", "\u30a6\u30ca\u30da\u30ea",
                "\u30c9\u30f3\u30da\u30ea", "\u63d0\u7763\u30da\u30ea", "\u30a2\u30c0\u30de\u30f3\u30da\u30ea",
                "\u30be\u30a6\u30ac\u30e1\u30da\u30ea", "\u30ac\u30e1\u30e9\u30da\u30ea", "\u97f3\u901f\u4e80",
                "\u5149\u901f\u4e80", "\u7384\u6b66", "\u304b\u307f\u306e\u304b\u3081" },
                { "\u7bb1\u306e\u4eba", "\u30cb\u30bb\u5b9d\u7bb1", "\u7bb1\u30cb\u30fc\u30c8",
                "\u7bb1\u306e\u4e2d\u306e\u86d9", "\u7bb1\u5165\u308a\u606f\u5b50", "\u7bb1\u4eba\u9593",
                "\u7bb1\u3053\u3082\u308a", "\u7bb1\u306e\u4e3b", "\u7bb1\u7537", "\u7bb1\u30de\u30b9\u30bf\u30fc",
                "\u30dc\u30c3\u30af\u30b9\u30de\u30f3", "\u7bb1\u306e\u9b3c", "\u7bb1\u578b\u30ed\u30dc\u30c3\u30c8",
                "\u7bb1\u306e\u8d85\u4eba", "\u7bb1\u5927\u738b", "\u7bb1\u9b54\u4eba", "\u7bb1\u4ed9\u4eba",
                "\u7bb1\u306e\u970a", "\u7bb1\u306e\u795e", "\u30df\u30df\u30c3\u30ad\u30fc",
                "\u304b\u307f\u306e\u306f\u3053" }, { "\u30e9\u30d0\u30cf\u30ad\u30a2" }, { "\u30ad\u30b5\u30aa\u30fc" },
                { "\u30e4\u30d6\u30fc\u30b7" }, { "\u30ae\u30fc\u30e8\u30e8" }, { "\u30ea\u30dd\u30fc\u30cb\u30a2" },
                { "\u30a6\u30e8\u30ad\u30fc\u30c8" }, { "\u771f\u82f1\u5091" }, { "\u30c6\u30c3\u30c8\u30d6\u30ed\u30fc" },
                { "\u30d1\u30ed\u30e0\u30b9" }, { "\u30af\u30ea\u30b9" } };
        // Worked example: monsterMaxHp[0][0] is 50 and monsterMaxHp[0][20], the last column of row
        // 0, is 4000. The single-value rows start at index 25 with {5000}, so monsterMaxHp[25][0]
        // = 5000, while monsterMaxHp[25][1] throws. Row 22 holds only 3 to 20, far below its
        // neighbours. The largest value is 30000, in row 34.
        monsterMaxHp = new int[][] { { 50, 230, 320, 400, 500, 600, 700, 800, 1000, 1200, 1300, 1500, 1600, 1700, 1800, 2000, 2100,
                2200, 2400, 3000, 4000 },
                { 60, 220, 330, 390, 510, 590, 710, 790, 1050, 1150, 1350, 1450, 1650, 1700, 1750, 2050, 2100, 2150,
                2350, 3000, 4000 },
                { 70, 280, 420, 500, 600, 700, 1000, 1200, 1500, 1700, 1900, 2100, 2200, 2400, 2700, 2800, 3000, 3200,
                3300, 3600, 5000 },
                { 80, 300, 450, 550, 650, 750, 1100, 1300, 1600, 1900, 2000, 2200, 2300, 2500, 2800, 3000, 3200, 3400,
                3600, 4000, 5400 },
                { 90, 320, 470, 570, 690, 790, 1150, 1380, 1700, 2000, 2100, 2300, 2400, 2600, 3000, 3200, 3400, 3600,
                3800, 4200, 5800 },
                { 100, 310, 480, 560, 700, 780, 1180, 1350, 1620, 1940, 2020, 2240, 2360, 2540, 2980, 3120, 3340, 3560,
                3720, 4180, 6000 },
                { 120, 360, 520, 660, 900, 1120, 1300, 1550, 1800, 2100, 2200, 2400, 2600, 2800, 3200, 3400, 3600, 3800,
                4000, 4500, 7000 },
                { 150, 400, 600, 700, 1000, 1200, 1400, 1800, 2200, 2400, 2600, 2800, 3200, 3500, 3800, 4000, 4200, 4500,
                4800, 5400, 7500 },
                { 110, 380, 540, 690, 800, 1080, 1260, 1440, 1620, 2000, 2300, 2400, 2500, 2700, 3100, 3300, 3500, 3700,
                3900, 4400, 6800 },
                { 90, 320, 480, 580, 700, 980, 1100, 1300, 1430, 1700, 2100, 2200, 2300, 2500, 2900, 3100, 3300, 3500,
                3600, 4000, 5500 },
                { 270, 520, 720, 940, 1300, 1600, 2000, 2250, 2400, 2500, 2800, 3000, 3400, 3600, 4000, 4300, 4500, 4800,
                5200, 6000, 8000 },
                { 200, 420, 600, 760, 1100, 1300, 1600, 1750, 2050, 2200, 2400, 2600, 2900, 3100, 3400, 3800, 4000, 4200,
                4500, 5000, 7800 },
                { 150, 360, 500, 650, 850, 1080, 1280, 1360, 1700, 2100, 2400, 2500, 2600, 2800, 3200, 3400, 3600, 3800,
                4000, 4800, 8200 },
                { 160, 380, 550, 680, 890, 1120, 1340, 1500, 1900, 2250, 2500, 2650, 2700, 3000, 3350, 3500, 3750, 3950,
                4200, 5000, 7400 },
                { 180, 390, 560, 700, 930, 1180, 1400, 1550, 2000, 2400, 2600, 2800, 2900, 3200, 3400, 3600, 3800, 4000,
                4400, 5400, 7900 },
                { 150, 360, 540, 650, 900, 1100, 1300, 1460, 1960, 2320, 2500, 2700, 2800, 3050, 3200, 3400, 3550, 3800,
                4000, 5000, 7300 },
                { 300, 800, 1200, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 5500, 6000, 6500, 7000, 7500, 8000,
                8500, 9000, 10000, 14000 },
                { 200, 500, 1000, 1200, 1600, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 5500, 6000, 6500, 7000, 7500,
                8000, 8500, 9000, 10000 },
                { 190, 400, 700, 900, 1200, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 5500, 6000, 6500, 7000, 7500,
                8000, 8500, 16000 },
                { 500, 1200, 1600, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 5500, 6000, 6500, 7000, 7500, 8000, 8500,
                9000, 9500, 12000, 15000 },
                { 320, 900, 1300, 1600, 2200, 2700, 3300, 3800, 4400, 4800, 5400, 5900, 6400, 6800, 7400, 7800, 8400,
                8800, 9400, 10500, 14500 },
                { 280, 700, 1150, 1400, 1900, 2400, 2800, 3400, 3900, 4200, 4800, 5200, 5800, 6200, 6700, 7200, 7600,
                8300, 8700, 9000, 11000 }, { 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 15, 20 },
                { 400, 1000, 1400, 1800, 2300, 2800, 3400, 3900, 4500, 5000, 5500, 6000, 6500, 7000, 7500, 8000, 8500,
                9000, 9500, 10000, 13000 },
                { 400, 1000, 1500, 2000, 2500, 3000, 3500, 4500, 5500, 6000, 7000, 7500, 8000, 8500, 9000, 9500, 10000,
                11000, 12000, 13000, 15000 }, { 5000 }, { 4000 }, { 3500 }, { 3000 }, { 2500 }, { 1500 }, { 8000 }, { 10000 }, { 6000 },
                { 30000 } };
        // Same shape as monsterMaxHp: 25 rows of 21 values, then ten rows of one value.
        monsterAttacks = new int[][] { { 30, 65, 200, 260, 400, 510, 600, 820, 1000, 1200, 1400, 1600, 1800, 2000, 2200, 2400, 2600,
                2800, 3000, 3500, 5000 },
                { 35, 60, 210, 250, 410, 500, 620, 800, 1050, 1200, 1350, 1650, 1750, 2050, 2150, 2450, 2550, 2750, 3050,
                3500, 5000 },
                { 75, 300, 600, 800, 1050, 1300, 1800, 2100, 2200, 2300, 2500, 2800, 3000, 3200, 3400, 3600, 3800, 4000,
                4200, 5000, 6000 },
                { 55, 130, 260, 360, 510, 620, 830, 1050, 1250, 1500, 1800, 2000, 2100, 2200, 2400, 2800, 3000, 3200,
                3400, 3900, 5500 },
                { 40, 80, 250, 300, 450, 550, 700, 900, 1100, 1300, 1500, 1700, 1900, 2100, 2300, 2500, 2700, 2900, 3100,
                3900, 5400 },
                { 50, 100, 280, 330, 500, 600, 800, 1000, 1200, 1400, 1600, 1800, 2000, 2200, 2400, 2600, 2800, 3000,
                3200, 4000, 5600 },
                { 100, 250, 500, 700, 950, 1200, 1600, 1800, 2000, 2100, 2300, 2600, 2900, 3000, 3200, 3400, 3600, 3800,
                4000, 4800, 6200 },
                { 58, 148, 285, 390, 540, 660, 860, 1100, 1300, 1500, 1700, 1900, 2100, 2300, 2500, 2700, 2900, 3100,
                3300, 4300, 5800 },
                { 70, 170, 320, 420, 580, 700, 920, 1200, 1400, 1700, 1900, 2000, 2200, 2400, 2600, 2800, 3000, 3200,
                3400, 4400, 6400 },
                { 55, 140, 280, 380, 530, 650, 850, 1080, 1280, 1550, 1700, 1800, 2000, 2200, 2400, 2600, 2800, 3000,
                3200, 4100, 5400 },
                { 180, 340, 660, 920, 1140, 1460, 1900, 2400, 2900, 3500, 3700, 3900, 4000, 4500, 5000, 5500, 5800, 6000,
                6500, 7000, 8000 },
                { 120, 200, 360, 500, 600, 760, 1000, 1300, 1500, 1900, 2000, 2100, 2300, 2500, 2700, 3000, 3200, 3400,
                3600, 4800, 6000 },
                { 130, 240, 440, 600, 700, 900, 1200, 1600, 1800, 2200, 2300, 2400, 2500, 2700, 2900, 3200, 3400, 3600,
                3800, 5000, 7000 },
                { 80, 160, 320, 450, 560, 720, 920, 1150, 1400, 2000, 2100, 2200, 2300, 2500, 2700, 3050, 3250, 3450,
                3650, 4860, 6300 },
                { 150, 280, 500, 700, 900, 1100, 1400, 1800, 2100, 2300, 2400, 2500, 2600, 2800, 3000, 3300, 3500, 3700,
                4000, 5200, 6800 },
                { 120, 230, 430, 580, 680, 880, 1150, 1550, 1700, 2150, 2200, 2300, 2400, 2600, 2800, 3100, 3300, 3500,
                3700, 4900, 6600 },
                { 140, 280, 550, 750, 1000, 1250, 1700, 2100, 2400, 2600, 2700, 2800, 3000, 3200, 3400, 3600, 3800, 4000,
                4300, 6000, 8000 },
                { 120, 260, 450, 650, 900, 1100, 1500, 1800, 2200, 2400, 2500, 2600, 2700, 3000, 3200, 3400, 3500, 3800,
                4000, 5500, 7500 },
                { 130, 270, 500, 700, 920, 1200, 1600, 2000, 2300, 2500, 2600, 2700, 2800, 3100, 3300, 3500, 3600, 3900,
                4100, 5600, 7800 },
                { 200, 360, 700, 1000, 1400, 1700, 2200, 2600, 3100, 3600, 3800, 4000, 4100, 4600, 5100, 5600, 6000,
                6200, 6600, 7500, 9000 },
                { 150, 300, 600, 800, 1100, 1350, 1800, 2300, 2600, 2800, 3000, 3100, 3200, 3400, 3600, 3800, 4000, 4200,
                4400, 5800, 7800 },
                { 140, 270, 480, 680, 920, 1150, 1550, 1900, 2100, 2500, 2600, 2700, 2800, 3100, 3300, 3500, 3600, 3900,
                4200, 5600, 7600 },
                { 100, 220, 400, 600, 850, 1050, 1400, 1700, 1900, 2400, 2500, 2600, 2700, 3000, 3200, 3400, 3500, 3800,
                4100, 5500, 7700 },
                { 180, 320, 600, 900, 1200, 1500, 2000, 2400, 2700, 3000, 3200, 3300, 3400, 3500, 3800, 4000, 4200, 4400,
                4600, 6000, 7900 },
                { 150, 300, 800, 1100, 1500, 1900, 2300, 2700, 3200, 3800, 4000, 4200, 4300, 4700, 5300, 5800, 6200,
                6400, 6800, 8000, 10000 }, { 200 }, { 300 }, { 180 }, { 120 }, { 150 }, { 100 }, { 400 }, { 3000 }, { 500 }, { 6000 } };
        // 35 single values, written as a flat int[], so monsterDefenses[r] needs no column and has
        // no width to keep in step with monsterNames.
        monsterDefenses = new int[] { 
            5, 5, 15, 10, 10, 11, 25, 12, 12, 8, 
            1, 12, 20, 10, 35, 12, 13, 12, 20, 10, 
            15, 18, 25, 10, 10, 10, 10, 20, 10, 10, 
            10, 10, 10, 20, 10 };
        // The largest value is monsterSpeeds[22][20], 30000. The single-value rows run from index
        // 25 to 35 and hold 110, 100, 150, 80, 120, 50, 200, 1200, 300, 5000 and 6000, so row 35
        // exists here but not in monsterNames.
        monsterSpeeds = new int[][] { 
            { 80, 160, 230, 280, 350, 460, 520, 580, 650, 700, 
            750, 820, 890, 940, 1000, 1050, 1100, 1170, 1240, 1300, 
            1600 }, { 70, 150, 240, 270, 360, 440, 570, 620, 630, 800, 
            700, 900, 930, 960, 980, 1070, 1090, 1200, 1220, 1350, 
            1600 }, { 55, 80, 140, 200, 280, 350, 420, 500, 580, 660, 
            690, 780, 820, 900, 950, 1000, 1070, 1150, 1200, 1280, 
            1500 }, { 20, 40, 100, 150, 200, 250, 300, 350, 400, 450, 
            540, 600, 680, 720, 800, 880, 900, 990, 1000, 1100, 
            1400 }, { 100, 180, 360, 540, 720, 900, 1080, 1260, 1440, 1620, 
            1800, 1980, 2160, 2320, 2520, 2700, 2880, 3060, 3240, 3420, 
            4000 }, { 60, 90, 160, 230, 280, 350, 450, 540, 620, 690, 
            720, 800, 870, 900, 980, 1000, 1070, 1120, 1200, 1270, 
            1500 }, { 50, 70, 130, 190, 250, 310, 370, 430, 490, 550, 
            610, 670, 730, 790, 850, 910, 970, 1030, 1090, 1150, 
            1400 }, { 30, 50, 110, 170, 230, 290, 350, 410, 470, 530, 
            590, 650, 710, 770, 830, 890, 950, 1010, 1070, 1130, 
            1400 }, { 65, 110, 210, 250, 330, 390, 480, 550, 630, 720, 
            750, 840, 910, 940, 1020, 1080, 1120, 1190, 1300, 1400, 
            1800 }, { 60, 120, 190, 230, 300, 400, 490, 590, 650, 750, 
            780, 830, 930, 950, 990, 1050, 1130, 1210, 1320, 1430, 
            1900 }, { 50, 40, 100, 150, 200, 270, 330, 380, 450, 500, 
            550, 600, 680, 720, 800, 850, 900, 980, 1030, 1090, 
            1300 }, { 80, 120, 240, 360, 480, 600, 720, 840, 960, 1080, 
            1200, 1320, 1440, 1560, 1720, 1800, 1920, 2040, 2160, 2280, 
            2800 }, { 150, 250, 480, 700, 1000, 1300, 1500, 1800, 2000, 2200, 
            2400, 2600, 2800, 3000, 3200, 3400, 3600, 3800, 4000, 4200, 
            6000 }, { 70, 130, 190, 230, 310, 380, 480, 540, 630, 720, 
            740, 830, 900, 950, 1000, 1100, 1110, 1180, 1250, 1350, 
            1850 }, { 100, 200, 360, 540, 720, 900, 1080, 1260, 1440, 1620, 
            1800, 1980, 2160, 2320, 2520, 2700, 2880, 3060, 3240, 3420, 
            5500 }, { 120, 160, 300, 400, 500, 700, 900, 1000, 1200, 1400, 
            1600, 1800, 2000, 2200, 2400, 2600, 2800, 3000, 3200, 3400, 
            5000 }, { 80, 120, 180, 200, 300, 360, 450, 530, 620, 670, 
            700, 780, 840, 880, 950, 990, 1040, 1100, 1180, 1240, 
            1700 }, { 70, 100, 120, 150, 250, 300, 360, 420, 550, 610, 
            630, 700, 780, 800, 880, 900, 950, 1010, 1100, 1180, 
            1600 }, { 90, 170, 230, 290, 350, 410, 470, 530, 590, 650, 
            710, 770, 830, 890, 950, 1010, 1070, 1130, 1190, 1250, 
            1800 }, { 50, 110, 150, 210, 260, 320, 400, 480, 580, 620, 
            650, 730, 800, 850, 900, 950, 1000, 1060, 1150, 1200, 
            1650 }, { 80, 140, 200, 240, 360, 450, 540, 610, 720, 800, 
            900, 990, 1080, 1180, 1260, 1380, 1450, 1500, 1640, 1720, 
            2500 }, { 60, 80, 100, 130, 230, 280, 330, 400, 500, 550, 
            580, 650, 700, 750, 830, 860, 900, 960, 1000, 1100, 
            1400 }, { 300, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 
            5000, 5500, 6000, 6500, 7000, 7500, 8000, 8500, 9000, 9500, 
            30000 }, { 100, 200, 400, 600, 800, 1000, 1150, 1300, 1500, 1700, 
            1900, 2100, 2300, 2500, 2700, 3000, 3200, 3400, 3600, 3800, 
            5400 }, { 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 
            1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 
            3000 }, { 110 }, { 100 }, { 150 }, { 80 }, { 120 }, { 50 }, { 200 }, { 1200 }, { 300 }, 
            { 5000 }, { 6000 } };
        // Rows 25 to 34, the single-value rows of the other monster tables, all give 10.
        monsterExp = new int[] { 
            1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 
            3, 3, 4, 4, 4, 4, 6, 5, 6, 7, 
            6, 5, 10, 7, 5, 10, 10, 10, 10, 10, 
            10, 10, 10, 10, 10 };
        // From index 20 the cycle stops: 138, 141, 142 and 140 at 20 to 23, then values ranging
        // from 118 to 274 at 24 to 32, and 143 at both 33 and 34. Every value is below 310, so
        // each indexes the item tables.
        monsterDrops = new int[] { 
            138, 139, 144, 140, 138, 139, 144, 140, 138, 139, 
            144, 140, 138, 139, 144, 140, 138, 139, 144, 140, 
            138, 141, 142, 140, 274, 118, 225, 129, 187, 243, 
            228, 130, 135, 143, 143 };
        exclaimTexts = new String[] { "\u30d7\u30ae\u30e5\u30fc\uff01", "\u30ad\u30b7\u30e5\u30fc\u2026",
                "\u30ab\u30c4\u30c9\u30a6\u2026\u30c6\u30a4\u30b7\u2026", "\u30db\u30cd\u30fc\uff01",
                "\u30ad\u30e5\u30fc\uff01", "\u30af\u30ef\u30ef\u30c3\uff01",
                "\u30b7\u30b9\u30c6\u30e0\u2026\u30c0\u30a6\u30f3", "\u30b0\u30a9\u30a2\u30fc\uff01",
                "\u30b0\u30ef\u30a9\u30fc\uff01\uff01", "\u304d\u3083\u3042\u30fc",
                "\u4f5c\u6226\u2026\u5931\u6557\u2026", "\u3050\u304a\u304a\u304a\u304a\u3049",
                "\u30ad\u30e7\u30a8\u30fc\uff01", "\u30de\u30db\u30fc\uff01",
                "\u5e1d\u56fd\u306b\u6804\u5149\u3042\u308c\u30fc\uff01", "\u3044\u3084\u30fc\u3093\uff01",
                "\u30a2\u30f3\u30ae\u30e3\u30fc\uff01", "\u30a2\u30a6\u30fc\uff01",
                "\u30ef\u30bf\u30b7\u30ac\u30b7\u30f3\u30c7\u30e2\u2026\n\u30ab\u30ef\u30ea\u30cf\u30a4\u30eb\u30e2\u30ce",
                "\u3046\u304a\u304a\u304a\u304a\u3045", "\u30a2\u30f3\u30ae\u30e3\u30fc\uff01",
                "\u30a2\u30a6\u30fc\uff01", "\u30ad\u30d4\u30d4\u30c3\uff01", "\u3046\u304a\u304a\u304a\u304a\u3045",
                "\u307f\u3085\u30fc\u3093\u2026",
                "\u3050\u306f\u3063\u2026\u516d\u82f1\u5091\u306f\u6700\u5f37\u3001\n\u6700\u5f37\u306a\u306e\u3060\u2026",
                "\u3053\u3093\u306a\u5974\u3089\u306b\u2026\n\u3053\u306e\u30ad\u30b5\u30aa\u30fc\u69d8\u304c\u2026",
                "\u3046\u3063\u2026\u5f37\u3044\u2026\n\u3059\u307e\u3093\u2026\u30e9\u30d0\u30cf\u30ad\u30a2\u2026",
                "\u3046\u3072\u30fc\uff01\u79c1\u306e\u4f5c\u6226\u304c\n\u9593\u9055\u3063\u3066\u3044\u305f\u306e\u304b\uff01",
                "\u3072\u3069\u3044\u3001\u3072\u3069\u3044\u308f\u2026",
                "\u3053\u3001\u3053\u3093\u306a\u306f\u305a\u3067\u306f\u2026",
                "\u3042\u3001\u3042\u3068\u4e00\u6b69\u306e\u6240\u3067\u2026",
                "\u3046\u304c\u304c\u304c\u304c\u30fc\u3063\uff01", "\u3072\u2026\u3072\u3067\u3076\u3063\uff01",
                "\u3053\u306e\u79c1\u304c\u2026\uff01\uff1f" };
        // Twelve literals; the count sets the valid index range 0 to 11.
        darkSpellNames = new String[] { "\u30d5\u30a1\u30a4\u30d7\u30fc", "\u30a2\u30a4\u30d7\u30fc",
                "\u30b5\u30f3\u30c0\u30d7\u30fc", "\u30bd\u30d5\u30c8\u30d7\u30fc", "\u30cf\u30fc\u30c9\u30d7\u30fc",
                "\u30d5\u30a1\u30a4\u30b6\u30f3", "\u30a2\u30a4\u30b9\u30b4\u30f3", "\u30b5\u30f3\u30c0\u30eb\u30b9",
                "\u30d5\u30a1\u30a4\u30e9\u30b9", "\u30a2\u30a4\u30b9\u30e9\u30b9", "\u30b5\u30f3\u30c0\u30e9\u30b9",
                "\u30c7\u30b9\u30af\u30ea\u30b9" };
        // Six literals, so only indices 0 to 5 exist.
        holySpellNames = new String[] { "\u30b1\u30ed\u30eb\u30f3", "\u30db\u30ea\u30eb\u30f3", "\u30b1\u30ed\u30b1\u30ed",
                "\u30db\u30ea\u30e9\u30b9\u30c8", "\u30a4\u30ad\u30eb\u30f3", "\u30b1\u30ed\u30de\u30ba\u30f3" };
        // slotSymbols, slotBonusPrizes and slotPrizes are each built with five values. Keep
        // the three arrays the same length.
        slotSymbols = new int[] { 132, 133, 138, 70, 71 };
        slotBonusPrizes = new int[] { 252, 273, 225, 135, 136 };
        slotPrizes = new int[] { 236, 173, 253, 230, 119 };
        // Ten values in no rising order (12 comes after 17), all below 25.
        ranchMonsters = new int[] { 
            0, 1, 4, 5, 8, 16, 17, 12, 21, 22 };
        cryTexts = new String[] { "\u30d4\u30ad\u30ad\u30ad\uff01", "\u30b3\u30fc\u30db\u30fc\u2026",
                "\u30ad\u30e5\u30fc\u30ad\u30e5\u30fc\uff01", "\u30af\u30a8\u30c3\u3001\u30af\u30a8\u30c3",
                "\u30b0\u30eb\u30eb\u30eb\u30eb\u2026", "\u30d4\u30ae\u30e3\u30fc\u30d4\u30ae\u30e3\u30fc\uff01",
                "\u3050\u308b\u308b\u308b\u2026", "\u30ad\u30e7\u30a8\u30c3\uff01", "\u30b2\u30c3\u30bd\u30fc",
                "\u2026" };
        summonCries = new String[] { "\u30ad\u30e5\u30d4\u30fc\uff01\uff01", "\u30b3\u30aa\u30aa\u30aa\u30aa\uff01",
                "\u30ae\u30e5\u30d3\u30e3\u30fc\uff01", "\u30af\u30b1\u30b1\u30b1\u30fc\uff01\uff01",
                "\u30ac\u30aa\u30aa\u30aa\u30aa\uff01", "\u30a2\u30f3\u30ae\u30e3\u30fc\u30fc\uff01\uff01",
                "\u3050\u304a\u304a\u304a\u304a", "\u30ad\u30e7\u30a8\u30fc", "\u30b2\u30bd\u30b2\u30bd\u30c3\uff01",
                "\u2026" };
        // Ten null slots, each filled below before the field is assigned. Rows 4 and 9 use new
        // int[3] and leave element 2 at 0.
        int[][] penSpotRows = new int[10][];
        penSpotRows[0] = new int[] { 24, 19, 2 };
        penSpotRows[1] = new int[] { 26, 18, 1 };
        penSpotRows[2] = new int[] { 27, 19, 2 };
        penSpotRows[3] = new int[] { 26, 21, 1 };
        int[] penSpotRow4 = new int[3];
        penSpotRow4[0] = 24;
        penSpotRow4[1] = 22;
        penSpotRows[4] = penSpotRow4;
        penSpotRows[5] = new int[] { 23, 22, 1 };
        penSpotRows[6] = new int[] { 22, 21, 3 };
        penSpotRows[7] = new int[] { 22, 19, 3 };
        penSpotRows[8] = new int[] { 26, 20, 2 };
        int[] penSpotRow9 = new int[3];
        penSpotRow9[0] = 27;
        penSpotRow9[1] = 22;
        penSpotRows[9] = penSpotRow9;
        ranchPenSpots = penSpotRows;
        // Ten values, one per ranchMonsters position. Only ten writes of the same length keep
        // index i valid in both.
        ranchFeeds = new int[] { 191, 193, 188, 196, 194, 192, 199, 190, 198, 122 };
        // Four names; dungeonEntrances has seven rows, so the two are not the same length.
        dungeonNames = new String[] { "\u6771\u306e\u5730\u4e0b\u8ff7\u5bae\uff08\u96e3\u6613\u5ea6\uff1a\u4f4e\uff09",
                "\u897f\u306e\u5730\u4e0b\u8ff7\u5bae\uff08\u96e3\u6613\u5ea6\uff1a\u4e2d\uff09",
                "\u5357\u306e\u5730\u4e0b\u8ff7\u5bae\uff08\u96e3\u6613\u5ea6\uff1a\u8d85\uff09",
                "\u5317\u306e\u5730\u4e0b\u8ff7\u5bae\uff08\u96e3\u6613\u5ea6\uff1a\u9ad8\uff09" };
        // The last assignment in the static block. Once it finishes, every blank final has been
        // assigned exactly once, together with the three non-final monster tables, and class
        // initialization is complete.
        stampCardItems = new int[] { 142, 176, 187, 265, 268, 270 };
    }
}
