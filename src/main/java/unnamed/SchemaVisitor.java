/*
 * Receives one call per block type from each node's accept and returns whatever the visitor
 * builds; visitEmpty gets no node.
 */
package unnamed;

public interface SchemaVisitor {
    Object visitEmpty();

    Object visitAppList(AppListNode node);

    Object visitMap(BannerNode node);

    Object visitDescription(DescriptionNode node);

    Object visitApp(AppDetails app);

    Object visitLink(LinkNode node);

    Object visitRating(RatingNode node);

    Object visitText(TextNode node);

    Object visitTabs(TabsBlock block);

    Object visitTextBlock(TextBlock block);
}
