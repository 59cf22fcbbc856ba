/*
 * Pairs int arrays of ids with int constants that name positions inside them, so a caller can pick
 * one entry of an array by name rather than by a bare number. The number in each constant's name
 * equals both its value and its position in the array with the same prefix. A constant used on the
 * wrong array still compiles but reads a different id: FirstAttrs_3 is 3, which gives 2130968994
 * in FirstAttrs but 2130968678 in ThirteenthAttrs. The class has no methods and every field is
 * static final. The last three fields take their values from the Material components library
 * instead of from literals.
 */
package app.ids;

/* Each int[] lists attribute ids; the ints after it are indices into that array. */
public final class StyleableIds {
    /**
     * Every array written out with literals in this class is in ascending order. To keep that
     * order, a new id usually lands in the middle and shifts each later entry up one place, and
     * every index constant past that point must then grow by one, or it reads the neighbouring id.
     * One id can sit at different positions in different arrays: 2130968994 is at 3 here, at 4 in
     * ThirteenthAttrs, at 9 in EighteenthAttrs, at 1 in TwentyNinthAttrs and at 6 in
     * ThirtyThirdAttrs.
     */
    public static final int[] FirstAttrs = new int[]{16842964, 16843919, 16844096, 2130968994, 2130969020, 2130969262, 2130969263, 2130969551};
    /**
     * Index constants are compile-time constants, so their values are inlined into the classes
     * that read them, and renumbering one here takes effect there only after those classes are
     * recompiled.
     */
    public static final int FirstAttrs_0 = 0;
    public static final int FirstAttrs_1 = 1;
    public static final int FirstAttrs_2 = 2;
    public static final int FirstAttrs_3 = 3;
    public static final int FirstAttrs_4 = 4;
    public static final int FirstAttrs_5 = 5;
    public static final int FirstAttrs_6 = 6;
    public static final int FirstAttrs_7 = 7;
    /**
     * Three consecutive ids, 2130969258 to 2130969260, so the id at position i is 2130969258 + i;
     * that shortcut fails for arrays with gaps, such as ThirtyFourthAttrs.
     */
    public static final int[] SecondAttrs = new int[]{2130969258, 2130969259, 2130969260};
    public static final int SecondAttrs_0 = 0;
    public static final int SecondAttrs_1 = 1;
    public static final int SecondAttrs_2 = 2;
    /**
     * Twelve ids at positions 0 to 11, each with its constant; ThirdAttrs_11 is the last valid
     * index, and an index of 12 on this array throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ThirdAttrs = new int[]{2130968641, 2130968651, 2130968652, 2130968654, 2130968655, 2130968656, 2130969116, 2130969117, 2130969347, 2130969407, 2130969740, 2130969741};
    public static final int ThirdAttrs_0 = 0;
    public static final int ThirdAttrs_1 = 1;
    public static final int ThirdAttrs_2 = 2;
    public static final int ThirdAttrs_3 = 3;
    public static final int ThirdAttrs_4 = 4;
    public static final int ThirdAttrs_5 = 5;
    public static final int ThirdAttrs_6 = 6;
    public static final int ThirdAttrs_7 = 7;
    public static final int ThirdAttrs_8 = 8;
    public static final int ThirdAttrs_9 = 9;
    public static final int ThirdAttrs_10 = 10;
    public static final int ThirdAttrs_11 = 11;
    public static final int[] FourthAttrs = new int[]{16843072, 2130969153};
    public static final int FourthAttrs_0 = 0;
    public static final int FourthAttrs_1 = 1;
    /**
     * Twenty-two ids, but the constants stop at FifthAttrs_20; position 21, the last, holds
     * 2130969504 and has no named index here, so reading it takes the index 21 or
     * FifthAttrs.length - 1.
     */
    public static final int[] FifthAttrs = new int[]{16843039, 16843040, 16843840, 2130968649, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130969096, 2130969303, 2130969304, 2130969305, 2130969419, 2130969421, 2130969422, 2130969425, 2130969501, 2130969504};
    public static final int FifthAttrs_0 = 0;
    public static final int FifthAttrs_1 = 1;
    public static final int FifthAttrs_2 = 2;
    public static final int FifthAttrs_3 = 3;
    public static final int FifthAttrs_4 = 4;
    public static final int FifthAttrs_5 = 5;
    public static final int FifthAttrs_6 = 6;
    public static final int FifthAttrs_7 = 7;
    public static final int FifthAttrs_8 = 8;
    public static final int FifthAttrs_9 = 9;
    public static final int FifthAttrs_10 = 10;
    public static final int FifthAttrs_11 = 11;
    public static final int FifthAttrs_12 = 12;
    public static final int FifthAttrs_13 = 13;
    public static final int FifthAttrs_14 = 14;
    public static final int FifthAttrs_15 = 15;
    public static final int FifthAttrs_16 = 16;
    public static final int FifthAttrs_17 = 17;
    public static final int FifthAttrs_18 = 18;
    public static final int FifthAttrs_19 = 19;
    public static final int FifthAttrs_20 = 20;
    /**
     * Forty-two ids at positions 0 to 41. Position 38 holds 2130969504 and has no constant, while
     * its neighbour 2130969501 at position 37 has SixthAttrs_37.
     */
    public static final int[] SixthAttrs = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968736, 2130968737, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968759, 2130968760, 2130968761, 2130968763, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130969008, 2130969107, 2130969120, 2130969124, 2130969480, 2130969501, 2130969504, 2130969512, 2130969651, 2130969666};
    public static final int SixthAttrs_0 = 0;
    public static final int SixthAttrs_1 = 1;
    public static final int SixthAttrs_2 = 2;
    public static final int SixthAttrs_3 = 3;
    public static final int SixthAttrs_4 = 4;
    public static final int SixthAttrs_5 = 5;
    public static final int SixthAttrs_6 = 6;
    public static final int SixthAttrs_7 = 7;
    public static final int SixthAttrs_8 = 8;
    public static final int SixthAttrs_9 = 9;
    public static final int SixthAttrs_10 = 10;
    public static final int SixthAttrs_11 = 11;
    public static final int SixthAttrs_12 = 12;
    public static final int SixthAttrs_13 = 13;
    public static final int SixthAttrs_14 = 14;
    public static final int SixthAttrs_15 = 15;
    public static final int SixthAttrs_16 = 16;
    public static final int SixthAttrs_17 = 17;
    public static final int SixthAttrs_18 = 18;
    public static final int SixthAttrs_19 = 19;
    public static final int SixthAttrs_20 = 20;
    public static final int SixthAttrs_21 = 21;
    public static final int SixthAttrs_22 = 22;
    public static final int SixthAttrs_23 = 23;
    public static final int SixthAttrs_24 = 24;
    public static final int SixthAttrs_25 = 25;
    public static final int SixthAttrs_26 = 26;
    public static final int SixthAttrs_27 = 27;
    public static final int SixthAttrs_28 = 28;
    public static final int SixthAttrs_29 = 29;
    public static final int SixthAttrs_30 = 30;
    public static final int SixthAttrs_31 = 31;
    public static final int SixthAttrs_32 = 32;
    public static final int SixthAttrs_33 = 33;
    public static final int SixthAttrs_34 = 34;
    public static final int SixthAttrs_35 = 35;
    public static final int SixthAttrs_36 = 36;
    public static final int SixthAttrs_37 = 37;
    /**
     * Numbering jumps from 37 to 39 here. Because each value is a position and not a count of
     * constants before it, SixthAttrs_39 still reads the fortieth element, 2130969512, and
     * SixthAttrs_41 reads the last, 2130969666.
     */
    public static final int SixthAttrs_39 = 39;
    public static final int SixthAttrs_40 = 40;
    public static final int SixthAttrs_41 = 41;
    /**
     * Seven ids. Two of them, 2130969498 and 2130969519, also occur in NineteenthAttrs at other
     * positions: 4 and 6 here against 1 and 2 there, so SeventhAttrs_4 and NineteenthAttrs_1 reach
     * the same id through different numbers.
     */
    public static final int[] SeventhAttrs = new int[]{2130968735, 2130968755, 2130968756, 2130968757, 2130969498, 2130969518, 2130969519};
    public static final int SeventhAttrs_0 = 0;
    public static final int SeventhAttrs_1 = 1;
    public static final int SeventhAttrs_2 = 2;
    public static final int SeventhAttrs_3 = 3;
    public static final int SeventhAttrs_4 = 4;
    public static final int SeventhAttrs_5 = 5;
    public static final int SeventhAttrs_6 = 6;
    public static final int[] EighthAttrs = new int[]{2130968778, 2130968781};
    public static final int EighthAttrs_0 = 0;
    public static final int EighthAttrs_1 = 1;
    /**
     * Three ids; the middle one, 2130969335, is also the only entry of ThirtiethAttrs, where it
     * sits at index 0 rather than 1.
     */
    public static final int[] NinthAttrs = new int[]{2130968779, 2130969335, 2130969499};
    public static final int NinthAttrs_0 = 0;
    public static final int NinthAttrs_1 = 1;
    public static final int NinthAttrs_2 = 2;
    /**
     * Twenty-three ids at positions 0 to 22, each named; positions 4 to 11 are the consecutive ids
     * 2130969022 to 2130969029, but position 12 jumps to 2130969036.
     */
    public static final int[] TenthAttrs = new int[]{2130968793, 2130968794, 2130968795, 2130968892, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969036, 2130969092, 2130969350, 2130969489, 2130969491, 2130969552, 2130969691, 2130969693, 2130969694, 2130969701, 2130969705};
    public static final int TenthAttrs_0 = 0;
    public static final int TenthAttrs_1 = 1;
    public static final int TenthAttrs_2 = 2;
    public static final int TenthAttrs_3 = 3;
    public static final int TenthAttrs_4 = 4;
    public static final int TenthAttrs_5 = 5;
    public static final int TenthAttrs_6 = 6;
    public static final int TenthAttrs_7 = 7;
    public static final int TenthAttrs_8 = 8;
    public static final int TenthAttrs_9 = 9;
    public static final int TenthAttrs_10 = 10;
    public static final int TenthAttrs_11 = 11;
    public static final int TenthAttrs_12 = 12;
    public static final int TenthAttrs_13 = 13;
    public static final int TenthAttrs_14 = 14;
    public static final int TenthAttrs_15 = 15;
    public static final int TenthAttrs_16 = 16;
    public static final int TenthAttrs_17 = 17;
    public static final int TenthAttrs_18 = 18;
    public static final int TenthAttrs_19 = 19;
    public static final int TenthAttrs_20 = 20;
    public static final int TenthAttrs_21 = 21;
    public static final int TenthAttrs_22 = 22;
    public static final int[] EleventhAttrs = new int[]{2130969195, 2130969196};
    public static final int EleventhAttrs_0 = 0;
    public static final int EleventhAttrs_1 = 1;
    /**
     * Two ids. The first, 2130968661, is also the single entry of FourteenthAttrs, so
     * TwelfthAttrs_0 and FourteenthAttrs_0 are both 0 and index the same id in their own arrays.
     */
    public static final int[] TwelfthAttrs = new int[]{2130968661, 2130968662};
    public static final int TwelfthAttrs_0 = 0;
    public static final int TwelfthAttrs_1 = 1;
    /**
     * Seventeen ids. Positions 13 and 14 hold 2130969501 and 2130969504 and have no constants in
     * this array; the same pair is also left unnamed at 17 and 18 in EighteenthAttrs and at 55 and
     * 56 in ThirtySeventhAttrs, while TwentyFourthAttrs names it with TwentyFourthAttrs_0 and
     * TwentyFourthAttrs_1.
     */
    public static final int[] ThirteenthAttrs = new int[]{16842766, 2130968649, 2130968650, 2130968678, 2130968994, 2130969008, 2130969042, 2130969043, 2130969107, 2130969118, 2130969349, 2130969456, 2130969480, 2130969501, 2130969504, 2130969512, 2130969737};
    public static final int ThirteenthAttrs_0 = 0;
    public static final int ThirteenthAttrs_1 = 1;
    public static final int ThirteenthAttrs_2 = 2;
    public static final int ThirteenthAttrs_3 = 3;
    public static final int ThirteenthAttrs_4 = 4;
    public static final int ThirteenthAttrs_5 = 5;
    public static final int ThirteenthAttrs_6 = 6;
    public static final int ThirteenthAttrs_7 = 7;
    public static final int ThirteenthAttrs_8 = 8;
    public static final int ThirteenthAttrs_9 = 9;
    public static final int ThirteenthAttrs_10 = 10;
    public static final int ThirteenthAttrs_11 = 11;
    public static final int ThirteenthAttrs_12 = 12;
    /**
     * Numbering jumps from 12 to 15; ThirteenthAttrs_15 reads 2130969512 and ThirteenthAttrs_16
     * reads the last element, 2130969737.
     */
    public static final int ThirteenthAttrs_15 = 15;
    public static final int ThirteenthAttrs_16 = 16;
    /**
     * A one-element array, so FourteenthAttrs_0 is its only valid index.
     */
    public static final int[] FourteenthAttrs = new int[]{2130968661};
    public static final int FourteenthAttrs_0 = 0;
    public static final int[] FifteenthAttrs = new int[]{2130969170, 2130969266};
    public static final int FifteenthAttrs_0 = 0;
    public static final int FifteenthAttrs_1 = 1;
    public static final int[] SixteenthAttrs = new int[]{16843017, 16843264, 2130969093};
    public static final int SixteenthAttrs_0 = 0;
    public static final int SixteenthAttrs_1 = 1;
    public static final int SixteenthAttrs_2 = 2;
    public static final int[] SeventeenthAttrs = new int[]{16843296};
    public static final int SeventeenthAttrs_0 = 0;
    /**
     * Twenty-one ids at positions 0 to 20. Constants run from 0 to 16 and then 19 to 20; positions
     * 17 and 18 hold the unnamed pair described at ThirteenthAttrs. Position 8 holds 2130968901,
     * the id absent from ThirtySecondAttrs.
     */
    public static final int[] EighteenthAttrs = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968649, 2130968650, 2130968901, 2130968994, 2130969119, 2130969121, 2130969122, 2130969123, 2130969125, 2130969126, 2130969480, 2130969501, 2130969504, 2130969553, 2130969554};
    public static final int EighteenthAttrs_0 = 0;
    public static final int EighteenthAttrs_1 = 1;
    public static final int EighteenthAttrs_2 = 2;
    public static final int EighteenthAttrs_3 = 3;
    public static final int EighteenthAttrs_4 = 4;
    public static final int EighteenthAttrs_5 = 5;
    public static final int EighteenthAttrs_6 = 6;
    public static final int EighteenthAttrs_7 = 7;
    public static final int EighteenthAttrs_8 = 8;
    public static final int EighteenthAttrs_9 = 9;
    public static final int EighteenthAttrs_10 = 10;
    public static final int EighteenthAttrs_11 = 11;
    public static final int EighteenthAttrs_12 = 12;
    public static final int EighteenthAttrs_13 = 13;
    public static final int EighteenthAttrs_14 = 14;
    public static final int EighteenthAttrs_15 = 15;
    public static final int EighteenthAttrs_16 = 16;
    /**
     * EighteenthAttrs_19 reads 2130969553, the element right after the unnamed pair, and
     * EighteenthAttrs_20 reads the last one, 2130969554.
     */
    public static final int EighteenthAttrs_19 = 19;
    public static final int EighteenthAttrs_20 = 20;
    public static final int[] NineteenthAttrs = new int[]{2130968734, 2130969498, 2130969519};
    public static final int NineteenthAttrs_0 = 0;
    public static final int NineteenthAttrs_1 = 1;
    public static final int NineteenthAttrs_2 = 2;
    /**
     * Ten ids. Constants exist for positions 1 to 4 and 6 to 9; position 0 (16843277) and position
     * 5 (2130969406) have none.
     */
    public static final int[] TwentiethAttrs = new int[]{16843277, 2130968934, 2130968935, 2130968936, 2130968937, 2130969406, 2130969466, 2130969766, 2130969767, 2130969768};
    /**
     * The first constant here is 1, not 0, so TwentiethAttrs_1 reads the second element,
     * 2130968934.
     */
    public static final int TwentiethAttrs_1 = 1;
    public static final int TwentiethAttrs_2 = 2;
    public static final int TwentiethAttrs_3 = 3;
    public static final int TwentiethAttrs_4 = 4;
    public static final int TwentiethAttrs_6 = 6;
    public static final int TwentiethAttrs_7 = 7;
    public static final int TwentiethAttrs_8 = 8;
    public static final int TwentiethAttrs_9 = 9;
    /**
     * Ten ids, all named; positions 0 to 3 are the consecutive ids 16843191 to 16843194. Position
     * 9, 2130969176, is also position 11 of TwentyNinthAttrs.
     */
    public static final int[] TwentyFirstAttrs = new int[]{16843191, 16843192, 16843193, 16843194, 2130969151, 2130969163, 2130969164, 2130969171, 2130969172, 2130969176};
    public static final int TwentyFirstAttrs_0 = 0;
    public static final int TwentyFirstAttrs_1 = 1;
    public static final int TwentyFirstAttrs_2 = 2;
    public static final int TwentyFirstAttrs_3 = 3;
    public static final int TwentyFirstAttrs_4 = 4;
    public static final int TwentyFirstAttrs_5 = 5;
    public static final int TwentyFirstAttrs_6 = 6;
    public static final int TwentyFirstAttrs_7 = 7;
    public static final int TwentyFirstAttrs_8 = 8;
    public static final int TwentyFirstAttrs_9 = 9;
    /**
     * TwentySecondAttrs and TwentyThirdAttrs hold the same two ids in the same order, yet each
     * array initializer builds its own array, so the two fields are different objects: == between
     * them is false, Arrays.equals is true, and writing into one leaves the other unchanged.
     */
    public static final int[] TwentySecondAttrs = new int[]{2130968709, 2130969738};
    public static final int TwentySecondAttrs_0 = 0;
    public static final int TwentySecondAttrs_1 = 1;
    public static final int[] TwentyThirdAttrs = new int[]{2130968709, 2130969738};
    public static final int TwentyThirdAttrs_0 = 0;
    public static final int TwentyThirdAttrs_1 = 1;
    public static final int[] TwentyFourthAttrs = new int[]{2130969501, 2130969504};
    public static final int TwentyFourthAttrs_0 = 0;
    public static final int TwentyFourthAttrs_1 = 1;
    /**
     * TwentyFifthAttrs and TwentySixthAttrs differ only at position 0 (16843958 against 16842804);
     * positions 1 and 2 hold the same ids, 16844159 and 2130969265, in both.
     */
    public static final int[] TwentyFifthAttrs = new int[]{16843958, 16844159, 2130969265};
    public static final int TwentyFifthAttrs_0 = 0;
    public static final int TwentyFifthAttrs_1 = 1;
    public static final int TwentyFifthAttrs_2 = 2;
    public static final int[] TwentySixthAttrs = new int[]{16842804, 16844159, 2130969265};
    public static final int TwentySixthAttrs_0 = 0;
    public static final int TwentySixthAttrs_1 = 1;
    public static final int TwentySixthAttrs_2 = 2;
    public static final int[] TwentySeventhAttrs = new int[]{2130969400, 2130969562, 2130969692};
    public static final int TwentySeventhAttrs_0 = 0;
    public static final int TwentySeventhAttrs_1 = 1;
    public static final int TwentySeventhAttrs_2 = 2;
    public static final int[] TwentyEighthAttrs = new int[]{16843093, 16843097, 16843173, 2130969302, 2130969501};
    public static final int TwentyEighthAttrs_0 = 0;
    public static final int TwentyEighthAttrs_1 = 1;
    public static final int TwentyEighthAttrs_2 = 2;
    public static final int TwentyEighthAttrs_3 = 3;
    public static final int TwentyEighthAttrs_4 = 4;
    /**
     * Fourteen ids at positions 0 to 13, all named. Position 1, 2130968994, is the id shared with
     * FirstAttrs and others; position 11, 2130969176, is position 9 in TwentyFirstAttrs.
     */
    public static final int[] TwentyNinthAttrs = new int[]{2130968649, 2130968994, 2130969149, 2130969150, 2130969155, 2130969156, 2130969160, 2130969161, 2130969162, 2130969174, 2130969175, 2130969176, 2130969184, 2130969354};
    public static final int TwentyNinthAttrs_0 = 0;
    public static final int TwentyNinthAttrs_1 = 1;
    public static final int TwentyNinthAttrs_2 = 2;
    public static final int TwentyNinthAttrs_3 = 3;
    public static final int TwentyNinthAttrs_4 = 4;
    public static final int TwentyNinthAttrs_5 = 5;
    public static final int TwentyNinthAttrs_6 = 6;
    public static final int TwentyNinthAttrs_7 = 7;
    public static final int TwentyNinthAttrs_8 = 8;
    public static final int TwentyNinthAttrs_9 = 9;
    public static final int TwentyNinthAttrs_10 = 10;
    public static final int TwentyNinthAttrs_11 = 11;
    public static final int TwentyNinthAttrs_12 = 12;
    public static final int TwentyNinthAttrs_13 = 13;
    /**
     * One id, the same one found at position 1 of NinthAttrs.
     */
    public static final int[] ThirtiethAttrs = new int[]{2130969335};
    public static final int ThirtiethAttrs_0 = 0;
    public static final int[] ThirtyFirstAttrs = new int[]{2130968668};
    public static final int ThirtyFirstAttrs_0 = 0;
    /**
     * Ten ids in ascending order with one hole: 2130968901 is absent, so positions 0 to 4 are
     * 2130968896 to 2130968900 and position 5 is 2130968902. Subtracting the first id gives the
     * right index only up to position 4; for 2130968906 it gives 10, past the last index, 9.
     */
    public static final int[] ThirtySecondAttrs = new int[]{2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906};
    public static final int ThirtySecondAttrs_0 = 0;
    public static final int ThirtySecondAttrs_1 = 1;
    public static final int ThirtySecondAttrs_2 = 2;
    public static final int ThirtySecondAttrs_3 = 3;
    public static final int ThirtySecondAttrs_4 = 4;
    public static final int ThirtySecondAttrs_5 = 5;
    public static final int ThirtySecondAttrs_6 = 6;
    public static final int ThirtySecondAttrs_7 = 7;
    public static final int ThirtySecondAttrs_8 = 8;
    public static final int ThirtySecondAttrs_9 = 9;
    /**
     * Eight ids, all named; 16843039 at position 0 is also position 0 of FifthAttrs, position 4 of
     * SixthAttrs and position 2 of ThirtySeventhAttrs.
     */
    public static final int[] ThirtyThirdAttrs = new int[]{16843039, 2130968612, 2130968625, 2130968646, 2130968649, 2130968650, 2130968994, 2130969345};
    public static final int ThirtyThirdAttrs_0 = 0;
    public static final int ThirtyThirdAttrs_1 = 1;
    public static final int ThirtyThirdAttrs_2 = 2;
    public static final int ThirtyThirdAttrs_3 = 3;
    public static final int ThirtyThirdAttrs_4 = 4;
    public static final int ThirtyThirdAttrs_5 = 5;
    public static final int ThirtyThirdAttrs_6 = 6;
    public static final int ThirtyThirdAttrs_7 = 7;
    /**
     * Twenty-six ids. Positions 0 to 21 are the consecutive ids 2130969574 to 2130969595, after
     * which 2130969596 and 2130969598 are skipped: position 22 is 2130969597 and position 25 is
     * 2130969601. Subtracting 2130969574 gives 23 for 2130969597, one too high, and 27 for the
     * last id, past ThirtyFourthAttrs_25.
     */
    public static final int[] ThirtyFourthAttrs = new int[]{2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969597, 2130969599, 2130969600, 2130969601};
    public static final int ThirtyFourthAttrs_0 = 0;
    public static final int ThirtyFourthAttrs_1 = 1;
    public static final int ThirtyFourthAttrs_2 = 2;
    public static final int ThirtyFourthAttrs_3 = 3;
    public static final int ThirtyFourthAttrs_4 = 4;
    public static final int ThirtyFourthAttrs_5 = 5;
    public static final int ThirtyFourthAttrs_6 = 6;
    public static final int ThirtyFourthAttrs_7 = 7;
    public static final int ThirtyFourthAttrs_8 = 8;
    public static final int ThirtyFourthAttrs_9 = 9;
    public static final int ThirtyFourthAttrs_10 = 10;
    public static final int ThirtyFourthAttrs_11 = 11;
    public static final int ThirtyFourthAttrs_12 = 12;
    public static final int ThirtyFourthAttrs_13 = 13;
    public static final int ThirtyFourthAttrs_14 = 14;
    public static final int ThirtyFourthAttrs_15 = 15;
    public static final int ThirtyFourthAttrs_16 = 16;
    public static final int ThirtyFourthAttrs_17 = 17;
    public static final int ThirtyFourthAttrs_18 = 18;
    public static final int ThirtyFourthAttrs_19 = 19;
    public static final int ThirtyFourthAttrs_20 = 20;
    public static final int ThirtyFourthAttrs_21 = 21;
    public static final int ThirtyFourthAttrs_22 = 22;
    public static final int ThirtyFourthAttrs_23 = 23;
    public static final int ThirtyFourthAttrs_24 = 24;
    public static final int ThirtyFourthAttrs_25 = 25;
    /**
     * Sixteen ids. Constants name positions 0 to 10, 12 and 14; positions 11 (16844165), 13
     * (2130969090) and 15 (2130969661, the last) have none.
     */
    public static final int[] ThirtyFifthAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969081, 2130969090, 2130969606, 2130969661};
    public static final int ThirtyFifthAttrs_0 = 0;
    public static final int ThirtyFifthAttrs_1 = 1;
    public static final int ThirtyFifthAttrs_2 = 2;
    public static final int ThirtyFifthAttrs_3 = 3;
    public static final int ThirtyFifthAttrs_4 = 4;
    public static final int ThirtyFifthAttrs_5 = 5;
    public static final int ThirtyFifthAttrs_6 = 6;
    public static final int ThirtyFifthAttrs_7 = 7;
    public static final int ThirtyFifthAttrs_8 = 8;
    public static final int ThirtyFifthAttrs_9 = 9;
    public static final int ThirtyFifthAttrs_10 = 10;
    /**
     * Values jump from 10 to 12 and then to 14; ThirtyFifthAttrs_12 reads 2130969081 and
     * ThirtyFifthAttrs_14 reads 2130969606.
     */
    public static final int ThirtyFifthAttrs_12 = 12;
    public static final int ThirtyFifthAttrs_14 = 14;
    public static final int[] ThirtySixthAttrs = new int[]{2130969656};
    public static final int ThirtySixthAttrs_0 = 0;
    /**
     * Sixty-five ids at positions 0 to 64, the longest array here. Sixty-three constants name
     * them, 0 to 54 and 57 to 64, leaving 55 and 56, which hold 2130969501 and 2130969504. Runs of
     * consecutive ids break between groups: 2130968685 to 2130968695 fill positions 5 to 15, and
     * position 16 is 2130968908.
     */
    public static final int[] ThirtySeventhAttrs = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969021, 2130969102, 2130969103, 2130969104, 2130969105, 2130969110, 2130969111, 2130969112, 2130969113, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969443, 2130969444, 2130969445, 2130969452, 2130969453, 2130969454, 2130969501, 2130969504, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969566, 2130969567, 2130969568};
    public static final int ThirtySeventhAttrs_0 = 0;
    public static final int ThirtySeventhAttrs_1 = 1;
    public static final int ThirtySeventhAttrs_2 = 2;
    public static final int ThirtySeventhAttrs_3 = 3;
    public static final int ThirtySeventhAttrs_4 = 4;
    public static final int ThirtySeventhAttrs_5 = 5;
    public static final int ThirtySeventhAttrs_6 = 6;
    public static final int ThirtySeventhAttrs_7 = 7;
    public static final int ThirtySeventhAttrs_8 = 8;
    public static final int ThirtySeventhAttrs_9 = 9;
    public static final int ThirtySeventhAttrs_10 = 10;
    public static final int ThirtySeventhAttrs_11 = 11;
    public static final int ThirtySeventhAttrs_12 = 12;
    public static final int ThirtySeventhAttrs_13 = 13;
    public static final int ThirtySeventhAttrs_14 = 14;
    public static final int ThirtySeventhAttrs_15 = 15;
    public static final int ThirtySeventhAttrs_16 = 16;
    public static final int ThirtySeventhAttrs_17 = 17;
    public static final int ThirtySeventhAttrs_18 = 18;
    public static final int ThirtySeventhAttrs_19 = 19;
    public static final int ThirtySeventhAttrs_20 = 20;
    public static final int ThirtySeventhAttrs_21 = 21;
    public static final int ThirtySeventhAttrs_22 = 22;
    public static final int ThirtySeventhAttrs_23 = 23;
    public static final int ThirtySeventhAttrs_24 = 24;
    public static final int ThirtySeventhAttrs_25 = 25;
    public static final int ThirtySeventhAttrs_26 = 26;
    public static final int ThirtySeventhAttrs_27 = 27;
    public static final int ThirtySeventhAttrs_28 = 28;
    public static final int ThirtySeventhAttrs_29 = 29;
    public static final int ThirtySeventhAttrs_30 = 30;
    public static final int ThirtySeventhAttrs_31 = 31;
    public static final int ThirtySeventhAttrs_32 = 32;
    public static final int ThirtySeventhAttrs_33 = 33;
    public static final int ThirtySeventhAttrs_34 = 34;
    public static final int ThirtySeventhAttrs_35 = 35;
    public static final int ThirtySeventhAttrs_36 = 36;
    public static final int ThirtySeventhAttrs_37 = 37;
    public static final int ThirtySeventhAttrs_38 = 38;
    public static final int ThirtySeventhAttrs_39 = 39;
    public static final int ThirtySeventhAttrs_40 = 40;
    public static final int ThirtySeventhAttrs_41 = 41;
    public static final int ThirtySeventhAttrs_42 = 42;
    public static final int ThirtySeventhAttrs_43 = 43;
    public static final int ThirtySeventhAttrs_44 = 44;
    public static final int ThirtySeventhAttrs_45 = 45;
    public static final int ThirtySeventhAttrs_46 = 46;
    public static final int ThirtySeventhAttrs_47 = 47;
    public static final int ThirtySeventhAttrs_48 = 48;
    public static final int ThirtySeventhAttrs_49 = 49;
    public static final int ThirtySeventhAttrs_50 = 50;
    public static final int ThirtySeventhAttrs_51 = 51;
    public static final int ThirtySeventhAttrs_52 = 52;
    public static final int ThirtySeventhAttrs_53 = 53;
    public static final int ThirtySeventhAttrs_54 = 54;
    /**
     * ThirtySeventhAttrs_57 reads 2130969539, the first id after the unnamed pair; one id added
     * before position 55 would move this constant onto 2130969504.
     */
    public static final int ThirtySeventhAttrs_57 = 57;
    public static final int ThirtySeventhAttrs_58 = 58;
    public static final int ThirtySeventhAttrs_59 = 59;
    public static final int ThirtySeventhAttrs_60 = 60;
    public static final int ThirtySeventhAttrs_61 = 61;
    public static final int ThirtySeventhAttrs_62 = 62;
    public static final int ThirtySeventhAttrs_63 = 63;
    /**
     * The highest constant, 64, reads the last element, 2130969568, one below the array's length
     * of 65.
     */
    public static final int ThirtySeventhAttrs_64 = 64;
    /**
     * Three ids; 16842804 at position 0 is also position 0 of SixthAttrs and of TwentySixthAttrs.
     */
    public static final int[] ThirtyEighthAttrs = new int[]{16842804, 2130969006, 2130969007};
    public static final int ThirtyEighthAttrs_0 = 0;
    public static final int ThirtyEighthAttrs_1 = 1;
    public static final int ThirtyEighthAttrs_2 = 2;
    /**
     * Material's check box attributes, as MaterialCheckBox reads them.
     */
    public static final int[] checkBox = com.google.android.material.R.styleable.MaterialCheckBox;
    /**
     * This index and the next come from the same library class as checkBox, so they line up with
     * positions in that array, not with any array declared in this class. checkBox holds a
     * reference to the library's array; assigning it copies no elements, so both fields name one
     * object.
     */
    public static final int checkBoxButtonTint = com.google.android.material.R.styleable.MaterialCheckBox_buttonTint;
    /**
     * Like the constant above, valid only as an index into checkBox; used on a local array such as
     * FirstAttrs, it would read whatever id sits at that unrelated position.
     */
    public static final int checkBoxUseMaterialThemeColors = com.google.android.material.R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
