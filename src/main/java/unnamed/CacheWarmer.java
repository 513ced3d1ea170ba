/*
 * Its constructor builds a RecordStoreFiles, which loads the FAT catalog.
 */
package unnamed;

final class CacheWarmer {
    public CacheWarmer() {
        new RecordStoreFiles();
    }
}
