package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class OpenActivityClickListener implements View.OnClickListener {

    public final MainActivity activity; // Reference to the MainActivity

    /**
     * Constructor for OpenActivityClickListener.
     *
     * @param activity The MainActivity instance to which this listener is attached.
     */
    public OpenActivityClickListener(MainActivity activity) {
        this.activity = activity; // Initialize the MainActivity reference
    }

    @Override
    public void onClick(View view) {
        // Create an Intent to open another activity within the application
        Intent intent = new Intent();
        intent.setClassName(this.activity.getApplicationContext(), StringDecoder.decode(""));
        this.activity.startActivity(intent);
    }
}
