/*
 * Builds Regex objects by compiling the string with java.util.regex.Pattern and wrapping the
 * result in a RegexPattern.
 */
package net.sf.lanrania.regex.spi.pattern;

import java.util.regex.Pattern;

import net.sf.lanrania.regex.Regex;
import net.sf.lanrania.regex.spi.RegexFactory;

public class RegexFactoryPattern implements RegexFactory {

	@Override
	public Regex build(String regex) {
		// Compiling happens here, so a malformed pattern fails with PatternSyntaxException when
		// build is called.
		return new RegexPattern(Pattern.compile(regex));
	}

}
