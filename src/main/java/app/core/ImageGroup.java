package app.core;

import java.util.List;

/** A group of similar photos, named by the day they were taken. */
public class ImageGroup {
    public String name;
    public List<PicItem> items;
}
