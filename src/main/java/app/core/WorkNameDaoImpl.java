/*
 * Holds the database and an insertion adapter that writes a string pair as one WorkName row, with
 * the first value as name and the second as work_spec_id.
 */
package app.core;

public final class WorkNameDaoImpl implements MarkerInterface4{
  public final AppDatabase2 database;

  public final InsertionAdapter<StringPair2> insertionAdapterOfStringPair;

  public WorkNameDaoImpl(final AppDatabase2 database) {
    this.database = database;
    this.insertionAdapterOfStringPair = new InsertionAdapter<StringPair2>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE turns a conflicting insert into a silent no-op instead of an error.
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
      }

      @Override
      public void bind(Measurable statement, StringPair2 entity) {
        // Placeholders are 1-based: first binds to name and second to work_spec_id, and a null
        // field binds SQL NULL instead of a string.
        if (entity.first == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.first);
        }
        if (entity.second == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.second);
        }
      }
    };
  }
}
