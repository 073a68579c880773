/*
 * Holds the logged-in user for one CDI session; a non-null user means logged in, and logout clears
 * it.
 */
package li.rudin.core.security;

import java.io.Serializable;

import javax.enterprise.context.SessionScoped;

import li.rudin.core.security.user.User;

@SessionScoped
public class LoginService implements Serializable {

	private User user;

	public void login(User user)
	{
		this.user = user;
	}

	public void logout()
	{
		user = null;
	}

	public boolean isLoggedIn()
	{
		return user != null;
	}

	public User getUser()
	{
		return user;
	}

}
