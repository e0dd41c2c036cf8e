/*
 * Formats a float as its nearest whole number; for example, 2.5 becomes "3".
 */
package app.core.format;

import c.d.a.a.f.d_2;

public class RoundedValueFormatter extends d_2 {

    @Override
    public String b(float value) {

       return String.valueOf(Math.round(value));
    }
}
