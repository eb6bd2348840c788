/*
 * Declares an empty class with no fields or methods.
 */
package app.carousel;

public class CarouselItem {
}
