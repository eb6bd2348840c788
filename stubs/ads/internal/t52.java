// A plain stand-in for the shrunk Google Mobile Ads type ads.internal.t52 (a provider of a value), written
// for this project: app.util.AppHelpers only passes it along.
package ads.internal;

public interface t52<T> {
    T get();
}
