// Stand-in for the org.litepal ORM (not served): the query LitePal.where(...) builds; find() reads the matching rows as objects.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> type) {
        List<T> result = new ArrayList<>();
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        try (Cursor cursor = LitePal.table(type).query(type.getSimpleName(), null, where, args, null, null, null)) {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> columns = LitePal.columns(type);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field f : columns) {
                    int i = cursor.getColumnIndexOrThrow(f.getName());
                    if (cursor.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(item, cursor.getString(i));
                    else if (t == int.class) f.setInt(item, cursor.getInt(i));
                    else if (t == long.class) f.setLong(item, cursor.getLong(i));
                    else if (t == boolean.class) f.setBoolean(item, cursor.getInt(i) != 0);
                    else if (t == double.class) f.setDouble(item, cursor.getDouble(i));
                    else f.set(item, new Date(cursor.getLong(i)));
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }
}
