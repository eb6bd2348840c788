/*
 * Declares an empty interface with no members.
 */
package app.cache.core;

public interface CacheScope {
}
