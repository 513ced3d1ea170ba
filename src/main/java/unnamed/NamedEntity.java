/*
 * Holds a name and a label and hands out a versioned serializer for subclasses. Equality and
 * hashing use only the label and the exact runtime class, so two entities with different names but
 * the same label are equal.
 */
package unnamed;

public class NamedEntity {

    private String name;
    private String label;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public int hashCode() {
        // With a null label the result is 29 * 7 = 203; otherwise it is 203 plus the label's hash.
        int result = 7;
        result = 29 * result + (this.label != null ? this.label.hashCode() : 0);
        return result;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        NamedEntity other = (NamedEntity) obj;
        if (this.label == null ? other.label != null : !this.label.equals(other.label)) {
            return false;
        }
        return true;
    }

    protected static Serializer createSerializer(Class clazz) {
        return new NamedEntitySerializer(clazz);
    }
}
