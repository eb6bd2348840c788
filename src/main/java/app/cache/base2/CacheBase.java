/*
 * Empty marker interface that declares no methods and adds no behavior.
 */
package app.cache.base2;

public interface CacheBase {
}
