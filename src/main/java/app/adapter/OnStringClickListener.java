/*
 * Callback that StringListAdapter invokes with the text of the tapped row.
 */
package app.adapter;

public interface OnStringClickListener {
    void onStringClick(String string);
}
