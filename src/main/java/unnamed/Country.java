package unnamed;

/**
 * A billing country. The country code is kept as the label, so two countries are equal when their
 * codes are.
 */
public class Country extends NamedEntity {

    public Country() {
    }

    /**
     * Built by createSerializer with Country as the class.
     */
    public static Serializer createCountrySerializer() {
        return createSerializer(Country.class);
    }
}
