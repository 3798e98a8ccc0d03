/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.ralratra.tactical.monster;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.ralratra.tactical.monster.permission.C2D_MESSAGE";
	}
}
