// A plain stand-in for the shrunk Google Mobile Ads type ads.internal.cj1, written for this project:
// app.util.AppHelpers only uses it as a map key.
package ads.internal;

public interface cj1 {
}
