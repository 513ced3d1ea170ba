package userclasses;

import unnamed.ConfigValues;
import unnamed.UpdateInfo;

/**
 * Update notice of the last page that carried one: the new version and its jad URL.
 */
final class UpdateViewDelegate implements ConfigValues {
    private final UpdateInfo update;

    /**
     * The host is not kept. Only the update is stored.
     */
    UpdateViewDelegate(StorefrontScreen host, UpdateInfo update) {
        this.update = update;
    }

    public final String getVersion() {
        // The update's title is used as the version string.
        return this.update.getTitle();
    }

    public final String getUpdateUrl() {
        return this.update.getUrl();
    }
}
