/*
 * Stand-in for the Microsoft browser's security class of the same name (host code, not part of
 * this project). Outside that browser there is no policy to assert against, so this does nothing.
 */
package com.ms.security;

public class PolicyEngine {
	public static void assertPermission(PermissionID permission) {
	}
}
