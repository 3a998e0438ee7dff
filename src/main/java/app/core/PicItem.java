package app.core;

/**
 * A photo of the similar-photo scan: its file, when it was taken, its sharpness (quality), whether it is the
 * shot the group keeps, and whether the user has it selected for deletion.
 */
public class PicItem {
    public String path;
    public long time;
    public int rotation;
    public long size;
    public double quality;
    public boolean keep;
    public boolean selected;
}
