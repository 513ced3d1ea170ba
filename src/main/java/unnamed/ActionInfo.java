/*
 * Action entry whose constructor discards all of its arguments.
 */
package unnamed;

public class ActionInfo {
    public ActionInfo(String name, SchemaValue value, boolean selected, SelectorItems items) {
    }
}
