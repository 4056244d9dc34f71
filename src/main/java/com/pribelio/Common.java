/*
 * Evaluates calculator equations held as strings, and builds the constant and function tables
 * those equations may name. divEquation cuts an equation into operand and operator tokens.
 * calcEquation resolves bracket groups innermost first: a group that follows a function name goes
 * to functionCalc and any other group goes to basicEquationCalc. It then reduces the flat
 * remainder and formats the number from the shared preferences. basicEquationCalc rewrites the
 * token list in place, one operator and its operands at a time, in a fixed precedence.
 * checkConstant swaps constant codes for values, and user functions from functions.xml are
 * evaluated by passing their expression back through calcEquation.
 */
package com.pribelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 公共方法类： <br>
 * =============================== <br>
 * 主要方法：<br>
 * 1.round 四舍五入数字函数 <br>
 * 2.divEquation 将算式分解成单个项目的函数<br>
 * 3.calcEquation 整个算式计算语句,递归遍历的核心.<br>
 * 4.basicEquationCalc 计算基本算术运算的函数.<br>
 * 5.checkConstant 根据常数代码获得常数数值的函数<br>
 * 6.functionCalc 计算函数的函数.<br>
 * 7.getMyConstantTwoDimensionArray 得到常数二维数组的数据表达. <br>
 * 8.getMyFunctionTwoDimensionArray 得到函数二维数组的数据表达.<br>
 * 9.isStrInFuntionArray 查看某个字符串是否在函数数组中.<br>
 * 10.addMultiplySymbolInBasicEquation 在算式中添加乘号.<br>
 * 11.isDouble 判断某个字符串是否为数字.<br>
 * =============================== <br>
 * 函数名的命名规范为：<br>
 * 第一个单词为小写，从第二个单词起，首字母为大写 <br>
 * 例如：divEquation(),checkConstant()<br>
 */

public class Common {

	/**
	 * round() : 采用BigDecimal进行四舍五入<br>
	 * 
	 * @param number
	 *            要进行四舍五入计算的浮点数
	 * @param scale
	 *            数字精度
	 * @return number 返回四舍五入之后的浮点数
	 */
	public static Double round(Double number, int scale) {
		// new BigDecimal(double) takes the exact binary value, so round(2.675, 2) gives 2.67
		// because the stored value is slightly below 2.675. An exactly representable value such as
		// 1.25 rounds to 1.3. NaN and infinity have no BigDecimal and are returned as they are.
		if (number.isNaN() || number.isInfinite()) {
			return number;
		}
		BigDecimal bd = new BigDecimal(number);
		// ROUND_HALF_UP moves a tie away from zero, so a negative tie such as -1.25 with scale 1
		// becomes -1.3. doubleValue then turns the rounded decimal back into the nearest double.
		number = bd.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		return number;
	}

	/**
	 * round() : 采用BigDecimal进行四舍五入(重载)<br>
	 * 
	 * @param bd
	 *            BigDecimal
	 * @param scale
	 *            数字精度
	 * @return 返回四舍五入之后的浮点数
	 */
	public static Double round(BigDecimal bd, int scale) {
		// Here the rounding starts from the decimal the caller built, so new BigDecimal("2.675")
		// with scale 2 gives 2.68, where the Double overload gives 2.67. No NaN check is needed
		// because a BigDecimal cannot hold NaN or infinity.
		return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * isDouble() : 判断一个字符串是否可以转化为浮点数<br>
	 * 
	 * @param str
	 *            要判断的字符串
	 * @return trueORfalse 返回真假值，可以被转换为浮点数返回真
	 * 
	 */
	public static boolean isDouble(String str) {
		boolean trueORfalse = false;
		try {
			// Double.valueOf accepts more than plain digits: surrounding spaces, "NaN", "Infinity"
			// and a trailing d or f. So "2d" counts as a number, while a constant code such as "π"
			// or an operator such as "×" does not. A null str throws NullPointerException, which
			// this catch does not handle.
			Double.valueOf(str);
			trueORfalse = true;
		} catch (NumberFormatException nfe) {
			trueORfalse = false;
		}
		return trueORfalse;
	}

	/**
	 * 根据分辨率及屏幕横竖屏状态来获取GridView的缩放因子 <br>
	 * 
	 * @param context
	 * @return factor
	 */
	public static float getZoomFactor(Context context) {
		float factor;
		// widthPixels divided by densityDpi is the screen width in inches, so the factor is half
		// of that width in portrait and three tenths of it in landscape. For example, a
		// 1080-pixel-wide portrait screen at 480 dpi gives 1080 × 0.5 / 480 = 1.125.
		Configuration cType = context.getResources().getConfiguration();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		if (cType.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			factor = (float) ((dm.widthPixels * 0.3) / dm.densityDpi);
		} else {
			factor = (float) ((dm.widthPixels * 0.5) / dm.densityDpi);
		}
		return factor;
	}

	/**
	 * 设置常数二维数组的数据。<br>
	 * 
	 * @param context
	 * @return
	 */
	public static MyConstant[][] getMyConstantTwoDimensionArray(Context context) {
		final Resources res = context.getResources();

		String[] myConstantsStringArray;
		// Names are taken from this resource array by fixed index, 0 to 62 across the five
		// built-in groups below. The array therefore needs at least 63 entries, or the lookups
		// throw ArrayIndexOutOfBoundsException.
		myConstantsStringArray = res.getStringArray(R.array.constant_name);

		// 获取constants.xml文件的数据
		String packageName = context.getPackageName();
		String filePath = "/data/data/"+packageName+"/XmlFiles";
		String fileName = "constants.xml";
		// User constants are read from constants.xml in the app's private data folder, and
		// createConstantXMLFile is called before getConstantArray reads it. checkConstant runs
		// this whole method on every call, so the file is read each time a token is checked.
		XmlOperate xmlOperator = new XmlOperate(filePath, fileName);
		xmlOperator.createConstantXMLFile();
	    MyConstant[] myConstantArrayUserDefined = xmlOperator.getConstantArray();
		
		// 数学常数数组
		MyConstant[] myConstantArrayMathematics = {

				new MyConstant(myConstantsStringArray[0], "π",
						Math.PI, "", ""),

				new MyConstant(myConstantsStringArray[1], "e",
						2.7182818284590455, "", ""),

				new MyConstant(myConstantsStringArray[2], "φ",
						1.618033988749895, "", "(5<sup>1/2</sup>-1)/2") 
		};

		// 通用常数数组
		MyConstant[] myConstantArrayUniversal = {

				new MyConstant(myConstantsStringArray[3], "c",
						2.99792458E8, "m·s<sup>-1</sup>", ""), 

				new MyConstant(myConstantsStringArray[4], "μ0",
						1.2566370614e-6, "N·A<sup>-2</sup>", ""), 

				new MyConstant(myConstantsStringArray[5], "ε0",
						8.854187817e-12, "F·m<sup>-1</sup>", "1/(μ0·c<sup>2</sup>)"),

				new MyConstant(myConstantsStringArray[6], "Z0",
						376.730313461, "μ0·c", "Ω"), 

				new MyConstant(myConstantsStringArray[7], "g0",
						9.80665, "m·s<sup>-2</sup>", ""), 

				new MyConstant(myConstantsStringArray[8], "G",
						6.67428e-11, "m<sup>3</sup>·kg<sup>-1</sup>·s<sup>-s</sup>", ""),  

				new MyConstant(myConstantsStringArray[9], "h",
						6.62606896e-34, "J·s", ""),

				new MyConstant(myConstantsStringArray[10], "hbar",
						1.054571628e-34, "J·s", "h/(2π)"),

				new MyConstant(myConstantsStringArray[11], "mP",
						2.17644e-8, "kg", "(hbar·c/G)<sup>1/2<sup>"),

				new MyConstant(myConstantsStringArray[12], "Tp",
						1.416785e32, "K", "(hbar·c<sup>5</sup>/G)<sup>1/2</sup>/k"),

				new MyConstant(myConstantsStringArray[13], "lp",
						1.616252e-35, "m", "hbar/mP·c"),

				new MyConstant(myConstantsStringArray[14], "tp",
						5.39124e-44, "s", "lp/c")
		};

		// 物理化学常数数组
		MyConstant[] myConstantArrayPhysicochemical = {
				new MyConstant(myConstantsStringArray[15], "NA",
						6.02214179E23, "mol<sup>-1</sup>", ""), 

				new MyConstant(myConstantsStringArray[16], "u",
						1.660538782e-27, "kg", "1/12·m·(<sup>12</sup>C)"),  

				new MyConstant(myConstantsStringArray[17], "F",
						96485.3399, "C·mol<sup>-1</sup>", "NA·e"),  

				new MyConstant(myConstantsStringArray[18], "R",
						8.314472, "J·mol<sup>-1</sup>·K<sup>-1</sup>", "NA·k"),  

				new MyConstant(myConstantsStringArray[19], "κ",
						1.3806504e-23, "J·K<sup>-1</sup>", "R/NA"),  

				new MyConstant(myConstantsStringArray[20], "σ",
						5.6704e-8, "W·m<sup>-2</sup>·K<sup>-4</sup>", "π<sup>2</sup>k<sup>4</sup>/(60hbar<sup>3</sup>·c<sup>2</sup>"), 

				new MyConstant(myConstantsStringArray[21], "c1",
						3.74177118e-16, "W·m<sup>2</sup>", "2π·h·c<sup>2</sup>"),

				new MyConstant(myConstantsStringArray[22], "c2",
						0.014387752, "m·K", "hc/k"),  

				new MyConstant(myConstantsStringArray[23], "b",
						0.0028977685, "m·K", "λ<sub>max</sub>·T"),

				new MyConstant(myConstantsStringArray[24], "b\u02ca",
						5.878933E10, "Hz·K<sup>-1</sup>", "v<sub>max</sub>/T")
		};

		// 电磁常数数组
		MyConstant[] myConstantArrayEletromagnetic = {
				new MyConstant(myConstantsStringArray[25], "\u0435",
						1.602176487e-19, "C", ""),  

				new MyConstant(myConstantsStringArray[26], "φ0",
						2.067833667e-15, "Wb", "h/2e"), 

				new MyConstant(myConstantsStringArray[27], "G0",
						7.7480917e-5, "s", "2e<sup>2</sup>/h"), 

				new MyConstant(myConstantsStringArray[28], "KJ",
						4.83597891E14, "HzV<sup>-1</sup>", "2e/h"), 

				new MyConstant(myConstantsStringArray[29], "RK",
						25812.807557, "Ω", "h/e<sup>2</sup>"), 

				new MyConstant(myConstantsStringArray[30], "μB",
						9.27400915e-24, "J·T<sup>-1</sup>", "e·hbar/2m<sub>e</sub>"),

				new MyConstant(myConstantsStringArray[31], "μN",
						5.05078324e-27, "J·T<sup>-1</sup>", "e·hbar/2m<sub>p</sub>")
		};

		// 原子和核物理常数数组
		MyConstant[] myConstantArrayAtomicAndNuclear = { 
				new MyConstant(myConstantsStringArray[32], "α",
						7.297353E-3, "", "e<sup>2</sup>/(4π·ε0·hbar·c)"),

				new MyConstant(myConstantsStringArray[33], "R∞",
						10973731.57, "m<sup>-1</sup>", "α<sup>2</sup>·m<sub>e·</sub>c/(2h)"), 

				new MyConstant(myConstantsStringArray[34], "\u0430∞",
						5.2917720859e-11, "m", "4π·ε0·hbar<sup>2</sup>/m<sub>e<sub>·e<sup>2</sup>"), 

				new MyConstant(myConstantsStringArray[35], "Eh",
						4.35974394e-18, "J", "2R∞·h·c"),

				new MyConstant(myConstantsStringArray[36], "eV",
						1.602176487e-19, "J", "e/c·J"),

				new MyConstant(myConstantsStringArray[37], "me",
						9.10938215e-31, "kg", ""), 

				new MyConstant(myConstantsStringArray[38], "Me",
						5.4857990943e-7, "kg·mol<sup>-1</sup>", "NA·me"), 

				new MyConstant(myConstantsStringArray[39], "λC",
						2.4263102175E-12, "m", "h/m<sub>e</sub>·c"),  

				new MyConstant(myConstantsStringArray[40], "re",
						2.8179402894e-15, "m", "e<sup>2</sup>/(4π·ε0·m<sub>e</sub>·c<sup>2</sup>)"),

				new MyConstant(myConstantsStringArray[41], "σe",
						6.652458558e-29, "m<sup>2</sup>", "(8π/3)r<sub>e</sub><sup>2</sup>"), 

				new MyConstant(myConstantsStringArray[42], "μe",
						-9.28476377e-24, "J·T<sup>-1</sup>", ""),

				new MyConstant(myConstantsStringArray[43], "ae",
						1.15965218111E-3, "", "|μe|/μB-1"), 

				new MyConstant(myConstantsStringArray[44], "ge",
						-2.0023193043622, "", "-2(1+ae)"),

				new MyConstant(myConstantsStringArray[45], "γe",
						1.76085977E11, "s<sup>-1</sup>T<sup>-1</sup>", "2|μe|/hbar"),

				new MyConstant(myConstantsStringArray[46], "mμ",
						1.8835313E-28, "kg", ""),

				new MyConstant(myConstantsStringArray[47], "Mμ",
						1.134289256E-4, "kg·mol<sup>-1</sup>", "NA·mμ"),

				new MyConstant(myConstantsStringArray[48], "μμ",
						-4.49044786E-26, "J·T<sup>-1</sup>", ""), 

				new MyConstant(myConstantsStringArray[49], "aμ",
						1.16592069E-3, "", "|μμ|/(e·hbar/2mμ)-1"),

				new MyConstant(myConstantsStringArray[50], "gμ",
						-2.0023318414, "", "-2(1+aμ)"), 

				new MyConstant(myConstantsStringArray[51], "mτ",
						3.16777E-27, "kg", ""), 

				new MyConstant(myConstantsStringArray[52], "Mτ",
						1.90768E-3, "kg·mol<sup>-1</sup>", "NA·mτ"), 

				new MyConstant(myConstantsStringArray[53], "mp",
						1.672621637e-27, "kg", ""), 

				new MyConstant(myConstantsStringArray[54], "Mp",
						1.00727646677e-3, "kg·mol<sup>-1</sup>", "NA·mp"), 

				new MyConstant(myConstantsStringArray[55], "Rp",
						8.768E-16, "m", ""), 

				new MyConstant(myConstantsStringArray[56], "μp",
						1.410606662E-26, "J·T<sup>-1</sup>", ""), 

				new MyConstant(myConstantsStringArray[57], "gp",
						5.585694713, "", "2μp/μN"), 

				new MyConstant(myConstantsStringArray[58], "mn",
						1.674927211E-27, "kg", ""), 

				new MyConstant(myConstantsStringArray[59], "Mn",
						1.00866491597e-3, "kg·mol<sup>-1</sup>", "NA·mn"), 

				new MyConstant(myConstantsStringArray[60], "μn",
						-9.6623641E-27, "J·T<sup>-1</sup>", ""), 

				new MyConstant(myConstantsStringArray[61], "gn",
						-3.82608545, "", "2μn/μN)"), 

				new MyConstant(myConstantsStringArray[62], "γn",
						1.83247185E8, "s<sup>-1</sup>T<sup>-1</sup>", "2|μn|/hbar") 
		};

		//存储所有常数的数组。
		MyConstant[][] myConstantTwoDimensionArray = new MyConstant[6][];
		// Row 0 holds the user-defined constants and rows 1 to 5 the built-in groups.
		// checkConstant walks every row without stopping at a match. So when a user constant
		// shares a code with a built-in one, the built-in value, met later, is the one kept.
		myConstantTwoDimensionArray[0] = myConstantArrayUserDefined;
		myConstantTwoDimensionArray[1] = myConstantArrayMathematics;
		myConstantTwoDimensionArray[2] = myConstantArrayUniversal;
		myConstantTwoDimensionArray[3] = myConstantArrayPhysicochemical;
		myConstantTwoDimensionArray[4] = myConstantArrayEletromagnetic;
		myConstantTwoDimensionArray[5] = myConstantArrayAtomicAndNuclear;

		return myConstantTwoDimensionArray;
	}

	/**
	 * 设置函数二维数组的数据。<br>
	 * 
	 * @param context
	 * @return
	 */
	public static MyFunction[][] getMyFunctionTwoDimensionArray(Context context){
		// 获取函数描述
		String[] myfunctionDescArray = context.getResources().getStringArray(R.array.function_desc);

		// 初等算术数据集
		MyFunction[] myFunctionArrayArithmetic = {
				new MyFunction(Constant.POW, "pow", "pow(x,y)", myfunctionDescArray[Constant.POW], "pow(2,3)=8 pow(2,-2)=0.25", ""), 
				new MyFunction(Constant.SQRT, "sqrt", "sqrt(x)", myfunctionDescArray[Constant.SQRT], "sqrt(16)=4", ""),
				new MyFunction(Constant.CBRT, "cbrt", "cbrt(x)", myfunctionDescArray[Constant.CBRT], "cbrt(8)=3 cbrt(-27)=-3", ""),
				new MyFunction(Constant.HYPOT, "hypot", "hypot(x,y)", myfunctionDescArray[Constant.HYPOT], "hypot(3,4)=5", ""),
				new MyFunction(Constant.ABS, "abs", "abs(x)", myfunctionDescArray[Constant.ABS], "abs(-5)=5 abs(5)=5", ""),
				new MyFunction(Constant.QUO, "quo", "quo(x,y)", myfunctionDescArray[Constant.QUO], "quo(7,3)=2 quo(7,-3)=-2 quo(-7,3)=-2 quo(-7,-3)=2", ""),
				new MyFunction(Constant.REM, "rem", "rem(x,y)", myfunctionDescArray[Constant.REM], "rem(7,3)=1 rem(7,-3)=1 rem(-7,3)=-1 rem(-7,-3)=-1", ""),
				new MyFunction(Constant.IEEE_REMAINDER, "IEEEremainder", "IEEEremainder(x,y)", myfunctionDescArray[Constant.IEEE_REMAINDER], "IEEEremainder(10,3)=1 IEEEremainder(11,3)=-1", ""),
				new MyFunction(Constant.MAX, "max", "max(x,y)", myfunctionDescArray[Constant.MAX], "max(-2,3)=3", ""),
				new MyFunction(Constant.MIN, "min", "min(x,y)", myfunctionDescArray[Constant.MIN], "min(-2,3)=-2", ""),
				new MyFunction(Constant.RANDOM, "random", "random()", myfunctionDescArray[Constant.RANDOM], "ramdom()", ""),
				new MyFunction(Constant.CEIL, "ceil", "ceil(x)", myfunctionDescArray[Constant.CEIL], "ceil(2.4)=3 ceil(-2.4)=-2", ""),
				new MyFunction(Constant.FLOOR, "floor", "floor(x)", myfunctionDescArray[Constant.FLOOR], "floor(3.6)=3 floor(-3.6)=-4", ""),
				new MyFunction(Constant.ROUND, "round", "round(x)", myfunctionDescArray[Constant.ROUND], "round(2.1)=2 round(2.7)=3 round(-2.1)=-2 round(-2.7)=-3", ""),
				new MyFunction(Constant.SIGNUM, "signum", "signum(x)", myfunctionDescArray[Constant.SIGNUM], "signum(5)=1 signum(0)=0 signum(-5)=-1", "")
		};

		// 三角函数数据集
		MyFunction[] myFunctionArrayTrigonnom = {
				new MyFunction(Constant.SIN, "sin", "sin(x)", myfunctionDescArray[Constant.SIN],
						"sin(30)=0.5", ""), new MyFunction(Constant.COS, "cos",
								"cos(x)", myfunctionDescArray[Constant.COS], "cos(60)=0.5", ""),
								new MyFunction(Constant.TAN, "tan", "tan(x)", myfunctionDescArray[Constant.TAN],
										"tan(45)=1", ""), new MyFunction(Constant.ASIN, "asin", "asin(x)",
												myfunctionDescArray[Constant.ASIN], "asin(0.5)=30", ""),
												new MyFunction(Constant.ACOS, "acos", "acos(x)", myfunctionDescArray[Constant.ACOS],
														"acos(0.5)=60", ""), new MyFunction(Constant.ATAN, "atan", "atan(x)",
																myfunctionDescArray[Constant.ATAN], "atan(1)=45", ""),
																new MyFunction(Constant.SINR, "sinr", "sinr(x)", myfunctionDescArray[Constant.SINR],
																		"sinr(1/6*π)=0.5", ""), new MyFunction(Constant.COSR, "cosr",
																				"cosr(x)", myfunctionDescArray[Constant.COSR],
																				"cosr(1/3*π)=0.5", ""), new MyFunction(Constant.TANR,
																						"tanr", "tanr(x)", myfunctionDescArray[Constant.TANR],
																						"tanr(1/4*π)=1", ""), new MyFunction(Constant.ASINR, "asinr",
																								"asinr(x)", myfunctionDescArray[Constant.ASINR],
																								"asinr(0.5)=1/6*π", ""), new MyFunction(Constant.ACOSR,
																										"acosr", "acosr(x)",
																										myfunctionDescArray[Constant.ACOSR],
																										"acosr(0.5)=1/3*π", ""),
																										new MyFunction(Constant.ATANR, "atanr",
																												"atanr(x)", myfunctionDescArray[Constant.ATANR],
																												"atanr(1)=1/4*π", ""),
																												new MyFunction(Constant.SINH, "sinh",
																														"sinh(x)", myfunctionDescArray[Constant.SINH],
																														"sinh(2)=(e^2-e^(-2))/2", ""),
																														new MyFunction(Constant.COSH, "cosh",
																																"cosh(x)", myfunctionDescArray[Constant.COSH],
																																"cosh(2)=(e^(2)+e^(-2))/2", ""),
																																new MyFunction(Constant.TANH, "tanh",
																																		"tanh(x)", myfunctionDescArray[Constant.TANH],
																																		"tanh(2)=(e^2-e^(-2))/(e^2+e^(-2))", ""),
																																		new MyFunction(Constant.ATAN2, "atan2",
																																				"atan2(x,y)", myfunctionDescArray[Constant.ATAN2],
																																				"atan2(1,1)=1/4*π atan2(1,-1)=3/4*π", ""),
																																				new MyFunction(Constant.TO_DEGREES, "toDegrees",
																																						"toDegrees(x)", myfunctionDescArray[Constant.TO_DEGREES],
																																						"toDegrees(π÷3)=60", ""),
																																						new MyFunction(Constant.TO_RADIANS, "toRadians",
																																								"toRadians(x)", myfunctionDescArray[Constant.TO_RADIANS],
																																								"toRadians(45)=1/4*π", ""), };

		// 指数对数数据集
		MyFunction[] myFunctionArrayExponent = {
				new MyFunction(Constant.EXP, "exp", "exp(x)", myfunctionDescArray[Constant.EXP],
						"exp(2)=e^2", ""), new MyFunction(Constant.EXPM1, "expm1",
								"expm1(x)", myfunctionDescArray[Constant.EXPM1], "expm1(3)=e^3-1", ""),
								new MyFunction(Constant.LN, "ln", "ln(x)", myfunctionDescArray[Constant.LN],
										"ln(e^2)=2", ""), new MyFunction(Constant.LOG10, "log10", "log10(x)",
												myfunctionDescArray[Constant.LOG10], "log10(1000)=3 log10(0.01)=-2", ""),
												new MyFunction(Constant.LOG1P, "log1p", "log1p(x)", myfunctionDescArray[Constant.LOG1P],
														"log1p(e^2-1)=2", "") };

		// 存储所有函数的数组。
		MyFunction[][] myFunctionTwoDimensionArray = { 
				myFunctionArrayArithmetic, myFunctionArrayTrigonnom, myFunctionArrayExponent 
		};

		// Rows are arithmetic, trigonometric, and exponent and logarithm functions. Each
		// description is read from R.array.function_desc at the index of the function's Constant
		// code, so that array must reach the largest code used. The lowercase names here, such as
		// "pow" and "atan2", are the same strings functionCalc dispatches on.
		return myFunctionTwoDimensionArray;
	}

	/**
	 * divEquation() : 将字符串方程式拆分成包含各种项目的链表<br>
	 * 
	 * @param baseEquation
	 *            算式的字符串
	 * @return resultList 将算式拆分好后的字符串链表
	 * 
	 */
	public static List divEquation(String baseEquation) {
		//用来分割字符串的运算符
		char[] mathSymbols = {'+', '-', '×', '*', '÷', '/', '√', '^', '(', ')', '!'};

		//和方程式等长的字符数组
		char[] eachCharArray = new char[baseEquation.length()];

		//含有拆分字符串的链表
		List subStrList = new LinkedList();

		// Each operator character becomes a token of its own, and the text between two operators
		// becomes one operand token, so a run like "2π" stays a single token. Commas are not
		// separators: "pow(2,3)" gives pow, (, "2,3", ), and calcEquation later splits the
		// argument text itself. Operand tokens keep any inner spaces.
		String tmp = "";
		int lastPos = 0;

		//将字符串中的E-暂时替换为E\ufe63，避免负指数被当作减号拆分
		baseEquation = baseEquation.replace("E-", "E\ufe63");
		System.out.println("baseEquation=" + baseEquation);

		//整个字符串方程式遍历
		for (int i = 0; i < baseEquation.length(); i++) {
			eachCharArray[i] = baseEquation.charAt(i);

			//遍历基本运算字符
			for (int j = 0; j < mathSymbols.length; j++) {
				//如果当前字符为基本运算字符
				if (eachCharArray[i] == mathSymbols[j]) {
					//将上次记录的位置到当前的位置的字符串截取出来  
					tmp = baseEquation.substring(lastPos, i);

					//如果这个字符串不是空字符，而是运算数字符
					if (!"".equals(tmp.trim())) {
						subStrList.add(tmp);
					}

					// 将运算符字符加入链表
					subStrList.add(String.valueOf(eachCharArray[i]));

					// lastPos moves past the operator so the next operand starts right after it.
					// With two operators in a row, as in "2×(", the blank text between them is
					// skipped by the check above.
					lastPos = i + 1;
				}
			}

			//最后一个字符的时候，将记录的位置到最后一个字符的字符串截取出来
			if (i == baseEquation.length() - 1) {
				// At the last character the rest of the text is added without the blank check. An
				// equation ending in an operator therefore leaves an empty final token: "2×(3+4)"
				// gives 2, ×, (, 3, +, 4, ) and "". basicEquationCalc's last loop skips such a
				// token. An empty equation gives an empty list.
				subStrList.add(baseEquation.substring(lastPos, i + 1));
			}
		}
		
		//将字符串中的E\ufe63替换回E-
		for (int i = 0; i < subStrList.size(); i++) {
			// The substitute character is swapped back, so "1.5E-3" reaches the later steps as an
			// ordinary number token. replace is case-sensitive, so only the uppercase "E-" pair is
			// protected.
			String str = (String) subStrList.get(i);
			str = str.replace("E\ufe63", "E-");
			subStrList.set(i, str);
		}

		System.out.println(subStrList);
		return subStrList;
	}

	/**
	 * calcEquation():计算有括号的复式算式<br>
	 * 
	 * @param context
	 *            Context
	 * @param subStrList
	 *            符合语法的含括号的算式拆分后生成的链表
	 * @return finalResult 计算结果
	 * 
	 */
	public static String calcEquation(Context context, List subStrList) {
		//最深括号层数（括号的嵌套层数）
		int deepestBracketLevel = 0;

		//当前括号层数
		int currentBracketLevel = 0;

		//确定最深括号层数
		for (int i = 0; i < subStrList.size(); i++) {
			// The first pass finds how deep brackets nest: each "(" raises the level and each ")"
			// lowers it, so "(1+(2×3))" gives 2. Levels are then processed from that depth down to
			// 1, so every group is evaluated after the groups inside it.
			String str = (String) subStrList.get(i);
			if ("(".equals(str)) {
				currentBracketLevel++;
			}
			if (")".equals(str)) {
				currentBracketLevel--;
			}
			if (deepestBracketLevel < currentBracketLevel) {
				deepestBracketLevel = currentBracketLevel;
			}
		}
		System.out.println("最深括号层数：" + deepestBracketLevel);

		//从最深括号层数开始向外计算
		for (int m = deepestBracketLevel; m > 0; m--) {
			System.out.println("当前括号层数：" + m);

			//当前最深括号层的个数
			int deepestLevelCount = 0;

			// Counts the groups at level m. A "(" that reaches m counts, and so does a ")" that
			// drops back to m. The second case does not fire once every deeper group has been
			// replaced by its result, which the passes for deeper levels do.
			currentBracketLevel = 0;

			//循环查看当前最深括号层的个数
			for (int j = 0; j < subStrList.size(); j++) {
				String str = (String) subStrList.get(j);
				//左括号则当前层次+1，右括号则当前层次-1
				if ("(".equals(str)) {
					if (++currentBracketLevel == m) {
						deepestLevelCount++;
					}
				}

				if (")".equals(str)) {
					if (--currentBracketLevel == m) {
						deepestLevelCount++;
					}
				}
			}
			System.out.println("当前最深层的个数：" + deepestLevelCount);

			//循环当前层个数次数
			for (int n = 0; n < deepestLevelCount; n++) {
				//当前括号层
				currentBracketLevel = 0;

				//是否到达最深括号层数 
				boolean isfindDeepestLevel = false;

				//是否跳出循环
				boolean isBreakOut = false;

				//开始括号位置
				int startPos = 0;

				//结束括号位置
				int endPos = 0;

				//寻找最深层的括号位置
				for (int i = 0; i < subStrList.size(); i++) {
					// Finds the leftmost remaining group at level m. startPos is the "(" that
					// reaches m, and endPos is the first ")" after it, which closes that same
					// group because nothing deeper is left. Groups handled in earlier iterations
					// of n have already been collapsed, so each iteration takes the next one.
					String str = (String) subStrList.get(i);
					if ("(".equals(str)) {
						currentBracketLevel++;
						if (currentBracketLevel == m) {
							isfindDeepestLevel = true;
							startPos = i;
						}
					}

					if (")".equals(str)) {
						currentBracketLevel--;
						if (isfindDeepestLevel == true) {
							endPos = i;
							isBreakOut = true;
						}
					}
					//找到最深括号层的括号之后跳出循环
					if (isBreakOut == true) {
						break;
					}
				}

				System.out.println("开始括号位置:" + startPos);
				System.out.println("结束括号位置:" + endPos);
				// Both positions stay 0 when no bracket at this level remains, and the group is
				// then skipped.
				if (endPos > startPos) {
					// 如果括号前面的是函数名  
					if ((startPos - 1) >= 0 && Common.isStrInFuntionArray(context, (String) subStrList.get(startPos - 1)) == true) {
						// 将list子类进行乘号添加避免字符串拼接出现错乱的现象
						List subList = subStrList.subList(startPos + 1, endPos);
						// The token before "(" names a built-in or user function. subList is a
						// view, so the × signs that addMultiplySymbolInBasicEquation inserts land
						// in subStrList itself and push the closing bracket to the right. For
						// "sin(2(15))", once the inner group leaves 2 and 15 side by side, one ×
						// is inserted. That call also turns constant codes in the arguments into
						// numbers.
						int multiplySymbolCount = addMultiplySymbolInBasicEquation(context, subList);

						// Adding the inserted count keeps endPos on the ")". Without it, the join
						// below would stop short and the removal loop would leave tokens behind.
						endPos += multiplySymbolCount;
						String tmpStr = "";
						// The argument tokens are joined back into text and split at commas, so
						// each argument is evaluated on its own by the String overload of
						// basicEquationCalc. For "pow(2×3,2)", sList becomes "6.0" and "2.0".
						for (int t = (startPos + 1); t < endPos; t++) {
							tmpStr += subStrList.get(t);
						}
						System.out.println("函数括号中的字符串=" + tmpStr);

						// An empty argument text, as in "random()", leaves sList empty; the random
						// case in functionCalc reads no argument.
						List sList = new LinkedList();
						if (!"".equals(tmpStr)) {
							// 按逗号拆分出各个参数，并逐个计算参数值
							String[] strArray = tmpStr.split(",");
							System.out.print("strArray=");
							for (int t = 0; t < strArray.length; t++) {
								System.out.print(strArray[t] + " ");
								sList.add(String.valueOf(basicEquationCalc(context, strArray[t])));
							}
							System.out.println();
							System.out.println("sList=" + sList);
						} 

						double result = functionCalc(context, (String) subStrList.get(startPos - 1), sList);
						System.out.println("函数结果=" + result);

						//删除字符串并用计算结果代替删除的字符串
						for (int t = startPos; t <= endPos; t++) {
							subStrList.remove(startPos);
						}

						subStrList.set(startPos - 1, String.valueOf(result));
					} else {
						//包含有参数的括号进行计算
						double result = basicEquationCalc(context, subStrList.subList(startPos + 1, endPos));
						System.out.println("本次结果为：" + result);
						System.out.println(subStrList);

						//去掉原来括号，替换成计算结果
						subStrList.remove(startPos);
						// basicEquationCalc has already reduced the view in place to one result
						// token at its first slot, so the list reads "(", result, ")" there. The
						// removal above dropped the "(" and moved the result to startPos, leaving
						// the ")" at startPos + 1. For example, "(1+2)×3" becomes 3.0, ×, 3 and
						// the trailing empty token.
						subStrList.remove(startPos + 1);
					}

					System.out.println(subStrList);
				}

			}
		}

		//所有代括号的算式都已经算完之后，计算最终结果
		Double finalResult = basicEquationCalc(context, subStrList);

		SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
		boolean isScientificNotation = sharedPreferences.getBoolean("scientific_notation_check_box", false);
		// Both preferences are read on each evaluation. The decimal places are stored as text and
		// parsed only when scientific notation is off. With the default "14", 2÷3 shows as
		// 0.66666666666667; a non-numeric stored value makes Integer.parseInt throw
		// NumberFormatException.
		String decimalPlaceStr = sharedPreferences.getString("decimal_place_list_preference", "14");

		//不使用科学计数法则进行四舍五入
		if (isScientificNotation != true) {
			finalResult = round(finalResult,Integer.parseInt(decimalPlaceStr));

		}
		System.out.println("finalResult = " + finalResult);

		//使用科学计数法时
		String finalResultStr; // 从屏幕显示计算结果变量初始化
		if (isScientificNotation == true) {
			NumberFormat nf = NumberFormat.getInstance(Locale.US); // 数据格式化处理对象
			nf.setMaximumFractionDigits(310);
			nf.setGroupingUsed(false); // 参数false于关闭数字中间的逗号
			finalResultStr = nf.format(finalResult); // 注意：数据结果已经经过格式化处理
			// The number is first formatted in plain digits and then passed back through
			// Double.valueOf and String.valueOf. The shown text is therefore Java's own double
			// form, which uses E notation below 0.001 or from 10^7 up. So 12345678 shows as
			// "1.2345678E7" and 2 shows as "2.0". No rounding to decimal places happens on this
			// path.
			finalResultStr = String.valueOf(Double.valueOf(finalResultStr));
		} else {
			// 设置数字格式，防止其用科学计数法
			NumberFormat nf = NumberFormat.getInstance(Locale.US); // 数据格式化处理对象
			// With up to 310 fraction digits and no grouping, the formatter writes the value in
			// plain digits, so 1.0E-5 shows as "0.00001". Locale.US keeps the decimal point that
			// the equations use, whatever the device's locale.
			nf.setMaximumFractionDigits(310);
			nf.setGroupingUsed(false); // 参数false于关闭数字中间的逗号
			finalResultStr = nf.format(finalResult); // 注意：数据结果已经经过格式化处理
		}

		return finalResultStr;
	}

	/**
	 * addMultiplySymbolInBasicEquation(): 在基本算式中间插入乘号<br>
	 * 
	 * @param context
	 *            Context
	 * @param subStrList
	 * @return 插入乘号的个数
	 */
	public static int addMultiplySymbolInBasicEquation(Context context, List<String> subStrList) {
		// Two numeric tokens side by side mean an implied product, as when a bracket result lands
		// next to a number: 2, 3 becomes 2, ×, 3. Both tokens of each pair first pass through
		// checkConstant, so constant codes are replaced by their values in the list itself, and a
		// code next to a number is multiplied too. A one-token list is left as it is, constant
		// code included.
		int multiplySymbolCount = 0;
		List<Integer> multiplySymbolPositionList = new LinkedList<Integer>();

		//首先搜索算式中需要插入乘号的位置，忽略常数以及函数等的影响
		for (int i = 0; i < subStrList.size(); i++) {
			if ((i + 1) < subStrList.size()) {
				checkConstant(context, subStrList, i); 
				checkConstant(context, subStrList, (i + 1)); 

				String str1 = subStrList.get(i);
				String str2 = subStrList.get(i + 1);

				if (isDouble(str1) && isDouble(str2)) {
					// The recorded position is where the × goes, between the two tokens of the
					// pair.
					multiplySymbolPositionList.add(i+1);
				}
			}
		}

		//然后从后向前插入乘号
		if (multiplySymbolPositionList != null && multiplySymbolPositionList.size() > 0) {
			//遍历所有需要插入乘号的位置,先从后面开始插入， 以防出现前面插入后后面的字符串位置发生了变化的问题。
			for (int i = multiplySymbolPositionList.size() - 1; i >= 0; i--) {
				// Inserting from the last position backwards keeps the earlier positions valid.
				// For 2, 3, 4 the positions are 1 and 2: inserting at 2 and then at 1 gives 2, ×,
				// 3, ×, 4. Going forwards would put the second × at the shifted position 2, giving
				// 2, ×, ×, 3, 4.
				subStrList.add(multiplySymbolPositionList.get(i), "×");
			}
			System.out.println("插入乘号后的算式为： " + subStrList.toString());
			// The count is returned so calcEquation can move its closing-bracket index by the same
			// amount.
			multiplySymbolCount = multiplySymbolPositionList.size();
		} 
		return multiplySymbolCount;
	}

	/**
	 * basicEquationCalc() : 计算算式中的基本加减乘除算式。<br>
	 * 对这些算术表达式也是按照优先级来进行处理和计算的。
	 * 
	 * @param context
	 *            Context
	 * @param subStrList
	 *            拆分好的字符串链表
	 * @return finalResult 计算结果
	 * 
	 */
	public static double basicEquationCalc(Context context, List<String> subStrList) {
		// The list is rewritten in place and ends with the result at index 0, which calcEquation
		// relies on when it passes a subList view. Each stage counts its operator first and then
		// makes that many passes. Each pass handles the leftmost remaining operator and breaks,
		// because removals change the indices a single sweep would need.
		System.out.println("开始计算基本算式： " + subStrList.toString());

		// 首先在算式中添加乘号
		addMultiplySymbolInBasicEquation(context, subStrList);

		// 如果第一个位置为"-"号，则在最前面加上0
		if (subStrList != null && subStrList.size() > 1) {
			// A leading minus becomes 0 minus, so "-3+2" is worked as 0 - 3 + 2 = -1. A list
			// holding only "-" is not changed.
			String firstStr = subStrList.get(0);
			if (firstStr.equals("-")) {
				subStrList.add(0, "0");
			} 
		}

		// 首先查看是否含有阶乘运算
		int factorialCount = 0;

		// 循环找到所有的阶乘，存在!的阶乘
		for (int i = 0; i < subStrList.size(); i++) {
			String str = subStrList.get(i);
			if ("!".equals(str)) {
				factorialCount++;
			}
		}

		// 遍历所有的阶乘运算，求阶乘。
		for (int i = 0; i < factorialCount; i++) {
			for (int j = 0; j < subStrList.size(); j++) {
				String str = subStrList.get(j);
				if ("!".equals(str)) {
					//获取阶乘参数
					String operator = subStrList.get(j - 1);
					
					// 如果参数是以.0结尾的浮点数则去掉.0
					if(operator.length()> 2 && operator.charAt(operator.length()-2)=='.'&&
							operator.charAt(operator.length()-1)=='0'){
						// Integer.valueOf rejects "5.0", the form earlier results take, so a
						// trailing ".0" is cut first. A fractional operand such as "2.5" still
						// throws NumberFormatException.
						operator= operator.substring(0,operator.length()-2);
					}
					int para1 = Integer.valueOf(operator);
					double result = 1;
					// The product is kept in a double, so 5! gives 120.0. 0! and any negative
					// operand give 1.0 because the loop never runs, and from 171! on the result
					// overflows to Infinity.
					for (long m = 1; m <= para1; m++) {
						result *= m;
					}
					
					// 去掉原有阶乘式,将阶乘结果进行保存
					subStrList.remove(j - 1);
					// Removing the operand shifts "!" to j - 1, which then takes the result, so 5,
					// ! becomes 120.0.
					subStrList.set(j - 1, String.valueOf(result));
					break;
				}
			}
		}

		// 运算符后面的"-"号与其后的数合为负数，如2×-3、2^-1
		for (int i = subStrList.size() - 2; i > 0; i--) {
			// Scans right to left and folds a "-" that follows an operator into the number after
			// it. So 2, ×, -, 3 becomes 2, ×, -3, and 2, ^, -, 1 becomes 2, ^, -1. Index 0 is not
			// checked because a leading minus was already turned into 0 minus, and a "-" after a
			// number stays a subtraction.
			if ("-".equals(subStrList.get(i)) && isDouble(subStrList.get(i + 1))
					&& Arrays.asList("+", "-", "×", "÷", "*", "/", "^", "√").contains(subStrList.get(i - 1))) {
				subStrList.set(i, "-" + subStrList.remove(i + 1));
			}
		}

		// 然后计算算术表达式,首先查看是否含有开方运算
		int radicalSignCount = 0;

		// 循环找到所有的开方，存在√的开方
		for (int i = 0; i < subStrList.size(); i++) {
			String str = subStrList.get(i);
			if ("√".equals(str)) {
				radicalSignCount++;
			}
		}

		// 遍历所有的开方运算。
		for (int i = 0; i < radicalSignCount; i++) {
			for (int j = 0; j < subStrList.size(); j++) {
				String str = subStrList.get(j);
				if ("√".equals(str)) {
					//如果发现开方运算前无参数或者其前面是除符号以外标志符号(如：+,-,×)，则为平方开方
					//否则为非平方开方
					if (j == 0 ) {
						//根据常数代码获取常数数值
						checkConstant(context, subStrList, j + 1);
					} else {
						//将常数等进行转换
						checkConstant(context, subStrList, j - 1);
						checkConstant(context, subStrList, j + 1);
					}
					// Three forms are told apart. A "√" first in the list takes the square root of
					// the next token. A number before it is the root index, so 3, √, 8 gives
					// Math.pow(8, 1/3), 2 up to rounding. An operator before it, as in 2, +, √, 9,
					// again means a square root, giving 2, +, 3.0. The neighbours go through
					// checkConstant first, so a constant code on either side counts as a number.
					if (j == 0 ) {
						//如果发现开方运算前无参数则进行平方开方处理
						double para1 = Double.valueOf(subStrList.get(j + 1));
						// 去掉原有开方式,将开方结果进行保存
						subStrList.remove(j);
						subStrList.set(j, String.valueOf(Math.pow(para1, 0.5)));
						
					} else if (isDouble(subStrList.get(j-1))) {
						//非平方开方
						double para1 = Double.valueOf(subStrList.get(j-1));
						double para2 = Double.valueOf(subStrList.get(j + 1));

						// 去掉原有开方式,将开方结果进行保存
						subStrList.remove(j-1);
						subStrList.remove(j-1);
						// 1/para1 is a double division because para1 is a double, so an index of 2
						// gives pow(x, 0.5). The two removals at j - 1 drop the index and the "√",
						// leaving the radicand's slot at j - 1 to take the result.
						subStrList.set(j-1, String.valueOf(Math.pow(para2, 1/para1)));
					} else {
						double para1 = Double.valueOf(subStrList.get(j + 1));

						// 去掉原有开方式,将开方结果进行保存
						subStrList.remove(j);
						subStrList.set(j, String.valueOf(Math.pow(para1, 0.5)));
					}
					break;
				}
			}
		}


		// 然后计算算术表达式,首先查看是否含有幂运算
		int powerCount = 0;

		// 循环找到所有的幂，存在^的幂
		for (int i = 0; i < subStrList.size(); i++) {
			String str = subStrList.get(i);
			if ("^".equals(str)) {
				powerCount++;
			}
		}

		// 遍历所有的幂运算。
		for (int i = 0; i < powerCount; i++) {
			for (int j = 0; j < subStrList.size(); j++) {
				String str = subStrList.get(j);
				if ("^".equals(str)) {
					//将常数等进行转换
					checkConstant(context, subStrList, j - 1);
					checkConstant(context, subStrList, j + 1);
					
					//进行幂的转换
					double para1 = Double.valueOf(subStrList.get(j - 1));
					// Powers are taken left to right, one "^" per pass, so 2, ^, 3, ^, 2 becomes
					// 8.0, ^, 2 and then 64.0.
					double para2 = Double.valueOf(subStrList.get(j + 1));
					
					//去掉原有幂式,将幂结果进行保存
					subStrList.remove(j - 1);
					subStrList.remove(j - 1);
					subStrList.set(j - 1, String.valueOf(Math.pow(para1, para2)));
					break;
				}
			}
		}

		// 然后计算乘除及加减算式,首先统计其个数
		int plusAndMinusCount = 0;
		// These counts are taken after roots and powers are gone, and after any "-" that follows
		// an operator has been merged into its number. Each "-" counted here is therefore a
		// subtraction.
		int MulAndDivCount = 0;

		for (int i = 0; i < subStrList.size(); i++) {
			String str = subStrList.get(i);
			//加减法的个数
			if ("+".equals(str) || "-".equals(str)) {
				plusAndMinusCount++;
			} 
			//乘除法的个数
			if ("×".equals(str) || "÷".equals(str)||"*".equals(str)|| "/".equals(str)) {
				MulAndDivCount++;
			}
		}

		// 首先计算所有的乘除运算。
		for (int i = 0; i < MulAndDivCount; i++) {
			boolean goThrough = false;
			for (int j = 0; j < subStrList.size(); j++) {
				String str = subStrList.get(j);

				// String.endsWith is true both when str is the operator and when str is empty.
				// These tests therefore rely on any empty token, such as the one divEquation can
				// leave, sitting after every operator, since each pass stops at the first operator
				// it meets. × and ÷ share one pass, so 8, ÷, 2, ×, 2 is worked left to right as 4
				// × 2 = 8.
				if ("×".endsWith(str) || "*".endsWith(str)) {
					checkConstant(context, subStrList, j - 1);
					checkConstant(context, subStrList, j+1); 
					
					BigDecimal bd1,bd2,bd3;
					// Operands are parsed as BigDecimal from their text, so the step itself is
					// exact before doubleValue. A token BigDecimal cannot read, such as "NaN" or
					// "Infinity", throws NumberFormatException.
					bd1 = new BigDecimal(subStrList.get(j-1));
					bd2 = new BigDecimal(subStrList.get(j+1));
					bd3 = bd1.multiply(bd2);
					double result = bd3.doubleValue();

					//去除原来的表达式并将计算结果存入
					subStrList.remove(j - 1);
					// The two removals at j - 1 drop the left operand and the operator, so the
					// right operand, now at j - 1, is overwritten with the result: 2, ×, 3 becomes
					// 6.0.
					subStrList.remove(j - 1);
					subStrList.set(j - 1, String.valueOf(result));
					goThrough = true;   								
				} else if ("÷".endsWith(str) || "/".endsWith(str)) {
					checkConstant(context, subStrList, j - 1); 
					checkConstant(context, subStrList, j+1);
						 
					BigDecimal bd1,bd2,bd3;
					bd1 = new BigDecimal(subStrList.get(j-1));
					bd2 = new BigDecimal(subStrList.get(j+1));
					// Division keeps 25 significant digits before converting to double, so 1 ÷ 3
					// gives 0.3333333333333333. A zero divisor makes BigDecimal.divide throw
					// ArithmeticException instead of giving Infinity.
					bd3 = bd1.divide(bd2,new MathContext(25));
					double result = bd3.doubleValue();
					
					//去除原来的表达式并将计算结果存入
					subStrList.remove(j - 1);
					subStrList.remove(j - 1);
					subStrList.set(j - 1, String.valueOf(result));
					goThrough = true;  
				}

				if (goThrough == true) {
					break;
				}
			}
		}

		// 然后计算所有的加减运算。
		for (int i = 0; i < plusAndMinusCount; i++) {
			boolean goThrough = false;
			for (int j = 0; j < subStrList.size(); j++) {
				String str = subStrList.get(j);

				if ("+".endsWith(str)) {
					//根据常数代码获取常数数值
					checkConstant(context, subStrList, j - 1); 
					checkConstant(context, subStrList, j+1);
					
					BigDecimal bd1,bd2,bd3;
					bd1 = new BigDecimal(subStrList.get(j-1));
					// Adding as BigDecimal avoids the binary error of double addition: 0.1 + 0.2
					// gives 0.3 here, not 0.30000000000000004. + and - share one pass, so 5 - 2 +
					// 1 is worked as (5 - 2) + 1 = 4.0.
					bd2 = new BigDecimal(subStrList.get(j+1));
					bd3 = bd1.add(bd2);
					double result = bd3.doubleValue();
					
					//去除原来的表达式并将计算结果存入
					subStrList.remove(j - 1);
					subStrList.remove(j - 1);
					subStrList.set(j - 1, String.valueOf(result));
					goThrough = true;   								
				} else if ("-".endsWith(str)) {
					
					//根据常数代码获取常数数值
					checkConstant(context, subStrList, j - 1); 
					checkConstant(context, subStrList, j+1);
					
					BigDecimal bd1,bd2,bd3;  
					bd1 = new BigDecimal(subStrList.get(j-1));
					bd2 = new BigDecimal(subStrList.get(j+1));
					bd3 = bd1.subtract(bd2);
					double result = bd3.doubleValue();
					
					//去除原来的表达式并将计算结果存入
					subStrList.remove(j - 1);
					subStrList.remove(j - 1);
					subStrList.set(j - 1, String.valueOf(result));
					goThrough = true;  
				}

				if (goThrough == true) {
					break;
				}
			}
		}

		// 最后计算剩下的算式；
		checkConstant(context, subStrList, 0);
		System.out.println("最后剩下的平级字符组为：" + subStrList.toString());
		// The checkConstant call above converts a token left alone, since
		// addMultiplySymbolInBasicEquation only converts pairs. Starting from 1.0, the loop
		// multiplies every remaining token except empty ones and ")", and removes each one after
		// index 0, stepping i back because the next token slides into its place. For 3.0 and a
		// trailing empty token, the result is 3.0 and the empty token stays.
		Double finalResult = 1.d;
		for (int i = 0; i < subStrList.size(); i++) {
			String subStr = subStrList.get(i);
			if (subStr == null || subStr.equals("") || subStr.equals(")")) {
				continue;
			}
			finalResult = finalResult * Double.parseDouble(subStr);
			if(i>0){
				// 删除后下一个元素移到当前位置
				subStrList.remove(i--);
			}	
		}
		System.out.println("本次基本算式结果为：" + finalResult);
		// The result is written back to index 0, so a caller holding the list, or a subList view
		// of it, finds the reduced value there.
		subStrList.set(0, String.valueOf(finalResult));

		return finalResult;
	}

	/**
	 * basicEquationCalc(): 计算基本算式<br>
	 * 
	 * @param context
	 *            Context
	 * @param baseEquation
	 *            算式的字符串
	 * @return 算式的计算结果
	 */
	public static double basicEquationCalc(Context context, String baseEquation) {
		// 用来分割字符串的运算符
		char[] mathSymbols = { '+', '-', '×', '*', '÷', '/', '√', '^', '!' };

		// 和方程式等长的字符数组
		char[] eachCharArray = new char[baseEquation.length()];

		//含有拆分字符串的链表
		List<String> subStrList = new LinkedList<String>();

		// Tokenizes like divEquation, but brackets are not separators and "E-" is not protected.
		// calcEquation uses this overload for one comma-free function argument whose inner
		// brackets are already resolved. Constant codes stay as text here and are converted by the
		// list overload.
		String tmp = "";
		int lastPos = 0;

		for (int i = 0; i < baseEquation.length(); i++) {
			eachCharArray[i] = baseEquation.charAt(i);
			for (int j = 0; j < mathSymbols.length; j++) {
				if (eachCharArray[i] == mathSymbols[j]) {
					// 将上次记录的位置到当前的位置的字符串截取出来  
					tmp = baseEquation.substring(lastPos, i);  
					//如果这个字符串不是空字符，而是运算数字符
					if (!"".equals(tmp.trim())) {
						subStrList.add(tmp);
					}

					//将运算符字符加入链表
					subStrList.add(String.valueOf(eachCharArray[i]));

					//更新lastPos的位置
					lastPos = i + 1;
				}
			}
 
			//最后一个字符的时候，将记录的位置到最后一个字符的字符串截取出来
			if (i == baseEquation.length() - 1) {
				// As in divEquation, the tail after the last operator is added as it is, so "5!"
				// yields 5, ! and an empty token.
				subStrList.add(baseEquation.substring(lastPos, i + 1));
			}
		}

		return basicEquationCalc(context, subStrList);
	}

	/**
	 * checkConstant(): 根据常数的符号代码得到常数数值。<br>
	 * 
	 * @param context
	 *            Context
	 * @param strList
	 *            包含多个字符串的链表
	 * @param position
	 *            需要查找的元素在链表中的位置
	 */
	public static void checkConstant(Context context, List<String> strList, int position) {
		// 获得常数的二维数组
		MyConstant[][] myConstantTwoDimensionArray = getMyConstantTwoDimensionArray(context); 

		// Every call rebuilds the whole constant table, including the read of constants.xml.
		// position must be a valid index, and callers passing j - 1 and j + 1 around an operator
		// assume there is an operand on each side.
		String str = strList.get(position); 

		// 使用双循环遍历所有常数符号代码
		for (int i = 0; i <= myConstantTwoDimensionArray.length - 1; i++) {
			for (int j = 0; j <= myConstantTwoDimensionArray[i].length - 1; j++) {
				// The whole token is compared with String.equals, so "2π" is not replaced. The
				// loops do not stop at a match, so the last constant with that code, in row order,
				// supplies the value.
				if (str.equals(myConstantTwoDimensionArray[i][j].code)) { 
					strList.set(position, String.valueOf(myConstantTwoDimensionArray[i][j].value));
				}
			}
		}
	}

	/**
	 * functionCalc(): 根据函数名和参数值进行函数计算。
	 * 
	 * @param context
	 *            执行上下文
	 * @param functionStr
	 *            函数名称
	 * @param sList
	 *            多个参数
	 * @return calResult 函数计算结果
	 * 
	 */
	public static double functionCalc(Context context, String functionStr, List sList) {

		// 根据函数名称执行对应的函数运算表达式。
		double calResult = 0;
		// Arguments arrive as number strings already evaluated by calcEquation. sin, cos and tan
		// read their argument in degrees, and asin, acos and atan return degrees, so sin(30) works
		// on toRadians(30) and gives about 0.5. The names ending in r work in radians. A missing
		// argument makes sList.get throw IndexOutOfBoundsException.
		if (("abs").equals(functionStr)) {
			calResult = Math.abs(Double.parseDouble((String) sList.get(0)));
		} else if (("acos").equals(functionStr)) {
			calResult = Math.toDegrees(Math.acos(Double.parseDouble((String) sList.get(0))));
		} else if (("acosr").equals(functionStr)) {
			calResult = (Math.acos(Double.parseDouble((String) sList.get(0))));
		} else if (("asin").equals(functionStr)) {
			calResult = Math.toDegrees(Math.asin(Double.parseDouble((String) sList.get(0))));
		} else if (("asinr").equals(functionStr)) {
			calResult = (Math.asin(Double.parseDouble((String) sList.get(0))));
		} else if (("atan").equals(functionStr)) {
			calResult = Math.toDegrees(Math.atan(Double.parseDouble((String) sList.get(0))));
		} else if (("atanr").equals(functionStr)) {
			calResult = (Math.atan(Double.parseDouble((String) sList.get(0))));
		} else if (("atan2").equals(functionStr)) {
			double para1 = Double.parseDouble((String) sList.get(0));
			double para2 = Double.parseDouble((String) sList.get(1));
			// Math.atan2 takes y first, so atan2(1,-1) returns 3π/4, in radians with no degree
			// conversion.
			calResult = Math.atan2(para1, para2);
		} else if (("cbrt").equals(functionStr)) {
			calResult = (Math.cbrt(Double.parseDouble((String) sList.get(0))));
		} else if (("ceil").equals(functionStr)) {
			calResult = (Math.ceil(Double.parseDouble((String) sList.get(0))));
		} else if (("cos").equals(functionStr)) {
			calResult = Math.cos(Math.toRadians(Double.parseDouble((String) sList.get(0))));
		} else if (("cosr").equals(functionStr)) {
			calResult = (Math.cos(Double.parseDouble((String) sList.get(0))));
		} else if (("cosh").equals(functionStr)) {
			calResult = (Math.cosh(Double.parseDouble((String) sList.get(0))));
		} else if (("exp").equals(functionStr)) {
			calResult = (Math.exp(Double.parseDouble((String) sList.get(0))));
		} else if (("expm1").equals(functionStr)) {
			calResult = (Math.expm1(Double.parseDouble((String) sList.get(0))));
		} else if (("floor").equals(functionStr)) {
			calResult = (Math.floor(Double.parseDouble((String) sList.get(0))));
		} else if (("hypot").equals(functionStr)) {
			double para1 = Double.parseDouble((String) sList.get(0));
			double para2 = Double.parseDouble((String) sList.get(1));
			calResult = (Math.hypot(para1, para2));
		} else if (("IEEEremainder").equals(functionStr)) {
			double para1 = Double.parseDouble((String) sList.get(0));
			double para2 = Double.parseDouble((String) sList.get(1));
			calResult = (Math.IEEEremainder(para1, para2));
		} else if (("ln").equals(functionStr)) {
			calResult = (Math.log(Double.parseDouble((String) sList.get(0))));
		} else if (("log10").equals(functionStr)) {
			calResult = (Math.log10(Double.parseDouble((String) sList.get(0))));
		} else if (("log1p").equals(functionStr)) {
			calResult = (Math.log1p(Double.parseDouble((String) sList.get(0))));
		} else if (("max").equals(functionStr)) {
			double para1 = Double.parseDouble((String) sList.get(0));
			double para2 = Double.parseDouble((String) sList.get(1));
			calResult = (Math.max(para1, para2));
		} else if (("min").equals(functionStr)) {
			double para1 = Double.parseDouble((String) sList.get(0));
			double para2 = Double.parseDouble((String) sList.get(1));
			calResult = (Math.min(para1, para2));
		} else if (("pow").equals(functionStr)) {
			double para1 = Double.parseDouble((String) sList.get(0));
			double para2 = Double.parseDouble((String) sList.get(1));
			calResult = (Math.pow(para1, para2));
		} else if (("quo").equals(functionStr)) {
			String str1 = (String) sList.get(0);
			String str2 = (String) sList.get(1);
			// 如果参数是以.0结尾的浮点数则去掉.0
			if(str1.length()>= 2 && str1.charAt(str1.length()-2)=='.'&&
					str1.charAt(str1.length()-1)=='0'){
				// Earlier results reach here as "7.0", which Integer.parseInt rejects, so the ".0"
				// is cut. "7.5" still throws NumberFormatException.
				str1= str1.substring(0,str1.length()-2);
			}
			if(str2.length()>= 2 &&str2.charAt(str2.length()-2)=='.'&&
					str2.charAt(str2.length()-1)=='0'){
				str2= str2.substring(0,str2.length()-2);
			}
			
			int para1 = Integer.parseInt(str1);
			int para2 = Integer.parseInt(str2);
			// int division truncates toward zero, so quo(-7,3) is -2, and a zero divisor throws
			// ArithmeticException.
			calResult = (para1 / para2);
		} else if (("random").equals(functionStr)) {
			calResult = Math.random();
		} else if (("rem").equals(functionStr)) {
			String str1 = (String) sList.get(0);
			String str2 = (String) sList.get(1);
			// 如果参数是以.0结尾的浮点数则去掉.0
			if(str1.length()>= 2 && str1.charAt(str1.length()-2)=='.'&&
					str1.charAt(str1.length()-1)=='0'){
				str1= str1.substring(0,str1.length()-2);
			}
			if(str2.length()>= 2 &&str2.charAt(str2.length()-2)=='.'&&
					str2.charAt(str2.length()-1)=='0'){
				str2= str2.substring(0,str2.length()-2);
			}
			
			int para1 = Integer.parseInt(str1);
			int para2 = Integer.parseInt(str2);
			// The cast makes this a double remainder, which takes the dividend's sign, so
			// rem(-7,3) is -1.0. Unlike quo, a zero divisor gives NaN rather than an exception.
			calResult = ((double) para1 % para2);
		} else if (("round").equals(functionStr)) {
			// Math.rint rounds a tie to the even neighbour, so rint(2.5) alone would be 2. Adding
			// 1e-15 first moves 2.5 just above the tie, and the result is 3.0.
			calResult = (Math.rint(Double.parseDouble((String) sList.get(0))+ (1e-15)));
		} else if (("signum").equals(functionStr)) {
			calResult = (Math.signum(Double.parseDouble((String) sList.get(0))));
		} else if (("sin").equals(functionStr)) {
			calResult = Math.sin(Math.toRadians(Double.parseDouble((String) sList.get(0))));
		} else if (("sinr").equals(functionStr)) {
			calResult = (Math.sin(Double.parseDouble((String) sList.get(0))));
		} else if (("sinh").equals(functionStr)) {
			calResult = (Math.sinh(Double.parseDouble((String) sList.get(0))));
		} else if (("sqrt").equals(functionStr)) {
			calResult = (Math.sqrt(Double.parseDouble((String) sList.get(0))));
		} else if (("tan").equals(functionStr)) {
			calResult = Math.tan(Math.toRadians((Double.parseDouble((String) sList.get(0)))));
		} else if (("tanr").equals(functionStr)) {
			calResult = Math.tan((Double.parseDouble((String) sList.get(0))));
		} else if (("tanh").equals(functionStr)) {
			calResult = Math.tanh((Double.parseDouble((String) sList.get(0))));
		} else if (("toDegrees").equals(functionStr)) {
			calResult = Math.toDegrees(Double.parseDouble((String) sList.get(0)));
		} else if (("toRadians").equals(functionStr)) {
			calResult = Math.toRadians(Double.parseDouble((String) sList.get(0)));
		} else {
			// 读取存储在XML中的数据。
			String packageName = context.getPackageName();
			String filePath = "/data/data/"+packageName+"/XmlFiles";
			String fileName = "functions.xml";
			XmlOperate xmlOperator = new XmlOperate(filePath, fileName);
			// 获得函数数组
			List<DefinedFunction> functions = xmlOperator.getFunctions();
			// Each stored function's expression is tokenized before its name is compared.
			for (DefinedFunction f : functions) {
				// 功能函数名
				String functionName = f.getFunctionName();
				// 将功能函数表达式拆分
				List<String> subStrList = Common.divEquation(f.getExpression());
				
				// A stored name has the form name(variables): "f(x,y)" splits into "f" and "x,y)",
				// the ")" is dropped, and the variables are x and y. Each expression token equal
				// to a variable name is replaced by the argument at the same position.
				String[] strArray = functionName.split("\\(");
				if(strArray[0].equals(functionStr)){
					// 获得函数变量集数组
					String variableString = strArray[1].replace(")", "");
					String[] variables = variableString.split(",");
					
					// 根据变量名称逐一替换
					for (int i = 0; i < subStrList.size(); i++) { 
						for (int j = 0; j < variables.length; j++) {
							if (subStrList.get(i).equals(variables[j])) {
								subStrList.set(i, sList.get(j).toString());
							}
						}
					}
					
					// calcEquation returns display text, so the user function's result is rounded
					// or reformatted by the preferences before Double.valueOf parses it back. A
					// user function that calls another one recurses through this method.
					return Double.valueOf(Common.calcEquation(context, subStrList));
				}
			}
		}
		// A name matching neither a built-in case nor a stored function leaves calResult at 0.
		return calResult;
	}

	/**
	 * 判断某个字符串元素是否在函数数组中。<br>
	 * 
	 * @param context
	 *            Context
	 * @param str
	 *            要搜索的字符串
	 * @return isInFuntionArray 如果在函数数组中则返回true否则返回false
	 */
	public static boolean isStrInFuntionArray(Context context, String str) {
		boolean isInFuntionArray = false;
		// 判断基本函数数组中的函数名。
		for (int i = 0; i < Constant.functionArray.length; i++) {
			// Built-in names are compared with both sides trimmed. User-defined names are cut at
			// their "(" and compared untrimmed, so they match only the exact name.
			if (Constant.functionArray[i].trim().equals(str.trim())) {
				return true;
			}
		}

		// 判断添加的函数中的函数名。
		String packageName = context.getPackageName();
		String filePath = "/data/data/"+packageName+"/XmlFiles";
		String fileName = "functions.xml";
		// functions.xml is read only when str is not a built-in name; calcEquation calls this for
		// each bracket group that has a token before it.
		XmlOperate xmlOperator = new XmlOperate(filePath, fileName);
		List<DefinedFunction> functionList = xmlOperator.getFunctions();

		for (DefinedFunction function : functionList) {
			String[] strArray2 = function.getFunctionName().split("\\(");
			if (strArray2[0].equals(str)) {
				return true;
			}
		}
		return isInFuntionArray;
	}

	/**
	 * 判断某一字符串是否由字母组成。<br>
	 * 
	 * @param str
	 *            要判断的字符串
	 * @return 如果是由字母组成则返回真，否则返回假。
	 */
	public static boolean isComposedByCharacter(String str) {
		// The pattern needs one or more ASCII letters over the whole string, so "" and "π" both
		// give false.
		String regular = "[a-zA-Z]+";
		return str.matches(regular);
	}
}
