package com.quarovo.student;

/**
 * Global mutable static settings; each holds its Java default until assigned.
 */
public class AppConfig {
	public static String primaryText;
	public static String secondaryText;
	public static long startTime;
	public static long endTime;
	public static boolean enabled;
}
