// Stand-in for LitePal, written for this project: base class of the stored models.
package org.litepal.crud;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {
    /**
     * Row id; 0 until the object is saved or when it was not read from the database.
     */
    long baseObjId;

    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Updates the row this object was read from or saved to, or inserts a new one.
     */
    public void saveThrows() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = Tables.name(getClass());
        if (baseObjId > 0) {
            db.update(table, Tables.values(this), "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            baseObjId = db.insertOrThrow(table, null, Tables.values(this));
        }
    }

    /**
     * Writes this object's values into every row matching conditions (a where clause and its
     * arguments), or saves it as a new row when none match.
     */
    public boolean saveOrUpdate(String... conditions) {
        int rows = LitePal.getDatabase().update(Tables.name(getClass()), Tables.values(this),
                conditions[0], Tables.args(conditions));
        return rows > 0 || save();
    }

    public int delete() {
        int rows = LitePal.getDatabase().delete(Tables.name(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
