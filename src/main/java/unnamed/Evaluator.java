/*
 * Declares abstract hooks: resolve a property by name, combine base and property two ways.
 */
package unnamed;

public abstract class Evaluator {
    public abstract Object resolve(String property);

    public abstract Object combine(Object base, Object property);

    public abstract Object combineAlternate(Object base, Object property);

}
