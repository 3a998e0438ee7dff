package app.core;

/** The kinds of chat-app files the special clean sorts (FileScanThread matches them in this order). */
public enum Category {
    IMAGES, VIDEOS, AUDIO, DOCUMENTS, SENT, CACHE
}
