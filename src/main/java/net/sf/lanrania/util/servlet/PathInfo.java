/*
 * Contract for reading an entity name and an id from an HTTP servlet request.
 */
package net.sf.lanrania.util.servlet;

import javax.servlet.http.HttpServletRequest;

public interface PathInfo {

  String getEntity(HttpServletRequest request );

  String getId( HttpServletRequest request );
}
