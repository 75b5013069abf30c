/*
 * Empty concrete class with no fields, constructors or methods declared.
 */
package app.placeholder;

public class Placeholder {
}
