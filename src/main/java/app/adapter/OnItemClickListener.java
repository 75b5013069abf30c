/*
 * Callback given the adapter position of a tapped row.
 */
package app.adapter;

public interface OnItemClickListener {
   void onItemClick(int position);
}
