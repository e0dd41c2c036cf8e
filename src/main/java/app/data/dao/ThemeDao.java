/*
 * Declares the theme data-access interface, which shows no members of its own.
 */
package app.data.dao;

public interface ThemeDao {
}
