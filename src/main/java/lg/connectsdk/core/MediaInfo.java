package lg.connectsdk.core;

/**
 * A media file to play or show on the TV: its address, its mime type and a title.
 */
public class MediaInfo {

    private final String url;
    private final String mimeType;
    private final String title;

    private MediaInfo(Builder builder) {
        url = builder.url;
        mimeType = builder.mimeType;
        title = builder.title;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private final String url;
        private final String mimeType;
        /**
         * The only optional field; it stays null when setTitle is never called.
         */
        private String title;

        /**
         * The address and mime type are required, so they are fixed here rather than by setters.
         */
        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        /** Sets the title. */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
