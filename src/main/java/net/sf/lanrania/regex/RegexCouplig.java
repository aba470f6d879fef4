/*
 * Static entry point that builds Regex objects through one RegexFactory shared by all callers.
 */
package net.sf.lanrania.regex;

import net.sf.lanrania.regex.spi.RegexFactory;
import net.sf.lanrania.regex.spi.pattern.RegexFactoryPattern;

public final class RegexCouplig {

	private static final RegexFactory FACTORY = new RegexFactoryPattern();
	
	/**
	 * Private, so the class holds only static members and is never instantiated.
	 */
	private RegexCouplig() {
	
	}
	
	public static Regex build(String regex){
		return FACTORY.build(regex);
	}
		
}
