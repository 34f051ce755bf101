package models;

/**
 * A Roku channel from /query/apps; id is what launching it takes.
 */
public class ChannelItem {
    /**
     * Public and mutable; it is null until something sets it.
     */
    public String id;
}
