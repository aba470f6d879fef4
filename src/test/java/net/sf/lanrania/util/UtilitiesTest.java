/*
 * Tests assorted utilities: whole-input regex matching, entity and id from a servlet path info, a
 * jar's Maven version, and a YAML decode and round trip.
 */
package net.sf.lanrania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.lanrania.regex.Regex;
import net.sf.lanrania.regex.RegexCouplig;
import net.sf.lanrania.util.codec.bridge.CodecBridge;
import net.sf.lanrania.util.codec.bridge.CodecCoupling;
import net.sf.lanrania.util.meta.MetaCoupling;
import net.sf.lanrania.util.servlet.ServletUtil;

import org.apache.commons.text.StringSubstitutor;
import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void regexMatchesWholeInput() {
		Regex regex = RegexCouplig.build("a+b");
		assertTrue(regex.matches("aab"));
		// aabc fails because the match must cover the whole input, not just a prefix.
		assertFalse(regex.matches("aabc"));
	}

	static HttpServletRequest request(String pathInfo) {
		// The proxy answers every method of the request with the given path info, so only
		// getPathInfo gives a meaningful value.
		return (HttpServletRequest) Proxy.newProxyInstance(UtilitiesTest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> pathInfo);
	}

	@Test
	public void servletPathInfo() {
		assertEquals("user", ServletUtil.getEntity(request("/user/7")));
		assertEquals("7", ServletUtil.getId(request("/user/7")));
		// /user has no segment after the entity, so the id is null; a null path info gives null
		// for the entity too.
		assertNull(ServletUtil.getId(request("/user")));
		assertNull(ServletUtil.getEntity(request(null)));
	}

	@Test
	public void mavenVersionOfAJar() {
		// The version comes from the jar that holds StringSubstitutor; an artifact that does not
		// match gives a null version, not an exception.
		assertEquals("1.15.0", MetaCoupling.get(StringSubstitutor.class, "org.apache.commons", "commons-text").getVersion());
		assertNull(MetaCoupling.get(StringSubstitutor.class, "org.apache.commons", "absent").getVersion());
	}

	@Test
	public void yamlCodec() throws Exception {
		CodecBridge yaml = CodecCoupling.yamlCodecBridge();
		Map<String, Object> map = yaml.decodeMap("a: 1\nb: [x, y]\n");
		// The number decodes as an Integer and the flow list as a List, so the map equals the
		// Map.of value.
		assertEquals(Map.of("a", 1, "b", List.of("x", "y")), map);
		// Encoding and then decoding must give back an equal map.
		assertEquals(map, yaml.decode(yaml.encode(map)));
	}
}
