/*
 * Single-method callback that reports an item position as an int.
 */
package welratec.flion.interfaces;

public interface RecyclerViewClickIntegration {
    void onRecyclerViewItemClick(int position);
}
