/*
 * Groups of shared int codes and a table of built-in function names. The activity request and
 * result codes are all distinct (1, 2, 3, 5, 10, 20, 30 to 33, 50, 51, 60), so any two can be told
 * apart. The thirteen unit category codes from DISTANCE to DENSITY cover 0 to 12 exactly once,
 * matching DATA_SIZE.
 */
package com.pribelio;

public class Constant {
		/**
		 * 各种常量
		 */
		public final static int HELLO_WORLD_ACTIVITY_REQUEST_CODE_1=1;	
		public final static int HELLO_WORLD_ACTIVITY_REQUEST_CODE_2=2;
		public final static int HELLO_WORLD_ACTIVITY_REQUEST_CODE_3=3;
		public final static int HELLO_WORLD_ACTIVITY_REQUEST_CODE_4=5;
		public final static int CURRENCY_CONV_ACTIVITY_RESULT_CODE_1=20;	
		public final static int SETTING_ACTIVITY_RESULT_CODE_1=30;	
		public final static int SETTING_ACTIVITY_RESULT_CODE_2=31;	
		public final static int SETTING_ACTIVITY_RESULT_CODE_3=32;	
		public final static int SETTING_ACTIVITY_RESULT_CODE_4=33;	
		public final static int USER_DEFINE_ACTIVITY_REQUEST_CODE_1=50;	
		public final static int USER_DEFINE_ACTIVITY_REQUEST_CODE_2=51;	
		public final static int TEST_FUNCTION_ACTIVITY_REQUEST_CODE_1=60;	
		public final static int UNIT_CONV_ACTIVITY_RESULT_CODE_1=10;	
		/**
		 * ADD_STR, DEL_STR and CURSOR_MOVE form their own 1 to 3 range, separate from the codes
		 * above.
		 */
		public final static int ADD_STR=1;
		public final static int DEL_STR=2;
		public final static int CURSOR_MOVE=3;
		/**
		 * The count of unit categories; an array indexed by the category codes below needs this
		 * many slots.
		 */
		public static final int DATA_SIZE=13;
		//温度
		public static final int SHESHIDU=0;
		/**
		 * SHESHIDU through LIESHIDU use 0 to 4, which overlap the category codes, so they belong
		 * to a separate numbering.
		 */
		public static final int HUASHIDU=1;
		public static final int KAIERWEN=2;
		public static final int LANSHIDU=3;
		public static final int LIESHIDU=4;
		//速度
		public static final int SPEED=5;
		//时间
		public static final int TIME=6;
		//长度
		public static final int DISTANCE=0;
		//面积
		public static final int AREA=1;
		//体积
		public static final int VOLUME=2;
		//重量
		public static final int WEIGHT=3;
		//力量
		public static final int FORCE=4;
		//压力
		public static final int PRESSURE=7;
		//角度
		public static final int ANGLE=11;
		//功率
		public static final int POWER=8;
		//能量
		public static final int ENERGY=9;
		//密度
		public static final int DENSITY=12;
		//温度
		public static final int TEMPERATURE=10;

		/**
		 * Each code from ABS to TO_RADIANS equals the position of its spelling in functionArray,
		 * for example POW is 23 and functionArray[23] is "pow".
		 */
		static final int ABS=0;
		static final int ACOS=1;
		static final int ACOSR=2;
		static final int ASIN=3;
		static final int ASINR=4;
		static final int ATAN=5;
		static final int ATANR=6;
		static final int ATAN2=7;
		static final int CBRT=8;
		static final int CEIL=9;
		static final int COS=10;		
		static final int COSR=11;
		static final int COSH=12;
		static final int EXP=13;
		static final int EXPM1=14;		
		static final int FLOOR=15;
		static final int HYPOT=16;
		static final int IEEE_REMAINDER=17;
		static final int LN=18;
		static final int LOG10=19;
		static final int LOG1P=20;				
		static final int MAX=21;
		static final int MIN=22;
		static final int POW=23;
		static final int QUO=24;		
		static final int RANDOM=25;
		static final int REM=26;
		static final int ROUND=27;
		static final int SIGNUM=28;
		static final int SIN=29;
		static final int SINR=30;
		static final int SINH=31;		
		static final int SQRT=32;
		static final int TAN=33;
		static final int TANR=34;
		static final int TANH=35;
		static final int TO_DEGREES=36;
		static final int TO_RADIANS=37;
		
		/**
		 * Order matters: inserting or removing an entry shifts every later index away from its
		 * constant above.
		 */
		static String[] functionArray={"abs",
				"acos",
				"acosr",
				"asin",
				"asinr",
				"atan",
				"atanr",
				"atan2",
				"cbrt",
				"ceil",
				"cos",		
				"cosr",
				"cosh",
				"exp",
				"expm1",		
				"floor",
				"hypot",
				"IEEEremainder",
				"ln",
				"log10",
				"log1p",				
				"max",
				"min",
				"pow",
				"quo",		
				"random",
				"rem",
				"round",
				"signum",
				"sin",
				"sinr",
				"sinh",		
				"sqrt",
				"tan",
				"tanr",
				"tanh",
				"toDegrees",
				"toRadians"};	
}
