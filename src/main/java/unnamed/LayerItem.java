package unnamed;

/**
 * An item a display layer would tell when it becomes active or inactive; no layer holds any yet.
 */
public interface LayerItem {
}
