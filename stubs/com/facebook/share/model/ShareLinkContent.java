/* Stand-in for the Facebook Android SDK: a link to share. */
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
    private Uri contentUrl;

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        /**
         * This setter and the next two drop their value; the SDK's builder keeps it.
         */
        public Builder setImageUrl(Uri imageUrl) {
            return this;
        }

        public Builder setContentTitle(String title) {
            return this;
        }

        public Builder setContentDescription(String description) {
            return this;
        }

        public ShareLinkContent build() {
            return content;
        }
    }
}
