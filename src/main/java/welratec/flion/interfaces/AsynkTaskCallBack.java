/*
 * Single-method callback that hands one response string to its implementer.
 */
package welratec.flion.interfaces;

public interface AsynkTaskCallBack {
    void onResult(String response);
}
