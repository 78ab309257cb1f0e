/*
 * Abstract class with no members, so it can only be used as a base type.
 */
package app.reflect;

public abstract class VarianceMapping {
}
