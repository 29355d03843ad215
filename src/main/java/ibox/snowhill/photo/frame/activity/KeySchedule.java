/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package ibox.snowhill.photo.frame.activity;

public final class KeySchedule {
}
