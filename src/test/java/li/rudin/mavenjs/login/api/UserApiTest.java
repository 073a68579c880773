/*
 * Runs an embedded Meecrowave server on a random port and walks the /user/ endpoints: status,
 * failed logins, challenge-response login, roles and logout.
 */
package li.rudin.mavenjs.login.api;

import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;

import org.apache.meecrowave.Meecrowave;
import org.junit.Test;

import li.rudin.core.crypto.SHA1;

public class UserApiTest {

	static final String OUT = "\"loggedIn\":false";
	String base, status;

	boolean get(String path, String part) throws Exception
	{
		status = new String(new URL(base + path).openStream().readAllBytes());
		return status.contains(part);
	}

	String mix()
	{
		// Hashes the challenge from the last response together with the SHA-1 of "admin" to form
		// the login token.
		return SHA1.digest(status.replaceAll(".*\"challenge\":\"(\\d+)\".*", "$1") + SHA1.digest("admin"));
	}

	@Test
	public void statusLoginLogout() throws Exception
	{
		// The default cookie manager keeps the session cookie between requests.
		CookieHandler.setDefault(new CookieManager());
		try(Meecrowave meecrowave = new Meecrowave(new Meecrowave.Builder().randomHttpPort()).bake())
		{
			base = "http://localhost:" + meecrowave.getConfiguration().getHttpPort() + "/user/";
			assertTrue(get("", OUT));
			assertTrue(get("login/nobody/" + mix(), OUT));
			assertTrue(get("login/admin/wrong", OUT));
			String mix = mix();
			assertTrue(get("login/admin/" + mix, "\"username\":\"admin\""));
			assertTrue(get("", "\"roles\":[\"admin\",\"user\"]"));
			assertTrue(get("logout", OUT));
			// The same token is expected to fail once it is reused.
			assertTrue(get("login/admin/" + mix, OUT));
		}
	}

}
