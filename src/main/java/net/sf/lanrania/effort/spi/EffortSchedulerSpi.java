/*
 * Schedules efforts by name from Unix cron expressions on one daemon thread.
 * scheduleUnixCronExpression validates the expression, then scheduleNext books a single task for
 * its next matching time. That task runs the effort and then books the next one, so each scheduled
 * expression keeps one task queued at a time. removeSchedules drops the name's map and cancels its
 * queued tasks, and a task finishing later sees the map is gone and stops. Each run reloads the
 * effort and parses its definition afresh, logging failures instead of throwing, so one bad run
 * does not end the chain.
 */
package net.sf.lanrania.effort.spi;

import java.time.ZonedDateTime;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.cronutils.model.CronType;
import com.cronutils.model.definition.CronDefinitionBuilder;
import com.cronutils.model.time.ExecutionTime;
import com.cronutils.parser.CronParser;

import net.sf.lanrania.definition.ExecutionListener;
import net.sf.lanrania.definition.parser.DefinitionParserCoupling;
import net.sf.lanrania.effort.Effort;
import net.sf.lanrania.effort.EffortDefinitionLoader;
import net.sf.lanrania.effort.EffortManagerCoupling;
import net.sf.lanrania.effort.EffortScheduler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Runs the named effort at each time a Unix cron expression gives, until its schedules are
 * removed.
 */
public class EffortSchedulerSpi implements EffortScheduler
{

    private static final Logger LOGGER = LogManager.getLogger(EffortSchedulerSpi.class);

    /**
     * A single parser is shared by all instances; the Unix definition takes five fields, minute
     * through day of week.
     */
    private static final CronParser PARSER = new CronParser(CronDefinitionBuilder.instanceDefinitionFor(CronType.UNIX));

    /**
     * With one thread, runs never overlap and a long run delays every other effort; the daemon
     * flag keeps the scheduler from holding the JVM open.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "effort-scheduler");
        thread.setDaemon(true);
        return thread;
    });

    private final EffortDefinitionLoader loader = new EffortDefinitionLoaderSpi();

    /**
     * The pending run of each schedule, by effort name.
     */
    private final Map<String, Map<ExecutionTime, ScheduledFuture<?>>> schedules = new ConcurrentHashMap<>();

    @Override
    public void scheduleUnixCronExpression(String name, String unixCronExpression)
    {
        // A malformed expression throws here, before any map is created for the name.
        ExecutionTime executionTime = ExecutionTime.forCron(PARSER.parse(unixCronExpression).validate());
        // Several expressions under one name share this map, so removeSchedules cancels them
        // together.
        Map<ExecutionTime, ScheduledFuture<?>> pending = schedules.computeIfAbsent(name, key -> new ConcurrentHashMap<>());
        scheduleNext(name, executionTime, pending);
    }

    @Override
    public void removeSchedules(String name)
    {
        // Removing the map first matters, because a task that is already running compares against
        // schedules.get(name) and, finding it changed, books no further run.
        Map<ExecutionTime, ScheduledFuture<?>> pending = schedules.remove(name);
        if (pending != null)
        {
            // cancel(false) lets a run in progress finish and stops only queued tasks.
            pending.values().forEach(future -> future.cancel(false));
            pending.clear();
        }
    }

    void scheduleNext(String name, ExecutionTime executionTime, Map<ExecutionTime, ScheduledFuture<?>> pending)
    {
        Optional<ZonedDateTime> next = executionTime.nextExecution(ZonedDateTime.now());
        // The identity check also stops an old chain when the name was removed and scheduled
        // again, since the new map is a different object. An expression with no future time ends
        // its chain.
        if (next.isPresent() && schedules.get(name) == pending)
        {
            // Example: a next time of 12:05:00.000 and a current time of 12:04:59.250 give a delay
            // of 750 ms; a time that has already passed gives a negative delay, which Math.max
            // lifts to 0 so the task runs at once.
            long delay = next.get().toInstant().toEpochMilli() - System.currentTimeMillis();
            // The new future replaces the previous one under the same key, so the map keeps only
            // the latest task for each expression.
            pending.put(executionTime, executor.schedule(() -> {
                run(name);
                // Booking happens after the run, so the next time is counted from when the run
                // ended, and times that passed during a long run are skipped.
                scheduleNext(name, executionTime, pending);
            }, Math.max(delay, 0), TimeUnit.MILLISECONDS));
        }
    }

    void run(String name)
    {
        try
        {
            // The effort is reloaded from the environment on every run, so changed settings apply
            // from the next run.
            Effort effort = loader.get(name);
            EffortManagerCoupling.execute(DefinitionParserCoupling.load(effort.getDefinition()), effort.getContext(),
                    new LoggingListener(name));
        }
        catch (RuntimeException e)
        {
            // Only RuntimeExceptions are caught, which lets scheduleNext still book the next run;
            // an Error escapes the task and ends its chain.
            LOGGER.error("Effort {} failed", name, e);
        }
    }

    /**
     * Logs the outcome of one run.
     */
    static class LoggingListener implements ExecutionListener
    {

        private final String name;

        LoggingListener(String name)
        {
            this.name = name;
        }

        @Override
        public void missingParameter(String parameter)
        {
            // Input problems and errors log at warn, exceptions at error and success at info, each
            // tagged with the effort name.
            LOGGER.warn("Effort {}: missing parameter {}", name, parameter);
        }

        @Override
        public void validationConversion(String parameter, String message)
        {
            LOGGER.warn("Effort {}: invalid {}: {}", name, parameter, message);
        }

        @Override
        public void error(String message)
        {
            LOGGER.warn("Effort {}: error {}", name, message);
        }

        @Override
        public void success()
        {
            LOGGER.info("Effort {}: success", name);
        }

        @Override
        public void exception(String message)
        {
            LOGGER.error("Effort {}: exception {}", name, message);
        }
    }

}
