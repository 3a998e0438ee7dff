package app.core;

import java.util.List;

/** The rules database's keyword and cache-rule tables (RulesDatabase.getAppDao()). */
public interface AppDao {
    List<NamedValue2> getRecords();

    void replaceItems(List<TextHolder> list);

    List<TextHolder> getItems();

    void replaceRecords(List<NamedValue2> list);
}
