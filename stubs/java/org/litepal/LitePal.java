// Stand-in for the org.litepal ORM (not served): a tiny ORM over SQLiteDatabase. One database "litepal.db"; one table per
// class (simple name) whose columns are the class's non-static, non-transient String/int/long/boolean/double/Date fields,
// created on first use. Values are always bound as parameters.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    /** conditions[0] is the WHERE clause, the rest are its ? arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** The database with the table of this class created. */
    public static synchronized SQLiteDatabase table(Class<?> type) {
        if (db == null) db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName()).append(" (");
        List<Field> columns = columns(type);
        for (int i = 0; i < columns.size(); i++) {
            Class<?> t = columns.get(i).getType();
            sql.append(i == 0 ? "" : ", ").append('"').append(columns.get(i).getName()).append("\" ")
                    .append(t == String.class ? "TEXT" : t == double.class ? "REAL" : "INTEGER");
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                if (t != String.class && t != int.class && t != long.class && t != boolean.class && t != double.class && t != Date.class) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }
}
