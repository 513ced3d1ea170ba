// Stand-in for the MIDP screen library's data set: named values that bound items show.
package unnamed;

public interface DataSet {

    Object get(String key);

    void put(String key, Object value) throws DataException;
}
