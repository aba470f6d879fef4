/*
 * Contract for a yes-or-no predicate applied to any object.
 */
package net.sf.lanrania.check;

public interface Check {

	boolean test(Object obj);
}
