/*
 * Reads users from the "users" resource bundle and returns null for unknown names.
 */
package li.rudin.core.security.user;

import java.util.Arrays;
import java.util.ResourceBundle;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class PropertiesUserProvider implements UserProvider {

	private final ResourceBundle users = ResourceBundle.getBundle("users");

	@Override
	public User getUser(String username)
	{
		if(!users.containsKey(username))
			return null;
		String[] parts = users.getString(username).split(",");
		// The value "h,admin,user" becomes hash "h" with roles [admin, user]; a value without
		// commas gives no roles.
		return new User(username, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}

}
