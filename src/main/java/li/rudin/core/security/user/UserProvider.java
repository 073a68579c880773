/*
 * Looks up a user by name; the bundle-backed implementation returns null for unknown names.
 */
package li.rudin.core.security.user;

public interface UserProvider {

	User getUser(String username);

}
