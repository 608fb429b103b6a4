/*
 * Stand-in for the Microsoft browser's security class of the same name (host code, not part of
 * this project): only the member the applets use.
 */
package com.ms.security;

public class PermissionID {
	public static final PermissionID SYSTEM = new PermissionID();
}
