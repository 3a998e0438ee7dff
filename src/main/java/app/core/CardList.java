package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rows and cards of the tools tab, in the item types that CleanItemAdapter draws. */
public class CardList {
    public final List<NativeAdHolder> items = new ArrayList<>();

    public void addRow(NativeAdHolder.AdItem... tools) {
        NativeAdHolder row = new NativeAdHolder();
        row.total = 0;
        row.items = new ArrayList<>(Arrays.asList(tools));
        items.add(row);
    }

    public void addCard(int titleRes, int colorRes, int iconXml, String key) {
        NativeAdHolder card = new NativeAdHolder();
        card.total = 2;
        card.loaded = titleRes;
        card.index = colorRes;
        card.failed = iconXml;
        card.title = key;
        items.add(card);
    }
}
