/*
 * CODE_ONE to CODE_FOUR each pick one step's action; CODE_ZERO matches none and falls through to
 * StepFiveHandler.
 */
package com.dalsaza.umgg.update;

/** 更新处理链中分发的状态码 */
public class UpdateCodes {

	public static final String CODE_ZERO = "0";
	
	public static final String CODE_ONE = "1";
	
	public static final String CODE_TWO = "2";
	
	public static final String CODE_THREE = "3";

	public static final String CODE_FOUR = "4";
	
	public static final int MAX_RETRY = 4;
}
