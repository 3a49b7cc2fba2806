/*
 * Holds fixed lookup data as public static final fields. There are two kinds: int constants whose
 * values all lie between 0 and 64, and int arrays of much larger numbers. There are no methods, so
 * there is no call order to keep, and nothing here changes a field after class initialization. The
 * int constants are compile-time constants, so javac copies each value into every class that reads
 * it. After editing one, each reader must be recompiled or it keeps the old number. Values are not
 * unique: many names share 0, 1 or 2, so a number cannot be mapped back to one name.
 */
package app.resources;

/**
 * Declared final and holding only static fields, so code uses it through its fields rather than
 * through instances or subclasses. No constructor is declared, so the compiler supplies the
 * default one.
 */
public final class ResourceIds {
  /**
   * The uppercase names ending in 0 rise by one per letter, from 8 here to 33 at resUpperZ0. The
   * lowercase names ending in 1 continue that count: resLowerA1 through resLowerD1 hold 34 to 37,
   * then resLowerE1 jumps to 39, so no name here holds 38. Field order in the class plays no part
   * in these values; moving a declaration changes nothing, but editing a number does.
   */
  public static final int resUpperA0 = 8;
  /**
   * resUpperA2 and resUpperB2 are 15 and 16, but the later uppercase names ending in 2 drop back
   * to small values. resUpperD2 and resUpperF2 are both 0, and resUpperK2, resUpperL2 and
   * resUpperM2 count 0, 1, 2 again, so these values are not a single sequence.
   */
  public static final int resUpperA2 = 15;
  public static final int resUpperA3 = 20;
  /**
   * The uppercase names ending in 5 run 5 to 9 from resUpperA5 to resUpperE5, then restart with
   * resUpperH5 at 0. resUpperI5 follows at 2, skipping 1, and the series climbs by one per letter
   * to 19 at resUpperZ5.
   */
  public static final int resUpperA5 = 5;
  /**
   * The uppercase names ending in 6 run 4 to 10 from here to resUpperG6, then skip values:
   * resUpperH6 is 12 and resUpperI6 is 14. The count restarts at resUpperK6 and resUpperM6, both
   * 0, and rises by one per letter to 13 at resUpperZ6.
   */
  public static final int resUpperA6 = 4;
  /**
   * The uppercase names ending in 7 hold 40 to 54 from resUpperA7 to resUpperO7. resUpperP7
   * resumes at 57, so 55 and 56 are held by no name in this series, and the count reaches 64 at
   * resUpperW7, the largest int value in the class. resUpperY7 and resUpperZ7 start over at 0 and
   * 1.
   */
  public static final int resUpperA7 = 40;
  public static final int resUpperB0 = 9;
  /**
   * Zero is shared by many names, among them resUpperB1, resUpperB4, resUpperC3, resUpperD and
   * resUpperD2. A switch cannot use two equal constants as separate case labels, because the
   * compiler rejects duplicate labels. Comparing a value to one of these names also cannot tell
   * which of the equal names was meant.
   */
  public static final int resUpperB1 = 0;
  public static final int resUpperB2 = 16;
  public static final int resUpperB4 = 0;
  public static final int resUpperB5 = 6;
  public static final int resUpperB6 = 5;
  public static final int resUpperB7 = 41;
  public static final int resUpperC0 = 10;
  /**
   * The uppercase names ending in 1 count from 0 at resUpperB1 up to 19 at resUpperU1, one per
   * letter. resUpperW1 and resUpperX1 then restart at 0 and 1, so the value 1 here is also the
   * value of resUpperX1.
   */
  public static final int resUpperC1 = 1;
  /**
   * The uppercase names ending in 3 start at 0 here, reach 2 at resUpperE3, restart at 1 with
   * resUpperG3 and reach 4 at resUpperJ3. resUpperK3 is 6, skipping 5, and the run continues to 9
   * at resUpperN3. resUpperP3 then starts again at 0 and rises to 9 at resUpperY3.
   */
  public static final int resUpperC3 = 0;
  /**
   * The uppercase names ending in 4 form short runs. resUpperB4 is 0 and this one is 1;
   * resUpperE4, resUpperF4 and resUpperG4 count 0 to 2; resUpperR4 starts a run of 0 to 8 that
   * ends at resUpperZ4.
   */
  public static final int resUpperC4 = 1;
  public static final int resUpperC5 = 7;
  public static final int resUpperC6 = 6;
  public static final int resUpperC7 = 42;
  /**
   * The uppercase names with no digit count 0 to 6 from resUpperD to resUpperJ, then restart at 1
   * with resUpperL and climb to 8 at resUpperS. resUpperV and resUpperX are both 0, followed by
   * resUpperY at 1 and resUpperZ at 2.
   */
  public static final int resUpperD = 0;
  public static final int resUpperD0 = 11;
  public static final int resUpperD1 = 2;
  public static final int resUpperD2 = 0;
  public static final int resUpperD3 = 1;
  public static final int resUpperD5 = 8;
  public static final int resUpperD6 = 7;
  public static final int resUpperD7 = 43;
  public static final int resUpperE = 1;
  public static final int resUpperE0 = 12;
  public static final int resUpperE1 = 3;
  public static final int resUpperE3 = 2;
  public static final int resUpperE4 = 0;
  public static final int resUpperE5 = 9;
  public static final int resUpperE6 = 8;
  public static final int resUpperE7 = 44;
  public static final int resUpperF = 2;
  public static final int resUpperF0 = 13;
  public static final int resUpperF1 = 4;
  public static final int resUpperF2 = 0;
  public static final int resUpperF4 = 1;
  public static final int resUpperF6 = 9;
  public static final int resUpperF7 = 45;
  public static final int resUpperG = 3;
  public static final int resUpperG0 = 14;
  public static final int resUpperG1 = 5;
  public static final int resUpperG2 = 1;
  public static final int resUpperG3 = 1;
  public static final int resUpperG4 = 2;
  public static final int resUpperG6 = 10;
  public static final int resUpperG7 = 46;
  public static final int resUpperH = 4;
  public static final int resUpperH0 = 15;
  public static final int resUpperH1 = 6;
  public static final int resUpperH3 = 2;
  /**
   * resUpperH5 holds 0, but the next name in the series, resUpperI5, holds 2, so 1 is held by no
   * uppercase name ending in 5.
   */
  public static final int resUpperH5 = 0;
  public static final int resUpperH6 = 12;
  public static final int resUpperH7 = 47;
  public static final int resUpperI = 5;
  public static final int resUpperI0 = 16;
  public static final int resUpperI1 = 7;
  public static final int resUpperI3 = 3;
  public static final int resUpperI5 = 2;
  public static final int resUpperI6 = 14;
  public static final int resUpperI7 = 48;
  public static final int resUpperJ = 6;
  public static final int resUpperJ0 = 17;
  public static final int resUpperJ1 = 8;
  public static final int resUpperJ3 = 4;
  public static final int resUpperJ5 = 3;
  public static final int resUpperJ7 = 49;
  public static final int resUpperK0 = 18;
  public static final int resUpperK1 = 9;
  public static final int resUpperK2 = 0;
  public static final int resUpperK3 = 6;
  public static final int resUpperK5 = 4;
  public static final int resUpperK6 = 0;
  public static final int resUpperK7 = 50;
  public static final int resUpperL = 1;
  public static final int resUpperL0 = 19;
  public static final int resUpperL1 = 10;
  public static final int resUpperL2 = 1;
  public static final int resUpperL3 = 7;
  public static final int resUpperL5 = 5;
  public static final int resUpperL7 = 51;
  public static final int resUpperM = 2;
  public static final int resUpperM0 = 20;
  public static final int resUpperM1 = 11;
  public static final int resUpperM2 = 2;
  public static final int resUpperM3 = 8;
  public static final int resUpperM5 = 6;
  public static final int resUpperM6 = 0;
  public static final int resUpperM7 = 52;
  public static final int resUpperN = 3;
  public static final int resUpperN0 = 21;
  public static final int resUpperN1 = 12;
  public static final int resUpperN3 = 9;
  public static final int resUpperN5 = 7;
  public static final int resUpperN6 = 1;
  public static final int resUpperN7 = 53;
  public static final int resUpperO = 4;
  public static final int resUpperO0 = 22;
  public static final int resUpperO1 = 13;
  public static final int resUpperO5 = 8;
  public static final int resUpperO6 = 2;
  public static final int resUpperO7 = 54;
  public static final int resUpperP = 5;
  public static final int resUpperP0 = 23;
  public static final int resUpperP1 = 14;
  public static final int resUpperP3 = 0;
  public static final int resUpperP5 = 9;
  public static final int resUpperP6 = 3;
  public static final int resUpperP7 = 57;
  public static final int resUpperQ = 6;
  public static final int resUpperQ0 = 24;
  public static final int resUpperQ1 = 15;
  public static final int resUpperQ3 = 1;
  public static final int resUpperQ5 = 10;
  public static final int resUpperQ6 = 4;
  public static final int resUpperQ7 = 58;
  public static final int resUpperR = 7;
  public static final int resUpperR0 = 25;
  public static final int resUpperR1 = 16;
  public static final int resUpperR3 = 2;
  public static final int resUpperR4 = 0;
  public static final int resUpperR5 = 11;
  public static final int resUpperR6 = 5;
  public static final int resUpperR7 = 59;
  public static final int resUpperS = 8;
  public static final int resUpperS0 = 26;
  public static final int resUpperS1 = 17;
  public static final int resUpperS3 = 3;
  public static final int resUpperS4 = 1;
  public static final int resUpperS5 = 12;
  public static final int resUpperS6 = 6;
  public static final int resUpperS7 = 60;
  public static final int resUpperT0 = 27;
  public static final int resUpperT1 = 18;
  public static final int resUpperT3 = 4;
  public static final int resUpperT4 = 2;
  public static final int resUpperT5 = 13;
  public static final int resUpperT6 = 7;
  public static final int resUpperT7 = 61;
  public static final int resUpperU0 = 28;
  public static final int resUpperU1 = 19;
  public static final int resUpperU3 = 5;
  public static final int resUpperU4 = 3;
  public static final int resUpperU5 = 14;
  public static final int resUpperU6 = 8;
  public static final int resUpperU7 = 62;
  public static final int resUpperV = 0;
  public static final int resUpperV0 = 29;
  public static final int resUpperV3 = 6;
  public static final int resUpperV4 = 4;
  public static final int resUpperV5 = 15;
  public static final int resUpperV6 = 9;
  public static final int resUpperV7 = 63;
  public static final int resUpperW0 = 30;
  public static final int resUpperW1 = 0;
  public static final int resUpperW3 = 7;
  public static final int resUpperW4 = 5;
  public static final int resUpperW5 = 16;
  public static final int resUpperW6 = 10;
  public static final int resUpperW7 = 64;
  public static final int resUpperX = 0;
  public static final int resUpperX0 = 31;
  public static final int resUpperX1 = 1;
  public static final int resUpperX3 = 8;
  public static final int resUpperX4 = 6;
  public static final int resUpperX5 = 17;
  public static final int resUpperX6 = 11;
  public static final int resUpperY = 1;
  public static final int resUpperY0 = 32;
  public static final int resUpperY3 = 9;
  public static final int resUpperY4 = 7;
  public static final int resUpperY5 = 18;
  public static final int resUpperY6 = 12;
  public static final int resUpperY7 = 0;
  public static final int resUpperZ = 2;
  public static final int resUpperZ0 = 33;
  public static final int resUpperZ4 = 8;
  public static final int resUpperZ5 = 19;
  public static final int resUpperZ6 = 13;
  public static final int resUpperZ7 = 1;
  /**
   * The lowercase names ending in 0 run 3 to 16 from resLowerA0 to resLowerN0. A separate run
   * starts with resLowerQ0 at 3, then drops to resLowerS0 at 0 and climbs to 7 at resLowerZ0. As a
   * result, resLowerA0, resLowerQ0 and resLowerV0 all hold 3.
   */
  public static final int resLowerA0 = 3;
  public static final int resLowerA1 = 34;
  public static final int resLowerA3 = 0;
  public static final int resLowerA4 = 0;
  public static final int resLowerA5 = 9;
  /**
   * resLowerA6 and resLowerB6 are 20 and 21, well above the other lowercase names ending in 6.
   * Those run 0 to 7 from resLowerE6 to resLowerL6, and 0 to 3 from resLowerW6 to resLowerZ6.
   */
  public static final int resLowerA6 = 20;
  /**
   * The lowercase names ending in 7 form an unbroken run, one per letter, from 14 here to 39 at
   * resLowerZ7. For example, resLowerM7 is 14 plus 12, which gives 26.
   */
  public static final int resLowerA7 = 14;
  /**
   * resLowerA8 is 2, the same value as resLowerF8. The other lowercase names ending in 8 count 0
   * to 6 from resLowerD8 to resLowerJ8.
   */
  public static final int resLowerA8 = 2;
  public static final int resLowerB0 = 4;
  public static final int resLowerB1 = 35;
  public static final int resLowerB3 = 1;
  public static final int resLowerB4 = 1;
  public static final int resLowerB5 = 10;
  public static final int resLowerB6 = 21;
  public static final int resLowerB7 = 15;
  public static final int resLowerC0 = 5;
  public static final int resLowerC1 = 36;
  public static final int resLowerC4 = 2;
  public static final int resLowerC7 = 16;
  public static final int resLowerD0 = 6;
  public static final int resLowerD1 = 37;
  public static final int resLowerD4 = 3;
  public static final int resLowerD7 = 17;
  public static final int resLowerD8 = 0;
  public static final int resLowerE0 = 7;
  public static final int resLowerE1 = 39;
  public static final int resLowerE4 = 4;
  public static final int resLowerE6 = 0;
  public static final int resLowerE7 = 18;
  public static final int resLowerE8 = 1;
  public static final int resLowerF0 = 8;
  public static final int resLowerF1 = 40;
  public static final int resLowerF4 = 5;
  public static final int resLowerF6 = 1;
  public static final int resLowerF7 = 19;
  public static final int resLowerF8 = 2;
  public static final int resLowerG0 = 9;
  public static final int resLowerG1 = 41;
  public static final int resLowerG3 = 0;
  public static final int resLowerG4 = 6;
  public static final int resLowerG6 = 2;
  public static final int resLowerG7 = 20;
  public static final int resLowerG8 = 3;
  public static final int resLowerH0 = 10;
  /**
   * The lowercase names ending in 4 count 0 to 6 from resLowerA4 to resLowerG4, then jump to 10
   * here and 11 at resLowerI4. After that they fall back to short runs starting at 0, such as
   * resLowerK4 and resLowerL4 at 0 and 1.
   */
  public static final int resLowerH4 = 10;
  public static final int resLowerH6 = 3;
  public static final int resLowerH7 = 21;
  public static final int resLowerH8 = 4;
  public static final int resLowerI0 = 11;
  public static final int resLowerI1 = 0;
  public static final int resLowerI3 = 0;
  public static final int resLowerI4 = 11;
  public static final int resLowerI6 = 4;
  public static final int resLowerI7 = 22;
  public static final int resLowerI8 = 5;
  public static final int resLowerJ0 = 12;
  public static final int resLowerJ1 = 1;
  public static final int resLowerJ3 = 1;
  public static final int resLowerJ6 = 5;
  public static final int resLowerJ7 = 23;
  public static final int resLowerJ8 = 6;
  public static final int resLowerK0 = 13;
  public static final int resLowerK1 = 2;
  public static final int resLowerK2 = 0;
  public static final int resLowerK3 = 2;
  public static final int resLowerK4 = 0;
  public static final int resLowerK5 = 0;
  public static final int resLowerK6 = 6;
  public static final int resLowerK7 = 24;
  /**
   * The lowercase names with no digit count 0 to 7 from resLowerL to resLowerS. resLowerV and
   * resLowerW then restart at 0 and 1.
   */
  public static final int resLowerL = 0;
  public static final int resLowerL0 = 14;
  public static final int resLowerL1 = 3;
  public static final int resLowerL2 = 1;
  public static final int resLowerL3 = 3;
  public static final int resLowerL4 = 1;
  public static final int resLowerL6 = 7;
  public static final int resLowerL7 = 25;
  public static final int resLowerM = 1;
  public static final int resLowerM0 = 15;
  public static final int resLowerM1 = 4;
  public static final int resLowerM3 = 4;
  public static final int resLowerM5 = 0;
  public static final int resLowerM7 = 26;
  public static final int resLowerN = 2;
  public static final int resLowerN0 = 16;
  public static final int resLowerN1 = 5;
  public static final int resLowerN2 = 0;
  public static final int resLowerN3 = 5;
  public static final int resLowerN4 = 0;
  public static final int resLowerN5 = 1;
  public static final int resLowerN7 = 27;
  public static final int resLowerO = 3;
  public static final int resLowerO1 = 6;
  public static final int resLowerO2 = 1;
  public static final int resLowerO3 = 6;
  public static final int resLowerO4 = 1;
  public static final int resLowerO7 = 28;
  public static final int resLowerP = 4;
  public static final int resLowerP2 = 2;
  public static final int resLowerP3 = 7;
  public static final int resLowerP7 = 29;
  public static final int resLowerQ = 5;
  public static final int resLowerQ0 = 3;
  public static final int resLowerQ1 = 0;
  public static final int resLowerQ2 = 3;
  public static final int resLowerQ3 = 8;
  public static final int resLowerQ4 = 0;
  public static final int resLowerQ7 = 30;
  public static final int resLowerR = 6;
  public static final int resLowerR1 = 1;
  public static final int resLowerR2 = 4;
  public static final int resLowerR3 = 9;
  public static final int resLowerR4 = 1;
  public static final int resLowerR7 = 31;
  public static final int resLowerS = 7;
  public static final int resLowerS0 = 0;
  public static final int resLowerS1 = 2;
  /**
   * The lowercase names ending in 2 count 0 and 1 at resLowerK2 and resLowerL2. They restart at 0
   * with resLowerN2 and rise by one per letter to 12 at resLowerZ2, so this one holds 5.
   */
  public static final int resLowerS2 = 5;
  public static final int resLowerS3 = 10;
  public static final int resLowerS5 = 0;
  public static final int resLowerS7 = 32;
  public static final int resLowerT0 = 1;
  public static final int resLowerT2 = 6;
  public static final int resLowerT3 = 11;
  public static final int resLowerT4 = 0;
  public static final int resLowerT7 = 33;
  public static final int resLowerU0 = 2;
  public static final int resLowerU1 = 0;
  public static final int resLowerU2 = 7;
  public static final int resLowerU3 = 12;
  public static final int resLowerU4 = 1;
  public static final int resLowerU7 = 34;
  public static final int resLowerV = 0;
  public static final int resLowerV0 = 3;
  public static final int resLowerV1 = 1;
  public static final int resLowerV2 = 8;
  public static final int resLowerV3 = 13;
  public static final int resLowerV4 = 2;
  public static final int resLowerV5 = 0;
  public static final int resLowerV7 = 35;
  public static final int resLowerW = 1;
  public static final int resLowerW0 = 4;
  public static final int resLowerW2 = 9;
  public static final int resLowerW3 = 14;
  public static final int resLowerW5 = 1;
  public static final int resLowerW6 = 0;
  public static final int resLowerW7 = 36;
  public static final int resLowerX0 = 5;
  public static final int resLowerX1 = 0;
  public static final int resLowerX2 = 10;
  public static final int resLowerX3 = 15;
  public static final int resLowerX4 = 0;
  public static final int resLowerX5 = 2;
  public static final int resLowerX6 = 1;
  public static final int resLowerX7 = 37;
  public static final int resLowerY0 = 6;
  public static final int resLowerY1 = 1;
  public static final int resLowerY2 = 11;
  public static final int resLowerY3 = 16;
  public static final int resLowerY4 = 1;
  public static final int resLowerY5 = 3;
  public static final int resLowerY6 = 2;
  public static final int resLowerY7 = 38;
  public static final int resLowerZ0 = 7;
  public static final int resLowerZ1 = 2;
  public static final int resLowerZ2 = 12;
  /**
   * The lowercase names ending in 3 rise by one from 0 at resLowerI3 to 16 at resLowerY3. This
   * last one then jumps to 19, so 17 and 18 are held by no lowercase name ending in 3.
   */
  public static final int resLowerZ3 = 19;
  public static final int resLowerZ4 = 2;
  public static final int resLowerZ5 = 4;
  public static final int resLowerZ6 = 3;
  public static final int resLowerZ7 = 39;
  /**
   * The arrays from here on are built when the class is first initialized, in the order they are
   * written. Reading any array field starts that initialization, which reading an int constant
   * above does not. final fixes only the reference: every reader shares the one array object and
   * elements can still be assigned, so callers must treat the contents as read-only. This array
   * has 29 entries in ascending order, so valid indices run 0 to 28. Because an index is a
   * position, inserting a value shifts every later index by one.
   */
  public static final int[] styleableLowerA = new int[] { 2130968645, 2130968653, 2130968654, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968880, 2130968902, 2130968903, 2130968928, 2130969023, 2130969030, 2130969036, 2130969037, 2130969040, 2130969059, 2130969077, 2130969200, 2130969298, 2130969352, 2130969359, 2130969360, 2130969462, 2130969466, 2130969571, 2130969583 };
  /**
   * A single-entry array, so only index 0 exists. The same value opens styleableUpperY2 and
   * styleableLowerF2, but each new int[] expression builds its own object, so changing one array
   * never changes another.
   */
  public static final int[] styleableLowerB = new int[] { 16842931 };
  /**
   * A single entry, equal to index 0 of styleableLowerP0, so a read of index 0 gives the same
   * number from either array.
   */
  public static final int[] styleableLowerC = new int[] { 16843071 };
  /**
   * A length-zero array. Any indexed read throws ArrayIndexOutOfBoundsException, and a loop over
   * its length runs no times. It is still a non-null object, so calling .length on it returns 0
   * rather than failing.
   */
  public static final int[] styleableLowerD = new int[0];
  /**
   * Six entries, indices 0 to 5. The first two values are also the first two of styleableLowerA,
   * but their positions diverge after that: index 2 here is 2130968795, while index 2 there is
   * 2130968654.
   */
  public static final int[] styleableLowerE = new int[] { 2130968645, 2130968653, 2130968795, 2130969023, 2130969466, 2130969583 };
  public static final int[] styleableLowerF = new int[] { 2130968951, 2130969065 };
  /**
   * Eight entries in ascending order. The one smaller number sits at index 0 and the larger ones
   * follow, so index 7 is the last valid position.
   */
  public static final int[] styleableLowerG = new int[] { 16842994, 2130968703, 2130968704, 2130969188, 2130969189, 2130969293, 2130969420, 2130969422 };
  /**
   * Holds the same six values in the same order as styleableLowerO6, but the two fields are
   * separate array objects. == between them is false while java.util.Arrays.equals is true, so
   * code that needs either one should compare contents, not references.
   */
  public static final int[] styleableLowerH = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] styleableLowerI = new int[] { 16842960, 16843161 };
  /**
   * Four entries. Its first value is also the last of styleableLowerI and the only entry of
   * styleableLowerP6, so the same number sits at index 0 here, index 1 there and index 0 in the
   * third array.
   */
  public static final int[] styleableLowerJ = new int[] { 16843161, 16843849, 16843850, 16843851 };
  public static final int[] styleableLowerK = new int[] { 16842964, 16843919, 16844096, 2130968928, 2130968952, 2130969178, 2130969179, 2130969456 };
  /**
   * Four ascending entries that skip 2130969452. The value at index 2 is therefore 2130969453, not
   * the next number after index 1.
   */
  public static final int[] styleableLowerT = new int[] { 2130969450, 2130969451, 2130969453, 2130969454 };
  public static final int[] styleableLowerU = new int[] { 2130969175, 2130969176 };
  public static final int[] styleableLowerX = new int[] { 16843033, 2130969440, 2130969569, 2130969570 };
  public static final int[] styleableLowerY = new int[] { 16843074, 2130969565, 2130969566, 2130969567 };
  public static final int[] styleableLowerZ = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  /**
   * Twenty-one entries, indices 0 to 20. Its last four values, 2130968998, 2130969007, 2130969507
   * and 2130969541, are also the last four of styleableLowerV6. They sit at indices 17 to 20 here
   * and 12 to 15 there, so one index cannot be reused across the two arrays.
   */
  public static final int[] styleableUpperA = new int[] { 16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968911, 2130968912, 2130968913, 2130968914, 2130968916, 2130968917, 2130968918, 2130968919, 2130968976, 2130968998, 2130969007, 2130969100, 2130969181, 2130969507, 2130969541 };
  /**
   * Every entry is in ascending order: two smaller values lead and the rest climb, with gaps such
   * as the missing 2130968593 between indices 14 and 15. java.util.Arrays.binarySearch gives
   * correct answers on this array only while that order holds, so a new value must go in its
   * sorted place.
   */
  public static final int[] styleableUpperB = new int[] { 16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968638, 2130968679, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968706, 2130968707, 2130968744, 2130968753, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968816, 2130968817, 2130968824, 2130968850, 2130968899, 2130968900, 2130968901, 2130968904, 2130968906, 2130968922, 2130968923, 2130968925, 2130968926, 2130968927, 2130969036, 2130969053, 2130969184, 2130969185, 2130969186, 2130969187, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969324, 2130969325, 2130969326, 2130969351, 2130969353, 2130969368, 2130969370, 2130969371, 2130969372, 2130969397, 2130969398, 2130969399, 2130969400, 2130969432, 2130969433, 2130969473, 2130969518, 2130969520, 2130969521, 2130969522, 2130969524, 2130969525, 2130969526, 2130969527, 2130969535, 2130969536, 2130969585, 2130969586, 2130969588, 2130969589, 2130969629, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652 };
  public static final int[] styleableUpperC = new int[] { 2130968646, 2130968657, 2130968659, 2130969038, 2130969241, 2130969305, 2130969628 };
  public static final int[] styleableUpperK = new int[] { 16843065, 2130969028, 2130969060, 2130969253, 2130969413, 2130969415, 2130969596, 2130969599, 2130969601 };
  public static final int[] styleableUpperT = new int[] { 2130968655, 2130968928, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130969031, 2130969317, 2130969319, 2130969320 };
  public static final int[] styleableUpperU = new int[] { 2130969072 };
  public static final int[] styleableUpperW = new int[] { 16843039, 16843840, 2130968655, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130969015, 2130969317, 2130969319, 2130969320, 2130969323, 2130969404, 2130969407 };
  /**
   * A single entry, so index 0 is the only valid position.
   */
  public static final int[] styleableLowerO0 = new int[] { 2130968621 };
  /**
   * Thirteen entries, indices 0 to 12. Its first value is the sole entry of styleableLowerC, and
   * its last five are a subset of the seven consecutive values that open styleableUpperF5.
   */
  public static final int[] styleableLowerP0 = new int[] { 16843071, 16843072, 2130968721, 2130968722, 2130968723, 2130968727, 2130968728, 2130968731, 2130968841, 2130968842, 2130968844, 2130968845, 2130968847 };
  /**
   * Forty-two entries, indices 0 to 41, all ascending. The pair 2130969404 and 2130969407 at
   * indices 37 and 38 recurs in many arrays below; styleableLowerP4 holds only that pair.
   */
  public static final int[] styleableLowerR0 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968747, 2130968748, 2130968751, 2130968752, 2130968754, 2130968755, 2130968756, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968769, 2130968770, 2130968771, 2130968773, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968940, 2130969029, 2130969041, 2130969045, 2130969384, 2130969404, 2130969407, 2130969417, 2130969537, 2130969546 };
  public static final int[] styleableLowerH1 = new int[] { 2130968746, 2130968765, 2130968766, 2130968767, 2130969401, 2130969423, 2130969424 };
  public static final int[] styleableLowerP1 = new int[] { 2130969061, 2130969063, 2130969064 };
  public static final int[] styleableLowerT1 = new int[] { 2130968784, 2130968787 };
  public static final int[] styleableLowerW1 = new int[] { 2130968785, 2130969233, 2130969402 };
  public static final int[] styleableUpperA1 = new int[] { 2130968799, 2130968800, 2130968848, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968963, 2130969009, 2130969244, 2130969392, 2130969394, 2130969457, 2130969571, 2130969573, 2130969574, 2130969584 };
  public static final int[] styleableUpperV1 = new int[] { 2130969113, 2130969114 };
  public static final int[] styleableUpperY1 = new int[] { 16843173, 16843551, 16844359, 2130968622, 2130969096 };
  public static final int[] styleableUpperZ1 = new int[] { 16843015, 2130968701, 2130968708, 2130968709 };
  /**
   * This long list overlaps heavily with styleableLowerB2 and styleableLowerD2 but equals neither,
   * so shared values sit at different positions. Index 1 here is 16842960, as in styleableLowerD2,
   * but in styleableLowerB2 index 1 is 16842965. An index valid for one of these arrays can name a
   * different value in another.
   */
  public static final int[] styleableLowerA2 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968661, 2130968662, 2130968663, 2130968743, 2130968830, 2130968831, 2130968910, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969173, 2130969177, 2130969287, 2130969288, 2130969332, 2130969339, 2130969344, 2130969362, 2130969363, 2130969364, 2130969604, 2130969606, 2130969608, 2130969634 };
  /**
   * Opens with the same value as styleableLowerA2 and styleableLowerD2 but lacks their 16842960.
   * It also carries runs such as 16842965 to 16842969, which those two arrays do not have.
   */
  public static final int[] styleableLowerB2 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968661, 2130968662, 2130968663, 2130968743, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968827, 2130968830, 2130968831, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130969107, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969173, 2130969174, 2130969177 };
  public static final int[] styleableLowerC2 = new int[] { 2130968833, 2130969343 };
  /**
   * Close to styleableLowerA2, but it adds values such as 16843189, 16843190 and 2130968576. It
   * leaves out some that styleableLowerA2 holds, so its length and every position after the first
   * difference do not match.
   */
  public static final int[] styleableLowerD2 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968576, 2130968626, 2130968627, 2130968661, 2130968662, 2130968663, 2130968743, 2130968830, 2130968831, 2130968897, 2130968910, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969173, 2130969177, 2130969287, 2130969288, 2130969332, 2130969339, 2130969344, 2130969364, 2130969606, 2130969608 };
  public static final int[] styleableLowerE2 = new int[] { 2130969095, 2130969455 };
  public static final int[] styleableLowerF2 = new int[] { 16842931, 2130969110, 2130969111, 2130969112, 2130969161, 2130969171, 2130969172 };
  public static final int[] styleableLowerG2 = new int[] { 2130968636, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968881, 2130968882, 2130968883, 2130969250 };
  public static final int[] styleableLowerH2 = new int[] { 2130968634, 2130968635, 2130968660, 2130968802, 2130968915, 2130969014, 2130969431, 2130969553 };
  public static final int[] styleableLowerI2 = new int[] { 2130968798, 2130968928, 2130968961, 2130969029, 2130969417, 2130969421 };
  public static final int[] styleableLowerJ2 = new int[] { 2130968664, 2130968665 };
  public static final int[] styleableLowerM2 = new int[] { 16842766, 2130968655, 2130968656, 2130968678, 2130968928, 2130968940, 2130968969, 2130968970, 2130969029, 2130969039, 2130969243, 2130969358, 2130969384, 2130969404, 2130969407, 2130969417, 2130969624 };
  /**
   * A single entry equal to index 0 of styleableLowerJ2, which holds that value and the next
   * number.
   */
  public static final int[] styleableUpperC2 = new int[] { 2130968664 };
  public static final int[] styleableUpperE2 = new int[] { 2130969086, 2130969182 };
  public static final int[] styleableUpperH2 = new int[] { 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005 };
  public static final int[] styleableUpperI2 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968997, 2130969006, 2130969007, 2130969008, 2130969613 };
  public static final int[] styleableUpperJ2 = new int[] { 16843017, 16843264, 2130969010 };
  /**
   * Twelve entries, indices 0 to 11, all below the 2130968576 and higher values that fill most
   * other arrays.
   */
  public static final int[] styleableUpperN2 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  /**
   * Two entries. The first is also index 0 of styleableUpperY1.
   */
  public static final int[] styleableUpperO2 = new int[] { 16843173, 16844052 };
  public static final int[] styleableUpperP2 = new int[] { 2130968624, 2130968675, 2130968695, 2130968849, 2130968871, 2130969054, 2130969055, 2130969056, 2130969057, 2130969315, 2130969386, 2130969387, 2130969389, 2130969636 };
  /**
   * Four entries, which also appear as a block inside styleableUpperW at indices 12 to 15. Index 0
   * here corresponds to index 12 there, and index 3 to index 15.
   */
  public static final int[] styleableUpperQ2 = new int[] { 2130969317, 2130969319, 2130969320, 2130969323 };
  /**
   * Nineteen entries, indices 0 to 18. Unlike styleableUpperS2 and styleableUpperU2, it keeps
   * 16843552 and 16843553 and also holds 2130969604.
   */
  public static final int[] styleableUpperR2 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968873, 2130969013, 2130969287, 2130969289, 2130969604, 2130969606, 2130969608 };
  /**
   * Twenty-one entries. It is identical to styleableUpperU2 from index 0 through index 15 and
   * diverges at index 16, which holds 2130969638 here but 2130969637 in styleableUpperU2. A loop
   * over positions 16 to 20 therefore reads different numbers from the two arrays.
   */
  public static final int[] styleableUpperS2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968873, 2130969013, 2130969287, 2130969289, 2130969606, 2130969608, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642 };
  public static final int[] styleableUpperT2 = new int[] { 2130968873, 2130968910, 2130969013, 2130969093, 2130969289, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969425, 2130969606 };
  /**
   * Differs from styleableUpperS2 only at the tail. Here 2130969637 through 2130969641 fill
   * indices 16 to 20; there the same slots run one higher, from 2130969638 through 2130969642.
   */
  public static final int[] styleableUpperU2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968873, 2130969013, 2130969287, 2130969289, 2130969606, 2130969608, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641 };
  public static final int[] styleableUpperV2 = new int[] { 2130969013, 2130969289, 2130969290, 2130969291, 2130969307, 2130969309, 2130969310, 2130969610, 2130969611, 2130969612, 2130969631, 2130969632, 2130969633 };
  /**
   * Starts with the same value as styleableLowerA2 and shares its long ascending middle. It ends
   * with four values, from 2130969242 to 2130969256, that occur in no other array here.
   */
  public static final int[] styleableUpperW2 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968661, 2130968662, 2130968663, 2130968743, 2130968830, 2130968831, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969173, 2130969177, 2130969242, 2130969246, 2130969252, 2130969256 };
  public static final int[] styleableUpperX2 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968903, 2130968905, 2130969247, 2130969416 };
  public static final int[] styleableUpperY2 = new int[] { 16842931, 16842996, 16842997, 16843137 };
  public static final int[] styleableUpperZ2 = new int[] { 2130969058, 2130969062 };
  public static final int[] styleableLowerC3 = new int[] { 16843436, 16843437 };
  public static final int[] styleableLowerD3 = new int[] { 2130968648, 2130968649, 2130968650, 2130968651 };
  public static final int[] styleableLowerE3 = new int[] { 2130969210, 2130969211, 2130969212, 2130969213, 2130969214 };
  public static final int[] styleableLowerF3 = new int[] { 16843296 };
  public static final int[] styleableLowerH3 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968857, 2130968928, 2130969040, 2130969042, 2130969043, 2130969044, 2130969046, 2130969047, 2130969384, 2130969404, 2130969407, 2130969458, 2130969459 };
  public static final int[] styleableUpperB3 = new int[] { 2130968745, 2130969401, 2130969424 };
  public static final int[] styleableUpperF3 = new int[] { 16843277, 2130968887, 2130968888, 2130968889, 2130968890, 2130969303, 2130969369, 2130969654, 2130969655, 2130969656 };
  public static final int[] styleableUpperO3 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969070, 2130969079, 2130969080, 2130969087, 2130969088, 2130969092 };
  public static final int[] styleableUpperZ3 = new int[] { 16843237, 2130968724, 2130968747, 2130968749, 2130968750, 2130968751, 2130969384, 2130969404, 2130969407, 2130969452, 2130969458, 2130969459 };
  /**
   * Holds the same two values as styleableLowerM4, but in a separate array object, so the contents
   * are equal while the references differ. Its index 1 value is the only entry of
   * styleableLowerS6.
   */
  public static final int[] styleableLowerJ4 = new int[] { 2130968708, 2130969625 };
  public static final int[] styleableLowerM4 = new int[] { 2130968708, 2130969625 };
  public static final int[] styleableLowerP4 = new int[] { 2130969404, 2130969407 };
  /**
   * Three entries that match styleableLowerW4 at indices 1 and 2 but differ at index 0, where this
   * array holds 16843958 and that one holds 16842804.
   */
  public static final int[] styleableLowerS4 = new int[] { 16843958, 16844159, 2130969181 };
  public static final int[] styleableLowerW4 = new int[] { 16842804, 16844159, 2130969181 };
  public static final int[] styleableUpperA4 = new int[] { 2130968786, 2130969094 };
  public static final int[] styleableUpperD4 = new int[] { 2130969297, 2130969463, 2130969572 };
  public static final int[] styleableUpperH4 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  /**
   * Twenty-three entries, indices 0 to 22. It holds 16843230, 16843231 and 16843233 but not
   * 16843232, which appears in styleableUpperH4. styleableUpperH4 is therefore not contained in
   * this array, even though most of its values are.
   */
  public static final int[] styleableUpperI4 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968623, 2130968834, 2130969046, 2130969047, 2130969306, 2130969414, 2130969591 };
  public static final int[] styleableUpperJ4 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969357, 2130969460 };
  public static final int[] styleableUpperK4 = new int[] { 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262 };
  public static final int[] styleableUpperL4 = new int[] { 2130968626, 2130968627, 2130968910, 2130969286, 2130969288, 2130969332, 2130969362, 2130969363, 2130969364, 2130969606 };
  public static final int[] styleableUpperM4 = new int[] { 2130969308, 2130969311 };
  public static final int[] styleableUpperN4 = new int[] { 2130968631, 2130968872, 2130969107, 2130969264, 2130969287, 2130969418 };
  public static final int[] styleableUpperO4 = new int[] { 2130968891, 2130969108 };
  public static final int[] styleableUpperP4 = new int[] { 2130969504, 2130969505, 2130969506 };
  public static final int[] styleableUpperQ4 = new int[] { 2130968655, 2130968928, 2130969069, 2130969074, 2130969075, 2130969078, 2130969090, 2130969091, 2130969092, 2130969099, 2130969248 };
  public static final int[] styleableLowerC5 = new int[] { 2130969022, 2130969249 };
  public static final int[] styleableLowerD5 = new int[] { 16842964, 16842973, 16843039, 2130968928, 2130969022, 2130969069, 2130969071, 2130969073, 2130969074, 2130969075, 2130969076, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969089, 2130969092, 2130969248, 2130969404, 2130969407 };
  public static final int[] styleableLowerE5 = new int[] { 2130968783, 2130969502 };
  public static final int[] styleableLowerF5 = new int[] { 2130968637, 2130968907, 2130968908, 2130968909, 2130969180, 2130969238, 2130969245, 2130969292, 2130969301, 2130969313, 2130969385, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969592, 2130969593, 2130969594 };
  public static final int[] styleableLowerG5 = new int[] { 16843126, 16843465, 2130969314 };
  /**
   * A single entry, so only index 0 exists.
   */
  public static final int[] styleableLowerH5 = new int[] { 2130969449 };
  public static final int[] styleableLowerI5 = new int[] { 16842972, 16843551, 2130969149, 2130969287, 2130969634 };
  /**
   * A single entry that also appears at index 1 of styleableLowerW1.
   */
  public static final int[] styleableLowerJ5 = new int[] { 2130969233 };
  public static final int[] styleableLowerL5 = new int[] { 2130969254, 2130969627 };
  public static final int[] styleableLowerO5 = new int[] { 2130969316, 2130969322 };
  public static final int[] styleableLowerP5 = new int[] { 16842948, 16842987, 16842993, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969109, 2130969383, 2130969430, 2130969441 };
  /**
   * A single entry, so only index 0 exists.
   */
  public static final int[] styleableLowerQ5 = new int[] { 2130969066 };
  /**
   * A single entry, so only index 0 exists.
   */
  public static final int[] styleableLowerR5 = new int[] { 2130968671 };
  public static final int[] styleableLowerT5 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130968788, 2130968825, 2130968893, 2130969016, 2130969048, 2130969106, 2130969365, 2130969366, 2130969395, 2130969396, 2130969461, 2130969470, 2130969635 };
  public static final int[] styleableLowerU5 = new int[] { 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862 };
  public static final int[] styleableUpperF5 = new int[] { 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130969404, 2130969407, 2130969458, 2130969459 };
  public static final int[] styleableUpperG5 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969020, 2130969021, 2130969097, 2130969098, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969562, 2130969563, 2130969564, 2130969568, 2130969596, 2130969597, 2130969598, 2130969600 };
  public static final int[] styleableLowerC6 = new int[] { 2130969427, 2130969428, 2130969429 };
  public static final int[] styleableLowerD6 = new int[] { 16843039, 2130968614, 2130968628, 2130968652, 2130968655, 2130968656, 2130968928, 2130969239 };
  public static final int[] styleableLowerM6 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969352 };
  public static final int[] styleableLowerN6 = new int[] { 16842960, 2130968832 };
  /**
   * Same contents as styleableLowerH but a separate array object.
   */
  public static final int[] styleableLowerO6 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  /**
   * A single entry, so only index 0 exists.
   */
  public static final int[] styleableLowerP6 = new int[] { 16843161 };
  public static final int[] styleableLowerQ6 = new int[] { 2130968894 };
  public static final int[] styleableLowerR6 = new int[] { 16843044, 16843045, 16843074, 2130969419, 2130969434, 2130969471, 2130969472, 2130969474, 2130969559, 2130969560, 2130969561, 2130969595, 2130969602, 2130969603 };
  public static final int[] styleableLowerS6 = new int[] { 2130969625 };
  public static final int[] styleableLowerT6 = new int[] { 16842754, 16842994, 16843087 };
  /**
   * Twenty-six entries that climb by one from 2130969475 but skip 2130969498. Index 22 therefore
   * holds 2130969497 and index 23 holds 2130969499, so adding 23 to the first value gives the
   * wrong number for index 23.
   */
  public static final int[] styleableLowerU6 = new int[] { 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969499, 2130969500, 2130969501 };
  /**
   * Sixteen entries, indices 0 to 15. The first twelve are below 2130968576, and the last four
   * repeat the tail of styleableUpperA.
   */
  public static final int[] styleableLowerV6 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968998, 2130969007, 2130969507, 2130969541 };
  public static final int[] styleableUpperJ6 = new int[] { 2130969539 };
  public static final int[] styleableUpperL6 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968953, 2130969024, 2130969025, 2130969026, 2130969027, 2130969032, 2130969033, 2130969034, 2130969035, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969340, 2130969341, 2130969342, 2130969354, 2130969355, 2130969356, 2130969404, 2130969407, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969467, 2130969468, 2130969469 };
  /**
   * Three entries, indices 0 to 2.
   */
  public static final int[] styleableUpperX7 = new int[] { 16842804, 2130968938, 2130968939 };
  /**
   * Thirty entries. It contains the run 2130968835 to 2130968840 that styleableLowerA also holds,
   * but that value sits at index 5 here and at index 3 there.
   */
  public static final int[] styleableLowerB8 = new int[] { 16842927, 16843072, 2130968702, 2130968796, 2130968797, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130969200, 2130969201, 2130969240, 2130969248, 2130969295, 2130969296, 2130969352, 2130969462, 2130969464, 2130969465, 2130969571, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582 };
  /**
   * Seven entries, indices 0 to 6. Its last value is a large number following six smaller ones.
   */
  public static final int[] styleableLowerC8 = new int[] { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968655 };
  /**
   * Twelve entries that match the run 16843552 to 16843560 in styleableUpperR2, but start one
   * value later than that array. Index 0 here equals index 1 there.
   */
  public static final int[] styleableLowerK8 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969604 };
  public static final int[] styleableLowerL8 = new int[] { 16842960, 2130968644, 2130968828, 2130968829, 2130968924, 2130969108, 2130969284, 2130969332, 2130969442, 2130969605, 2130969607 };
  public static final int[] styleableLowerM8 = new int[] { 2130968832, 2130969378, 2130969379, 2130969380, 2130969381 };
  /**
   * Five ascending entries, whose first value is the smallest at index 0 of any array here.
   */
  public static final int[] styleableLowerN8 = new int[] { 16842752, 16842970, 2130969318, 2130969321, 2130969551 };
  public static final int[] styleableLowerO8 = new int[] { 16842964, 2130968655, 2130968656 };
  /**
   * A single entry, equal to index 0 of styleableLowerA2, styleableLowerB2, styleableLowerD2,
   * styleableUpperW2 and styleableLowerP5.
   */
  public static final int[] styleableLowerP8 = new int[] { 16842948 };
  /**
   * Three entries, indices 0 to 2, in ascending order.
   */
  public static final int[] styleableLowerQ8 = new int[] { 16842960, 16842994, 16842995 };
}
