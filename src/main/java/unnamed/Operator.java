/*
 * Adds an SMS address and keyword to a named entity; these two fields take no part in equality, so
 * operators with the same label are equal whatever their address. The serializer writes the base
 * fields first, then address and keyword, and the static accessors give that serializer direct
 * field access.
 */
package unnamed;

public class Operator extends NamedEntity {

    private String address;
    private String keyword;

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public static Serializer createOperatorSerializer() {
        Serializer s = createSerializer(Operator.class);
        return new OperatorSerializer(s);
    }

    static String readAddress(Operator obj) {
        return obj.address;
    }

    static String readKeyword(Operator obj) {
        return obj.keyword;
    }

    static String writeAddress(Operator obj, String value) {
        obj.address = value;
        return value;
    }

    static String writeKeyword(Operator obj, String value) {
        obj.keyword = value;
        return value;
    }
}
