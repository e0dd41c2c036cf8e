/*
 * Pairs an integer total with a float score; both start at zero.
 */
package app.events;

public class DayTotal {

    public int total;

    public float score;

}
