package unnamed;

/**
 * History entry: The settings page.
 */
public final class SettingsItem extends BackstackItem {
}
