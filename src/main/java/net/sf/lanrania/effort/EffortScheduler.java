/*
 * Contract for attaching Unix cron schedules to a name and removing them.
 */
package net.sf.lanrania.effort;

public interface EffortScheduler
{

    void scheduleUnixCronExpression(String name, String unixCronExpression);

    void removeSchedules(String name);

}
