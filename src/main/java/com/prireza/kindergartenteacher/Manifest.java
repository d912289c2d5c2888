/*
 * Exposes one custom permission name as a string constant in a nested class.
 */
package com.prireza.kindergartenteacher;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.prireza.kindergartenteacher.permission.JPUSH_MESSAGE";
	}
}
