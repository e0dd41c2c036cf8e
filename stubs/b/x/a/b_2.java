// Stand-in for androidx.sqlite's SupportSQLiteDatabase as the migrations and callbacks receive it.
package b.x.a;

public interface b_2 {
}
