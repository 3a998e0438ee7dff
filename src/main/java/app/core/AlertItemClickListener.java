/*
 * Forwards a list item click to the click callback held in clickInfo, passing the controller's
 * if__2 and the clicked position. It then dismisses if__2 unless clickInfo.return_ is set.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class AlertItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertController.l11l clickInfo;
    public final AlertController controller;

    public AlertItemClickListener(AlertController.l11l clickInfo, AlertController controller) {
        this.clickInfo = clickInfo;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickInfo.while_.onClick(controller.if__2, position);
        if (!clickInfo.return_) {
            controller.if__2.dismiss();
        }
    }
}
