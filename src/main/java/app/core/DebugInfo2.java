package app.core;

/**
 * One promoted app of a rule list (stored as JSON by ItemDatabase, shown by the family-apps screen
 * and the boost dialog's card): what it shows, where it links, and how often it is still shown.
 */
public class DebugInfo2 {
    public int id;
    public String name;
    public String title;
    public String summary;
    public String subtitle;
    public String label;
    public String description;
    public String actionText;
    public String category;
    public String channel;
    public String tag;
    public String link;
    public String iconUrl;
    public String bannerUrl;
    public String version;
    public String extra;
    public int size;
    public int order;
    public int promoteLevel;
    public int remainingShows;
    public int activeCount;
    public long lastShownTime;
    public boolean enabled;
    public boolean hidden;
    public boolean featured;
    public boolean dismissed;
    public boolean isCore;
}
