// Stand-in for the ad SDK's event database schema: its version and tables with typed columns.
package ads;

import java.util.ArrayList;
import java.util.List;

public class DbHelper {
    public int version;
    public final List<TableSpec> tables = new ArrayList<>();

    public static class TableSpec {
        public String name;
        public final List<ColumnSpec> columns = new ArrayList<>();
    }

    public static class ColumnSpec {
        public String name;
        /** The SQL type, e.g. INTEGER, REAL, TEXT. */
        public String type;
    }
}
