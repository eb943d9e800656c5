/*
 * Holds no fields or methods and does not extend Constraint.
 */
package com.game.constraint;

public class EmptyConstraint {

}
