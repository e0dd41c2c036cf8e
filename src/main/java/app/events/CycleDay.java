/*
 * Holds one dated cycle entry with a type, day and number. toString prints every field except
 * cycleDayId, and both constructors leave cycleDayId at 0.
 */
package app.events;

public class CycleDay  {

    public int cycleDayId;

    public String date;

    public String type;

    public int day, number;


    @Override public String toString() {

        return "[Date: "+date+" Type: "+type+" Day: "+day+ "Number: "+number+"]";

    }

    public CycleDay() {

    }

    public CycleDay(String date, String type, int day, int number) {
        this.date = date;
        this.type = type;
        this.day = day;
        this.number = number;
    }

}
