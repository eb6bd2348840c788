/*
 * Empty interface: implementing it adds a type but no methods.
 */
package app.quiz.base;

public interface Marker {
}
