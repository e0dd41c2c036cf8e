// Stand-in for a Play Core helper the app keeps in PeriodHelper.sharedHelper; nothing sets or calls it.
package c.e.a.c.a.b;

public class o0 {
}
