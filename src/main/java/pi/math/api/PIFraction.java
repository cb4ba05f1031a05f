/*
 * Declares PIFraction as a class with no fields or methods.
 */
package pi.math.api;

public class PIFraction {

}
