/*
 * Groups int position values and int arrays as public static constants that other code reads by
 * name; nothing runs here beyond field initialization. The scalar fields are compile-time
 * constants, so javac copies their values into each class that reads them. The arrays are built
 * once, when the class is initialized, and are reached through their fields at run time. No field
 * refers to another, so any pairing of a position value with an array is made only by the code
 * that uses them.
 */
package app.styles;

/**
 * Declared final, so the class cannot be subclassed, and every member is reached by static field
 * access.
 */
public final class StyleableAttrs {
    /**
     * Position values here run from 0 to 42, and several names share a value: indexA0 and indexM
     * are both 13. A value alone therefore does not tell which name a caller used.
     */
    public static final int indexA0 = 13;
    public static final int indexA1 = 7;
    public static final int indexB0 = 14;
    public static final int indexB1 = 8;
    public static final int indexC0 = 15;
    public static final int indexC1 = 9;
    public static final int indexD = 0;
    public static final int indexD0 = 16;
    public static final int indexE = 1;
    public static final int indexE0 = 17;
    /**
     * Since these scalars are compile-time constants, a caller compiled against an old value keeps
     * that number until it is rebuilt, so changing one here means recompiling every class that
     * reads it.
     */
    public static final int indexE1 = 0;
    public static final int indexF = 2;
    public static final int indexF0 = 22;
    public static final int indexF1 = 1;
    public static final int indexG = 3;
    public static final int indexG0 = 23;
    public static final int indexG1 = 2;
    public static final int indexH = 4;
    public static final int indexH0 = 24;
    public static final int indexH1 = 3;
    public static final int indexI = 5;
    public static final int indexI0 = 25;
    public static final int indexI1 = 4;
    public static final int indexJ = 10;
    public static final int indexJ0 = 26;
    public static final int indexJ1 = 5;
    public static final int indexK = 11;
    public static final int indexK0 = 27;
    public static final int indexK1 = 6;
    public static final int indexL = 12;
    public static final int indexL0 = 28;
    public static final int indexL1 = 7;
    public static final int indexM = 13;
    public static final int indexM0 = 29;
    public static final int indexM1 = 8;
    public static final int indexN = 14;
    public static final int indexN0 = 30;
    public static final int indexN1 = 9;
    public static final int indexO = 15;
    public static final int indexO0 = 31;
    public static final int indexP0 = 32;
    public static final int indexQ0 = 33;
    public static final int indexR0 = 34;
    public static final int indexS0 = 35;
    /**
     * The run skips numbers here, going from 35 to 38 and from 39 to 42, as indexF0 earlier jumps
     * from 17 to 22. Code that loops over these values cannot assume they are consecutive.
     */
    public static final int indexT0 = 38;
    public static final int indexU0 = 39;
    /**
     * At 42, indexV0 is the largest position value here. Used as an index, it needs an array of at
     * least 43 elements, such as attrIdsM0; on a shorter array it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int indexV0 = 42;
    public static final int indexY = 0;
    public static final int indexZ = 2;
    public static final int indexZ0 = 1;
    /**
     * attrIdsA holds 29 elements, so positions 0 to 28 fall inside it; position 13, for example,
     * reads 2130968788. Like every array in this class, it lists values in ascending order, and
     * inserting a value shifts each later position up by one.
     */
    public static final int[] attrIdsA = {2130968660, 2130968661, 2130968662, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968726, 2130968739, 2130968740, 2130968761, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968800, 2130968808, 2130968838, 2130968850, 2130968866, 2130968884, 2130968885, 2130968926, 2130968929, 2130968964, 2130968973};
    /**
     * Fields named Lower or Alt are separate constants from the similar names above: indexB0Alt is
     * 9 while indexB0 is 14, so the two cannot be swapped for each other.
     */
    public static final int indexLowerA0 = 8;
    public static final int indexLowerA1 = 2;
    public static final int indexB0Alt = 9;
    public static final int indexC1Alt = 2;
    public static final int indexD1Alt = 3;
    /**
     * The single value in attrIdsB is also the first element of attrIdsUpperB and attrIdsUpperV.
     * Values are shared freely between arrays, so an element alone does not identify its array.
     */
    public static final int[] attrIdsB = {16842931};
    public static final int[] attrIdsC = {16843071};
    /**
     * attrIdsD has length zero, so a loop over it runs no iterations and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdsD = new int[0];
    /**
     * attrIdsE shares five of its six values with attrIdsA, but at other positions: 2130968788 is
     * at index 3 here and at index 13 in attrIdsA. A position taken from one array does not carry
     * over to another.
     */
    public static final int[] attrIdsE = {2130968660, 2130968661, 2130968696, 2130968788, 2130968929, 2130968973};
    public static final int[] attrIdsF = {2130968766, 2130968801};
    public static final int[] attrIdsG = {16842994, 2130968674, 2130968675, 2130968826, 2130968827, 2130968846, 2130968912, 2130968913};
    public static final int indexG0Alt = 0;
    /**
     * attrIdsH lists the same six values in the same order as attrIdsP1, yet each initializer
     * creates its own array, so == between the two fields is false.
     */
    public static final int[] attrIdsH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int indexH0Alt = 1;
    public static final int[] attrIdsI = {16842960, 16843161};
    public static final int indexI0Alt = 2;
    public static final int[] attrIdsJ = {16843161, 16843849, 16843850, 16843851};
    public static final int indexJ0Alt = 3;
    public static final int indexJ1Alt = 1;
    public static final int[] attrIdsK = {16843033, 2130968920, 2130968962, 2130968963};
    public static final int indexK1Alt = 2;
    public static final int[] attrIdsL = {16843074, 2130968959, 2130968960, 2130968961};
    public static final int indexL1Alt = 6;
    public static final int[] attrIdsM = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int indexM1Alt = 7;
    public static final int[] attrIdsN = {16842804, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968744, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751, 2130968752, 2130968762, 2130968772, 2130968774, 2130968783, 2130968812, 2130968821, 2130968942, 2130968953};
    public static final int indexN0Alt = 0;
    public static final int indexN1Alt = 8;
    /**
     * attrIdsO is the longest array here, with well over a hundred elements, and it also keeps
     * ascending order, so an added value must go at its sorted place.
     */
    public static final int[] attrIdsO = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968611, 2130968616, 2130968617, 2130968618, 2130968619, 2130968654, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968677, 2130968678, 2130968692, 2130968693, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968710, 2130968724, 2130968730, 2130968735, 2130968736, 2130968741, 2130968743, 2130968754, 2130968755, 2130968757, 2130968758, 2130968760, 2130968790, 2130968799, 2130968822, 2130968823, 2130968824, 2130968825, 2130968828, 2130968829, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968861, 2130968862, 2130968863, 2130968865, 2130968867, 2130968889, 2130968890, 2130968891, 2130968892, 2130968898, 2130968902, 2130968904, 2130968905, 2130968917, 2130968918, 2130968938, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968974, 2130968975, 2130968976, 2130968977, 2130968983, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995};
    public static final int indexO0Alt = 1;
    public static final int[] attrIdsP = {16843534, 2130968904};
    public static final int indexP0Alt = 2;
    public static final int[] attrIdsQ = {2130968623};
    public static final int indexQ0Alt = 3;
    /**
     * attrIdsR is contained in attrIdsS1 and attrIdsD1, which add two values after its third
     * entry. Its positions 3 to 5 therefore become positions 5 to 7 in those arrays.
     */
    public static final int[] attrIdsR = {16843247, 16843248, 16843249, 2130968738, 2130968932, 2130968933};
    public static final int indexR0Alt = 4;
    /**
     * A second run of position values starts here. indexS to indexX count 0 to 5, indexT1 to
     * indexZ1 count 0 to 6, and indexS0Alt to indexZ0Alt count 5 to 12. All of these overlap
     * numbers used by the earlier run.
     */
    public static final int indexS = 0;
    public static final int indexS0Alt = 5;
    public static final int indexT = 1;
    public static final int indexT0Alt = 6;
    public static final int indexT1 = 0;
    public static final int indexU = 2;
    public static final int indexU0Alt = 7;
    public static final int indexU1 = 1;
    public static final int indexV = 3;
    public static final int indexV0Alt = 8;
    public static final int indexV1 = 2;
    public static final int indexW = 4;
    public static final int indexW0Alt = 9;
    public static final int indexW1 = 3;
    public static final int indexX = 5;
    public static final int indexX0 = 10;
    public static final int indexX1 = 4;
    public static final int indexY0 = 11;
    public static final int indexY1 = 5;
    public static final int indexZ0Alt = 12;
    public static final int indexZ1 = 6;
    public static final int[] attrIdsY = {16843173, 16843551, 16844359, 2130968624, 2130968811};
    public static final int[] attrIdsZ = {16843015, 2130968672, 2130968679, 2130968680};
    public static final int[] attrIdsUpperA = {2130968810, 2130968923};
    public static final int[] attrIdsUpperB = {16842931, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820};
    /**
     * attrIdsUpperC has 16 elements: six values below 17000000 followed by ten above 2130000000,
     * in ascending order.
     */
    public static final int[] attrIdsUpperC = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968628, 2130968629, 2130968630, 2130968631, 2130968731, 2130968732, 2130968733, 2130968737, 2130968851, 2130968868};
    public static final int[] attrIdsUpperP = {2130968626, 2130968627, 2130968665, 2130968699, 2130968748, 2130968786, 2130968916, 2130968955};
    public static final int[] attrIdsUpperQ = {2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781};
    public static final int[] attrIdsUpperR = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968773, 2130968782, 2130968783, 2130968784, 2130968982};
    public static final int[] attrIdsUpperS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrIdsUpperT = {16843173, 16844052};
    public static final int[] attrIdsUpperU = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968740, 2130968742, 2130968843, 2130968909};
    public static final int[] attrIdsUpperV = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrIdsUpperW = {16843436, 16843437};
    /**
     * attrIdsUpperX and attrIdsF0 share four values: 16842930, 16843256, 2130968764 and
     * 2130968765. These sit at positions 0, 2, 8 and 9 in attrIdsUpperX and at positions 0 to 3 in
     * attrIdsF0.
     */
    public static final int[] attrIdsUpperX = {16842930, 16843038, 16843256, 2130968638, 2130968642, 2130968643, 2130968644, 2130968645, 2130968764, 2130968765, 2130968866};
    public static final int[] attrIdsC0 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * attrIdsD0 has 23 elements and contains every value of attrIdsC0 except 16843232, in the same
     * relative order.
     */
    public static final int[] attrIdsD0 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968610, 2130968625, 2130968712, 2130968794, 2130968795, 2130968853, 2130968908, 2130968978};
    public static final int[] attrIdsE0 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130968883, 2130968924};
    public static final int[] attrIdsF0 = {16842930, 16843256, 2130968764, 2130968765};
    public static final int[] attrIdsK0 = {16843126, 16843465, 2130968856};
    public static final int[] attrIdsL0 = {2130968922};
    public static final int[] attrIdsM0 = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968620, 2130968622, 2130968633, 2130968649, 2130968650, 2130968651, 2130968728, 2130968729, 2130968763, 2130968785, 2130968792, 2130968793, 2130968807, 2130968809, 2130968813, 2130968854, 2130968864, 2130968903, 2130968907, 2130968914, 2130968927, 2130968928, 2130968931, 2130968964, 2130968971, 2130968972, 2130968985};
    /**
     * attrIdsWZero and attrIdsXZero hold identical values in identical order but are separate
     * arrays, so Arrays.equals reports them equal while == reports false.
     */
    public static final int[] attrIdsWZero = {16842994, 16843049, 16843050, 2130968621};
    public static final int[] attrIdsXZero = {16842994, 16843049, 16843050, 2130968621};
    public static final int[] attrIdsYZero = {16843239, 2130968802, 2130968855};
    public static final int[] attrIdsB1 = {16843039, 16843040, 2130968841, 2130968842};
    /**
     * attrIdsE1 has 23 elements, each above 2130000000. Positions 4 to 17 hold the 14 consecutive
     * numbers from 2130968869 to 2130968882.
     */
    public static final int[] attrIdsE1 = {2130968688, 2130968734, 2130968756, 2130968759, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968894, 2130968901, 2130968936, 2130968937, 2130968996};
    public static final int[] attrIdsF1 = {2130968857, 2130968860};
    public static final int[] attrIdsG1 = {16842948, 16842993, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968814, 2130968893, 2130968915, 2130968921};
    public static final int[] attrIdsH1 = {16842970, 16843039, 16843296, 16843364, 2130968695, 2130968711, 2130968727, 2130968787, 2130968796, 2130968813, 2130968886, 2130968887, 2130968896, 2130968897, 2130968925, 2130968930, 2130968984};
    public static final int[] attrIdsI1 = {16842994, 16843062, 2130968615, 2130968634, 2130968635, 2130968639, 2130968845, 2130968900, 2130968910};
    public static final int[] attrIdsO1 = {16842930, 16843126, 16843131, 16843362, 16843505, 2130968866};
    public static final int[] attrIdsP1 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrIdsQ1 = {16843161};
    public static final int[] attrIdsR1 = {16843044, 16843045, 16843074, 2130968911, 2130968919, 2130968934, 2130968935, 2130968939, 2130968956, 2130968957, 2130968958, 2130968979, 2130968980, 2130968981};
    /**
     * attrIdsS1 and attrIdsD1 list the same ten values in the same order, but each initializer
     * builds its own array, so an edit to one line does not change the other.
     */
    public static final int[] attrIdsS1 = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968738, 2130968932, 2130968933, 2130968940, 2130968941};
    public static final int[] attrIdsD1 = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968738, 2130968932, 2130968933, 2130968940, 2130968941};
    /**
     * attrIdsUpperO1 has 16 elements. Its last four, 2130968774, 2130968783, 2130968942 and
     * 2130968953, also appear in attrIdsN.
     */
    public static final int[] attrIdsUpperO1 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968774, 2130968783, 2130968942, 2130968953};
    /**
     * attrIdsUpperP1 has 30 elements, one more than attrIdsA. Its last nine positions, 21 to 29,
     * hold the consecutive run from 2130968964 to 2130968972.
     */
    public static final int[] attrIdsUpperP1 = {16842927, 16843072, 2130968673, 2130968697, 2130968698, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968838, 2130968839, 2130968840, 2130968844, 2130968848, 2130968849, 2130968866, 2130968926, 2130968927, 2130968928, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972};
    public static final int[] attrIdsUpperQ1 = {16842752, 16842970, 2130968858, 2130968859, 2130968954};
    public static final int[] attrIdsUpperR1 = {16842964, 2130968663, 2130968664};
    /**
     * attrIdsUpperS1 holds three values. Its first, 16842960, also opens attrIdsI and appears in
     * attrIdsC0 and attrIdsD0.
     */
    public static final int[] attrIdsUpperS1 = {16842960, 16842994, 16842995};
}
