/*
 * Declares twenty-eight int constants that hold each value from 0 to 27 exactly once. Interface
 * fields are implicitly public, static and final, so any class that implements or names this
 * interface reads them as compile-time constants.
 */
package unnamed;

public interface CodeTable {
	final static int codeZero = 0;
	final static int codeOne = 1;
	final static int codeTwo = 2;
	final static int codeThree = 3;
	final static int codeFour = 4;
	final static int codeFive = 5;
	final static int codeSix = 6;
	final static int codeSeven = 7;
	final static int codeEight = 8;
	final static int codeNine = 9;
	final static int codeTen = 10;
	final static int codeEleven = 11;
	final static int codeTwelve = 12;
	final static int codeThirteen = 13;
	final static int codeFourteen = 14;
	final static int codeFifteen = 15;
	/**
	 * Declaration order is not numeric: 16 is declared near the end, and 25 and 26 come before 22,
	 * so only the values matter.
	 */
	final static int codeSeventeen = 17;
	final static int codeEighteen = 18;
	final static int codeNineteen = 19;
	final static int codeTwenty = 20;
	final static int codeTwentyOne = 21;
	final static int codeTwentyFive = 25;
	final static int codeTwentySix = 26;
	final static int codeTwentyTwo = 22;
	final static int codeTwentyThree = 23;
	final static int codeTwentyFour = 24;
	final static int codeSixteen = 16;
	final static int codeTwentySeven = 27;
	
}
