/*
 * Pairs a float weight with an integer count; both start at zero.
 */
package app.events;

public class DayValue {

    public float weight;

    public int count;
}
