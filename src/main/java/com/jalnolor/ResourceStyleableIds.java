/*
 * Holds only static final data: int arrays of ids, and int constants that give names to positions
 * inside some of those arrays. To read an id, pair an array with a constant that shares its
 * prefix: styleable11[styleable11_3] yields 2130969037. Nothing but that shared prefix ties a
 * constant to its array. Used with a different array, a constant reads an unrelated slot or throws
 * ArrayIndexOutOfBoundsException. The class is abstract and declares no constructor, so it cannot
 * be created with new, and its members are reached through the class name.
 */
package com.jalnolor;

/**
 * Attribute id arrays for styled views, each followed by the positions of its
 * attributes within that array.
 */
public abstract class ResourceStyleableIds {
	
	/**
	 * Holds 29 ids at positions 0 to 28 and has no position constants, so any read must use a
	 * literal index, and inserting or removing an id shifts every later position. It opens with
	 * the same two ids as styleable5, then the two arrays part: 2130969165 sits at position 13
	 * here and at position 3 in styleable5.
	 */
	public static final int[] styleable1 = { 2130968657, 2130968664, 2130968665, 2130968903, 2130968904,
			2130968905, 2130968906, 2130968907, 2130968908, 2130968967, 2130969003, 2130969004, 2130969037,
			2130969165, 2130969173, 2130969181, 2130969182, 2130969186, 2130969211, 2130969233, 2130969369,
			2130969549, 2130969637, 2130969645, 2130969646, 2130969807, 2130969811, 2130969947, 2130969961 };
	/**
	 * The only valid index is 0, which gives 16842931. The same id also opens styleable43,
	 * styleable68 and styleable101, each at position 0.
	 */
	public static final int[] styleable2 = { 16842931 };
	/**
	 * Its one id, 16843071, also sits at position 0 of styleable27, position 11 of styleable38 and
	 * position 3 of styleable132, so each array has to be indexed on its own terms.
	 */
	public static final int[] styleable3 = { 16843071 };
	/**
	 * Has length 0, so a loop over it runs zero times and any index, 0 included, throws
	 * ArrayIndexOutOfBoundsException. No position constant is declared for it, and none could be
	 * valid.
	 */
	public static final int[] styleable4 = {};
	/**
	 * Six ids with no position constants; 2130968822 at position 2 is the only one not also found
	 * in styleable1.
	 */
	public static final int[] styleable5 = { 2130968657, 2130968664, 2130968822, 2130969165, 2130969811,
			2130969961 };
	public static final int[] styleable6 = { 2130969066, 2130969217 };
	/**
	 * Eight ids. Its first, 16842994, also sits at position 1 of styleable128 and position 1 of
	 * styleable142.
	 */
	public static final int[] styleable7 = { 16842994, 2130968729, 2130968732, 2130969356, 2130969357,
			2130969544, 2130969733, 2130969751 };
	/**
	 * Holds the same six values in the same order as styleable123, but the two initializers build
	 * two separate array objects. == between them is false while java.util.Arrays.equals is true,
	 * and a write into one leaves the other unchanged.
	 */
	public static final int[] styleable8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	/**
	 * 16843161 sits at position 1 here, position 0 in styleable10 and is the only entry of
	 * styleable124.
	 */
	public static final int[] styleable9 = { 16842960, 16843161 };
	public static final int[] styleable10 = { 16843161, 16843849, 16843850, 16843851 };
	/**
	 * Nine ids, and constants styleable11_0 through styleable11_8 name every position. 2130969037
	 * sits at position 3 here, 2 in styleable22, 1 in styleable47 and 4 in styleable49, so its
	 * position constant differs from array to array.
	 */
	public static final int[] styleable11 = { 16842964, 16843919, 16844096, 2130969037, 2130969067,
			2130969345, 2130969346, 2130969347, 2130969795 };
	/**
	 * Example: styleable11[styleable11_0] reads position 0 and yields 16842964.
	 */
	public static final int styleable11_0 = 0;
	public static final int styleable11_1 = 1;
	public static final int styleable11_2 = 2;
	public static final int styleable11_3 = 3;
	public static final int styleable11_4 = 4;
	public static final int styleable11_5 = 5;
	public static final int styleable11_6 = 6;
	public static final int styleable11_7 = 7;
	/**
	 * 8 is the last valid index for this nine-entry array and yields 2130969795; appending an id
	 * would need a new constant of 9.
	 */
	public static final int styleable11_8 = 8;
	/**
	 * Four ids, no position constants.
	 */
	public static final int[] styleable12 = { 2130969786, 2130969787, 2130969791, 2130969792 };
	/**
	 * Three ids with constants for all positions; styleable13[styleable13_2] yields 2130969343.
	 */
	public static final int[] styleable13 = { 2130969341, 2130969342, 2130969343 };
	public static final int styleable13_0 = 0;
	public static final int styleable13_1 = 1;
	public static final int styleable13_2 = 2;
	/**
	 * Empty like styleable4: length 0, and any index throws.
	 */
	public static final int[] styleable14 = {};
	public static final int[] styleable15 = { 16843033, 2130969773, 2130969944, 2130969945 };
	public static final int[] styleable16 = { 16843074, 2130969939, 2130969940, 2130969941 };
	/**
	 * Seven ids; 16842804 at position 0 also opens styleable18, styleable29, styleable86,
	 * styleable113, styleable114, styleable133 and styleable135.
	 */
	public static final int[] styleable17 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
			16843667 };
	/**
	 * 22 ids at positions 0 to 21 with no position constants. The ids are not evenly spaced
	 * (2130969019 is followed by 2130969021), so a position cannot be computed from an id; it
	 * comes only from order.
	 */
	public static final int[] styleable18 = { 16842804, 2130968650, 2130968651, 2130968652, 2130968653,
			2130968654, 2130969016, 2130969017, 2130969018, 2130969019, 2130969021, 2130969022, 2130969023,
			2130969024, 2130969041, 2130969105, 2130969141, 2130969150, 2130969263, 2130969349, 2130969857,
			2130969912 };
	/**
	 * Well over a hundred ids and no position constants. Every read depends on a literal index, so
	 * any edit to this list must be matched in whatever indexes it.
	 */
	public static final int[] styleable19 = { 16842839, 16842926, 2130968579, 2130968580, 2130968581,
			2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
			2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
			2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
			2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968622, 2130968623,
			2130968624, 2130968625, 2130968648, 2130968696, 2130968721, 2130968722, 2130968723, 2130968724,
			2130968725, 2130968734, 2130968735, 2130968768, 2130968779, 2130968837, 2130968838, 2130968839,
			2130968841, 2130968842, 2130968843, 2130968844, 2130968863, 2130968865, 2130968876, 2130968918,
			2130969000, 2130969001, 2130969002, 2130969006, 2130969011, 2130969028, 2130969029, 2130969032,
			2130969033, 2130969036, 2130969181, 2130969200, 2130969352, 2130969353, 2130969354, 2130969355,
			2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
			2130969366, 2130969575, 2130969576, 2130969577, 2130969636, 2130969638, 2130969659, 2130969661,
			2130969662, 2130969663, 2130969701, 2130969704, 2130969705, 2130969706, 2130969761, 2130969762,
			2130969821, 2130969880, 2130969882, 2130969883, 2130969884, 2130969886, 2130969887, 2130969888,
			2130969889, 2130969900, 2130969901, 2130969964, 2130969965, 2130969967, 2130969968, 2130970030,
			2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051,
			2130970052, 2130970053 };
	/**
	 * Twelve ids, with styleable20_0 through styleable20_11 naming every position.
	 */
	public static final int[] styleable20 = { 2130968658, 2130968668, 2130968669, 2130968671, 2130968672,
			2130968673, 2130969183, 2130969184, 2130969445, 2130969556, 2130970028, 2130970029 };
	/**
	 * Position 6 holds 2130969183. The gap from 2130968673 at position 5 shows that the constant
	 * counts entries, not id values.
	 */
	public static final int styleable20_0 = 0;
	public static final int styleable20_1 = 1;
	public static final int styleable20_2 = 2;
	public static final int styleable20_3 = 3;
	public static final int styleable20_4 = 4;
	public static final int styleable20_5 = 5;
	public static final int styleable20_6 = 6;
	public static final int styleable20_7 = 7;
	public static final int styleable20_8 = 8;
	public static final int styleable20_9 = 9;
	public static final int styleable20_10 = 10;
	/**
	 * Last valid index of the twelve-entry array; yields 2130970029.
	 */
	public static final int styleable20_11 = 11;
	/**
	 * Nine ids. Constants exist for positions 1 to 8; position 0, holding 16843065, has no named
	 * constant.
	 */
	public static final int[] styleable21 = { 16843065, 2130969170, 2130969212, 2130969487, 2130969724,
			2130969726, 2130969977, 2130969980, 2130969985 };
	/**
	 * Yields 2130969170, the first id after the unnamed position 0.
	 */
	public static final int styleable21_1 = 1;
	public static final int styleable21_2 = 2;
	public static final int styleable21_3 = 3;
	public static final int styleable21_4 = 4;
	public static final int styleable21_5 = 5;
	public static final int styleable21_6 = 6;
	public static final int styleable21_7 = 7;
	public static final int styleable21_8 = 8;
	/**
	 * Seventeen ids, with styleable22_0 through styleable22_16 naming every position.
	 */
	public static final int[] styleable22 = { 2130968621, 2130968666, 2130969037, 2130969085, 2130969086,
			2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969174, 2130969455, 2130969548,
			2130969568, 2130969570, 2130969571, 2130969674 };
	public static final int styleable22_0 = 0;
	public static final int styleable22_1 = 1;
	/**
	 * Yields 2130969037, the same id that styleable11_3 reaches in styleable11; the two constants
	 * are not interchangeable.
	 */
	public static final int styleable22_2 = 2;
	public static final int styleable22_3 = 3;
	public static final int styleable22_4 = 4;
	public static final int styleable22_5 = 5;
	public static final int styleable22_6 = 6;
	public static final int styleable22_7 = 7;
	public static final int styleable22_8 = 8;
	public static final int styleable22_9 = 9;
	public static final int styleable22_10 = 10;
	public static final int styleable22_11 = 11;
	public static final int styleable22_12 = 12;
	public static final int styleable22_13 = 13;
	public static final int styleable22_14 = 14;
	public static final int styleable22_15 = 15;
	/**
	 * Last valid index of the seventeen-entry array; yields 2130969674.
	 */
	public static final int styleable22_16 = 16;
	/**
	 * Three ids, all positions named; styleable23_1 yields 2130968886.
	 */
	public static final int[] styleable23 = { 16843072, 2130968886, 2130969227 };
	public static final int styleable23_0 = 0;
	public static final int styleable23_1 = 1;
	public static final int styleable23_2 = 2;
	/**
	 * 24 ids. Constants cover positions 0 to 21 and 23; position 22, holding 2130969719, has no
	 * named constant.
	 */
	public static final int[] styleable24 = { 16843039, 16843040, 16843840, 2130968666, 2130968682,
			2130968683, 2130968684, 2130968685, 2130968686, 2130968688, 2130968689, 2130968690, 2130968691,
			2130969158, 2130969394, 2130969395, 2130969396, 2130969568, 2130969570, 2130969571, 2130969574,
			2130969711, 2130969719, 2130969723 };
	/**
	 * Yields 16843039. The same id sits at position 2 of styleable132 and position 4 of
	 * styleable29.
	 */
	public static final int styleable24_0 = 0;
	public static final int styleable24_1 = 1;
	public static final int styleable24_2 = 2;
	public static final int styleable24_3 = 3;
	public static final int styleable24_4 = 4;
	public static final int styleable24_5 = 5;
	public static final int styleable24_6 = 6;
	public static final int styleable24_7 = 7;
	public static final int styleable24_8 = 8;
	public static final int styleable24_9 = 9;
	public static final int styleable24_10 = 10;
	public static final int styleable24_11 = 11;
	public static final int styleable24_12 = 12;
	public static final int styleable24_13 = 13;
	public static final int styleable24_14 = 14;
	public static final int styleable24_15 = 15;
	public static final int styleable24_16 = 16;
	/**
	 * Yields 2130969568. The same id sits at position 3 of styleable60, where styleable60_3 names
	 * it.
	 */
	public static final int styleable24_17 = 17;
	public static final int styleable24_18 = 18;
	public static final int styleable24_19 = 19;
	public static final int styleable24_20 = 20;
	public static final int styleable24_21 = 21;
	/**
	 * Comes straight after styleable24_21 with no constant for 22; index 23 is the last slot and
	 * yields 2130969723.
	 */
	public static final int styleable24_23 = 23;
	public static final int[] styleable25 = { 2130968626 };
	public static final int[] styleable26 = { 2130969652, 2130969722 };
	/**
	 * Thirteen ids, but only position 3 is named.
	 */
	public static final int[] styleable27 = { 16843071, 16843072, 2130968745, 2130968746, 2130968747,
			2130968749, 2130968750, 2130968751, 2130968909, 2130968910, 2130968912, 2130968913, 2130968915 };
	/**
	 * styleable27[styleable27_3] yields 2130968746; the other twelve positions can be reached only
	 * by literal index.
	 */
	public static final int styleable27_3 = 3;
	public static final int[] styleable28 = { 16843016, 2130968765, 2130968766, 2130968767 };
	/**
	 * 42 ids. Constants cover positions 0 to 37 and 39 to 41. Position 38, holding 2130969719, has
	 * no named constant; that id is also left unnamed in styleable24.
	 */
	public static final int[] styleable29 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
			16843237, 2130968771, 2130968772, 2130968776, 2130968777, 2130968780, 2130968781, 2130968782,
			2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968795,
			2130968796, 2130968797, 2130968799, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819,
			2130968820, 2130968821, 2130969053, 2130969171, 2130969187, 2130969191, 2130969680, 2130969711,
			2130969719, 2130969729, 2130969902, 2130969917 };
	/**
	 * Yields 16842804, the id that also opens styleable18 and styleable17.
	 */
	public static final int styleable29_0 = 0;
	public static final int styleable29_1 = 1;
	public static final int styleable29_2 = 2;
	public static final int styleable29_3 = 3;
	public static final int styleable29_4 = 4;
	public static final int styleable29_5 = 5;
	public static final int styleable29_6 = 6;
	/**
	 * Yields 2130968771, the first id of the second run of values in this array.
	 */
	public static final int styleable29_7 = 7;
	public static final int styleable29_8 = 8;
	public static final int styleable29_9 = 9;
	public static final int styleable29_10 = 10;
	public static final int styleable29_11 = 11;
	public static final int styleable29_12 = 12;
	public static final int styleable29_13 = 13;
	public static final int styleable29_14 = 14;
	public static final int styleable29_15 = 15;
	public static final int styleable29_16 = 16;
	public static final int styleable29_17 = 17;
	public static final int styleable29_18 = 18;
	public static final int styleable29_19 = 19;
	public static final int styleable29_20 = 20;
	public static final int styleable29_21 = 21;
	public static final int styleable29_22 = 22;
	public static final int styleable29_23 = 23;
	public static final int styleable29_24 = 24;
	public static final int styleable29_25 = 25;
	public static final int styleable29_26 = 26;
	public static final int styleable29_27 = 27;
	public static final int styleable29_28 = 28;
	public static final int styleable29_29 = 29;
	public static final int styleable29_30 = 30;
	public static final int styleable29_31 = 31;
	public static final int styleable29_32 = 32;
	public static final int styleable29_33 = 33;
	public static final int styleable29_34 = 34;
	public static final int styleable29_35 = 35;
	public static final int styleable29_36 = 36;
	public static final int styleable29_37 = 37;
	/**
	 * Follows styleable29_37 with 38 skipped; yields 2130969729.
	 */
	public static final int styleable29_39 = 39;
	public static final int styleable29_40 = 40;
	/**
	 * Last valid index of the 42-entry array; yields 2130969917.
	 */
	public static final int styleable29_41 = 41;
	/**
	 * Seven ids, all named. 2130969707 at position 4 and 2130969753 at position 6 reappear in
	 * styleable75 at positions 2 and 3.
	 */
	public static final int[] styleable30 = { 2130968770, 2130968791, 2130968792, 2130968793, 2130969707,
			2130969752, 2130969753 };
	public static final int styleable30_0 = 0;
	public static final int styleable30_1 = 1;
	public static final int styleable30_2 = 2;
	public static final int styleable30_3 = 3;
	public static final int styleable30_4 = 4;
	public static final int styleable30_5 = 5;
	public static final int styleable30_6 = 6;
	/**
	 * Three ids, all named; styleable31_2 yields 2130969216.
	 */
	public static final int[] styleable31 = { 2130969213, 2130969215, 2130969216 };
	public static final int styleable31_0 = 0;
	public static final int styleable31_1 = 1;
	public static final int styleable31_2 = 2;
	public static final int[] styleable32 = { 2130968811, 2130968814 };
	public static final int styleable32_0 = 0;
	public static final int styleable32_1 = 1;
	/**
	 * Position 1 holds 2130969425, the only id of styleable107; styleable33_1 and styleable107_0
	 * therefore yield the same value.
	 */
	public static final int[] styleable33 = { 2130968812, 2130969425, 2130969708 };
	public static final int styleable33_0 = 0;
	public static final int styleable33_1 = 1;
	public static final int styleable33_2 = 2;
	/**
	 * 24 ids, with styleable34_0 through styleable34_23 naming every position.
	 */
	public static final int[] styleable34 = { 2130968828, 2130968829, 2130968830, 2130968916, 2130969069,
			2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969084,
			2130969152, 2130969448, 2130969690, 2130969692, 2130969796, 2130969947, 2130969949, 2130969950,
			2130969957, 2130969960, 2130969963 };
	public static final int styleable34_0 = 0;
	public static final int styleable34_1 = 1;
	public static final int styleable34_2 = 2;
	public static final int styleable34_3 = 3;
	/**
	 * Yields 2130969069, which starts a run of eight consecutive ids at positions 4 to 11.
	 */
	public static final int styleable34_4 = 4;
	public static final int styleable34_5 = 5;
	public static final int styleable34_6 = 6;
	public static final int styleable34_7 = 7;
	public static final int styleable34_8 = 8;
	public static final int styleable34_9 = 9;
	public static final int styleable34_10 = 10;
	public static final int styleable34_11 = 11;
	public static final int styleable34_12 = 12;
	public static final int styleable34_13 = 13;
	public static final int styleable34_14 = 14;
	public static final int styleable34_15 = 15;
	public static final int styleable34_16 = 16;
	public static final int styleable34_17 = 17;
	public static final int styleable34_18 = 18;
	public static final int styleable34_19 = 19;
	public static final int styleable34_20 = 20;
	public static final int styleable34_21 = 21;
	public static final int styleable34_22 = 22;
	/**
	 * Last valid index of the 24-entry array; yields 2130969963.
	 */
	public static final int styleable34_23 = 23;
	public static final int[] styleable35 = { 2130969279, 2130969280 };
	public static final int styleable35_0 = 0;
	public static final int styleable35_1 = 1;
	public static final int[] styleable36 = { 16843173, 16843551, 16844359, 2130968627, 2130969259 };
	/**
	 * 16843015, 2130968726 and 2130968736 sit at positions 0, 1 and 2 here, and at positions 0, 1
	 * and 5 in styleable79.
	 */
	public static final int[] styleable37 = { 16843015, 2130968726, 2130968736, 2130968737 };
	/**
	 * Long list with no position constants. It shares long runs with styleable41, but positions
	 * drift. 2130968632 is at position 27 here and at 29 in styleable41, because styleable41
	 * inserts 16843189 and 16843190 before it.
	 */
	public static final int[] styleable38 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
			16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
			16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
			16843840, 2130968632, 2130968635, 2130968677, 2130968678, 2130968679, 2130968764, 2130968898,
			2130968899, 2130969015, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
			2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969135,
			2130969136, 2130969137, 2130969138, 2130969139, 2130969161, 2130969281, 2130969282, 2130969283,
			2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
			2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
			2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
			2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
			2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
			2130969324, 2130969325, 2130969326, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
			2130969333, 2130969334, 2130969335, 2130969336, 2130969339, 2130969344, 2130969538, 2130969539,
			2130969583, 2130969590, 2130969629, 2130969647, 2130969648, 2130969649, 2130969988, 2130969990,
			2130969992, 2130970035 };
	/**
	 * No position constants. It overlaps heavily with styleable38 and styleable41, yet it holds
	 * ids such as 16842965 and 2130968803 that are absent from both, so its positions match
	 * neither.
	 */
	public static final int[] styleable39 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
			16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
			16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968677,
			2130968678, 2130968679, 2130968764, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807,
			2130968895, 2130968898, 2130968899, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
			2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133,
			2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969161, 2130969271, 2130969281,
			2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
			2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
			2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
			2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
			2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
			2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969328, 2130969329, 2130969330,
			2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969339, 2130969340,
			2130969344 };
	public static final int[] styleable40 = { 2130968901, 2130969595 };
	/**
	 * See styleable38 for how the two extra ids at positions 13 and 14 push every later id two
	 * places further along.
	 */
	public static final int[] styleable41 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
			16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
			16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
			16843702, 16843770, 16843840, 2130968632, 2130968635, 2130968677, 2130968678, 2130968679, 2130968764,
			2130968894, 2130968898, 2130968899, 2130968998, 2130969015, 2130969121, 2130969122, 2130969123,
			2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
			2130969132, 2130969133, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969161,
			2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
			2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
			2130969297, 2130969298, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
			2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
			2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
			2130969323, 2130969324, 2130969325, 2130969326, 2130969328, 2130969329, 2130969330, 2130969331,
			2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969339, 2130969344, 2130969538,
			2130969539, 2130969583, 2130969590, 2130969629, 2130969649, 2130969990, 2130969992 };
	public static final int[] styleable42 = { 2130969258, 2130969794 };
	public static final int[] styleable43 = { 16842931, 2130969276, 2130969277, 2130969278, 2130969327,
			2130969337, 2130969338 };
	/**
	 * Eleven ids, no position constants.
	 */
	public static final int[] styleable44 = { 2130968646, 2130968961, 2130968962, 2130968963, 2130968964,
			2130968965, 2130968966, 2130968968, 2130968969, 2130968970, 2130969484 };
	public static final int[] styleable45 = { 2130968642, 2130968643, 2130968674, 2130968836, 2130969020,
			2130969157, 2130969760, 2130969924 };
	/**
	 * Single id, 2130969037, which also appears at varying positions in several other arrays.
	 */
	public static final int[] styleable46 = { 2130969037 };
	/**
	 * Seven ids. Constants exist for positions 0 and 2 to 6; position 1, holding 2130969037, has
	 * no named constant.
	 */
	public static final int[] styleable47 = { 2130968827, 2130969037, 2130969077, 2130969078, 2130969171,
			2130969729, 2130969743 };
	public static final int styleable47_0 = 0;
	/**
	 * Yields 2130969077.
	 */
	public static final int styleable47_2 = 2;
	public static final int styleable47_3 = 3;
	public static final int styleable47_4 = 4;
	public static final int styleable47_5 = 5;
	public static final int styleable47_6 = 6;
	/**
	 * 2130968680 at position 0 is also the only id of styleable50; styleable48_0 and styleable50_0
	 * both equal 0 and yield it.
	 */
	public static final int[] styleable48 = { 2130968680, 2130968681 };
	public static final int styleable48_0 = 0;
	public static final int styleable48_1 = 1;
	/**
	 * Seventeen ids. Constants cover positions 0 to 12, 15 and 16; positions 13 and 14, holding
	 * 2130969711 and 2130969719, have no named constants.
	 */
	public static final int[] styleable49 = { 16842766, 2130968666, 2130968667, 2130968695, 2130969037,
			2130969053, 2130969092, 2130969093, 2130969171, 2130969185, 2130969447, 2130969643, 2130969680,
			2130969711, 2130969719, 2130969729, 2130970020 };
	public static final int styleable49_0 = 0;
	public static final int styleable49_1 = 1;
	public static final int styleable49_2 = 2;
	public static final int styleable49_3 = 3;
	public static final int styleable49_4 = 4;
	public static final int styleable49_5 = 5;
	public static final int styleable49_6 = 6;
	public static final int styleable49_7 = 7;
	public static final int styleable49_8 = 8;
	public static final int styleable49_9 = 9;
	public static final int styleable49_10 = 10;
	public static final int styleable49_11 = 11;
	public static final int styleable49_12 = 12;
	/**
	 * Follows styleable49_12 with 13 and 14 skipped; yields 2130969729.
	 */
	public static final int styleable49_15 = 15;
	/**
	 * Last valid index; yields 2130970020.
	 */
	public static final int styleable49_16 = 16;
	public static final int[] styleable50 = { 2130968680 };
	public static final int styleable50_0 = 0;
	public static final int[] styleable51 = { 2130969244, 2130969350 };
	public static final int styleable51_0 = 0;
	public static final int styleable51_1 = 1;
	/**
	 * Seven ids whose values run without gaps from 2130969142 to 2130969148, so here position and
	 * value step together; other arrays do not keep that pattern.
	 */
	public static final int[] styleable52 = { 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
			2130969147, 2130969148 };
	public static final int[] styleable53 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969140,
			2130969149, 2130969150, 2130969151, 2130969997 };
	/**
	 * Three ids, all named; styleable54_2 yields 2130969154.
	 */
	public static final int[] styleable54 = { 16843017, 16843264, 2130969154 };
	public static final int styleable54_0 = 0;
	public static final int styleable54_1 = 1;
	public static final int styleable54_2 = 2;
	/**
	 * 16842755 is at position 0 in both this array and styleable56, but 16842961 is at position 2
	 * here and position 1 there.
	 */
	public static final int[] styleable55 = { 16842755, 16842960, 16842961 };
	public static final int[] styleable56 = { 16842755, 16842961 };
	public static final int[] styleable57 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
			16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
	/**
	 * 16843173 at position 0 also sits at position 0 of styleable36 and position 2 of styleable98.
	 */
	public static final int[] styleable58 = { 16843173, 16844052 };
	public static final int[] styleable59 = { 2130968629, 2130968692, 2130968719, 2130968917, 2130968957,
			2130969201, 2130969202, 2130969203, 2130969204, 2130969566, 2130969682, 2130969683, 2130969685,
			2130970037 };
	/**
	 * Seven ids; only positions 3, 4 and 5 are named. The same ids sit at positions 17, 18 and 19
	 * of styleable24, where different constants name them.
	 */
	public static final int[] styleable60 = { 2130969394, 2130969395, 2130969396, 2130969568, 2130969570,
			2130969571, 2130969574 };
	/**
	 * Yields 2130969568; styleable24_17 reaches the same id in styleable24.
	 */
	public static final int styleable60_3 = 3;
	public static final int styleable60_4 = 4;
	public static final int styleable60_5 = 5;
	public static final int[] styleable61 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968960, 2130969156, 2130969538,
			2130969540, 2130969988, 2130969990, 2130969992 };
	/**
	 * Differs from styleable64 only at the tail. After the shared 2130969992 at position 15, this
	 * array has 2130970039 at 16, while styleable64 has 2130970038 there and 2130970039 at 17.
	 */
	public static final int[] styleable62 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840, 2130968960, 2130969156, 2130969538, 2130969540, 2130969990,
			2130969992, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043 };
	public static final int[] styleable63 = { 2130968960, 2130969015, 2130969156, 2130969256, 2130969540,
			2130969583, 2130969585, 2130969586, 2130969587, 2130969588, 2130969754, 2130969990 };
	public static final int[] styleable64 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840, 2130968960, 2130969156, 2130969538, 2130969540, 2130969990,
			2130969992, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042 };
	public static final int[] styleable65 = { 2130969156, 2130969540, 2130969541, 2130969542, 2130969558,
			2130969560, 2130969561, 2130969994, 2130969995, 2130969996, 2130970032, 2130970033, 2130970034 };
	/**
	 * Long list with no position constants; positions must be matched against it by literal index.
	 */
	public static final int[] styleable66 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
			16843002, 16843701, 16843702, 2130968677, 2130968678, 2130968679, 2130968764, 2130968898, 2130968899,
			2130969161, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
			2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
			2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
			2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
			2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
			2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969328, 2130969329,
			2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969339,
			2130969344, 2130969446, 2130969452, 2130969486, 2130969490 };
	public static final int[] styleable67 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969004,
			2130969009, 2130969453, 2130969727 };
	public static final int[] styleable68 = { 16842931, 16842996, 16842997, 16843137 };
	/**
	 * Two ids, both named.
	 */
	public static final int[] styleable69 = { 2130969210, 2130969214 };
	public static final int styleable69_0 = 0;
	public static final int styleable69_1 = 1;
	public static final int[] styleable70 = { 16843436, 16843437 };
	public static final int[] styleable71 = { 2130968659, 2130968660, 2130968661, 2130968662 };
	public static final int[] styleable72 = { 2130969397, 2130969398, 2130969399, 2130969400, 2130969401,
			2130969402 };
	/**
	 * Six ids, all named.
	 */
	public static final int[] styleable73 = { 16843296, 16843916, 2130969747, 2130969748, 2130969749,
			2130969750 };
	public static final int styleable73_0 = 0;
	/**
	 * Yields 16843916.
	 */
	public static final int styleable73_1 = 1;
	public static final int styleable73_2 = 2;
	public static final int styleable73_3 = 3;
	public static final int styleable73_4 = 4;
	public static final int styleable73_5 = 5;
	/**
	 * 22 ids. Constants cover positions 0 to 16 and 19 to 21; positions 17 and 18, holding
	 * 2130969711 and 2130969719, have no named constants.
	 */
	public static final int[] styleable74 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
			2130968666, 2130968667, 2130968939, 2130969037, 2130969186, 2130969188, 2130969189, 2130969190,
			2130969192, 2130969193, 2130969680, 2130969711, 2130969719, 2130969797, 2130969798, 2130969962 };
	public static final int styleable74_0 = 0;
	public static final int styleable74_1 = 1;
	public static final int styleable74_2 = 2;
	public static final int styleable74_3 = 3;
	public static final int styleable74_4 = 4;
	public static final int styleable74_5 = 5;
	public static final int styleable74_6 = 6;
	public static final int styleable74_7 = 7;
	public static final int styleable74_8 = 8;
	public static final int styleable74_9 = 9;
	public static final int styleable74_10 = 10;
	public static final int styleable74_11 = 11;
	public static final int styleable74_12 = 12;
	public static final int styleable74_13 = 13;
	public static final int styleable74_14 = 14;
	public static final int styleable74_15 = 15;
	public static final int styleable74_16 = 16;
	/**
	 * Follows styleable74_16 with 17 and 18 skipped; yields 2130969797.
	 */
	public static final int styleable74_19 = 19;
	public static final int styleable74_20 = 20;
	public static final int styleable74_21 = 21;
	/**
	 * Four ids, all named; styleable75_1 yields 2130968769.
	 */
	public static final int[] styleable75 = { 16842766, 2130968769, 2130969707, 2130969753 };
	public static final int styleable75_0 = 0;
	public static final int styleable75_1 = 1;
	public static final int styleable75_2 = 2;
	public static final int styleable75_3 = 3;
	/**
	 * Ten ids. Constants exist for 1 to 4 and 6 to 9; position 0 (16843277) and position 5
	 * (2130969554) have no named constants.
	 */
	public static final int[] styleable76 = { 16843277, 2130968985, 2130968986, 2130968987, 2130968988,
			2130969554, 2130969660, 2130970054, 2130970055, 2130970056 };
	public static final int styleable76_1 = 1;
	public static final int styleable76_2 = 2;
	public static final int styleable76_3 = 3;
	public static final int styleable76_4 = 4;
	/**
	 * Follows styleable76_4 with 5 skipped; yields 2130969660.
	 */
	public static final int styleable76_6 = 6;
	public static final int styleable76_7 = 7;
	public static final int styleable76_8 = 8;
	public static final int styleable76_9 = 9;
	/**
	 * Ten ids, with styleable77_0 through styleable77_9 naming every position.
	 */
	public static final int[] styleable77 = { 16843191, 16843192, 16843193, 16843194, 2130969225, 2130969237,
			2130969238, 2130969245, 2130969246, 2130969252 };
	public static final int styleable77_0 = 0;
	public static final int styleable77_1 = 1;
	public static final int styleable77_2 = 2;
	public static final int styleable77_3 = 3;
	public static final int styleable77_4 = 4;
	public static final int styleable77_5 = 5;
	public static final int styleable77_6 = 6;
	public static final int styleable77_7 = 7;
	public static final int styleable77_8 = 8;
	public static final int styleable77_9 = 9;
	/**
	 * Thirteen ids. Constants cover positions 0 to 7, 11 and 12; positions 8 to 10 hold
	 * 2130969711, 2130969719 and 2130969788 and have no named constants.
	 */
	public static final int[] styleable78 = { 16843237, 2130968748, 2130968771, 2130968773, 2130968774,
			2130968775, 2130968776, 2130969680, 2130969711, 2130969719, 2130969788, 2130969797, 2130969798 };
	public static final int styleable78_0 = 0;
	public static final int styleable78_1 = 1;
	public static final int styleable78_2 = 2;
	public static final int styleable78_3 = 3;
	public static final int styleable78_4 = 4;
	public static final int styleable78_5 = 5;
	public static final int styleable78_6 = 6;
	public static final int styleable78_7 = 7;
	/**
	 * Follows styleable78_7 with 8 to 10 skipped; yields 2130969797.
	 */
	public static final int styleable78_11 = 11;
	public static final int styleable78_12 = 12;
	/**
	 * Eleven ids; every position except 5, which holds 2130968736, has a named constant.
	 */
	public static final int[] styleable79 = { 16843015, 2130968726, 2130968728, 2130968730, 2130968731,
			2130968736, 2130968763, 2130968778, 2130969055, 2130969062, 2130970022 };
	public static final int styleable79_0 = 0;
	public static final int styleable79_1 = 1;
	public static final int styleable79_2 = 2;
	public static final int styleable79_3 = 3;
	public static final int styleable79_4 = 4;
	/**
	 * Follows styleable79_4 with 5 skipped; yields 2130968763.
	 */
	public static final int styleable79_6 = 6;
	public static final int styleable79_7 = 7;
	public static final int styleable79_8 = 8;
	public static final int styleable79_9 = 9;
	public static final int styleable79_10 = 10;
	public static final int[] styleable80 = { 2130969789, 2130969790 };
	/**
	 * Five ids with constants for positions 0 to 3 only; position 4, holding 2130969264, is
	 * unnamed.
	 */
	public static final int[] styleable81 = { 2130969005, 2130969007, 2130969008, 2130969010, 2130969264 };
	public static final int styleable81_0 = 0;
	public static final int styleable81_1 = 1;
	public static final int styleable81_2 = 2;
	public static final int styleable81_3 = 3;
	/**
	 * Both ids appear in styleable79, at positions 5 and 10. Here they are named by styleable82_0
	 * and styleable82_1.
	 */
	public static final int[] styleable82 = { 2130968736, 2130970022 };
	public static final int styleable82_0 = 0;
	public static final int styleable82_1 = 1;
	/**
	 * Holds 2130969711 and 2130969719 and names both, unlike several arrays above that include
	 * these ids without constants for them.
	 */
	public static final int[] styleable83 = { 2130969711, 2130969719 };
	public static final int styleable83_0 = 0;
	public static final int styleable83_1 = 1;
	/**
	 * Six ids, all named; styleable84_3 yields 2130969981.
	 */
	public static final int[] styleable84 = { 2130969927, 2130969928, 2130969929, 2130969981, 2130969982,
			2130969983 };
	public static final int styleable84_0 = 0;
	public static final int styleable84_1 = 1;
	public static final int styleable84_2 = 2;
	public static final int styleable84_3 = 3;
	public static final int styleable84_4 = 4;
	public static final int styleable84_5 = 5;
	/**
	 * Shares positions 1 and 2 with styleable86; only position 0 differs (16843958 here, 16842804
	 * there).
	 */
	public static final int[] styleable85 = { 16843958, 16844159, 2130969349 };
	public static final int styleable85_0 = 0;
	public static final int styleable85_1 = 1;
	public static final int styleable85_2 = 2;
	public static final int[] styleable86 = { 16842804, 16844159, 2130969349 };
	public static final int styleable86_0 = 0;
	public static final int styleable86_1 = 1;
	public static final int styleable86_2 = 2;
	public static final int[] styleable87 = { 2130968813, 2130969257 };
	/**
	 * Five ids, all named; styleable88_4 yields 2130969948.
	 */
	public static final int[] styleable88 = { 2130969370, 2130969372, 2130969548, 2130969808, 2130969948 };
	public static final int styleable88_0 = 0;
	public static final int styleable88_1 = 1;
	public static final int styleable88_2 = 2;
	public static final int styleable88_3 = 3;
	public static final int styleable88_4 = 4;
	public static final int[] styleable89 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	/**
	 * 23 ids, no position constants. Five of styleable89's ids recur here shifted: 16842766 moves
	 * from position 0 to 1 and 16843230 from 3 to 5.
	 */
	public static final int[] styleable90 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
			16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612,
			2130968615, 2130968628, 2130968902, 2130969192, 2130969193, 2130969557, 2130969725, 2130969970 };
	public static final int[] styleable91 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
			16843057, 2130969642, 2130969801 };
	/**
	 * Six ids with consecutive values, no position constants.
	 */
	public static final int[] styleable92 = { 2130969492, 2130969493, 2130969494, 2130969495, 2130969496,
			2130969497 };
	public static final int[] styleable93 = { 2130968632, 2130968635, 2130969015, 2130969537, 2130969539,
			2130969583, 2130969647, 2130969648, 2130969649, 2130969990 };
	public static final int[] styleable94 = { 2130969559, 2130969562 };
	public static final int[] styleable95 = { 2130968639, 2130968959, 2130969271, 2130969498, 2130969538,
			2130969730 };
	public static final int[] styleable96 = { 2130968989, 2130969272 };
	public static final int[] styleable97 = { 2130969854, 2130969855, 2130969856 };
	/**
	 * Five ids, all named; styleable98_2 yields 16843173.
	 */
	public static final int[] styleable98 = { 16843093, 16843097, 16843173, 2130969393, 2130969711 };
	public static final int styleable98_0 = 0;
	public static final int styleable98_1 = 1;
	public static final int styleable98_2 = 2;
	public static final int styleable98_3 = 3;
	public static final int styleable98_4 = 4;
	/**
	 * Fourteen ids, with styleable99_0 through styleable99_13 naming every position.
	 */
	public static final int[] styleable99 = { 2130968666, 2130969037, 2130969223, 2130969224, 2130969229,
			2130969230, 2130969234, 2130969235, 2130969236, 2130969250, 2130969251, 2130969252, 2130969262,
			2130969454 };
	public static final int styleable99_0 = 0;
	/**
	 * Yields 2130969037.
	 */
	public static final int styleable99_1 = 1;
	public static final int styleable99_2 = 2;
	public static final int styleable99_3 = 3;
	public static final int styleable99_4 = 4;
	public static final int styleable99_5 = 5;
	public static final int styleable99_6 = 6;
	public static final int styleable99_7 = 7;
	public static final int styleable99_8 = 8;
	public static final int styleable99_9 = 9;
	public static final int styleable99_10 = 10;
	public static final int styleable99_11 = 11;
	public static final int styleable99_12 = 12;
	public static final int styleable99_13 = 13;
	/**
	 * Five ids, all named; styleable100_3 yields 2130969568 and styleable100_4 yields 2130969574.
	 */
	public static final int[] styleable100 = { 2130969164, 2130969232, 2130969456, 2130969568, 2130969574 };
	public static final int styleable100_0 = 0;
	public static final int styleable100_1 = 1;
	public static final int styleable100_2 = 2;
	public static final int styleable100_3 = 3;
	public static final int styleable100_4 = 4;
	/**
	 * 35 ids. Constants cover positions 0 to 27 and 30 to 34; positions 28 and 29, holding
	 * 2130969711 and 2130969719, have no named constants.
	 */
	public static final int[] styleable101 = { 16842931, 16842964, 16842973, 16843039, 2130968698, 2130969007,
			2130969008, 2130969026, 2130969037, 2130969164, 2130969224, 2130969226, 2130969228, 2130969229,
			2130969230, 2130969231, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
			2130969242, 2130969243, 2130969249, 2130969252, 2130969254, 2130969454, 2130969711, 2130969719,
			2130969802, 2130969803, 2130969804, 2130969805, 2130969971 };
	public static final int styleable101_0 = 0;
	public static final int styleable101_1 = 1;
	public static final int styleable101_2 = 2;
	public static final int styleable101_3 = 3;
	public static final int styleable101_4 = 4;
	public static final int styleable101_5 = 5;
	public static final int styleable101_6 = 6;
	public static final int styleable101_7 = 7;
	public static final int styleable101_8 = 8;
	public static final int styleable101_9 = 9;
	public static final int styleable101_10 = 10;
	public static final int styleable101_11 = 11;
	public static final int styleable101_12 = 12;
	public static final int styleable101_13 = 13;
	public static final int styleable101_14 = 14;
	public static final int styleable101_15 = 15;
	public static final int styleable101_16 = 16;
	public static final int styleable101_17 = 17;
	public static final int styleable101_18 = 18;
	public static final int styleable101_19 = 19;
	public static final int styleable101_20 = 20;
	public static final int styleable101_21 = 21;
	public static final int styleable101_22 = 22;
	public static final int styleable101_23 = 23;
	public static final int styleable101_24 = 24;
	public static final int styleable101_25 = 25;
	public static final int styleable101_26 = 26;
	public static final int styleable101_27 = 27;
	/**
	 * Follows styleable101_27 with 28 and 29 skipped; yields 2130969802.
	 */
	public static final int styleable101_30 = 30;
	public static final int styleable101_31 = 31;
	public static final int styleable101_32 = 32;
	public static final int styleable101_33 = 33;
	/**
	 * Last valid index of the 35-entry array; yields 2130969971.
	 */
	public static final int styleable101_34 = 34;
	public static final int[] styleable102 = { 2130968810, 2130969852 };
	/**
	 * Nineteen ids, no position constants.
	 */
	public static final int[] styleable103 = { 2130968647, 2130969012, 2130969013, 2130969014, 2130969348,
			2130969442, 2130969451, 2130969543, 2130969552, 2130969564, 2130969681, 2130969768, 2130969769,
			2130969770, 2130969771, 2130969772, 2130969972, 2130969973, 2130969974 };
	public static final int[] styleable104 = { 16843126, 16843465, 2130969565 };
	public static final int[] styleable105 = { 2130969785 };
	public static final int[] styleable106 = { 16842972, 16843551, 2130969315, 2130969538, 2130970035 };
	/**
	 * Single id, also found at position 1 of styleable33.
	 */
	public static final int[] styleable107 = { 2130969425 };
	public static final int styleable107_0 = 0;
	public static final int[] styleable108 = { 2130969488, 2130970027 };
	public static final int styleable108_0 = 0;
	public static final int styleable108_1 = 1;
	public static final int[] styleable109 = { 2130969567, 2130969573 };
	/**
	 * Twelve ids, no position constants.
	 */
	public static final int[] styleable110 = { 16842948, 16842987, 16842993, 2130969094, 2130969095,
			2130969096, 2130969097, 2130969098, 2130969273, 2130969678, 2130969759, 2130969774 };
	public static final int[] styleable111 = { 2130969218 };
	public static final int styleable111_0 = 0;
	public static final int[] styleable112 = { 2130968687 };
	public static final int styleable112_0 = 0;
	/**
	 * Twelve ids, with styleable113_0 through styleable113_11 naming every position;
	 * styleable113_5 yields 2130969037.
	 */
	public static final int[] styleable113 = { 16842804, 16843087, 16843088, 2130968990, 2130968993,
			2130969037, 2130969153, 2130969172, 2130969548, 2130969797, 2130969798, 2130969946 };
	public static final int styleable113_0 = 0;
	public static final int styleable113_1 = 1;
	public static final int styleable113_2 = 2;
	public static final int styleable113_3 = 3;
	public static final int styleable113_4 = 4;
	public static final int styleable113_5 = 5;
	public static final int styleable113_6 = 6;
	public static final int styleable113_7 = 7;
	public static final int styleable113_8 = 8;
	public static final int styleable113_9 = 9;
	public static final int styleable113_10 = 10;
	public static final int styleable113_11 = 11;
	/**
	 * 27 ids, of which only ten positions are named: 0, 3, 4, 7, 8, 9, 14, 15, 22 and 25.
	 */
	public static final int[] styleable114 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296,
			16843364, 2130968633, 2130968634, 2130968649, 2130968815, 2130968885, 2130968992, 2130969159,
			2130969164, 2130969172, 2130969194, 2130969270, 2130969650, 2130969651, 2130969698, 2130969699,
			2130969700, 2130969806, 2130969815, 2130970021, 2130970036 };
	public static final int styleable114_0 = 0;
	public static final int styleable114_3 = 3;
	public static final int styleable114_4 = 4;
	public static final int styleable114_7 = 7;
	public static final int styleable114_8 = 8;
	public static final int styleable114_9 = 9;
	public static final int styleable114_14 = 14;
	public static final int styleable114_15 = 15;
	/**
	 * Yields 2130969700.
	 */
	public static final int styleable114_22 = 22;
	/**
	 * Yields 2130970021; positions 26 (2130970036) and 23 and 24 have no names.
	 */
	public static final int styleable114_25 = 25;
	/**
	 * Ten ids, all named. The values skip 2130968939, so position 5 holds 2130968940 and index
	 * cannot be computed as value minus the first id.
	 */
	public static final int[] styleable115 = { 2130968934, 2130968935, 2130968936, 2130968937, 2130968938,
			2130968940, 2130968941, 2130968942, 2130968943, 2130968944 };
	public static final int styleable115_0 = 0;
	public static final int styleable115_1 = 1;
	public static final int styleable115_2 = 2;
	public static final int styleable115_3 = 3;
	public static final int styleable115_4 = 4;
	public static final int styleable115_5 = 5;
	public static final int styleable115_6 = 6;
	public static final int styleable115_7 = 7;
	public static final int styleable115_8 = 8;
	public static final int styleable115_9 = 9;
	/**
	 * Eleven ids. Constants cover positions 0 to 6, 9 and 10; positions 7 and 8 hold 2130969711
	 * and 2130969719 without names.
	 */
	public static final int[] styleable116 = { 2130968909, 2130968910, 2130968911, 2130968912, 2130968913,
			2130968914, 2130968915, 2130969711, 2130969719, 2130969797, 2130969798 };
	public static final int styleable116_0 = 0;
	public static final int styleable116_1 = 1;
	public static final int styleable116_2 = 2;
	public static final int styleable116_3 = 3;
	public static final int styleable116_4 = 4;
	public static final int styleable116_5 = 5;
	public static final int styleable116_6 = 6;
	public static final int styleable116_9 = 9;
	public static final int styleable116_10 = 10;
	/**
	 * Eight ids; only positions 2 to 6 are named, and styleable117_6 yields 2130969711.
	 */
	public static final int[] styleable117 = { 16843039, 16843040, 16843840, 2130968666, 2130968682,
			2130968933, 2130969711, 2130969719 };
	public static final int styleable117_2 = 2;
	public static final int styleable117_3 = 3;
	public static final int styleable117_4 = 4;
	public static final int styleable117_5 = 5;
	public static final int styleable117_6 = 6;
	/**
	 * 23 ids, named at every position except 1, which holds 16842788.
	 */
	public static final int[] styleable118 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969162,
			2130969163, 2130969260, 2130969261, 2130969489, 2130969925, 2130969926, 2130969930, 2130969931,
			2130969932, 2130969936, 2130969937, 2130969938, 2130969942, 2130969977, 2130969978, 2130969979,
			2130969984 };
	public static final int styleable118_0 = 0;
	/**
	 * Follows styleable118_0 with 1 skipped; yields 16843078.
	 */
	public static final int styleable118_2 = 2;
	public static final int styleable118_3 = 3;
	public static final int styleable118_4 = 4;
	public static final int styleable118_5 = 5;
	public static final int styleable118_6 = 6;
	public static final int styleable118_7 = 7;
	public static final int styleable118_8 = 8;
	public static final int styleable118_9 = 9;
	public static final int styleable118_10 = 10;
	public static final int styleable118_11 = 11;
	public static final int styleable118_12 = 12;
	public static final int styleable118_13 = 13;
	public static final int styleable118_14 = 14;
	public static final int styleable118_15 = 15;
	public static final int styleable118_16 = 16;
	public static final int styleable118_17 = 17;
	public static final int styleable118_18 = 18;
	public static final int styleable118_19 = 19;
	public static final int styleable118_20 = 20;
	public static final int styleable118_21 = 21;
	public static final int styleable118_22 = 22;
	public static final int[] styleable119 = { 2130969756, 2130969757, 2130969758 };
	/**
	 * Ten ids, with styleable120_0 through styleable120_9 naming every position.
	 */
	public static final int[] styleable120 = { 16843039, 2130968613, 2130968636, 2130968663, 2130968666,
			2130968667, 2130969037, 2130969443, 2130969711, 2130969719 };
	public static final int styleable120_0 = 0;
	public static final int styleable120_1 = 1;
	public static final int styleable120_2 = 2;
	public static final int styleable120_3 = 3;
	public static final int styleable120_4 = 4;
	public static final int styleable120_5 = 5;
	public static final int styleable120_6 = 6;
	public static final int styleable120_7 = 7;
	public static final int styleable120_8 = 8;
	public static final int styleable120_9 = 9;
	public static final int[] styleable121 = { 16842930, 16843126, 16843131, 16843362, 2130969637 };
	/**
	 * 2130968900 at position 1 here is position 0 of styleable138.
	 */
	public static final int[] styleable122 = { 16842960, 2130968900 };
	/**
	 * Same content as styleable8 but a separate array object.
	 */
	public static final int[] styleable123 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	public static final int[] styleable124 = { 16843161 };
	public static final int[] styleable125 = { 2130968994 };
	/**
	 * Fourteen ids, no position constants.
	 */
	public static final int[] styleable126 = { 16843044, 16843045, 16843074, 2130969732, 2130969767,
			2130969819, 2130969820, 2130969822, 2130969933, 2130969934, 2130969935, 2130969976, 2130969986,
			2130969987 };
	/**
	 * Single id, also found at position 1 of styleable82 and position 10 of styleable79.
	 */
	public static final int[] styleable127 = { 2130970022 };
	public static final int styleable127_0 = 0;
	/**
	 * Three ids, all named; styleable128_1 yields 16842994.
	 */
	public static final int[] styleable128 = { 16842754, 16842994, 16843087 };
	public static final int styleable128_0 = 0;
	public static final int styleable128_1 = 1;
	public static final int styleable128_2 = 2;
	/**
	 * 27 ids, all named. The values skip 2130969845 and 2130969848, so positions stop matching
	 * value offsets after position 21.
	 */
	public static final int[] styleable129 = { 2130969823, 2130969824, 2130969825, 2130969826, 2130969827,
			2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835,
			2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843,
			2130969844, 2130969846, 2130969847, 2130969849, 2130969850, 2130969851 };
	public static final int styleable129_0 = 0;
	public static final int styleable129_1 = 1;
	public static final int styleable129_2 = 2;
	public static final int styleable129_3 = 3;
	public static final int styleable129_4 = 4;
	public static final int styleable129_5 = 5;
	public static final int styleable129_6 = 6;
	public static final int styleable129_7 = 7;
	public static final int styleable129_8 = 8;
	public static final int styleable129_9 = 9;
	public static final int styleable129_10 = 10;
	public static final int styleable129_11 = 11;
	public static final int styleable129_12 = 12;
	public static final int styleable129_13 = 13;
	public static final int styleable129_14 = 14;
	public static final int styleable129_15 = 15;
	public static final int styleable129_16 = 16;
	public static final int styleable129_17 = 17;
	public static final int styleable129_18 = 18;
	public static final int styleable129_19 = 19;
	public static final int styleable129_20 = 20;
	public static final int styleable129_21 = 21;
	/**
	 * Worked example: position 21 holds 2130969844, and position 22 holds 2130969846 rather than
	 * 2130969845.
	 */
	public static final int styleable129_22 = 22;
	public static final int styleable129_23 = 23;
	public static final int styleable129_24 = 24;
	public static final int styleable129_25 = 25;
	public static final int styleable129_26 = 26;
	/**
	 * Sixteen ids. Positions 11, 13 and 15 (16844165, 2130969150, 2130969912) have no named
	 * constants.
	 */
	public static final int[] styleable130 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
			16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969141, 2130969150, 2130969857,
			2130969912 };
	public static final int styleable130_0 = 0;
	public static final int styleable130_1 = 1;
	public static final int styleable130_2 = 2;
	public static final int styleable130_3 = 3;
	public static final int styleable130_4 = 4;
	public static final int styleable130_5 = 5;
	public static final int styleable130_6 = 6;
	public static final int styleable130_7 = 7;
	public static final int styleable130_8 = 8;
	public static final int styleable130_9 = 9;
	public static final int styleable130_10 = 10;
	/**
	 * Follows styleable130_10 with 11 skipped; yields 2130969141.
	 */
	public static final int styleable130_12 = 12;
	/**
	 * Yields 2130969857; position 15, the last one, is unnamed.
	 */
	public static final int styleable130_14 = 14;
	public static final int[] styleable131 = { 2130969907 };
	public static final int styleable131_0 = 0;
	/**
	 * 72 ids. Constants cover positions 0 to 59 and 62 to 71; positions 60 and 61, holding
	 * 2130969711 and 2130969719, have no named constants.
	 */
	public static final int[] styleable132 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
			16843098, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712,
			2130968713, 2130968714, 2130968715, 2130968716, 2130968945, 2130968946, 2130968947, 2130968948,
			2130968949, 2130968950, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048,
			2130969049, 2130969050, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061,
			2130969063, 2130969064, 2130969068, 2130969166, 2130969167, 2130969168, 2130969169, 2130969177,
			2130969178, 2130969179, 2130969180, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582,
			2130969592, 2130969593, 2130969594, 2130969639, 2130969640, 2130969641, 2130969711, 2130969719,
			2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969812,
			2130969813, 2130969814 };
	public static final int styleable132_0 = 0;
	public static final int styleable132_1 = 1;
	public static final int styleable132_2 = 2;
	public static final int styleable132_3 = 3;
	public static final int styleable132_4 = 4;
	public static final int styleable132_5 = 5;
	public static final int styleable132_6 = 6;
	public static final int styleable132_7 = 7;
	public static final int styleable132_8 = 8;
	public static final int styleable132_9 = 9;
	public static final int styleable132_10 = 10;
	public static final int styleable132_11 = 11;
	public static final int styleable132_12 = 12;
	public static final int styleable132_13 = 13;
	public static final int styleable132_14 = 14;
	public static final int styleable132_15 = 15;
	public static final int styleable132_16 = 16;
	public static final int styleable132_17 = 17;
	public static final int styleable132_18 = 18;
	public static final int styleable132_19 = 19;
	public static final int styleable132_20 = 20;
	public static final int styleable132_21 = 21;
	public static final int styleable132_22 = 22;
	public static final int styleable132_23 = 23;
	public static final int styleable132_24 = 24;
	public static final int styleable132_25 = 25;
	public static final int styleable132_26 = 26;
	public static final int styleable132_27 = 27;
	public static final int styleable132_28 = 28;
	public static final int styleable132_29 = 29;
	public static final int styleable132_30 = 30;
	public static final int styleable132_31 = 31;
	public static final int styleable132_32 = 32;
	public static final int styleable132_33 = 33;
	public static final int styleable132_34 = 34;
	public static final int styleable132_35 = 35;
	public static final int styleable132_36 = 36;
	public static final int styleable132_37 = 37;
	public static final int styleable132_38 = 38;
	public static final int styleable132_39 = 39;
	public static final int styleable132_40 = 40;
	public static final int styleable132_41 = 41;
	public static final int styleable132_42 = 42;
	public static final int styleable132_43 = 43;
	public static final int styleable132_44 = 44;
	public static final int styleable132_45 = 45;
	public static final int styleable132_46 = 46;
	public static final int styleable132_47 = 47;
	public static final int styleable132_48 = 48;
	public static final int styleable132_49 = 49;
	public static final int styleable132_50 = 50;
	public static final int styleable132_51 = 51;
	public static final int styleable132_52 = 52;
	public static final int styleable132_53 = 53;
	public static final int styleable132_54 = 54;
	public static final int styleable132_55 = 55;
	public static final int styleable132_56 = 56;
	public static final int styleable132_57 = 57;
	public static final int styleable132_58 = 58;
	public static final int styleable132_59 = 59;
	/**
	 * Follows styleable132_59 with 60 and 61 skipped; yields 2130969777.
	 */
	public static final int styleable132_62 = 62;
	public static final int styleable132_63 = 63;
	public static final int styleable132_64 = 64;
	public static final int styleable132_65 = 65;
	public static final int styleable132_66 = 66;
	public static final int styleable132_67 = 67;
	public static final int styleable132_68 = 68;
	public static final int styleable132_69 = 69;
	public static final int styleable132_70 = 70;
	/**
	 * Last valid index of the 72-entry array; yields 2130969814.
	 */
	public static final int styleable132_71 = 71;
	/**
	 * Three ids, all named; styleable133_2 yields 2130969052.
	 */
	public static final int[] styleable133 = { 16842804, 2130969051, 2130969052 };
	public static final int styleable133_0 = 0;
	public static final int styleable133_1 = 1;
	public static final int styleable133_2 = 2;
	/**
	 * 30 ids, no position constants. The run 2130968903 to 2130968908 sits at positions 5 to 10
	 * here and at 3 to 8 in styleable1.
	 */
	public static final int[] styleable134 = { 16842927, 16843072, 2130968727, 2130968825, 2130968826,
			2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130969369, 2130969371,
			2130969444, 2130969454, 2130969546, 2130969547, 2130969637, 2130969807, 2130969809, 2130969810,
			2130969947, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969958,
			2130969959 };
	/**
	 * Eight ids, with styleable135_0 through styleable135_7 naming every position; styleable135_7
	 * yields 2130968666.
	 */
	public static final int[] styleable135 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072,
			16843087, 2130968666 };
	public static final int styleable135_0 = 0;
	public static final int styleable135_1 = 1;
	public static final int styleable135_2 = 2;
	public static final int styleable135_3 = 3;
	public static final int styleable135_4 = 4;
	public static final int styleable135_5 = 5;
	public static final int styleable135_6 = 6;
	public static final int styleable135_7 = 7;
	/**
	 * Twelve ids, no position constants.
	 */
	public static final int[] styleable136 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843770, 16843840, 2130969988 };
	public static final int[] styleable137 = { 16842960, 2130968655, 2130968896, 2130968897, 2130969030,
			2130969272, 2130969535, 2130969583, 2130969775, 2130969989, 2130969991 };
	public static final int[] styleable138 = { 2130968900, 2130969670, 2130969671, 2130969672, 2130969673 };
	public static final int[] styleable139 = { 16842752, 16842970, 2130969569, 2130969572, 2130969922 };
	/**
	 * 2130968666 and 2130968667 sit at positions 1 and 2 here, 6 and 7 in styleable74, and 1 and 2
	 * in styleable49.
	 */
	public static final int[] styleable140 = { 16842964, 2130968666, 2130968667 };
	public static final int[] styleable141 = { 16842948 };
	/**
	 * Three ids with no position constants; 16842994 at position 1 also sits at position 0 of
	 * styleable7.
	 */
	public static final int[] styleable142 = { 16842960, 16842994, 16842995 };

}
