// Stand-in for Toro (im.ene.toro, not served): keys a Container's saved playback states by the adapter's items, so
// a state follows its item when the list changes.
package im.ene.toro;

public interface CacheManager {

    Object getKeyForOrder(int order);

    Integer getOrderForKey(Object key);
}
