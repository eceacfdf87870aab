/*
 * Receives the index of the popup item the user tapped.
 */
package app.main;

public interface ItemSelectedCallback {
    void onItemSelected(int index);
}
