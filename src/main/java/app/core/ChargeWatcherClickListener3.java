/*
 * Click listener made with a ChargeWatcherActivity; the constructor keeps no reference to it and
 * onClick has an empty body.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ChargeWatcherActivity;

public class ChargeWatcherClickListener3 implements View.OnClickListener {

    public ChargeWatcherClickListener3(ChargeWatcherActivity outer){

    }

    @Override
    public void onClick(View view) {
    }
}
