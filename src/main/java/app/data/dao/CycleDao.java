/*
 * Declares the cycle-day data-access interface, which shows no members of its own.
 */
package app.data.dao;

public interface CycleDao {
}
