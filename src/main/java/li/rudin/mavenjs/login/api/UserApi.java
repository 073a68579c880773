/*
 * Serves a per-session JSON login API built on challenge and response. Each status reply carries
 * the session's current random challenge, which the client must answer in its next login call.
 * Every login call replaces the challenge before checking the answer, so each challenge can be
 * used only once. The user is found through the injected providers and, on a match, passed to the
 * login service, whose state all three endpoints report.
 */
package li.rudin.mavenjs.login.api;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.enterprise.context.SessionScoped;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import li.rudin.core.crypto.SHA1;
import li.rudin.core.security.LoginService;
import li.rudin.core.security.user.User;
import li.rudin.core.security.user.UserProvider;

@Path("/user")
@Produces("application/json")
@SessionScoped
public class UserApi implements Serializable {

	private static final Random random = new SecureRandom();
	/**
	 * A decimal string of a nonnegative int below Integer.MAX_VALUE, made when the session's bean
	 * is created.
	 */
	private String currentChallenge = "" + random.nextInt(Integer.MAX_VALUE);

	@Inject
	Instance<UserProvider> userProviders;
	
	@Inject
	LoginService credentials;
	
	@GET
	@Path("/login/{username}/{mix}")
	public Map<String,Object> login(@PathParam("username") String username, @PathParam("mix") String mix)
	{
		// each challenge answers a single login attempt
		String issuedChallenge = currentChallenge;
		currentChallenge = "" + random.nextInt(Integer.MAX_VALUE);
		User user = null;
		// The first provider that returns a user wins, and later providers are not asked.
		for(UserProvider provider : userProviders)
		{
			user = provider.getUser(username);
			if(user != null)
				break;
		}
		if(user != null)
		{
			// the client proves it knows the user's hash by sending SHA1(challenge + hash)
			String expectedMix = SHA1.digest(issuedChallenge + user.getHash());
			// A wrong mix changes nothing and raises no error, so callers read loggedIn from the
			// reply.
			if(expectedMix.equals(mix))
			{
				credentials.login(user);
			}
		}
		// The reply carries the new challenge that the next attempt must answer.
		return getStatus();
	}

	@GET
	@Path("/")
	public Map<String, Object> status()
	{
		return getStatus();
	}

	private Map<String, Object> getStatus()
	{
		
		Map<String, Object> map = new HashMap<>();
		map.put("loggedIn", credentials.isLoggedIn());
		map.put("challenge", currentChallenge);
		User user = credentials.getUser();
		// Username and roles are added only while the login service holds a user.
		if(user != null)
		{
			map.put("username", user.getName());
			map.put("roles", user.getRoles());
		}
		return map;
	}

	@GET
	@Path("/logout")
	public Map<String, Object> logout()
	{
		credentials.logout();
		return getStatus();
	}
	
}
