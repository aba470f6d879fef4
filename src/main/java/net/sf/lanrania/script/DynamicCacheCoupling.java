/*
 * Static entry point that serves every script lookup through one DynamicCache instance.
 */
package net.sf.lanrania.script;

import net.sf.lanrania.script.spi.DynamicCacheSpi;
import net.sf.lanrania.util.dynamic.bridge.Dynamic;

public final class DynamicCacheCoupling {

	/**
	 * Created once when the class loads; every get call goes to this same instance.
	 */
	private final static DynamicCache INSTANCE = new DynamicCacheSpi();
	
	private DynamicCacheCoupling() {
	
	}
		
	public static final Dynamic get(final String scriptName){
		return INSTANCE.get(scriptName);
	}
}
