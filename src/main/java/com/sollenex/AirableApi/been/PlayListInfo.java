/*
 * Tree of beans for a playlist, album or artist page: the top fields and actions, then content
 * holding a collection (size and offset) and the entries. The page and the collection are
 * read-only. Content can take a new entry list, and entries have setters for most fields, so code
 * can rebuild or edit the list in place. Every nested type is Serializable, which Java
 * serialization needs for the whole object graph.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;
import java.util.List;

/**
 * A playlist, album or artist page: its entries and actions.
 */
public class PlayListInfo implements Serializable {
    private String title;
    private String url;
    private String description;
    private List<String> contains;
    /**
     * The page's own actions; each entry also carries its own.
     */
    private ActionsBean actions;
    private ContentBean content;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getContains() {
        return contains;
    }

    public ActionsBean getActions() {
        return actions;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        /**
         * This name resolves to the nested CollectionBean below, not to the package's
         * CollectionBean that holds actions.
         */
        private CollectionBean collection;
        private List<EntriesBean> entries;

        public CollectionBean getCollection() {
            return collection;
        }

        public List<EntriesBean> getEntries() {
            return entries;
        }

        /**
         * Replaces the list reference, and getEntries then returns this very list, so a caller
         * that keeps the list and edits it changes the page too.
         */
        public void setEntries(List<EntriesBean> entries) {
            this.entries = entries;
        }

        public static class CollectionBean implements Serializable {
            private int size;
            /**
             * An absent offset and a real 0 read the same here.
             */
            private int offset;

            public int getSize() {
                return size;
            }

            public int getOffset() {
                return offset;
            }
        }

        /**
         * Has the same name as DirectoryInfo's entry class but is a separate type with more
         * fields, so an entry of one cannot be passed as the other.
         */
        public static class EntriesBean implements Serializable {
            private String title;
            private String url;
            private List<String> id;
            private List<String> contains;
            private String description;
            private String caption;
            private String type;
            /**
             * size, duration and explicit are primitives, so absent values read as 0, 0 and false
             * rather than null.
             */
            private int size;
            private int duration;
            private boolean explicit;
            private List<ImagesBean> images;
            private ContributorsBean artist;
            private ContributorsBean album;
            private List<List<String>> roles;
            /**
             * Unlike artist and album, this is a list. Like caption, type, size, explicit and
             * streams, it has no setter, so it keeps the value the entry was built with.
             */
            private List<ContributorsBean> contributors;
            private List<StreamsBean> streams;
            /**
             * The getter and setter share the list reference with callers; no copy is made.
             */
            private List<String> qualities;
            private ActionsBean actions;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<String> getId() {
                return id;
            }

            public void setId(List<String> id) {
                this.id = id;
            }

            public List<String> getContains() {
                return contains;
            }

            public void setContains(List<String> contains) {
                this.contains = contains;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCaption() {
                return caption;
            }

            public String getType() {
                return type;
            }

            public int getSize() {
                return size;
            }

            public int getDuration() {
                return duration;
            }

            /**
             * Takes any int with no range check, so a negative duration is stored as given.
             */
            public void setDuration(int duration) {
                this.duration = duration;
            }

            public boolean isExplicit() {
                return explicit;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public ContributorsBean getArtist() {
                return artist;
            }

            public void setArtist(ContributorsBean artist) {
                this.artist = artist;
            }

            public ContributorsBean getAlbum() {
                return album;
            }

            public void setAlbum(ContributorsBean album) {
                this.album = album;
            }

            public List<List<String>> getRoles() {
                return roles;
            }

            public void setRoles(List<List<String>> roles) {
                this.roles = roles;
            }

            public List<ContributorsBean> getContributors() {
                return contributors;
            }

            public List<StreamsBean> getStreams() {
                return streams;
            }

            public List<String> getQualities() {
                return qualities;
            }

            public void setQualities(List<String> qualities) {
                this.qualities = qualities;
            }

            public ActionsBean getActions() {
                return actions;
            }

            /**
             * Lets code give an entry actions after it is made; the page-level actions has no such
             * setter.
             */
            public void setActions(ActionsBean actions) {
                this.actions = actions;
            }
        }
    }
}
