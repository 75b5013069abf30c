/*
 * Declares an empty final class that carries no fields and no behaviour.
 */
package play.services.internal;

public final class EmptyStub {
}
