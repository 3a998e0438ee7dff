package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// One-time data migrations, run in order from a given step on the first junk scan.
public class MigrationHelper {
    public interface Migration {
        void migrate(Context context) throws DataException;
    }

    public static final List<Migration> migrations = new ArrayList<>();

    public static void runMigration(Context context, int from) throws DataException {
        for (int i = from; i < migrations.size(); i++) {
            migrations.get(i).migrate(context);
        }
    }
}
