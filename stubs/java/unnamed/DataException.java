// Stand-in for the MIDP screen library's data set error.
package unnamed;

public class DataException extends Exception {
}
