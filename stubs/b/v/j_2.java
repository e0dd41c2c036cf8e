// Stand-in for Room's pooled query (RoomSQLiteQuery); hands on to the real one from room-runtime.
package b.v;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class j_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    public j_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static j_2 e(String sql, int argumentCount) {
        return new j_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void k() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
