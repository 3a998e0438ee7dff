/*
 * Crash-report log entry holding one content string. It counts as equal to any Log implementation
 * whose content matches, not only to instances of this class.
 */
package app.core;

public final class LogContent extends CrashReport.Session.Event.Log {
    public final String content;

    public LogContent(String str, Object marker) {
        this.content = str;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashReport.Session.Event.Log)) {
            return false;
        }
        return this.content.equals(((CrashReport.Session.Event.Log) obj).getContent());
    }

    @Override
    public int hashCode() {
        // XORs the content hash with a fixed constant. The result depends only on content, which
        // matches what equals compares.
        return 1000003 ^ this.content.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Log{content=");
        sb.append(this.content);
        sb.append("}");
        return sb.toString();
    }
}
