/*
 * Stand-in for the Netscape browser's security class of the same name (host code, not part of
 * this project). Outside that browser there are no privileges to enable, so this does nothing.
 */
package netscape.security;

public class PrivilegeManager {
	public static void enablePrivilege(String privilege) {
	}
}
