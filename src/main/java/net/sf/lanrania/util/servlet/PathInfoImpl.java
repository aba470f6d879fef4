package net.sf.lanrania.util.servlet;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads a path info of the form /entity/id.
 */
public class PathInfoImpl implements PathInfo {

  /**
   * The first segment, or null.
   */
  @Override
  public String getEntity( HttpServletRequest request ) {
    return segment( request, 1 );
  }

  /**
   * The second segment, or null.
   */
  @Override
  public String getId( HttpServletRequest request ) {
    return segment( request, 2 );
  }

  String segment( HttpServletRequest request, int index ) {
    String pathInfo = request.getPathInfo();
    if ( pathInfo == null ) {
      return null;
    }
    // The leading slash makes segments[0] empty: "/user/7" splits to ["", "user", "7"]. Trailing
    // empty strings are dropped, so "/user/" has no index 2.
    String[] segments = pathInfo.split( "/" );
    // An empty segment, as in "/user//7", counts as missing.
    if ( index < segments.length && !segments[index].isEmpty() ) {
      return segments[index];
    }
    return null;
  }
}
