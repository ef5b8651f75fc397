// Stand-in for afinal's FinalDb (net.tsz.afinal, not served): stores plain beans in an SQLite table named
// after the class (dots as underscores), one column per declared field, "id" as the autoincrement key.
// The where and order clauses come from the caller as written; saved values are bound as parameters.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private FinalDb(Context context, String dbName) {
        db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    /**
     * isDebug is ignored in this stub; in afinal it turns on logging of each SQL statement the
     * database runs.
     */
    public static FinalDb create(Context context, String dbName, boolean isDebug) {
        return new FinalDb(context, dbName);
    }

    private static String table(Class<?> c) {
        return c.getName().replace('.', '_');
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static boolean isInt(Field f) {
        Class<?> t = f.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private void ensure(Class<?> c) {
        if (!tables.add(c)) return;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(c) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(c)) {
            if (!"id".equals(f.getName())) sql.append(", ").append(f.getName()).append(isInt(f) ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    public void save(Object entity) {
        ensure(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(entity.getClass())) {
                if ("id".equals(f.getName())) continue;
                Object v = f.get(entity);
                values.put(f.getName(), v == null ? null : String.valueOf(v));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        db.insert(table(entity.getClass()), null, values);
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        ensure(clazz);
        db.execSQL("DELETE FROM " + table(clazz) + (strWhere == null || strWhere.isEmpty() ? "" : " WHERE " + strWhere));
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        ensure(clazz);
        String sql = "SELECT * FROM " + table(clazz) + (strWhere == null || strWhere.isEmpty() ? "" : " WHERE " + strWhere)
                + (orderBy == null || orderBy.isEmpty() ? "" : " ORDER BY " + orderBy);
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                T item = clazz.newInstance();
                for (Field f : fields(clazz)) {
                    int col = cursor.getColumnIndex(f.getName());
                    if (col < 0 || cursor.isNull(col)) continue;
                    // Only int, long and String fields are read back in this stub; afinal also
                    // restores other field types such as boolean, double and Date, which here keep
                    // their default values.
                    if (f.getType() == int.class || f.getType() == Integer.class) f.set(item, cursor.getInt(col));
                    else if (f.getType() == long.class || f.getType() == Long.class) f.set(item, cursor.getLong(col));
                    else if (f.getType() == String.class) f.set(item, cursor.getString(col));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
