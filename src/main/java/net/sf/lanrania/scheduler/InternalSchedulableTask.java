/*
 * Contract for a task that exposes one execute action and nothing else.
 */
package net.sf.lanrania.scheduler;

public interface InternalSchedulableTask {

	public void execute();
}
