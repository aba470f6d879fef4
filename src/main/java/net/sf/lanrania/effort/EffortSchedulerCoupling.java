/*
 * Static front for the EffortScheduler provider that ServiceLoader locates when the class
 * initializes. Both methods delegate to it, passing the name unchanged.
 */
package net.sf.lanrania.effort;

import java.util.Iterator;
import java.util.ServiceLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EffortSchedulerCoupling
{

    private static final Logger LOGGER = LogManager.getLogger(EffortSchedulerCoupling.class);

    private static final EffortScheduler INSTANCE;

    /**
     * Class initialization fails when no provider exists. When several exist, the first is used
     * and only the second one's class name is logged.
     */
    static
    {
        Iterator<EffortScheduler> iterator = ServiceLoader.load(EffortScheduler.class).iterator();
        if (!iterator.hasNext())
        {
            throw new IllegalStateException("No instance of " + EffortScheduler.class.getName());
        }
        INSTANCE = iterator.next();
        if (iterator.hasNext())
        {
            LOGGER.warn("Unused instance: {}", iterator.next().getClass().getName());
        }
    }

    public static void scheduleUnixCronExpression(String name, String unixCronExpression)
    {
        INSTANCE.scheduleUnixCronExpression(name, unixCronExpression);
    }

    public static void removeSchedules(String name)
    {
        INSTANCE.removeSchedules(name);
    }

}
