/*
 * Contract for a task with an execute action and a long period.
 */
package net.sf.lanrania.scheduler;

public interface InternalTask {

	public void execute();
	
	public long getPeriod();
	
}
