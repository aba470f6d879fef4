package net.sf.lanrania.regex.spi.pattern;

import java.util.regex.Pattern;

import net.sf.lanrania.regex.Regex;

/**
 * A compiled java.util.regex pattern; the whole input must match.
 */
public class RegexPattern implements Regex {

	private final Pattern pattern;

	public RegexPattern(Pattern pattern) {
		this.pattern = pattern;
	}

	@Override
	public boolean matches(String input) {
		// A pattern "b" does not match the input "abc"; a null input throws NullPointerException.
		return pattern.matcher(input).matches();
	}

}
