// Stand-in for the org.litepal ORM (not served): base class of stored models; save() inserts this object as a new row.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Date;

public class LitePalSupport {
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(f.getName(), ((Date) v).getTime());
                else if (v instanceof String) values.put(f.getName(), (String) v);
                else if (v instanceof Double) values.put(f.getName(), (Double) v);
                else values.put(f.getName(), ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return LitePal.table(getClass()).insert(getClass().getSimpleName(), null, values) != -1;
    }
}
