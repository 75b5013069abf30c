/*
 * Empty abstract class; a subclass gets only this type from it, no members.
 */
package app.content;

public abstract class BaseHolder {
}
