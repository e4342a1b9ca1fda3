// Stand-in for the icore framework: item builder handed to scripts (only its constructor is used).
package ac.github.icore.internal.item;

public class ItemBuilder {

    public ItemBuilder() {
    }
}
