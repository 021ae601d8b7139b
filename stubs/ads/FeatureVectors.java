// Stand-in for the ad SDK's feature vectors: the schema version and the tables read.
package ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeatureVectors {
    public final int version;
    public final List<ResultTable> tables;

    public FeatureVectors(int version, List<ResultTable> tables) {
        this.version = version;
        this.tables = Collections.synchronizedList(tables == null ? new ArrayList<ResultTable>() : tables);
    }
}
