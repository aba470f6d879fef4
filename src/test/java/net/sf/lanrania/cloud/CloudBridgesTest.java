/*
 * Tests the cloud messaging, notification and storage bridges, looked up by provider name. One
 * test runs a definition that sends through the messaging and notification bridges. Another
 * round-trips bytes through storage, and a third checks the error for an unknown name. The
 * messaging and notification output is read back from files under target/cloud.
 */
package net.sf.lanrania.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import net.sf.lanrania.cloud.messaging.MessagingCoupling;
import net.sf.lanrania.cloud.storage.StorageCoupling;
import net.sf.lanrania.definition.Db;

import org.junit.Test;

/**
 * Cloud bridges by name, through the "local" stand-ins in stubs/.
 */
public class CloudBridgesTest {

	@Test
	public void messageAndNotificationSentFromADefinition() throws Exception {
		Path messages = Paths.get("target/cloud/messages.txt"), notifications = Paths.get("target/cloud/notifications.txt");
		// Lines are appended to these files, so leftovers from an earlier run would give
		// readAllLines extra lines.
		Files.deleteIfExists(messages);
		Files.deleteIfExists(notifications);
		String json = "{'datasource': 'hsqldb', 'processors': [{'type': 'LITERAL_STRING', 'outputName': 'm', 'value': 'messages'},"
				+ "{'type': 'LITERAL_STRING', 'outputName': 'n', 'value': 'notifications'},"
				+ "{'type': 'LITERAL_STRING', 'outputName': 'to', 'value': 'ann'},"
				+ "{'type': 'LITERAL_STRING', 'outputName': 'text', 'value': 'hello'},"
				+ "{'type': 'CONTEXT', 'required': ['text'], 'outputName': 'params'},"
				+ "{'type': 'MESAGGING_CLOUD_SEND', 'message': 'send {1}', 'required': ['m', 'text']},"
				+ "{'type': 'NOTIFICATION_CLOUD_SEND', 'message': 'notify {1}', 'required': ['n', 'to', 'text', 'params']}]}";
		assertEquals("success", Db.run(json));
		// The message file holds only the text, and the notification file holds the recipient, a
		// tab and the text; the params map from the CONTEXT step shows in neither line.
		assertEquals(List.of("hello"), Files.readAllLines(messages));
		assertEquals(List.of("ann\thello"), Files.readAllLines(notifications));
	}

	@Test
	public void storageKeepsBytes() {
		// Put and get each look the bridge up by name, so the bytes read back must survive between
		// the two lookups.
		StorageCoupling.getStorageBridge("storage").put("key", new byte[] { 1, 2, 3 });
		assertArrayEquals(new byte[] { 1, 2, 3 }, StorageCoupling.getStorageBridge("storage").get("key"));
	}

	@Test
	public void unknownProviderFails() {
		try {
			MessagingCoupling.getMessagingBridge("nowhere");
			// Reaching fail() means the lookup returned instead of throwing.
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Unknown provider: nowhere", e.getMessage());
		}
	}
}
