// Stand-in for SX-Item's IGenerator: the generator an item was made by.
package github.saukiya.sxitem.data.item;

public interface IGenerator {
    String getKey();
}
