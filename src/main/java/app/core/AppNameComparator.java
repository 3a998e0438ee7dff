/*
 * Orders CleanItem objects by name with the default-locale Collator. Display labels from the
 * PreInstallUnDisableActivity are consulted only when the first name sorts before the second.
 * Labels come from getAppLabel, with every match of a decoded pattern removed before they are
 * compared.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.PreInstallUnDisableActivity;

import java.text.Collator;
import java.util.Comparator;

public class AppNameComparator implements Comparator {
    public final PreInstallUnDisableActivity activity;
    /**
     * Collator.getInstance follows the default locale's rules for accents and case rather than raw
     * char codes.
     */
    public final Collator collator;

    public AppNameComparator(PreInstallUnDisableActivity preInstallUnDisableActivity) {
        this.activity = preInstallUnDisableActivity;
        this.collator = Collator.getInstance();
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        CleanItem cleanItem = (CleanItem) obj;
        CleanItem cleanItem2 = (CleanItem) obj2;
        int result = 1;
        // A first name sorting after the second returns 1 at once; equal names skip the label
        // check and end at 0.
        if (this.collator.compare(cleanItem.name, cleanItem2.name) <= 0) {
            if (this.collator.compare(cleanItem.name, cleanItem2.name) != 0) {
                // Fall back to the cleaned-up labels when the names differ
                if (this.collator.compare(this.activity.getAppLabel(cleanItem.name).replaceAll(StringDecoder.decode("OhdA"), ""),
                        this.activity.getAppLabel(cleanItem2.name).replaceAll(StringDecoder.decode("OhdA"), "")) < 0) {
                    // For names "a" and "b" with labels "Alpha" and "Beta", the cleaned labels
                    // compare below zero and -1 comes back.
                    return -1;
                }
                // Labels that tie after cleanup fall through to result = 0; labels ordered the
                // other way return 1.
                if (this.collator.compare(this.activity.getAppLabel(cleanItem.name).replaceAll(StringDecoder.decode("OhdA"), ""),
                        this.activity.getAppLabel(cleanItem2.name).replaceAll(StringDecoder.decode("OhdA"), "")) != 0
                        && this.collator.compare(this.activity.getAppLabel(cleanItem.name).replaceAll(StringDecoder.decode("OhdA"), ""),
                        this.activity.getAppLabel(cleanItem2.name).replaceAll(StringDecoder.decode("OhdA"), "")) > 0) {
                    return result;
                }
            }
            result = 0;
        }
        return result;
    }
}
