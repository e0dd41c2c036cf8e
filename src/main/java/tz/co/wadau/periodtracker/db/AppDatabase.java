/*
 * Abstract subclass of h_2 that adds no members of its own.
 */
package tz.co.wadau.periodtracker.db;

import b.v.h_2;

public abstract class AppDatabase extends h_2 {

}
