package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * What a notification shows.
 */
public final class NotificationContent {

    private NotificationContent() {
    }

    /** The title, the text and the JSON arguments of the screen a notification opens. */
    public static class Item {

        @Nullable
        private CharSequence title;
        @Nullable
        private CharSequence text;
        @Nullable
        private String argsJson;

        public Item(@Nullable CharSequence title, @Nullable CharSequence text) {
            this.title = title;
            this.text = text;
        }

        @Nullable
        public CharSequence getTitle() {
            return title;
        }

        public void setTitle(@Nullable CharSequence title) {
            this.title = title;
        }

        @Nullable
        public CharSequence getText() {
            return text;
        }

        public void setText(@Nullable CharSequence text) {
            this.text = text;
        }

        @Nullable
        public String getArgsJson() {
            return argsJson;
        }

        public void setArgsJson(@Nullable String argsJson) {
            this.argsJson = argsJson;
        }

        /** The title and text, for the log. */
        public String getContents() {
            return "title=" + title + ", text=" + text;
        }
    }
}
