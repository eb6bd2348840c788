/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.empty;

public final class EmptyMarker {
}
