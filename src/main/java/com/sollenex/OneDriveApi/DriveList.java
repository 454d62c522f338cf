/*
 * Holds one folder listing from the Graph drive API as parsed by Gson: value carries one ValueBean
 * per child, each with name, byte size, download address, parent reference and a folder marker.
 */
package com.sollenex.OneDriveApi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One folder listing of the drive: its children in value.
 */
public class DriveList {
    /**
     * Stays null when the reply has no value key, so callers can see null as well as an empty
     * list.
     */
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String name;
        private long size;
        @SerializedName("@microsoft.graph.downloadUrl")
        private String _$MicrosoftGraphDownloadUrl245;
        private ParentReferenceBean parentReference;
        /**
         * Non-null only when the JSON child carries a folder object, which is how a folder is told
         * from a file; FolderBean itself holds nothing.
         */
        private FolderBean folder;

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }

        public String get_$MicrosoftGraphDownloadUrl245() {
            return _$MicrosoftGraphDownloadUrl245;
        }

        public ParentReferenceBean getParentReference() {
            return parentReference;
        }

        public FolderBean getFolder() {
            return folder;
        }

        public static class ParentReferenceBean {
            private String name;
            private String path;

            public String getName() {
                return name;
            }

            public String getPath() {
                return path;
            }
        }

        public static class FolderBean {
        }
    }
}
