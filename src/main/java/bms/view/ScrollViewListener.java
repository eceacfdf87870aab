/*
 * Interface with no methods; it is the listener type that ObservableScrollView stores.
 */
package bms.view;

public interface ScrollViewListener {
}
