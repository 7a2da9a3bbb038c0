/*
 * Holds one on/off flag for each of 176 numbered trace points, all starting on, plus a console
 * name string. Callers name a trace point by one of the integer constants, whose value is also its
 * number. setTraceItem writes the matching flag and isTraceItem reads it, each through a switch
 * that maps the number to one field. Numbers outside 1 to 176 make either method throw
 * IllegalArgumentException without touching any flag. The flags are public, so code may also read
 * or write them directly, and both routes share the same storage. The class is Serializable, so
 * the whole set of flags and the name can be stored or sent as one object.
 */
package se.zalvivex.prti1516;

import java.io.Serializable;

/**
 * Identifies the trace-points that the console will activate. All trace-points
 * are enabled per default, but may be disabled using the
 * {@link #setTraceItem(int, boolean)} method.
 */
public class TraceItemSettings implements Serializable {
    /**
     * Each constant's value equals the number in its name, running from 1 to 176 without gaps, so
     * TRACE_ITEM_1 is 1 and TRACE_ITEM_176 is 176. These are the only values setTraceItem and
     * isTraceItem accept; 0, negative numbers and anything above 176 fall to the default branch
     * and throw. The methods see only the int, so a bare literal such as 7 selects the same flag
     * as TRACE_ITEM_7. Being final, none of these numbers can change while the program runs.
     */
    public final static int TRACE_ITEM_1 = 1;
    /**
     * As static final int fields initialised with literals, these are compile-time constants, so
     * Java copies their values into each class that uses them when that class is compiled. If a
     * value here is changed but a caller is not recompiled, that caller keeps passing the old
     * number. It would then select a different flag or, if the old number is out of range, throw.
     */
    public final static int TRACE_ITEM_2 = 2;
    public final static int TRACE_ITEM_3 = 3;
    public final static int TRACE_ITEM_4 = 4;
    public final static int TRACE_ITEM_5 = 5;
    public final static int TRACE_ITEM_6 = 6;
    public final static int TRACE_ITEM_7 = 7;
    public final static int TRACE_ITEM_8 = 8;
    public final static int TRACE_ITEM_9 = 9;
    public final static int TRACE_ITEM_10 = 10;
    public final static int TRACE_ITEM_11 = 11;
    public final static int TRACE_ITEM_12 = 12;
    public final static int TRACE_ITEM_13 = 13;
    public final static int TRACE_ITEM_14 = 14;
    public final static int TRACE_ITEM_15 = 15;
    public final static int TRACE_ITEM_16 = 16;
    public final static int TRACE_ITEM_17 = 17;
    public final static int TRACE_ITEM_18 = 18;
    public final static int TRACE_ITEM_19 = 19;
    public final static int TRACE_ITEM_20 = 20;
    public final static int TRACE_ITEM_21 = 21;
    public final static int TRACE_ITEM_22 = 22;
    public final static int TRACE_ITEM_23 = 23;
    public final static int TRACE_ITEM_24 = 24;
    public final static int TRACE_ITEM_25 = 25;
    public final static int TRACE_ITEM_26 = 26;
    public final static int TRACE_ITEM_27 = 27;
    public final static int TRACE_ITEM_28 = 28;
    public final static int TRACE_ITEM_29 = 29;
    public final static int TRACE_ITEM_30 = 30;
    public final static int TRACE_ITEM_31 = 31;
    public final static int TRACE_ITEM_32 = 32;
    public final static int TRACE_ITEM_33 = 33;
    public final static int TRACE_ITEM_34 = 34;
    public final static int TRACE_ITEM_35 = 35;
    public final static int TRACE_ITEM_36 = 36;
    public final static int TRACE_ITEM_37 = 37;
    public final static int TRACE_ITEM_38 = 38;
    public final static int TRACE_ITEM_39 = 39;
    public final static int TRACE_ITEM_40 = 40;
    public final static int TRACE_ITEM_41 = 41;
    public final static int TRACE_ITEM_42 = 42;
    public final static int TRACE_ITEM_43 = 43;
    public final static int TRACE_ITEM_44 = 44;
    public final static int TRACE_ITEM_45 = 45;
    public final static int TRACE_ITEM_46 = 46;
    public final static int TRACE_ITEM_47 = 47;
    public final static int TRACE_ITEM_48 = 48;
    public final static int TRACE_ITEM_49 = 49;
    public final static int TRACE_ITEM_50 = 50;
    public final static int TRACE_ITEM_51 = 51;
    public final static int TRACE_ITEM_52 = 52;
    public final static int TRACE_ITEM_53 = 53;
    public final static int TRACE_ITEM_54 = 54;
    public final static int TRACE_ITEM_55 = 55;
    public final static int TRACE_ITEM_56 = 56;
    public final static int TRACE_ITEM_57 = 57;
    public final static int TRACE_ITEM_58 = 58;
    public final static int TRACE_ITEM_59 = 59;
    public final static int TRACE_ITEM_60 = 60;
    public final static int TRACE_ITEM_61 = 61;
    public final static int TRACE_ITEM_62 = 62;
    public final static int TRACE_ITEM_63 = 63;
    public final static int TRACE_ITEM_64 = 64;
    public final static int TRACE_ITEM_65 = 65;
    public final static int TRACE_ITEM_66 = 66;
    public final static int TRACE_ITEM_67 = 67;
    public final static int TRACE_ITEM_68 = 68;
    public final static int TRACE_ITEM_69 = 69;
    public final static int TRACE_ITEM_70 = 70;
    public final static int TRACE_ITEM_71 = 71;
    public final static int TRACE_ITEM_72 = 72;
    public final static int TRACE_ITEM_73 = 73;
    public final static int TRACE_ITEM_74 = 74;
    public final static int TRACE_ITEM_75 = 75;
    public final static int TRACE_ITEM_76 = 76;
    public final static int TRACE_ITEM_77 = 77;
    public final static int TRACE_ITEM_78 = 78;
    public final static int TRACE_ITEM_79 = 79;
    public final static int TRACE_ITEM_80 = 80;
    public final static int TRACE_ITEM_81 = 81;
    public final static int TRACE_ITEM_82 = 82;
    public final static int TRACE_ITEM_83 = 83;
    public final static int TRACE_ITEM_84 = 84;
    public final static int TRACE_ITEM_85 = 85;
    public final static int TRACE_ITEM_86 = 86;
    public final static int TRACE_ITEM_87 = 87;
    public final static int TRACE_ITEM_88 = 88;
    public final static int TRACE_ITEM_89 = 89;
    public final static int TRACE_ITEM_90 = 90;
    public final static int TRACE_ITEM_91 = 91;
    public final static int TRACE_ITEM_92 = 92;
    public final static int TRACE_ITEM_93 = 93;
    public final static int TRACE_ITEM_94 = 94;
    public final static int TRACE_ITEM_95 = 95;
    public final static int TRACE_ITEM_96 = 96;
    public final static int TRACE_ITEM_97 = 97;
    public final static int TRACE_ITEM_98 = 98;
    public final static int TRACE_ITEM_99 = 99;
    /**
     * Worked mapping for one entry: TRACE_ITEM_100 has the value 100, case 100 in setTraceItem
     * assigns traceItem100Enabled, and case 100 in isTraceItem returns that same field. Every
     * number in the range follows this pattern, so one constant, one flag field and two case
     * labels together make up a trace point. Adding a trace point means adding all four, or the
     * two methods will disagree about which numbers are known.
     */
    public final static int TRACE_ITEM_100 = 100;
    public final static int TRACE_ITEM_101 = 101;
    public final static int TRACE_ITEM_102 = 102;
    public final static int TRACE_ITEM_103 = 103;
    public final static int TRACE_ITEM_104 = 104;
    public final static int TRACE_ITEM_105 = 105;
    public final static int TRACE_ITEM_106 = 106;
    public final static int TRACE_ITEM_107 = 107;
    public final static int TRACE_ITEM_108 = 108;
    public final static int TRACE_ITEM_109 = 109;
    public final static int TRACE_ITEM_110 = 110;
    public final static int TRACE_ITEM_111 = 111;
    public final static int TRACE_ITEM_112 = 112;
    public final static int TRACE_ITEM_113 = 113;
    public final static int TRACE_ITEM_114 = 114;
    public final static int TRACE_ITEM_115 = 115;
    public final static int TRACE_ITEM_116 = 116;
    public final static int TRACE_ITEM_117 = 117;
    public final static int TRACE_ITEM_118 = 118;
    public final static int TRACE_ITEM_119 = 119;
    public final static int TRACE_ITEM_120 = 120;
    public final static int TRACE_ITEM_121 = 121;
    public final static int TRACE_ITEM_122 = 122;
    public final static int TRACE_ITEM_123 = 123;
    public final static int TRACE_ITEM_124 = 124;
    public final static int TRACE_ITEM_125 = 125;
    public final static int TRACE_ITEM_126 = 126;
    public final static int TRACE_ITEM_127 = 127;
    public final static int TRACE_ITEM_128 = 128;
    public final static int TRACE_ITEM_129 = 129;
    public final static int TRACE_ITEM_130 = 130;
    public final static int TRACE_ITEM_131 = 131;
    public final static int TRACE_ITEM_132 = 132;
    public final static int TRACE_ITEM_133 = 133;
    public final static int TRACE_ITEM_134 = 134;
    public final static int TRACE_ITEM_135 = 135;
    public final static int TRACE_ITEM_136 = 136;
    public final static int TRACE_ITEM_137 = 137;
    public final static int TRACE_ITEM_138 = 138;
    public final static int TRACE_ITEM_139 = 139;
    public final static int TRACE_ITEM_140 = 140;
    public final static int TRACE_ITEM_141 = 141;
    public final static int TRACE_ITEM_142 = 142;
    public final static int TRACE_ITEM_143 = 143;
    public final static int TRACE_ITEM_144 = 144;
    public final static int TRACE_ITEM_145 = 145;
    public final static int TRACE_ITEM_146 = 146;
    public final static int TRACE_ITEM_147 = 147;
    public final static int TRACE_ITEM_148 = 148;
    public final static int TRACE_ITEM_149 = 149;
    public final static int TRACE_ITEM_150 = 150;
    public final static int TRACE_ITEM_151 = 151;
    public final static int TRACE_ITEM_152 = 152;
    public final static int TRACE_ITEM_153 = 153;
    public final static int TRACE_ITEM_154 = 154;
    public final static int TRACE_ITEM_155 = 155;
    public final static int TRACE_ITEM_156 = 156;
    public final static int TRACE_ITEM_157 = 157;
    public final static int TRACE_ITEM_158 = 158;
    public final static int TRACE_ITEM_159 = 159;
    public final static int TRACE_ITEM_160 = 160;
    public final static int TRACE_ITEM_161 = 161;
    public final static int TRACE_ITEM_162 = 162;
    public final static int TRACE_ITEM_163 = 163;
    public final static int TRACE_ITEM_164 = 164;
    public final static int TRACE_ITEM_165 = 165;
    public final static int TRACE_ITEM_166 = 166;
    public final static int TRACE_ITEM_167 = 167;
    public final static int TRACE_ITEM_168 = 168;
    public final static int TRACE_ITEM_169 = 169;
    public final static int TRACE_ITEM_170 = 170;
    public final static int TRACE_ITEM_171 = 171;
    public final static int TRACE_ITEM_172 = 172;
    public final static int TRACE_ITEM_173 = 173;
    public final static int TRACE_ITEM_174 = 174;
    public final static int TRACE_ITEM_175 = 175;
    /**
     * The highest trace-point number. Both switches also end their cases at 176, so 177 is the
     * first value above the range and it throws. Raising the limit needs a new constant here, a
     * new flag below and a new case in each method.
     */
    public final static int TRACE_ITEM_176 = 176;
    public boolean unusedFlag1 = false;
    public boolean unusedFlag2 = false;
    /**
     * One flag per trace point, numbered to match the constants, so traceItemNEnabled holds the
     * state of trace point N. Each initialiser sets its flag to true, so a freshly constructed
     * object reports every point as enabled until setTraceItem or a direct assignment clears one.
     * Because the fields are public, a direct write changes the same storage the methods use but
     * skips their range check.
     */
    public boolean traceItem1Enabled = true;
    /**
     * Example of the default: new TraceItemSettings().isTraceItem(2) returns true straight from
     * this initialiser. It stays true after setTraceItem(1, false), because each call touches
     * exactly one field.
     */
    public boolean traceItem2Enabled = true;
    /**
     * When an object is restored through Java serialization, these flags take the values written
     * to the stream, not the true from the initialisers. A stored object therefore comes back with
     * the same points disabled as when it was written.
     */
    public boolean traceItem3Enabled = true;
    public boolean traceItem4Enabled = true;
    public boolean traceItem5Enabled = true;
    public boolean traceItem6Enabled = true;
    public boolean traceItem7Enabled = true;
    public boolean traceItem8Enabled = true;
    public boolean traceItem9Enabled = true;
    public boolean traceItem10Enabled = true;
    public boolean traceItem11Enabled = true;
    public boolean traceItem12Enabled = true;
    public boolean traceItem13Enabled = true;
    public boolean traceItem14Enabled = true;
    public boolean traceItem15Enabled = true;
    public boolean traceItem16Enabled = true;
    public boolean traceItem17Enabled = true;
    public boolean traceItem18Enabled = true;
    public boolean traceItem19Enabled = true;
    public boolean traceItem20Enabled = true;
    public boolean traceItem21Enabled = true;
    public boolean traceItem22Enabled = true;
    public boolean traceItem23Enabled = true;
    public boolean traceItem24Enabled = true;
    public boolean traceItem25Enabled = true;
    public boolean traceItem26Enabled = true;
    public boolean traceItem27Enabled = true;
    public boolean traceItem28Enabled = true;
    public boolean traceItem29Enabled = true;
    public boolean traceItem30Enabled = true;
    public boolean traceItem31Enabled = true;
    public boolean traceItem32Enabled = true;
    public boolean traceItem33Enabled = true;
    public boolean traceItem34Enabled = true;
    public boolean traceItem35Enabled = true;
    public boolean traceItem36Enabled = true;
    public boolean traceItem37Enabled = true;
    public boolean traceItem38Enabled = true;
    public boolean traceItem39Enabled = true;
    public boolean traceItem40Enabled = true;
    public boolean traceItem41Enabled = true;
    public boolean traceItem42Enabled = true;
    public boolean traceItem43Enabled = true;
    public boolean traceItem44Enabled = true;
    public boolean traceItem45Enabled = true;
    public boolean traceItem46Enabled = true;
    public boolean traceItem47Enabled = true;
    public boolean traceItem48Enabled = true;
    public boolean traceItem49Enabled = true;
    public boolean traceItem50Enabled = true;
    public boolean traceItem51Enabled = true;
    public boolean traceItem52Enabled = true;
    public boolean traceItem53Enabled = true;
    public boolean traceItem54Enabled = true;
    public boolean traceItem55Enabled = true;
    public boolean traceItem56Enabled = true;
    public boolean traceItem57Enabled = true;
    public boolean traceItem58Enabled = true;
    public boolean traceItem59Enabled = true;
    public boolean traceItem60Enabled = true;
    public boolean traceItem61Enabled = true;
    public boolean traceItem62Enabled = true;
    public boolean traceItem63Enabled = true;
    public boolean traceItem64Enabled = true;
    public boolean traceItem65Enabled = true;
    public boolean traceItem66Enabled = true;
    public boolean traceItem67Enabled = true;
    public boolean traceItem68Enabled = true;
    public boolean traceItem69Enabled = true;
    public boolean traceItem70Enabled = true;
    public boolean traceItem71Enabled = true;
    public boolean traceItem72Enabled = true;
    public boolean traceItem73Enabled = true;
    public boolean traceItem74Enabled = true;
    public boolean traceItem75Enabled = true;
    public boolean traceItem76Enabled = true;
    public boolean traceItem77Enabled = true;
    public boolean traceItem78Enabled = true;
    public boolean traceItem79Enabled = true;
    public boolean traceItem80Enabled = true;
    public boolean traceItem81Enabled = true;
    public boolean traceItem82Enabled = true;
    public boolean traceItem83Enabled = true;
    public boolean traceItem84Enabled = true;
    public boolean traceItem85Enabled = true;
    public boolean traceItem86Enabled = true;
    public boolean traceItem87Enabled = true;
    public boolean traceItem88Enabled = true;
    public boolean traceItem89Enabled = true;
    public boolean traceItem90Enabled = true;
    public boolean traceItem91Enabled = true;
    public boolean traceItem92Enabled = true;
    public boolean traceItem93Enabled = true;
    public boolean traceItem94Enabled = true;
    public boolean traceItem95Enabled = true;
    public boolean traceItem96Enabled = true;
    public boolean traceItem97Enabled = true;
    public boolean traceItem98Enabled = true;
    public boolean traceItem99Enabled = true;
    public boolean traceItem100Enabled = true;
    public boolean traceItem101Enabled = true;
    public boolean traceItem102Enabled = true;
    public boolean traceItem103Enabled = true;
    public boolean traceItem104Enabled = true;
    public boolean traceItem105Enabled = true;
    public boolean traceItem106Enabled = true;
    public boolean traceItem107Enabled = true;
    public boolean traceItem108Enabled = true;
    public boolean traceItem109Enabled = true;
    public boolean traceItem110Enabled = true;
    public boolean traceItem111Enabled = true;
    public boolean traceItem112Enabled = true;
    public boolean traceItem113Enabled = true;
    public boolean traceItem114Enabled = true;
    public boolean traceItem115Enabled = true;
    public boolean traceItem116Enabled = true;
    public boolean traceItem117Enabled = true;
    public boolean traceItem118Enabled = true;
    public boolean traceItem119Enabled = true;
    public boolean traceItem120Enabled = true;
    public boolean traceItem121Enabled = true;
    public boolean traceItem122Enabled = true;
    public boolean traceItem123Enabled = true;
    public boolean traceItem124Enabled = true;
    public boolean traceItem125Enabled = true;
    public boolean traceItem126Enabled = true;
    public boolean traceItem127Enabled = true;
    public boolean traceItem128Enabled = true;
    public boolean traceItem129Enabled = true;
    public boolean traceItem130Enabled = true;
    public boolean traceItem131Enabled = true;
    public boolean traceItem132Enabled = true;
    public boolean traceItem133Enabled = true;
    public boolean traceItem134Enabled = true;
    public boolean traceItem135Enabled = true;
    public boolean traceItem136Enabled = true;
    public boolean traceItem137Enabled = true;
    public boolean traceItem138Enabled = true;
    public boolean traceItem139Enabled = true;
    public boolean traceItem140Enabled = true;
    public boolean traceItem141Enabled = true;
    public boolean traceItem142Enabled = true;
    public boolean traceItem143Enabled = true;
    public boolean traceItem144Enabled = true;
    public boolean traceItem145Enabled = true;
    public boolean traceItem146Enabled = true;
    public boolean traceItem147Enabled = true;
    public boolean traceItem148Enabled = true;
    public boolean traceItem149Enabled = true;
    public boolean traceItem150Enabled = true;
    public boolean traceItem151Enabled = true;
    public boolean traceItem152Enabled = true;
    public boolean traceItem153Enabled = true;
    public boolean traceItem154Enabled = true;
    public boolean traceItem155Enabled = true;
    public boolean traceItem156Enabled = true;
    public boolean traceItem157Enabled = true;
    public boolean traceItem158Enabled = true;
    public boolean traceItem159Enabled = true;
    public boolean traceItem160Enabled = true;
    public boolean traceItem161Enabled = true;
    public boolean traceItem162Enabled = true;
    public boolean traceItem163Enabled = true;
    public boolean traceItem164Enabled = true;
    public boolean traceItem165Enabled = true;
    public boolean traceItem166Enabled = true;
    public boolean traceItem167Enabled = true;
    public boolean traceItem168Enabled = true;
    public boolean traceItem169Enabled = true;
    public boolean traceItem170Enabled = true;
    public boolean traceItem171Enabled = true;
    public boolean traceItem172Enabled = true;
    public boolean traceItem173Enabled = true;
    public boolean traceItem174Enabled = true;
    public boolean traceItem175Enabled = true;
    public boolean traceItem176Enabled = true;


    /**
     * Name string carried alongside the flags, starting as the literal "<console>". Neither
     * setTraceItem nor isTraceItem reads or writes it. It is public and not transient, so it is
     * written and restored together with the flags when the object is serialized.
     */
    public String consoleName = "<console>";

    /**
     * Set or unset the specified trace-point.
     *
     * @param traceItem the trace-point.
     * @param isEnabled indicates if this should be monitored by the console.
     * @throws IllegalArgumentException if the trace-point is unknown.
     */
    public void setTraceItem(int traceItem, boolean isEnabled) {
        // Maps the number to its flag with one case per trace point; only the case whose label
        // equals traceItem runs, so one call changes one field. The labels are plain literals 1 to
        // 176 rather than the TRACE_ITEM constants. They line up only because each constant's
        // value is its own number, so renumbering a constant without editing these labels would
        // send it to a different flag.
        switch (traceItem) {
            // Lowest accepted number. There is no case 0, so setTraceItem(0, true) reaches default
            // and throws instead of changing anything.
            case 1:
                // Assigns rather than toggles, so repeating a call is harmless: setTraceItem(1,
                // false) twice leaves the flag false. A later setTraceItem(1, true) restores the
                // initial state exactly.
                traceItem1Enabled = isEnabled;
                // Each break ends the switch after its one assignment. Without it, control would
                // fall through: for traceItem 1 the following statements would also set
                // traceItem2Enabled, traceItem3Enabled and so on up to 176 to the same value. It
                // would then reach default and throw, so every later flag would be changed even
                // though the caller sees an exception.
                break;
            case 2:
                traceItem2Enabled = isEnabled;
                break;
            case 3:
                traceItem3Enabled = isEnabled;
                break;
            case 4:
                traceItem4Enabled = isEnabled;
                break;
            case 5:
                traceItem5Enabled = isEnabled;
                break;
            case 6:
                traceItem6Enabled = isEnabled;
                break;
            case 7:
                traceItem7Enabled = isEnabled;
                break;
            case 8:
                traceItem8Enabled = isEnabled;
                break;
            case 9:
                traceItem9Enabled = isEnabled;
                break;
            case 10:
                traceItem10Enabled = isEnabled;
                break;
            case 11:
                traceItem11Enabled = isEnabled;
                break;
            case 12:
                traceItem12Enabled = isEnabled;
                break;
            case 13:
                traceItem13Enabled = isEnabled;
                break;
            case 14:
                traceItem14Enabled = isEnabled;
                break;
            case 15:
                traceItem15Enabled = isEnabled;
                break;
            case 16:
                traceItem16Enabled = isEnabled;
                break;
            case 17:
                traceItem17Enabled = isEnabled;
                break;
            case 18:
                traceItem18Enabled = isEnabled;
                break;
            case 19:
                traceItem19Enabled = isEnabled;
                break;
            case 20:
                traceItem20Enabled = isEnabled;
                break;
            case 21:
                traceItem21Enabled = isEnabled;
                break;
            case 22:
                traceItem22Enabled = isEnabled;
                break;
            case 23:
                traceItem23Enabled = isEnabled;
                break;
            case 24:
                traceItem24Enabled = isEnabled;
                break;
            case 25:
                traceItem25Enabled = isEnabled;
                break;
            case 26:
                traceItem26Enabled = isEnabled;
                break;
            case 27:
                traceItem27Enabled = isEnabled;
                break;
            case 28:
                traceItem28Enabled = isEnabled;
                break;
            case 29:
                traceItem29Enabled = isEnabled;
                break;
            case 30:
                traceItem30Enabled = isEnabled;
                break;
            case 31:
                traceItem31Enabled = isEnabled;
                break;
            case 32:
                traceItem32Enabled = isEnabled;
                break;
            case 33:
                traceItem33Enabled = isEnabled;
                break;
            case 34:
                traceItem34Enabled = isEnabled;
                break;
            case 35:
                traceItem35Enabled = isEnabled;
                break;
            case 36:
                traceItem36Enabled = isEnabled;
                break;
            case 37:
                traceItem37Enabled = isEnabled;
                break;
            case 38:
                traceItem38Enabled = isEnabled;
                break;
            case 39:
                traceItem39Enabled = isEnabled;
                break;
            case 40:
                traceItem40Enabled = isEnabled;
                break;
            case 41:
                traceItem41Enabled = isEnabled;
                break;
            case 42:
                traceItem42Enabled = isEnabled;
                break;
            case 43:
                traceItem43Enabled = isEnabled;
                break;
            case 44:
                traceItem44Enabled = isEnabled;
                break;
            case 45:
                traceItem45Enabled = isEnabled;
                break;
            case 46:
                traceItem46Enabled = isEnabled;
                break;
            case 47:
                traceItem47Enabled = isEnabled;
                break;
            case 48:
                traceItem48Enabled = isEnabled;
                break;
            case 49:
                traceItem49Enabled = isEnabled;
                break;
            case 50:
                // Example trace: setTraceItem(TRACE_ITEM_50, false) matches this label, assigns
                // false here and breaks. Afterwards isTraceItem(50) returns false, while
                // isTraceItem(49) and isTraceItem(51) keep their own values, true if nothing
                // changed them.
                traceItem50Enabled = isEnabled;
                break;
            case 51:
                traceItem51Enabled = isEnabled;
                break;
            case 52:
                traceItem52Enabled = isEnabled;
                break;
            case 53:
                traceItem53Enabled = isEnabled;
                break;
            case 54:
                traceItem54Enabled = isEnabled;
                break;
            case 55:
                traceItem55Enabled = isEnabled;
                break;
            case 56:
                traceItem56Enabled = isEnabled;
                break;
            case 57:
                traceItem57Enabled = isEnabled;
                break;
            case 58:
                traceItem58Enabled = isEnabled;
                break;
            case 59:
                traceItem59Enabled = isEnabled;
                break;
            case 60:
                traceItem60Enabled = isEnabled;
                break;
            case 61:
                traceItem61Enabled = isEnabled;
                break;
            case 62:
                traceItem62Enabled = isEnabled;
                break;
            case 63:
                traceItem63Enabled = isEnabled;
                break;
            case 64:
                traceItem64Enabled = isEnabled;
                break;
            case 65:
                traceItem65Enabled = isEnabled;
                break;
            case 66:
                traceItem66Enabled = isEnabled;
                break;
            case 67:
                traceItem67Enabled = isEnabled;
                break;
            case 68:
                traceItem68Enabled = isEnabled;
                break;
            case 69:
                traceItem69Enabled = isEnabled;
                break;
            case 70:
                traceItem70Enabled = isEnabled;
                break;
            case 71:
                traceItem71Enabled = isEnabled;
                break;
            case 72:
                traceItem72Enabled = isEnabled;
                break;
            case 73:
                traceItem73Enabled = isEnabled;
                break;
            case 74:
                traceItem74Enabled = isEnabled;
                break;
            case 75:
                traceItem75Enabled = isEnabled;
                break;
            case 76:
                traceItem76Enabled = isEnabled;
                break;
            case 77:
                traceItem77Enabled = isEnabled;
                break;
            case 78:
                traceItem78Enabled = isEnabled;
                break;
            case 79:
                traceItem79Enabled = isEnabled;
                break;
            case 80:
                traceItem80Enabled = isEnabled;
                break;
            case 81:
                traceItem81Enabled = isEnabled;
                break;
            case 82:
                traceItem82Enabled = isEnabled;
                break;
            case 83:
                traceItem83Enabled = isEnabled;
                break;
            case 84:
                traceItem84Enabled = isEnabled;
                break;
            case 85:
                traceItem85Enabled = isEnabled;
                break;
            case 86:
                traceItem86Enabled = isEnabled;
                break;
            case 87:
                traceItem87Enabled = isEnabled;
                break;
            case 88:
                traceItem88Enabled = isEnabled;
                break;
            case 89:
                traceItem89Enabled = isEnabled;
                break;
            case 90:
                traceItem90Enabled = isEnabled;
                break;
            case 91:
                traceItem91Enabled = isEnabled;
                break;
            case 92:
                traceItem92Enabled = isEnabled;
                break;
            case 93:
                traceItem93Enabled = isEnabled;
                break;
            case 94:
                traceItem94Enabled = isEnabled;
                break;
            case 95:
                traceItem95Enabled = isEnabled;
                break;
            case 96:
                traceItem96Enabled = isEnabled;
                break;
            case 97:
                traceItem97Enabled = isEnabled;
                break;
            case 98:
                traceItem98Enabled = isEnabled;
                break;
            case 99:
                traceItem99Enabled = isEnabled;
                break;
            case 100:
                traceItem100Enabled = isEnabled;
                break;
            case 101:
                traceItem101Enabled = isEnabled;
                break;
            case 102:
                traceItem102Enabled = isEnabled;
                break;
            case 103:
                traceItem103Enabled = isEnabled;
                break;
            case 104:
                traceItem104Enabled = isEnabled;
                break;
            case 105:
                traceItem105Enabled = isEnabled;
                break;
            case 106:
                traceItem106Enabled = isEnabled;
                break;
            case 107:
                traceItem107Enabled = isEnabled;
                break;
            case 108:
                traceItem108Enabled = isEnabled;
                break;
            case 109:
                traceItem109Enabled = isEnabled;
                break;
            case 110:
                traceItem110Enabled = isEnabled;
                break;
            case 111:
                traceItem111Enabled = isEnabled;
                break;
            case 112:
                traceItem112Enabled = isEnabled;
                break;
            case 113:
                traceItem113Enabled = isEnabled;
                break;
            case 114:
                traceItem114Enabled = isEnabled;
                break;
            case 115:
                traceItem115Enabled = isEnabled;
                break;
            case 116:
                traceItem116Enabled = isEnabled;
                break;
            case 117:
                traceItem117Enabled = isEnabled;
                break;
            case 118:
                traceItem118Enabled = isEnabled;
                break;
            case 119:
                traceItem119Enabled = isEnabled;
                break;
            case 120:
                traceItem120Enabled = isEnabled;
                break;
            case 121:
                traceItem121Enabled = isEnabled;
                break;
            case 122:
                traceItem122Enabled = isEnabled;
                break;
            case 123:
                traceItem123Enabled = isEnabled;
                break;
            case 124:
                traceItem124Enabled = isEnabled;
                break;
            case 125:
                traceItem125Enabled = isEnabled;
                break;
            case 126:
                traceItem126Enabled = isEnabled;
                break;
            case 127:
                traceItem127Enabled = isEnabled;
                break;
            case 128:
                traceItem128Enabled = isEnabled;
                break;
            case 129:
                traceItem129Enabled = isEnabled;
                break;
            case 130:
                traceItem130Enabled = isEnabled;
                break;
            case 131:
                traceItem131Enabled = isEnabled;
                break;
            case 132:
                traceItem132Enabled = isEnabled;
                break;
            case 133:
                traceItem133Enabled = isEnabled;
                break;
            case 134:
                traceItem134Enabled = isEnabled;
                break;
            case 135:
                traceItem135Enabled = isEnabled;
                break;
            case 136:
                traceItem136Enabled = isEnabled;
                break;
            case 137:
                traceItem137Enabled = isEnabled;
                break;
            case 138:
                traceItem138Enabled = isEnabled;
                break;
            case 139:
                traceItem139Enabled = isEnabled;
                break;
            case 140:
                traceItem140Enabled = isEnabled;
                break;
            case 141:
                traceItem141Enabled = isEnabled;
                break;
            case 142:
                traceItem142Enabled = isEnabled;
                break;
            case 143:
                traceItem143Enabled = isEnabled;
                break;
            case 144:
                traceItem144Enabled = isEnabled;
                break;
            case 145:
                traceItem145Enabled = isEnabled;
                break;
            case 146:
                traceItem146Enabled = isEnabled;
                break;
            case 147:
                traceItem147Enabled = isEnabled;
                break;
            case 148:
                traceItem148Enabled = isEnabled;
                break;
            case 149:
                traceItem149Enabled = isEnabled;
                break;
            case 150:
                traceItem150Enabled = isEnabled;
                break;
            case 151:
                traceItem151Enabled = isEnabled;
                break;
            case 152:
                traceItem152Enabled = isEnabled;
                break;
            case 153:
                traceItem153Enabled = isEnabled;
                break;
            case 154:
                traceItem154Enabled = isEnabled;
                break;
            case 155:
                traceItem155Enabled = isEnabled;
                break;
            case 156:
                traceItem156Enabled = isEnabled;
                break;
            case 157:
                traceItem157Enabled = isEnabled;
                break;
            case 158:
                traceItem158Enabled = isEnabled;
                break;
            case 159:
                traceItem159Enabled = isEnabled;
                break;
            case 160:
                traceItem160Enabled = isEnabled;
                break;
            case 161:
                traceItem161Enabled = isEnabled;
                break;
            case 162:
                traceItem162Enabled = isEnabled;
                break;
            case 163:
                traceItem163Enabled = isEnabled;
                break;
            case 164:
                traceItem164Enabled = isEnabled;
                break;
            case 165:
                traceItem165Enabled = isEnabled;
                break;
            case 166:
                traceItem166Enabled = isEnabled;
                break;
            case 167:
                traceItem167Enabled = isEnabled;
                break;
            case 168:
                traceItem168Enabled = isEnabled;
                break;
            case 169:
                traceItem169Enabled = isEnabled;
                break;
            case 170:
                traceItem170Enabled = isEnabled;
                break;
            case 171:
                traceItem171Enabled = isEnabled;
                break;
            case 172:
                traceItem172Enabled = isEnabled;
                break;
            case 173:
                traceItem173Enabled = isEnabled;
                break;
            case 174:
                traceItem174Enabled = isEnabled;
                break;
            case 175:
                traceItem175Enabled = isEnabled;
                break;
            // Top of the accepted range: setTraceItem(TRACE_ITEM_176, false) lands here.
            // setTraceItem(177, false) has no matching label and goes to default.
            case 176:
                traceItem176Enabled = isEnabled;
                break;
            // Reached for any int without a case: 0, negatives such as -1, and everything from 177
            // up to Integer.MAX_VALUE. No assignment runs before this branch, so a rejected call
            // leaves every flag as it was.
            default:
                // IllegalArgumentException is unchecked, so callers need no throws clause or try
                // block. An unknown number will still propagate up the stack unless some caller
                // catches it.
                throw new IllegalArgumentException("Unknown trace item");
        }
    }

    /**
     * Is the trace-point trace enabled.
     *
     * @param traceItem the trace-point.
     * @return true if the trace-point is enabled.
     * @throws IllegalArgumentException if the trace-point is unknown.
     */
    public boolean isTraceItem(int traceItem) {
        // Read-side counterpart of setTraceItem with the same labels 1 to 176, so any number one
        // method accepts the other accepts too, and a value set through one is read back through
        // the other. This method only reads, so calling it never changes a flag and calls may come
        // in any order.
        switch (traceItem) {
            // Each case returns directly, which leaves the method, so no break is needed and
            // control cannot fall into the next label.
            case 1:
                // Example: on a new object this returns true, and after setTraceItem(1, false) it
                // returns false. After a direct assignment traceItem1Enabled = true it returns
                // true again, since it reads the field itself and keeps no copy.
                return traceItem1Enabled;
            case 2:
                return traceItem2Enabled;
            case 3:
                return traceItem3Enabled;
            case 4:
                return traceItem4Enabled;
            case 5:
                return traceItem5Enabled;
            case 6:
                return traceItem6Enabled;
            case 7:
                return traceItem7Enabled;
            case 8:
                return traceItem8Enabled;
            case 9:
                return traceItem9Enabled;
            case 10:
                return traceItem10Enabled;
            case 11:
                return traceItem11Enabled;
            case 12:
                return traceItem12Enabled;
            case 13:
                return traceItem13Enabled;
            case 14:
                return traceItem14Enabled;
            case 15:
                return traceItem15Enabled;
            case 16:
                return traceItem16Enabled;
            case 17:
                return traceItem17Enabled;
            case 18:
                return traceItem18Enabled;
            case 19:
                return traceItem19Enabled;
            case 20:
                return traceItem20Enabled;
            case 21:
                return traceItem21Enabled;
            case 22:
                return traceItem22Enabled;
            case 23:
                return traceItem23Enabled;
            case 24:
                return traceItem24Enabled;
            case 25:
                return traceItem25Enabled;
            case 26:
                return traceItem26Enabled;
            case 27:
                return traceItem27Enabled;
            case 28:
                return traceItem28Enabled;
            case 29:
                return traceItem29Enabled;
            case 30:
                return traceItem30Enabled;
            case 31:
                return traceItem31Enabled;
            case 32:
                return traceItem32Enabled;
            case 33:
                return traceItem33Enabled;
            case 34:
                return traceItem34Enabled;
            case 35:
                return traceItem35Enabled;
            case 36:
                return traceItem36Enabled;
            case 37:
                return traceItem37Enabled;
            case 38:
                return traceItem38Enabled;
            case 39:
                return traceItem39Enabled;
            case 40:
                return traceItem40Enabled;
            case 41:
                return traceItem41Enabled;
            case 42:
                return traceItem42Enabled;
            case 43:
                return traceItem43Enabled;
            case 44:
                return traceItem44Enabled;
            case 45:
                return traceItem45Enabled;
            case 46:
                return traceItem46Enabled;
            case 47:
                return traceItem47Enabled;
            case 48:
                return traceItem48Enabled;
            case 49:
                return traceItem49Enabled;
            case 50:
                return traceItem50Enabled;
            case 51:
                return traceItem51Enabled;
            case 52:
                return traceItem52Enabled;
            case 53:
                return traceItem53Enabled;
            case 54:
                return traceItem54Enabled;
            case 55:
                return traceItem55Enabled;
            case 56:
                return traceItem56Enabled;
            case 57:
                return traceItem57Enabled;
            case 58:
                return traceItem58Enabled;
            case 59:
                return traceItem59Enabled;
            case 60:
                return traceItem60Enabled;
            case 61:
                return traceItem61Enabled;
            case 62:
                return traceItem62Enabled;
            case 63:
                return traceItem63Enabled;
            case 64:
                return traceItem64Enabled;
            case 65:
                return traceItem65Enabled;
            case 66:
                return traceItem66Enabled;
            case 67:
                return traceItem67Enabled;
            case 68:
                return traceItem68Enabled;
            case 69:
                return traceItem69Enabled;
            case 70:
                return traceItem70Enabled;
            case 71:
                return traceItem71Enabled;
            case 72:
                return traceItem72Enabled;
            case 73:
                return traceItem73Enabled;
            case 74:
                return traceItem74Enabled;
            case 75:
                return traceItem75Enabled;
            case 76:
                return traceItem76Enabled;
            case 77:
                return traceItem77Enabled;
            case 78:
                return traceItem78Enabled;
            case 79:
                return traceItem79Enabled;
            case 80:
                return traceItem80Enabled;
            case 81:
                return traceItem81Enabled;
            case 82:
                return traceItem82Enabled;
            case 83:
                return traceItem83Enabled;
            case 84:
                return traceItem84Enabled;
            case 85:
                return traceItem85Enabled;
            case 86:
                return traceItem86Enabled;
            case 87:
                return traceItem87Enabled;
            case 88:
                return traceItem88Enabled;
            case 89:
                return traceItem89Enabled;
            case 90:
                return traceItem90Enabled;
            case 91:
                return traceItem91Enabled;
            case 92:
                return traceItem92Enabled;
            case 93:
                return traceItem93Enabled;
            case 94:
                return traceItem94Enabled;
            case 95:
                return traceItem95Enabled;
            case 96:
                return traceItem96Enabled;
            case 97:
                return traceItem97Enabled;
            case 98:
                return traceItem98Enabled;
            case 99:
                return traceItem99Enabled;
            case 100:
                return traceItem100Enabled;
            case 101:
                return traceItem101Enabled;
            case 102:
                return traceItem102Enabled;
            case 103:
                return traceItem103Enabled;
            case 104:
                return traceItem104Enabled;
            case 105:
                return traceItem105Enabled;
            case 106:
                return traceItem106Enabled;
            case 107:
                return traceItem107Enabled;
            case 108:
                return traceItem108Enabled;
            case 109:
                return traceItem109Enabled;
            case 110:
                return traceItem110Enabled;
            case 111:
                return traceItem111Enabled;
            case 112:
                return traceItem112Enabled;
            case 113:
                return traceItem113Enabled;
            case 114:
                return traceItem114Enabled;
            case 115:
                return traceItem115Enabled;
            case 116:
                return traceItem116Enabled;
            case 117:
                return traceItem117Enabled;
            case 118:
                return traceItem118Enabled;
            case 119:
                return traceItem119Enabled;
            case 120:
                return traceItem120Enabled;
            case 121:
                return traceItem121Enabled;
            case 122:
                return traceItem122Enabled;
            case 123:
                return traceItem123Enabled;
            case 124:
                return traceItem124Enabled;
            case 125:
                return traceItem125Enabled;
            case 126:
                return traceItem126Enabled;
            case 127:
                return traceItem127Enabled;
            case 128:
                return traceItem128Enabled;
            case 129:
                return traceItem129Enabled;
            case 130:
                return traceItem130Enabled;
            case 131:
                return traceItem131Enabled;
            case 132:
                return traceItem132Enabled;
            case 133:
                return traceItem133Enabled;
            case 134:
                return traceItem134Enabled;
            case 135:
                return traceItem135Enabled;
            case 136:
                return traceItem136Enabled;
            case 137:
                return traceItem137Enabled;
            case 138:
                return traceItem138Enabled;
            case 139:
                return traceItem139Enabled;
            case 140:
                return traceItem140Enabled;
            case 141:
                return traceItem141Enabled;
            case 142:
                return traceItem142Enabled;
            case 143:
                return traceItem143Enabled;
            case 144:
                return traceItem144Enabled;
            case 145:
                return traceItem145Enabled;
            case 146:
                return traceItem146Enabled;
            case 147:
                return traceItem147Enabled;
            case 148:
                return traceItem148Enabled;
            case 149:
                return traceItem149Enabled;
            case 150:
                return traceItem150Enabled;
            case 151:
                return traceItem151Enabled;
            case 152:
                return traceItem152Enabled;
            case 153:
                return traceItem153Enabled;
            case 154:
                return traceItem154Enabled;
            case 155:
                return traceItem155Enabled;
            case 156:
                return traceItem156Enabled;
            case 157:
                return traceItem157Enabled;
            case 158:
                return traceItem158Enabled;
            case 159:
                return traceItem159Enabled;
            case 160:
                return traceItem160Enabled;
            case 161:
                return traceItem161Enabled;
            case 162:
                return traceItem162Enabled;
            case 163:
                return traceItem163Enabled;
            case 164:
                return traceItem164Enabled;
            case 165:
                return traceItem165Enabled;
            case 166:
                return traceItem166Enabled;
            case 167:
                return traceItem167Enabled;
            case 168:
                return traceItem168Enabled;
            case 169:
                return traceItem169Enabled;
            case 170:
                return traceItem170Enabled;
            case 171:
                return traceItem171Enabled;
            case 172:
                return traceItem172Enabled;
            case 173:
                return traceItem173Enabled;
            case 174:
                return traceItem174Enabled;
            case 175:
                return traceItem175Enabled;
            // Last accepted number: isTraceItem(176) returns traceItem176Enabled, and
            // isTraceItem(177) drops to default.
            case 176:
                return traceItem176Enabled;
            // An unknown number throws rather than returning false, so a caller cannot treat an
            // out-of-range trace point as merely disabled. Both isTraceItem(0) and isTraceItem(-5)
            // raise IllegalArgumentException.
            default:
                // This throw lets the method compile without a return statement after the switch.
                // Every path either returns a flag or leaves by exception, so Java sees no way to
                // reach the end of the method without a value.
                throw new IllegalArgumentException("Unknown trace item");
        }
    }
}
