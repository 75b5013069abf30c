/*
 * Consumer that receives a Supplier of T rather than a value.
 */
package app.function;

public interface SupplierConsumer<T> {

    void accept(Supplier<T> supplier);

}
