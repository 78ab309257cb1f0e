/*
 * An empty final class with no fields or methods of its own.
 */
package app.offer;

public final class OfferEmptyHolder {}
