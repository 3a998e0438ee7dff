/*
 * Mutable holder for one status entry; the instance initializer sets index to -1, both strings to
 * empty, the numbers to zero and both flags to false before the constructor runs.
 */
package app.core;

public final class CleanStatus {
    public int index;
    public String label;
    public String text;
    public long startTime;
    public float score;
    public boolean enabled;
    public boolean visible;
    public long duration;
    public long endTime;

    {
        index = -1;
        label = "";
        text = "";
        startTime = 0L;
        score = 0.0F;
        enabled = false;
        visible = false;
        duration = 0L;
        endTime = 0L;
    }

    public CleanStatus() {
    }

    @Override
    public String toString() {
        // The text field goes through ViewLogUtils.appendDecoded after a decoded prefix, and the
        // score is appended last.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        ViewLogUtils.appendDecoded(builder, this.text, "");
        builder.append(this.score);
        return builder.toString();
    }
}
