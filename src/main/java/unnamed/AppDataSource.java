/*
 * Supplies the header label and the list container that AppListScreen.create adds to its parent.
 */
package unnamed;

public interface AppDataSource {
    Label createLabel(Container parent);

    Container createContainer(Container parent);
}
