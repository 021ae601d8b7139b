package ads;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents data on a sqlite3 table.
 */
public class ResultTable {
    public final List<Column> columns = new ArrayList<Column>();
    public final List<ContentValues> rows = new ArrayList<ContentValues>();

    /**
     * Fill the next row of the passed table with contents of the current row of the cursor.
     *
     * @param table The table that will have a row added to it.
     * @param cursor The cursor over a SQLite database. Must not be null, or a closed cursor.
     */
    public static void fillRow(ResultTable table, Cursor cursor) {
        // The getter follows each column's declared type. Null and string types fall through to
        // getString, which yields null for SQL NULL.
        ContentValues row = new ContentValues();
        for(Column col : table.columns) {
            switch(col.type) {
                case Cursor.FIELD_TYPE_BLOB:
                    row.put(col.name, cursor.getBlob(col.index));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    row.put(col.name, cursor.getDouble(col.index));
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    row.put(col.name, cursor.getLong(col.index));
                    break;
                default:
                    row.put(col.name, cursor.getString(col.index));
                    break;
            }
        }
        // Rows are appended, so call once per cursor position, in cursor order.
        table.rows.add(row);
    }

    public String columnName(int i) {
        // Returns null for any index outside the column list rather than throwing.
        return i < 0 || i >= columns.size() ? null : columns.get(i).name;
    }

    @Override
    public String toString() {
        StringBuilder st = new StringBuilder();
        // Prints names separated by " | ", with a newline after the last. For columns a and b this
        // gives "a | b\n". With no columns, the result is empty.
        for(int i = 0; i < columns.size(); i++) {
            st.append(columns.get(i).name).append(i == columns.size() - 1 ? "\n" : " | ");
        }
        // print data
        for(ContentValues row : rows) {
            // Each row prints its values in column order, using the same separators.
            for(int i = 0; i < columns.size(); i++) {
                st.append(row.getAsString(columnName(i))).append(i == columns.size() - 1 ? "\n" : " | ");
            }
        }
        return st.toString();
    }

    /**
     * Column specifications used by cursors.
     */
    public static class Column {
        public final int index;
        public final String name;

        /**
         * One of the {@link android.database.Cursor#getType(int)} constants.
         */
        public final int type;

        public Column(int index, String name, int type, FeatureVectorTask task){
            this.index = index;
            this.name = name;
            this.type = type;
        }
    }
}
