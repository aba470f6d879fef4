/*
 * Tests that the effort manager runs a parsed definition to success, and that the scheduler runs
 * the tick effort on an every-minute cron until its schedules are removed.
 */
package net.sf.lanrania.effort;

import static org.junit.Assert.assertEquals;

import java.time.LocalTime;

import net.sf.lanrania.definition.Db;
import net.sf.lanrania.definition.RecordingListener;
import net.sf.lanrania.definition.parser.DefinitionParserCoupling;

import org.junit.Test;

public class EffortsTest {

	@Test
	public void managerRunsADefinition() {
		RecordingListener listener = new RecordingListener();
		EffortManagerCoupling.execute(DefinitionParserCoupling.load("{\"datasource\": \"hsqldb\"}"), listener);
		assertEquals("success", listener.outcome);
	}

	@Test
	public void schedulerRunsTheEffortEachMinuteUntilRemoved() throws Exception {
		Db.execute("hsqldb", "CREATE TABLE \"tick\" (\"v\" VARCHAR(10))");
		EffortSchedulerCoupling.scheduleUnixCronExpression("tick", "* * * * *");
		int rows = 0;
		// Polls every half second for at most 140 tries (70 s), enough to pass the next minute
		// boundary, and stops at the first row.
		for (int i = 0; i < 140 && rows == 0; i++) {
			Thread.sleep(500);
			rows = Db.column("hsqldb", "SELECT * FROM \"tick\"").size();
		}
		EffortSchedulerCoupling.removeSchedules("tick");
		// One row means exactly one run before removal.
		assertEquals(1, rows);
		// Past the next minute, no further run has happened.
		Thread.sleep((63 - LocalTime.now().getSecond()) * 1000L);
		// The sleep above waits until three seconds past the next minute; at second 20 it sleeps
		// 63 - 20 = 43 s.
		assertEquals(1, Db.column("hsqldb", "SELECT * FROM \"tick\"").size());
	}
}
