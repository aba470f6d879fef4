/*
 * Contract for a compiled pattern that tests input strings for a match.
 */
package net.sf.lanrania.regex;

public interface Regex {
	public boolean matches(String input);

}
