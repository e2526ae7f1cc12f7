package com.yf.soybean.config;

/**
 * Share settings of the soybean config: the card and the copied link text, for the app and for an
 * item. The texts may hold the [&soybean.share.tag.*&] placeholders ShareManager fills.
 */
public class SoybeanConfigShare {

    /**
     * The app pair is for sharing the app and the content pair for sharing one item; each pair has
     * a card and a copied text.
     */
    private Link appLink;
    private Share appShare;
    private Link contentLink;
    private Share contentShare;

    public Link getAppLink() {
        return appLink;
    }

    public void setAppLink(Link appLink) {
        this.appLink = appLink;
    }

    public Share getAppShare() {
        return appShare;
    }

    public void setAppShare(Share appShare) {
        this.appShare = appShare;
    }

    public Link getContentLink() {
        return contentLink;
    }

    public void setContentLink(Link contentLink) {
        this.contentLink = contentLink;
    }

    public Share getContentShare() {
        return contentShare;
    }

    public void setContentShare(Share contentShare) {
        this.contentShare = contentShare;
    }

    /** A share card: title, description, picture and the page it opens. */
    public static class Share {
        private String title;
        private String description;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The text copied as a link, and the page it names. */
    public static class Link {
        private String title;
        /**
         * The page named in the copied text, kept apart from the card's own url.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
