/*
 * Value object pairing a username with its stored hash and role names; the provider creates it and
 * the session login state holds it.
 */
package li.rudin.core.security.user;

import java.io.Serializable;

public class User implements Serializable {

	private final String name, hash;
	private final String[] roles;

	public User(String name, String hash, String[] roles)
	{
		this.name = name;
		this.hash = hash;
		this.roles = roles;
	}

	public String getName()
	{
		return name;
	}

	public String getHash()
	{
		return hash;
	}

	public String[] getRoles()
	{
		return roles;
	}

}
