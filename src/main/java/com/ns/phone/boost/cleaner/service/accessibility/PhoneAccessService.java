package com.ns.phone.boost.cleaner.service.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility service that works the system Settings pages for the app: while a feature has
 * switched it on ({@link #sendEnabledState}), it presses "Force stop" and confirms on the app-details
 * page (battery saver), or, in auto mode, opens the app's storage page and presses "Clear cache"
 * (deep cache clean). Each finished page is reported with a {@link #receiverAction} broadcast.
 */
public class PhoneAccessService extends AccessibilityService {

    /** Broadcast to the service: switches its work on or off. */
    public static final String actionState = PhoneAccessService.class.getName() + ".STATE";
    /** Broadcast from the service: the current Settings page is done. */
    public static final String receiverAction = PhoneAccessService.class.getName() + ".DONE";

    static final String EXTRA_ENABLED = "enabled";
    static final String EXTRA_AUTO = "auto";
    static final String SETTINGS_PACKAGE = "com.android.settings";

    public boolean working;
    public boolean autoMode;
    /** The page's main action was pressed; the next step is its confirmation or the end. */
    public boolean actionPressed;
    /** Auto mode: the storage entry of the app page was opened. */
    public boolean storageOpened;

    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            working = intent.getBooleanExtra(EXTRA_ENABLED, false);
            autoMode = intent.getBooleanExtra(EXTRA_AUTO, false);
            actionPressed = false;
            storageOpened = false;
        }
    };

    public static boolean isAccessibilityEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName self = new ComponentName(context, PhoneAccessService.class);
        for (String name : enabled.split(":")) {
            if (self.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && isAccessibilityEnabled(context);
    }

    public static void sendEnabledState(Context context, boolean enabled) {
        sendEnabledAndAutoState(context, enabled, false);
    }

    public static void sendEnabledAndAutoState(Context context, boolean enabled, boolean auto) {
        Intent intent = new Intent(actionState);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ENABLED, enabled);
        intent.putExtra(EXTRA_AUTO, auto);
        context.sendBroadcast(intent);
    }

    public static void registerActionReceiver(Context context, BroadcastReceiver receiver) {
        register(context, receiver, receiverAction);
    }

    static void register(Context context, BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        register(this, stateReceiver, actionState);
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException e) {
            // never connected
        }
        super.onDestroy();
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (!working || event == null || event.getPackageName() == null
                || !event.getPackageName().toString().contains("settings")) {
            return;
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            root = event.getSource();
        }
        if (root != null) {
            handlePage(root);
        }
    }

    /** Takes the next step on the shown Settings page. */
    public void handlePage(AccessibilityNodeInfo root) {
        if (actionPressed) {
            AccessibilityNodeInfo confirm = findNode(root, "android:id/button1", null);
            if (confirm != null && confirm.isEnabled()) {
                confirm.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                finishPage();
            }
            return;
        }
        if (autoMode && !storageOpened) {
            AccessibilityNodeInfo storage = findNode(root, null, settingsLabel("storage_settings"));
            if (storage != null) {
                storageOpened = clickSelfOrParent(storage);
            }
            return;
        }
        AccessibilityNodeInfo button = autoMode
                ? findNode(root, SETTINGS_PACKAGE + ":id/button2", settingsLabel("clear_cache_btn_text"))
                : findNode(root, SETTINGS_PACKAGE + ":id/force_stop_button", settingsLabel("force_stop"));
        if (button == null) {
            return;
        }
        if (!button.isEnabled()) {
            // already stopped, or no cache left
            finishPage();
        } else if (clickSelfOrParent(button)) {
            if (autoMode) {
                finishPage();
            } else {
                actionPressed = true;
            }
        }
    }

    public void finishPage() {
        actionPressed = false;
        storageOpened = false;
        Intent done = new Intent(receiverAction);
        done.setPackage(getPackageName());
        sendBroadcast(done);
        performGlobalAction(GLOBAL_ACTION_BACK);
        if (autoMode) {
            performGlobalAction(GLOBAL_ACTION_BACK);
        }
    }

    /** The Settings app's own text for a string resource, so that the page is read in the phone's language. */
    public String settingsLabel(String name) {
        try {
            Resources res = getPackageManager().getResourcesForApplication(SETTINGS_PACKAGE);
            int id = res.getIdentifier(name, "string", SETTINGS_PACKAGE);
            return id == 0 ? null : res.getString(id);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean clickSelfOrParent(AccessibilityNodeInfo node) {
        for (AccessibilityNodeInfo n = node; n != null; n = n.getParent()) {
            if (n.isClickable()) {
                return n.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
        }
        return false;
    }

    /** Depth-first search for a node with the given view id or, failing that, the given text. */
    public static AccessibilityNodeInfo findNode(AccessibilityNodeInfo node, String viewId, String text) {
        if (node == null) {
            return null;
        }
        if (viewId != null && viewId.equals(node.getViewIdResourceName())) {
            return node;
        }
        CharSequence nodeText = node.getText();
        if (text != null && nodeText != null && text.equalsIgnoreCase(nodeText.toString().trim())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findNode(node.getChild(i), viewId, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
