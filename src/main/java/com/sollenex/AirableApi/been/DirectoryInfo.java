/*
 * Tree of beans for one directory page: the top fields, then content holding a collection and a
 * list of entries. Only the entries have setters, for most of their fields, so code can build or
 * edit an entry after it exists; their actions has a getter only. Every nested class is
 * Serializable, which Java serialization needs for the whole object graph.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;
import java.util.List;

/**
 * A directory page of a service: title, description, what it contains and its entries.
 */
public class DirectoryInfo implements Serializable {
    private String title;
    private String url;
    private String description;
    /**
     * List<String> is not Serializable itself, so serializing works only if the list object stored
     * here is, as ArrayList is.
     */
    private List<String> contains;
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

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Inside ContentBean this name means the nested CollectionBean with size and offset, not
         * the package's CollectionBean that holds actions.
         */
        private CollectionBean collection;
        private List<EntriesBean> entries;

        public CollectionBean getCollection() {
            return collection;
        }

        public List<EntriesBean> getEntries() {
            return entries;
        }

        public static class CollectionBean implements Serializable {
            /**
             * size and offset are ints, so an absent value reads as 0, the same as a real 0.
             */
            private int size;
            private int offset;

            public int getSize() {
                return size;
            }

            public int getOffset() {
                return offset;
            }
        }

        /**
         * Not the same class as PlayListInfo's entry class of the same name: this one has no
         * description, duration, album, qualities or streams.
         */
        public static class EntriesBean implements Serializable {
            private String title;
            private String url;
            private List<String> id;
            private List<String> contains;
            private List<ImagesBean> images;
            private ContributorsBean artist;
            /**
             * A list of lists; the getter returns the stored outer list, so a caller's changes to
             * it show in this entry.
             */
            private List<List<String>> roles;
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

            public List<List<String>> getRoles() {
                return roles;
            }

            public void setRoles(List<List<String>> roles) {
                this.roles = roles;
            }

            public ActionsBean getActions() {
                return actions;
            }
        }
    }
}
