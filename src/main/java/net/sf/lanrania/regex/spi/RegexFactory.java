/*
 * Pluggable factory contract that turns a pattern string into a Regex.
 */
package net.sf.lanrania.regex.spi;

import net.sf.lanrania.regex.Regex;

public interface RegexFactory {

	Regex build(String regex);
}
