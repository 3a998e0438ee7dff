package app.core;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ItemDataSource {
    LiveData<List<PromoConfig>> getItems();
    LiveData<List<PromoConfig>> getRecentItems();
    Key2 prepare(Key2 from);
    Key2 apply(Key2 to);
}
