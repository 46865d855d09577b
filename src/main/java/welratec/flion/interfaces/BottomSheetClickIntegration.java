/*
 * Single-method callback that hands a clicked Android View to its implementer.
 */
package welratec.flion.interfaces;

import android.view.View;

public interface BottomSheetClickIntegration {
    void onClickBottomSheetView(View view);
}
