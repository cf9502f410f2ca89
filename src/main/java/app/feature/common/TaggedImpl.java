/*
 * Empty class that implements the method-less Tagged interface.
 */
package app.feature.common;

public class TaggedImpl implements Tagged {

}
