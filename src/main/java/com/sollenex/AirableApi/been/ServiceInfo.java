/*
 * Read-only bean tree for a service's root page. It holds a title and description, a message with
 * its own description, and an account with a title, a status and a user. Its content has entries
 * that are bare title and url pairs. Nothing here sets any field, so each level may be null and
 * needs a check before going deeper.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;
import java.util.List;

/**
 * Root page of one service: the signed-in account, a message and the menu entries.
 */
public class ServiceInfo implements Serializable {
    private String title;
    private String description;
    private MessageBean message;
    private AccountBean account;
    private ContentBean content;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public MessageBean getMessage() {
        return message;
    }

    public AccountBean getAccount() {
        return account;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class MessageBean implements Serializable {
        private String description;

        public String getDescription() {
            return description;
        }
    }

    public static class AccountBean implements Serializable {
        private String title;
        private String status;
        /**
         * Reuses ContributorsBean, so the user is given by a title and url, like an artist or
         * album.
         */
        private ContributorsBean user;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public ContributorsBean getUser() {
            return user;
        }
    }

    public static class ContentBean implements Serializable {
        private List<EntriesBean> entries;

        public List<EntriesBean> getEntries() {
            return entries;
        }

        /**
         * Has the same name as the entry classes of DirectoryInfo and PlayListInfo but is
         * separate, with only a title and url.
         */
        public static class EntriesBean implements Serializable {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
