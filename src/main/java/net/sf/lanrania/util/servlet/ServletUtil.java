/*
 * Static helpers that pass a servlet request to one shared PathInfoImpl and return its entity or
 * id string.
 */
package net.sf.lanrania.util.servlet;

import javax.servlet.http.HttpServletRequest;

public final class ServletUtil {

	private ServletUtil() {}

	/**
	 * Created once when the class loads, then shared by every call from every thread.
	 */
	private static final PathInfo INFO = new PathInfoImpl();

	public static String getEntity(HttpServletRequest request) {
		return INFO.getEntity(request);
	}

	public static String getId(HttpServletRequest request) {
		return INFO.getId(request);
	}

}
