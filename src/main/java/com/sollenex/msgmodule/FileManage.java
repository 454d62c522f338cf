/*
 * Keeps a client-side cache of a remote device's file tree (disks, directories and song entries)
 * and turns browsing calls into JSON requests sent through MsgDistribute. Each request-sending
 * public method takes a fresh token, records a callback holder in a token-keyed map under
 * mLockRemote, and then sends. Replies and timeouts arrive through onReceive, which posts them to
 * a private HandlerThread. There, processRemoteMessage matches the token, updates the cached tree
 * when caching is enabled, and calls the caller back. When the tree can already answer, requests
 * go to local queues that processLocalMessage drains, retrying every 250 ms while tree nodes are
 * still in wait or pending. Every request-sending public method refuses to run unless the
 * connection status is 1, and any other connection status erases the tree.
 */
package com.sollenex.msgmodule;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sollenex.msgmodule.data.DiskItem;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.msgmodule.message.BaseCmdRequest;
import com.sollenex.msgmodule.message.BaseCmdResponse;
import com.sollenex.msgmodule.message.GetDisksResponse;
import com.sollenex.msgmodule.message.GetSubDirRequest;
import com.sollenex.msgmodule.message.GetSubDirResponse;
import com.sollenex.msgmodule.message.IMsgModuleConstants;
import com.sollenex.msgmodule.message.IMsgModuleConstants.TransmitStatus;
import com.sollenex.msgmodule.message.OpenDirRequest;
import com.sollenex.msgmodule.message.OpenDirRequest2;
import com.sollenex.msgmodule.message.OpenDirResponse;
import com.sollenex.msgmodule.message.OpenDirResponse2;
import com.sollenex.msgmodule.message.ParseSongInfoRequest;
import com.sollenex.msgmodule.message.ParseSongInfoResponse;
import com.sollenex.msgmodule.message.ProbeParseFileRequest;
import com.sollenex.msgmodule.message.SearchSongsRequest;
import com.sollenex.msgmodule.message.SearchSongsResponse;
import com.sollenex.msgmodule.message.UpdateSongInfoRequest;
import com.sollenex.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

public class FileManage {

    /**
     * Registers for connection changes and starts the worker thread whose looper runs all reply
     * handling and local-queue processing. Callers must call release to stop that thread.
     */
    public FileManage(MsgDistribute msgDistribute) {
        mMsgDistribute = msgDistribute;
        mMsgDistribute.registerConnectCb(onClientConnect);

        mHandlerThread = new HandlerThread("FileManageHandler");
        mHandlerThread.start();
        mFileManageHandler = new FileManageHandler(mHandlerThread.getLooper());
    }

    /**
     * HandlerThread.quit stops the looper and discards messages still queued, including delayed
     * local retries. Callbacks for requests that are still outstanding are therefore never
     * delivered after this.
     */
    public void release() {
        mHandlerThread.quit();
        mMsgDistribute.unregisterConnectCb(onClientConnect);
    }

    //****************************************************//
    //        enum ContextType
    //****************************************************//
    private enum ContextType {
        diskType, directoryType, fileType,
    };

    //****************************************************//
    // Level 0: root
    //****************************************************//
    private class Root {
        List<HardDisk> disks;
        TransmitStatus status;

        public Root() {
            this.disks = new ArrayList<HardDisk>();
            this.status = TransmitStatus.status_init;
        }
    }

    /**
     * Clears each disk's subtree before dropping the list. It then resets status to init, so every
     * lookup fails until a new disk list is stored.
     */
    private void eraseRoot() {
        for (HardDisk hardDisk : mRoot.disks) {
            eraseDisk(hardDisk);
        }

        mRoot.disks.clear();
        mRoot.status = TransmitStatus.status_init;
    }

    //****************************************************//
    // level 1: harddisk
    //****************************************************//
    private class HardDisk {
        DiskItem item;
        ContextType type;
        List<DiskFile> files;
        String path;
        TransmitStatus status;

        public HardDisk() {
            this.files = new ArrayList<DiskFile>();
            this.status = TransmitStatus.status_init;
        }
    }

    /**
     * Recurses only into directory entries because file entries have no children to clear. The
     * disk ends in status_init, so the next openDir for it goes to the device.
     */
    private void eraseDisk(HardDisk disk) {
        for (DiskFile diskFile : disk.files) {
            if (diskFile.type == ContextType.directoryType) {
                eraseDir(diskFile);
            }
        }

        disk.files.clear();
        disk.status = TransmitStatus.status_init;
    }

    /**
     * Appends each cached disk's DiskItem in stored order to the caller's list; nothing is cleared
     * first.
     */
    private void getHardDisks(List<DiskItem> disks) {
        for (HardDisk hardDisk : mRoot.disks) {
            disks.add(hardDisk.item);
        }
    }

    /**
     * Replaces the disk list while carrying over already loaded children. An old disk is reused
     * only if the root already held a stored list, its status is status_finished, and its path
     * equals a new disk's path. Example: old "/a" (finished) and "/b" (init), new list "/a", "/c".
     * "/a" keeps its files and finished status, "/c" starts in init, and "/b" stays unmatched and
     * is erased.
     */
    private void setHardDisks(List<DiskItem> disks) {
        List<HardDisk> oldDisks = new ArrayList<HardDisk>();
        if (mRoot.status == TransmitStatus.status_success) {
            for (HardDisk hardDisk : mRoot.disks) {
                oldDisks.add(hardDisk);
            }
        }
        mRoot.disks.clear();

        for (DiskItem item : disks) {
            HardDisk hardDisk = new HardDisk();
            hardDisk.item = item;
            hardDisk.path = item.diskPath;
            hardDisk.status = TransmitStatus.status_init;
            hardDisk.type = ContextType.diskType;

            /**disk match**/
            if (oldDisks.size() > 0) {
                /**find**/
                for (HardDisk oldDisk : oldDisks) {
                    if (oldDisk.status == TransmitStatus.status_finished) {
                        if (hardDisk.path.equals(oldDisk.path)) {
                            hardDisk.files.addAll(oldDisk.files);
                            hardDisk.status = oldDisk.status;
                            // Removing from the list being iterated is followed at once by break,
                            // so the loop never advances the iterator again. Removal also stops
                            // one old disk from being reused by two new disks with the same path.
                            oldDisks.remove(oldDisk);
                            break;
                        }
                    }
                }
            }

            mRoot.disks.add(hardDisk);
        }

        // Old disks that no new disk reused have their subtrees cleared.
        if (oldDisks.size() > 0) {
            /**disk erase**/
            for (HardDisk disk : oldDisks) {
                eraseDisk(disk);
            }
            oldDisks.clear();
        }

        // From here on findDisk and findDir can resolve paths.
        mRoot.status = TransmitStatus.status_success;
    }

    /**
     * Stores one page of a disk's listing. offset 0 marks the first page, so existing children are
     * erased first, and later pages append. Each entry's song.path is set to the listed path,
     * which findSong later uses to find the parent again. Detailed non-directory songs start in
     * status_success so parseSong can answer them from the cache. The disk takes the reply status,
     * so it reads as finished only after the final page.
     */
    private void setDiskFiles(HardDisk disk, String path, int offset, List<SongInfo> songs,
            TransmitStatus status) {

        if (offset == 0) {
            eraseDisk(disk);
        }
        for (SongInfo song : songs) {
            DiskFile diskFile = new DiskFile();
            diskFile.type = ContextType.fileType;
            if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                diskFile.type = ContextType.directoryType;
                // Directory entries get a full path for findDir to match, e.g. path "/mnt/usb" and
                // filename "Music" give "/mnt/usb/Music".
                diskFile.path = path + "/" + song.filename;
                diskFile.files = new ArrayList<DiskFile>();
            }
            song.path = path;
            diskFile.song = song;
            diskFile.status = TransmitStatus.status_init;
            if (diskFile.song.isDetailed && diskFile.song.fileType != SongInfo.FILE_TYPE_DIRECTORY) {
                diskFile.status = TransmitStatus.status_success;
            }
            disk.files.add(diskFile);
        }
        disk.status = status;
    }

    /**
     * Copies the cached child songs of path into songs and reports the node's status through
     * status[0]. When the path is not a disk and not a cached directory (including the mTmpDir
     * case), neither songs nor status[0] is touched, so the caller's default stands.
     */
    private void getDirFiles(String path, List<SongInfo> songs, TransmitStatus[] status) {

        HardDisk disk[] = new HardDisk[1];
        int ret = findDisk(path, disk);
        if (ret < 0) {
            return;
        }
        else if (ret == 0) {
             /* is disk */
            if (disk[0].files == null) {
                status[0] = TransmitStatus.status_init;
            } else {
                for (DiskFile file : disk[0].files) {
                    songs.add(file.song);
                }

                status[0] = disk[0].status;
            }
        } else {
            DiskFile diskfile[] = new DiskFile[1];
            ret = findDir(path, diskfile);
            if (ret == 0) {
                if (diskfile[0].files == null) {
                    status[0] = TransmitStatus.status_init;
                } else {
                    for (DiskFile file : diskfile[0].files) {
                        songs.add(file.song);
                    }

                    status[0] = diskfile[0].status;
                }
            }
        }

    }

    //****************************************************//
    // level 2: directory/file
    //****************************************************//
    private class DiskFile {
        ContextType type;
        String path; //present when type is directory
        SongInfo song;  //song info of the entry
        TransmitStatus status;
        List<DiskFile> files;  //present when type is directory

        public DiskFile() {
            this.files = new ArrayList<DiskFile>();
            this.status = TransmitStatus.status_init;
        }
    }

    /**
     * Depth-first clear of a directory subtree. The reset to status_init lets the next openDir or
     * prefetch pass request the directory again.
     */
    private void eraseDir(DiskFile dir) {
        for (DiskFile diskFile : dir.files) {
            if (diskFile.type == ContextType.directoryType) {
                eraseDir(diskFile);
            }
        }

        dir.files.clear();
        dir.status = TransmitStatus.status_init;
    }

    /**
     * Same page rule as setDiskFiles, applied to a directory node or mTmpDir. offset 0 erases the
     * old children and later pages append. Directory children keep the empty list their
     * constructor created.
     */
    private void setDirFiles(DiskFile dir, String path, int offset, List<SongInfo> songs,
            TransmitStatus status) {

        if (offset == 0) {
            eraseDir(dir);
        }
        for (SongInfo song : songs) {
            DiskFile diskfile = new DiskFile();
            diskfile.type = ContextType.fileType;
            if (song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                diskfile.type = ContextType.directoryType;
                diskfile.path = path + "/" + song.filename;
            }
            song.path = path;
            diskfile.song = song;
            diskfile.status = TransmitStatus.status_init;
            if (diskfile.song.isDetailed && diskfile.song.fileType != SongInfo.FILE_TYPE_DIRECTORY) {
                diskfile.status = TransmitStatus.status_success;
            }
            dir.files.add(diskfile);
        }
        dir.status = status;
    }

    /**
     * Routes an open-dir reply to the node it belongs to. A path equal to a disk path goes to that
     * disk, and a deeper path goes to its cached directory. A deeper path whose directory is not
     * in the tree goes to mTmpDir. The reply is dropped when the root is not ready or no disk
     * prefixes the path.
     */
    private void setPathFiles(String path, int offset, List<SongInfo> songs, TransmitStatus status) {

        boolean isDisk;
        HardDisk disk[] = new HardDisk[1];
        int ret = findDisk(path, disk);
        if (ret == 0) {
            isDisk = true;
        } else if (ret == 1) {
            isDisk = false;
        } else {
            return;
        }

         /* is disk */
        if (isDisk) {
            setDiskFiles(disk[0], path, offset, songs, status);
        } else {
            DiskFile diskfile[] = new DiskFile[1];
            ret = findDir(path, diskfile);
            if (ret == 0) {
                setDirFiles(diskfile[0], path, offset, songs, status);
            } else if (ret == 1) {
                // mTmpDir holds a listing for a directory below a disk that the tree does not
                // contain. openDir erases it before each such request, so it holds one listing at
                // a time.
                setDirFiles(mTmpDir, path, offset, songs, status);
            }
        }
    }

    //****************************************************//
    // level 3: file
    //****************************************************//
    private void refreshDirSongs(DiskFile disk, List<SongInfo> songs, TransmitStatus status) {

        if (TransmitStatus.status_success != status) {
            return;
        }

        if (songs.size() < 1) {
            return;
        }

        if (songs.get(0).fileType == SongInfo.FILE_TYPE_CUE
                || songs.get(0).fileType == SongInfo.FILE_TYPE_ISO) {
            HardDisk diskArry[] = new HardDisk[1];
            int ret = findDisk(songs.get(0).path, diskArry);
            if (ret == 0) {
                for (SongInfo song : songs) {
                    for (DiskFile diskFile : diskArry[0].files) {
                        // Example: a reply song with filename "album.cue" and track 3 replaces
                        // only the entry that has that same filename and track 3. Entries for
                        // other tracks keep their song.
                        if (diskFile.song.filename.equals(song.filename)
                                && diskFile.song.track == song.track) {
                            diskFile.song = song;
                            if (diskFile.song.isDetailed) {
                                diskFile.status = TransmitStatus.status_success;
                            }
                            break;
                        }
                    }
                }
            } else if (ret == 1) {
                DiskFile directoryArry[] = new DiskFile[1];
                ret = findDir(songs.get(0).path, directoryArry);
                if (ret < 0) {
                    return;
                } else if (ret == 1) {
                    directoryArry[0] = mTmpDir;
                }

                for (SongInfo song : songs) {
                    for (DiskFile diskFile : directoryArry[0].files) {
                        if (diskFile.song.filename.equals(song.filename)
                                && diskFile.song.track == song.track) {
                            diskFile.song = song;
                            if (diskFile.song.isDetailed) {
                                diskFile.status = TransmitStatus.status_success;
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            // Other types replace only the requested node's song. The node turns status_success
            // only if the new song is detailed and of FILE_TYPE_NORMAL.
            disk.song = songs.get(0);
            if (disk.song.isDetailed && disk.song.fileType == SongInfo.FILE_TYPE_NORMAL) {
                disk.status = TransmitStatus.status_success;
            }
        }
    }

    /**
     * Returns a timed-out open-dir node from wait to init so later openDir calls or prefetch
     * passes request it again. Nodes in any other state are left as they are, so a listing that
     * already arrived is not undone.
     */
    private void openDirTimeout(String path) {
        HardDisk disk[] = new HardDisk[1];
        int ret = findDisk(path, disk);
        if (ret == 0) {
            if (disk[0].status == TransmitStatus.status_wait) {
                disk[0].status = TransmitStatus.status_init;
            }
        } else if (ret == 1) {
            DiskFile diskFile[] = new DiskFile[1];
            ret = findDir(path, diskFile);
            if (ret == 0) {
                if (diskFile[0].status == TransmitStatus.status_wait) {
                    diskFile[0].status = TransmitStatus.status_init;
                }
            } else if (ret == 1) {
                if (mTmpDir.status == TransmitStatus.status_wait) {
                    mTmpDir.status = TransmitStatus.status_init;
                }
            }
        }
    }

    /**
     * Undoes the wait mark set for a parse request that timed out. For CUE and ISO, the first
     * sibling entry from the same cue sheet (same cuePath) or the same ISO (same filename) is
     * found. It goes back to init only if still undetailed, and the loop stops at that first match
     * either way. Other types reset the node itself unless it is detailed or a directory.
     */
    private void parseSongTimeout(DiskFile disk) {

        if (disk.song.fileType == SongInfo.FILE_TYPE_CUE
                || disk.song.fileType == SongInfo.FILE_TYPE_ISO) {
            HardDisk diskArry[] = new HardDisk[1];
            int ret = findDisk(disk.song.path, diskArry);
            if (ret == 0) {
                for (DiskFile diskFile : diskArry[0].files) {
                    // && binds tighter than ||, so this reads as (CUE and same cuePath) or (ISO
                    // and same filename).
                    if (disk.song.fileType == SongInfo.FILE_TYPE_CUE
                            && diskFile.song.cuePath.equals(disk.song.cuePath)
                            || disk.song.fileType == SongInfo.FILE_TYPE_ISO
                            && diskFile.song.filename.equals(disk.song.filename)) {
                        if (!diskFile.song.isDetailed) {
                            diskFile.status = TransmitStatus.status_init;
                        }
                        break;
                    }
                }
            } else if (ret == 1) {
                DiskFile directoryArry[] = new DiskFile[1];
                ret = findDir(disk.song.path, directoryArry);
                if (ret < 0) {
                    return;
                } else if (ret == 1) {
                    directoryArry[0] = mTmpDir;
                }

                for (DiskFile diskFile : directoryArry[0].files) {
                    if (disk.song.fileType == SongInfo.FILE_TYPE_CUE
                            && diskFile.song.cuePath.equals(disk.song.cuePath)
                            || disk.song.fileType == SongInfo.FILE_TYPE_ISO
                            && diskFile.song.filename.equals(disk.song.filename)) {
                        if (!diskFile.song.isDetailed) {
                            diskFile.status = TransmitStatus.status_init;
                        }
                        break;
                    }
                }
            }
        } else {
            if (!disk.song.isDetailed && disk.song.fileType != SongInfo.FILE_TYPE_DIRECTORY) {
                disk.status = TransmitStatus.status_init;
            }
        }
    }

    //**************************//
    // level 4: find diskfile
    //**************************//
    public int findDisk(String path, HardDisk ret[]) {

        if (mRoot.status != TransmitStatus.status_success) {
            return -1;
        }

        for (HardDisk disk : mRoot.disks) {

            boolean isMatch = path.regionMatches(0, disk.path, 0,
                    disk.path.length());

            if (isMatch) {
                ret[0] = disk;

                if (path.length() == disk.path.length()) {
                    return 0;  //is disk
                } else {
                    return 1;   //is dirrectory
                }

            }
        }

        return -1;
    }

    /**
     * Recursive search below diskfile, looking only at children whose song is a directory. A child
     * whose path equals path is returned. A child whose path is a prefix followed by "/" is
     * descended into, and that result is returned even when it is null. A prefix not followed by
     * "/" is skipped, e.g. child "/a/Mus" for path "/a/Music", and the search goes on. The result
     * is null when nothing qualifies.
     */
    private DiskFile findDir(DiskFile diskfile, String path) {

        if (diskfile.files.size() == 0) {
            return null;
        }

        DiskFile dir = null;
        for (DiskFile file : diskfile.files) {
            if (file.song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                boolean isMatch = path.regionMatches(0, file.path, 0,
                        file.path.length());
                if (isMatch) {
                    if (path.length() == file.path.length()) {
                        dir = file;
                        break;
                    } else {
                        if (path.regionMatches(file.path.length(), "/", 0, 1)) {
                            dir = findDir(file, path);
                            break;
                        }
                    }
                }
            }
        }

        return dir;
    }

    /**
     * Finds the directory node for a path that lies strictly below a disk. It returns 0 with
     * ret[0] set when found. It returns 1 with ret[0] null when the path is below a disk but no
     * cached directory matches. It returns -1 when the root is not ready, no disk prefixes the
     * path, or the path is not longer than the first matching disk's path. Disks with empty paths
     * and top-level entries without a path (files) are skipped. Only the first disk that prefixes
     * path is searched.
     */
    private int findDir(String path, DiskFile ret[]) {

        if (mRoot.status != TransmitStatus.status_success) {
            return -1;
        }

        for (HardDisk disk : mRoot.disks) {
            if (TextUtils.isEmpty(disk.path)) {
                continue;
            }

            boolean isMatch = path.regionMatches(0, disk.path, 0,
                    disk.path.length());

            if (isMatch) {
                if (path.length() > disk.path.length()) {
                    for (DiskFile diskfile : disk.files) {
                        if (TextUtils.isEmpty(diskfile.path)) {
                            continue;
                        }

                        isMatch = path.regionMatches(0, diskfile.path, 0,
                                diskfile.path.length());
                        if (isMatch) {
                            ret[0] = diskfile;

                            if (path.length() == diskfile.path.length()) {
                                return 0;  //find
                            } else {
                                if (path.regionMatches(diskfile.path.length(), "/", 0, 1)) {
                                    ret[0] = findDir(diskfile, path);
                                    if (ret[0] == null) {
                                        return 1;  //not find
                                    } else {
                                        return 0;  //find
                                    }
                                }
                            }
                        }
                    }

                    /**not find*/
                    ret[0] = null;
                    return 1;

                } else {
                    return -1; //error
                }
            }
        }

        return -1;
    }

    /**
     * Locates the cached entry for a SongInfo. song.path selects the parent node, and an entry
     * must match fileType, track and filename. It returns 0 with ret[0] set, or -1 otherwise.
     * Songs whose parent directory is missing from the tree, the mTmpDir case, are not searched.
     */
    private int findSong(SongInfo song, DiskFile ret[]) {

        HardDisk diskArry[] = new HardDisk[1];
        int ret2 = findDisk(song.path, diskArry);
        if (ret2 < 0) {
            return -1;  //path error
        }

        if (ret2 == 0) {
            /* is disk */
            for (DiskFile diskFile : diskArry[0].files) {
                if (diskFile.song.fileType == song.fileType
                        && diskFile.song.track == song.track
                        && diskFile.song.filename.equals(song.filename)) {
                    ret[0] = diskFile;
                    return 0;   //disk song
                }
            }
        } else {
            DiskFile directoryArry[] = new DiskFile[1];
            ret2 = findDir(song.path, directoryArry);
            if (ret2 < 0) {
                return -1;  //path error
            } else if (ret2 == 1) {
                 /* is missing dir */
            } else {
                for (DiskFile diskFile : directoryArry[0].files) {
                    if (diskFile.song.fileType == song.fileType
                            && diskFile.song.track == song.track
                            && diskFile.song.filename.equals(song.filename)) {
                        ret[0] = diskFile;
                        return 0;   //dir song
                    }
                }
            }
        }

        return -1;  //song can't find
    }

    /**
     * Collects the album around an entry from its parent's children, in stored order and including
     * the entry itself. Siblings count when they are CUE entries with the entry's cuePath or ISO
     * entries with the entry's filename. It returns 0 when the parent was found and -1 when the
     * path does not resolve or the directory is missing.
     */
    private int addAlbumSongs(DiskFile disk, List<SongInfo> albumSongs) {

        HardDisk diskArry[] = new HardDisk[1];
        int ret = findDisk(disk.song.path, diskArry);
        if (ret < 0) {
            return -1;  //path error
        }

        if (ret == 0) {
            /* is disk */
            for (DiskFile diskFile : diskArry[0].files) {
                if (diskFile.song.fileType == SongInfo.FILE_TYPE_CUE
                        && diskFile.song.cuePath.equals(disk.song.cuePath)) {
                    albumSongs.add(diskFile.song);
                } else if (diskFile.song.fileType == SongInfo.FILE_TYPE_ISO
                        && diskFile.song.filename.equals(disk.song.filename)) {
                    albumSongs.add(diskFile.song);
                }
            }
            return 0;
        } else {
            DiskFile directoryArry[] = new DiskFile[1];
            ret = findDir(disk.song.path, directoryArry);
            if (ret < 0) {
                return -1;  //path error
            } else if (ret == 1) {
                 /* is missing dir*/
            } else {
                for (DiskFile diskFile : directoryArry[0].files) {
                    if (diskFile.song.fileType == SongInfo.FILE_TYPE_CUE
                            && diskFile.song.cuePath.equals(disk.song.cuePath)) {
                        albumSongs.add(diskFile.song);
                    } else if (diskFile.song.fileType == SongInfo.FILE_TYPE_ISO
                            && diskFile.song.filename.equals(disk.song.filename)) {
                        albumSongs.add(diskFile.song);
                    }
                }

                return 0;
            }
        }

        return -1;  //song can't find
    }

    //****************************************************//
    // cached disk
    //****************************************************//
    private void cacheOpenDir() {
        for (HardDisk disk : mRoot.disks) {
            if (disk.status == TransmitStatus.status_init) {
                // wait marks the request as outstanding. A reply replaces it with the reply
                // status, and a timeout returns it to init through openDirTimeout.
                disk.status = TransmitStatus.status_wait;

                OpenDirRequest msg = new OpenDirRequest();
                msg.tokenId = mMsgDistribute.getTokenId();
                msg.msg = "msgOpendir";
                msg.dirPath = disk.path;

                String jsonMsg = GsonUtil.GsonString(msg);

                CbOpenDirInfo obsOpenDir = new CbOpenDirInfo(null, disk.path, disk);
                obsOpenDir.isRoot = true;
                // The holder is registered before sending because the reply can reach the worker
                // thread before the send call returns. A failed send removes it so no reply or
                // timeout is expected for that token.
                mLockRemote.lock();
                mMapRemoteOpenDirInfo.put(msg.tokenId, obsOpenDir);
                mLockRemote.unlock();
                if (!mMsgDistribute.parallelSendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
                    mLockRemote.lock();
                    mMapRemoteOpenDirInfo.remove(msg.tokenId);
                    mLockRemote.unlock();
                }
            }
        }
    }

    /**
     * One-level prefetch: sends an open-dir request for each directory entry of the disk that is
     * still in status_init, using the same holder setup as the disk-level pass.
     */
    private void cacheOpenDir(HardDisk disk) {
        for (DiskFile diskFile : disk.files) {
            if (diskFile.song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                if (diskFile.status == TransmitStatus.status_init) {
                    diskFile.status = TransmitStatus.status_wait;

                    OpenDirRequest msg = new OpenDirRequest();
                    msg.tokenId = mMsgDistribute.getTokenId();
                    msg.msg = "msgOpendir";
                    msg.dirPath = diskFile.path;

                    String jsonMsg = GsonUtil.GsonString(msg);

                    CbOpenDirInfo obsOpenDir = new CbOpenDirInfo(null, diskFile.path, diskFile);
                    mLockRemote.lock();
                    mMapRemoteOpenDirInfo.put(msg.tokenId, obsOpenDir);
                    mLockRemote.unlock();
                    if (!mMsgDistribute.parallelSendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
                        mLockRemote.lock();
                        mMapRemoteOpenDirInfo.remove(msg.tokenId);
                        mLockRemote.unlock();
                    }
                }
            }
        }
    }

    /**
     * Same one-level prefetch for the children of a cached directory.
     */
    private void cacheOpenDir(DiskFile dir) {
        for (DiskFile file : dir.files) {
            if (file.song.fileType == SongInfo.FILE_TYPE_DIRECTORY) {
                if (file.status == TransmitStatus.status_init) {
                    file.status = TransmitStatus.status_wait;

                    OpenDirRequest msg = new OpenDirRequest();
                    msg.tokenId = mMsgDistribute.getTokenId();
                    msg.msg = "msgOpendir";
                    msg.dirPath = file.path;

                    String jsonMsg = GsonUtil.GsonString(msg);

                    CbOpenDirInfo obsOpenDir = new CbOpenDirInfo(null, file.path, file);
                    mLockRemote.lock();
                    mMapRemoteOpenDirInfo.put(msg.tokenId, obsOpenDir);
                    mLockRemote.unlock();
                    if (!mMsgDistribute.parallelSendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
                        mLockRemote.lock();
                        mMapRemoteOpenDirInfo.remove(msg.tokenId);
                        mLockRemote.unlock();
                    }
                }
            }
        }
    }

    /**
     * Resolves path to a disk or cached directory and prefetches its subdirectories. Paths that
     * resolve only to mTmpDir or to nothing are not prefetched.
     */
    private void cacheOpenDir(String path) {
        HardDisk disk[] = new HardDisk[1];
        int ret = findDisk(path, disk);
        if (ret == 0) {
            cacheOpenDir(disk[0]);
        } else if (ret == 1) {
            DiskFile dir[] = new DiskFile[1];
            ret = findDir(path, dir);
            if (ret == 0) {
                cacheOpenDir(dir[0]);
            }
        }
    }

    /**
     * Prefetches song metadata for each undetailed child in status_init. CUE and ISO entries with
     * a track above zero are skipped, so each container is requested once through its remaining
     * entry, and refreshDirSongs spreads the album reply to the tracks. Directory entries are also
     * sent a parse request but are not marked wait.
     */
    private void cacheParseSong(HardDisk disk) {
        for (DiskFile diskFile : disk.files) {
            if (diskFile.song.isDetailed) continue;
            if (diskFile.song.fileType == SongInfo.FILE_TYPE_CUE && diskFile.song.track > 0) continue;
            if (diskFile.song.fileType == SongInfo.FILE_TYPE_ISO && diskFile.song.track > 0)
                continue;

            if (diskFile.status == TransmitStatus.status_init) {
                if (diskFile.song.fileType != SongInfo.FILE_TYPE_DIRECTORY) {
                    diskFile.status = TransmitStatus.status_wait;
                }

                ParseSongInfoRequest msg = new ParseSongInfoRequest();
                msg.tokenId = mMsgDistribute.getTokenId();
                msg.msg = "msgParseSong";

                // For a CUE entry the request names the cue sheet (cuePath) rather than the
                // entry's filename.
                if (diskFile.song.fileType == SongInfo.FILE_TYPE_CUE) {
                    msg.path = diskFile.song.path;
                    msg.filename = diskFile.song.cuePath;
                } else {
                    msg.path = diskFile.song.path;
                    msg.filename = diskFile.song.filename;
                }
                msg.fileType = diskFile.song.fileType;

                String jsonMsg = GsonUtil.GsonString(msg);

                // The holder keeps the node's song so the reply and timeout handlers can locate
                // the node again with findSong.
                CbParseSongInfo obsParseSong = new CbParseSongInfo(null, null, diskFile.song);
                mLockRemote.lock();
                mMapRemoteParseSongInfo.put(msg.tokenId, obsParseSong);
                mLockRemote.unlock();
                if (!mMsgDistribute.parallelSendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
                    mLockRemote.lock();
                    mMapRemoteParseSongInfo.remove(msg.tokenId);
                    mLockRemote.unlock();
                }
            }
        }
    }

    /**
     * Same metadata prefetch for the children of a cached directory.
     */
    private void cacheParseSong(DiskFile dir) {
        for (DiskFile file : dir.files) {
            if (file.song.isDetailed) continue;
            if (file.song.fileType == SongInfo.FILE_TYPE_CUE && file.song.track > 0) continue;
            if (file.song.fileType == SongInfo.FILE_TYPE_ISO && file.song.track > 0)
                continue;

            if (file.status == TransmitStatus.status_init) {
                if (file.song.fileType != SongInfo.FILE_TYPE_DIRECTORY) {
                    file.status = TransmitStatus.status_wait;
                }

                ParseSongInfoRequest msg = new ParseSongInfoRequest();
                msg.tokenId = mMsgDistribute.getTokenId();
                msg.msg = "msgParseSong";

                if (file.song.fileType == SongInfo.FILE_TYPE_CUE) {
                    msg.path = file.song.path;
                    msg.filename = file.song.cuePath;
                } else {
                    msg.path = file.song.path;
                    msg.filename = file.song.filename;
                }
                msg.fileType = file.song.fileType;

                String jsonMsg = GsonUtil.GsonString(msg);

                CbParseSongInfo obsParseSong = new CbParseSongInfo(null, null, file.song);
                mLockRemote.lock();
                mMapRemoteParseSongInfo.put(msg.tokenId, obsParseSong);
                mLockRemote.unlock();
                if (!mMsgDistribute.parallelSendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
                    mLockRemote.lock();
                    mMapRemoteParseSongInfo.remove(msg.tokenId);
                    mLockRemote.unlock();
                }
            }
        }
    }

    /**
     * Resolves path to a disk or cached directory and prefetches metadata for its entries;
     * unresolved paths and mTmpDir listings are skipped.
     */
    private void cacheParseSong(String path) {
        HardDisk disk[] = new HardDisk[1];
        int ret = findDisk(path, disk);
        if (ret == 0) {
            cacheParseSong(disk[0]);
        } else if (ret == 1) {
            DiskFile dir[] = new DiskFile[1];
            ret = findDir(path, dir);
            if (ret == 0) {
                cacheParseSong(dir[0]);
            }
        }
    }

    //****************************************************//
    // construct callback
    //****************************************************//
    private class CbGetDiskInfo {
        GetDisksCb cb;
        Object param;

        CbGetDiskInfo(GetDisksCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }

    /**
     * Holder for a pending open-dir request. path is the normalized request path, and it is
     * written into each returned song's path. For prefetch requests cb is null and param is the
     * tree node being filled.
     */
    private class CbOpenDirInfo {
        OpenDirCb cb;
        String path;
        Object param;
        boolean isRoot;

        CbOpenDirInfo(OpenDirCb cb, String path, Object param) {
            this.cb = cb;
            this.path = path;
            this.param = param;
            this.isRoot = false;
        }
    }

    /**
     * Holder for a parse or probe request. song is the requested song, used to find the tree node
     * on reply or timeout; it is null for probeParseFile.
     */
    private class CbParseSongInfo {
        ParseSongCb cb;
        Object param;
        SongInfo song;

        CbParseSongInfo(ParseSongCb cb, Object param, SongInfo song) {
            this.cb = cb;
            this.param = param;
            this.song = song;
        }
    }

    /**
     * Holder for a pending update-song request, which is answered by status alone.
     */
    private class CbUpdateSongInfo {
        UpdateSongCb cb;
        Object param;

        CbUpdateSongInfo(UpdateSongCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }

    /**
     * Holder for a search, kept across partial replies until the search ends.
     */
    private class CbSearchSongs {
        SearchSongsCb cb;
        Object param;

        CbSearchSongs(SearchSongsCb cb, Object param) {
            this.cb = cb;
            this.param = param;
        }
    }

    /**
     * Holder for a paged open-dir request, carrying the requested window and the normalized path
     * written into returned songs.
     */
    private class CbOpenDirInfo2 {
        OpenDirCb2 cb;
        String path;
        int offset;
        int number;
        Object param;

        CbOpenDirInfo2(OpenDirCb2 cb, String path, int offset, int number, Object param) {
            this.cb = cb;
            this.path = path;
            this.offset = offset;
            this.number = number;
            this.param = param;
        }
    }

    /**
     * Holder for a paged sub-directory name request.
     */
    private class CbGetSubDir {
        GetSubDirCb cb;
        String path;
        int offset;
        int number;
        Object param;

        CbGetSubDir(GetSubDirCb cb, String path, int offset, int number, Object param) {
            this.cb = cb;
            this.path = path;
            this.offset = offset;
            this.number = number;
            this.param = param;
        }
    }

    //****************************************************//
    //        class MsgReceiveInfo
    //****************************************************//
    private class MsgReceiveInfo {
        int tokenId;
        String msg;
        Object param;

        MsgReceiveInfo(int tokenId, String msg, Object param) {
            this.tokenId = tokenId;
            this.msg = msg;
            this.param = param;
        }
    }

    private static final String TAG = "FileManage";
    private MsgDistribute mMsgDistribute;
    /**
     * 1 means connected. Any other value makes each request-sending public method return false at
     * once.
     */
    private int mDeviceConnectStatus = 0;
    /**
     * While true, replies are not stored in the tree and no request is answered from the local
     * queues; enableCache clears it.
     */
    private boolean isDisableCache = true; // default disable cache

    private HandlerThread mHandlerThread;
    private static final int MSG_LOCAL = 0;
    private static final int MSG_REMOTE = 1;
    /**
     * Delay in milliseconds before processLocalMessage retries a queue whose answer is not ready
     * yet.
     */
    private static final int MSG_RETRY_TIME = 250;
    /**
     * Runs on the worker thread. MSG_LOCAL drains at most one entry from each local queue per
     * message. Any other what value is a remote reply or timeout carrying a MsgReceiveInfo.
     */
    class FileManageHandler extends Handler {

        public FileManageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MSG_LOCAL) {
                processLocalMessage();
            } else {
                processRemoteMessage(msg);
            }
        }
    }

    /**
     * mLockLocal guards the local queues and is also held around some root status writes and
     * eraseRoot. mLockRemote guards the token maps, and mLockRoot guards the cached tree.
     */
    private ReentrantLock mLockLocal = new ReentrantLock();
    private ReentrantLock mLockRemote = new ReentrantLock();
    private ReentrantLock mLockRoot = new ReentrantLock();
    private FileManageHandler mFileManageHandler;

    //local req
    private Queue<CbGetDiskInfo> mQueueLocalGetDiskInfo = new LinkedList<CbGetDiskInfo>();
    private Queue<CbOpenDirInfo> mQueueLocalOpenDirInfo = new LinkedList<CbOpenDirInfo>();
    private Queue<CbParseSongInfo> mQueueLocalParseSongInfo = new LinkedList<CbParseSongInfo>();

    //remote req
    private Map<Integer, CbGetDiskInfo> mMapRemoteGetDiskInfo = new HashMap<Integer, CbGetDiskInfo>();
    private Map<Integer, CbOpenDirInfo> mMapRemoteOpenDirInfo = new HashMap<Integer, CbOpenDirInfo>();
    private Map<Integer, CbOpenDirInfo2> mMapRemoteOpenDirInfo2 = new HashMap<Integer, CbOpenDirInfo2>();
    private Map<Integer, CbGetSubDir> mMapRemoteGetSubDir = new HashMap<Integer, CbGetSubDir>();
    private Map<Integer, CbParseSongInfo> mMapRemoteParseSongInfo = new HashMap<Integer, CbParseSongInfo>();
    private Map<Integer, CbUpdateSongInfo> mMapRemoteUpdateSongInfo = new HashMap<Integer, CbUpdateSongInfo>();
    private Map<Integer, CbSearchSongs> mMapRemoteCbSearchSongs = new HashMap<Integer, CbSearchSongs>();

    //file tree
    private Root mRoot = new Root();
    /**
     * Scratch node for the listing of a directory that lies below a disk but is not in the tree.
     */
    private DiskFile mTmpDir = new DiskFile(); //for dir no exist

    //****************************************************//
    // * Messager
    //****************************************************//
    private MsgDistribute.OnConnectListener onClientConnect = new MsgDistribute.OnConnectListener() {

        @Override
        public int onConnect(int connectStatus) {

            updateDeviceConnectStatus(connectStatus);

            return 0;
        }
    };


    /**
     * Called by MsgDistribute for each reply or timeout. It only wraps and posts the data, so all
     * reply handling runs one at a time on the worker thread. A RuntimeException while posting is
     * logged and that reply is dropped.
     */
    private MsgDistribute.OnReceiveListener onReceive = new MsgDistribute.OnReceiveListener() {

        @Override
        public int onReceive(int tokenId, String msg, Object param) {

            MsgReceiveInfo msgreceiver = new MsgReceiveInfo(tokenId, msg, param);

            try {
                Message message = mFileManageHandler.obtainMessage(MSG_REMOTE, msgreceiver);
                mFileManageHandler.sendMessage(message);
            } catch (RuntimeException e) {
                Log.wtf(TAG, e);
            }

            return 0;
        }
    };

    //****************************************************//
    // * Public Interface
    //****************************************************//
    private void updateDeviceConnectStatus(int connectStatus) {

        mDeviceConnectStatus = connectStatus;

        if (connectStatus == 1) {
            if (TransmitStatus.status_init == mRoot.status) {
                mLockLocal.lock();
                mRoot.status = TransmitStatus.status_wait;
                mLockLocal.unlock();

                BaseCmdRequest msg = new BaseCmdRequest();
                msg.tokenId = mMsgDistribute.getTokenId();
                msg.msg = "msgGetDisks";

                String jsonMsg = GsonUtil.GsonString(msg);

                mMsgDistribute.sendMessage(jsonMsg, msg.tokenId, onReceive, null);
            }
        } else {
            mLockLocal.lock();
            eraseRoot();
            mLockLocal.unlock();
        }
    }

    /**
     * Turns on tree caching and local answering; no method turns it off again.
     */
    public void enableCache() {
        // default disable cache
        isDisableCache = false;
    }

    /**
     * True only when path exactly equals a cached disk path. It is false when the root is not
     * ready, when path is deeper than a disk, or when no disk matches.
     */
    public boolean isDisk(String path) {
        HardDisk disk[] = new HardDisk[1];
        mLockRoot.lock();
        int ret = findDisk(path, disk);
        mLockRoot.unlock();
        return (ret == 0) ? true : false; //return true, is disk
    }

    public interface GetDisksCb {
        public int onGetDisks(List<DiskItem> hardDisks, TransmitStatus status);
    }

    //get local cache record
    public boolean getDisks(GetDisksCb cb, Object param) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        // With caching on and a stored disk list, the request is queued and answered from the tree
        // on the worker thread. Otherwise the device is asked. Returns false only when not
        // connected.
        CbGetDiskInfo obsGetDisks = new CbGetDiskInfo(cb, param);
        if (!isDisableCache && TransmitStatus.status_success == mRoot.status) {
            mLockLocal.lock();
            mQueueLocalGetDiskInfo.offer(obsGetDisks);
            mLockLocal.unlock();

            mFileManageHandler.sendEmptyMessage(MSG_LOCAL);
            return true;
        }

        mLockLocal.lock();
        // Setting wait keeps any locally queued getDisks retrying until a reply stores a new list.
        mRoot.status = TransmitStatus.status_wait;
        mLockLocal.unlock();

        BaseCmdRequest msg = new BaseCmdRequest();
        msg.tokenId = mMsgDistribute.getTokenId();
        msg.msg = "msgGetDisks";

        String jsonMsg = GsonUtil.GsonString(msg);

        mLockRemote.lock();
        mMapRemoteGetDiskInfo.put(msg.tokenId, obsGetDisks);
        mLockRemote.unlock();
        if (!mMsgDistribute.sendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteGetDiskInfo.remove(msg.tokenId);
            mLockRemote.unlock();
        }

        return true;
    }

    //get the remote server cache record
    public boolean refreshDisks(GetDisksCb cb, Object param) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbGetDiskInfo obsGetDisks = new CbGetDiskInfo(cb, param);

        BaseCmdRequest msg = new BaseCmdRequest();
        msg.tokenId = mMsgDistribute.getTokenId();
        msg.msg = "msgRefreshDisks";

        String jsonMsg = GsonUtil.GsonString(msg);

        mLockRemote.lock();
        mMapRemoteGetDiskInfo.put(msg.tokenId, obsGetDisks);
        mLockRemote.unlock();
        if (!mMsgDistribute.sendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteGetDiskInfo.remove(msg.tokenId);
            mLockRemote.unlock();
        }

        return true;
    }

    public interface OpenDirCb {
        public int onOpendir(String path, int offset, List<SongInfo> songs,
                Object param, TransmitStatus status);
    }

    //get local cache record
    public boolean openDir(String path, OpenDirCb cb, Object param) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        if (path.isEmpty() || null == cb) {
            return false;
        }

        /* path string format*/
        int len = path.lastIndexOf("/");
        // Strips one trailing slash: "/mnt/usb/" becomes "/mnt/usb", "/a//" becomes "/a/", and "/"
        // becomes empty.
        if (len == path.length() - 1) {
            path = path.substring(0, len);
        }

        CbOpenDirInfo obsOpenDir = new CbOpenDirInfo(cb, path, param);

        if (isDisableCache == false) {
            HardDisk disk[] = new HardDisk[1];
            mLockRoot.lock();
            int ret = findDisk(path, disk);
            mLockRoot.unlock();
            if (ret < 0) {
                return false;   //not find the dir
            } else if (ret == 0) {
                //is disk
                if (disk[0].status == TransmitStatus.status_finished
                        || disk[0].status == TransmitStatus.status_pending) {
                    mLockLocal.lock();
                    mQueueLocalOpenDirInfo.offer(obsOpenDir);
                    mLockLocal.unlock();

                    mFileManageHandler.sendEmptyMessage(MSG_LOCAL);
                    return true;
                }
                mLockRoot.lock();
                disk[0].status = TransmitStatus.status_wait;
                mLockRoot.unlock();
            } else {
                //is dir or track
                DiskFile dir[] = new DiskFile[1];
                mLockRoot.lock();
                ret = findDir(path, dir);
                mLockRoot.unlock();
                if (ret < 0) {
                    return false;    //not find the dir
                } else if (ret == 0) {
                    //dir
                    if (dir[0].status == TransmitStatus.status_finished
                            || dir[0].status == TransmitStatus.status_pending) {
                        mLockLocal.lock();
                        mQueueLocalOpenDirInfo.offer(obsOpenDir);
                        mLockLocal.unlock();

                        mFileManageHandler.sendEmptyMessage(MSG_LOCAL);
                        return true;
                    }
                    mLockRoot.lock();
                    dir[0].status = TransmitStatus.status_wait;
                    mLockRoot.unlock();
                } else {
                    mLockRoot.lock();
                    eraseDir(mTmpDir);
                    mTmpDir.status = TransmitStatus.status_wait;
                    mLockRoot.unlock();
                }
            }
        }

        OpenDirRequest msg = new OpenDirRequest();
        msg.tokenId = mMsgDistribute.getTokenId();
        msg.msg = "msgOpendir";
        msg.dirPath = path;

        String jsonMsg = GsonUtil.GsonString(msg);

        // The holder is registered before sending because the reply can reach the worker thread
        // before the send call returns.
        mLockRemote.lock();
        mMapRemoteOpenDirInfo.put(msg.tokenId, obsOpenDir);
        mLockRemote.unlock();
        if (!mMsgDistribute.sendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteOpenDirInfo.remove(msg.tokenId);
            mLockRemote.unlock();
            return false;
        }

        return true;
    }

    public interface OpenDirCb2 {
        public int onOpendir(String path, int total, int offset, List<SongInfo> songs,
                Object param, TransmitStatus status);
    }

    /**
     * Paged listing taken straight from the device; the cache is neither read nor written.
     * startIndex and count must be non-negative. The holder stays registered across partial
     * replies until status_finished.
     */
    public boolean openDir2(String path, int startIndex, int count, OpenDirCb2 cb, Object param) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        if (path.isEmpty() || null == cb || startIndex < 0 || count < 0) {
            return false;
        }

        /* path string format*/
        int len = path.lastIndexOf("/");
        if (len == path.length() - 1) {
            path = path.substring(0, len);
        }

        CbOpenDirInfo2 obsOpenDir = new CbOpenDirInfo2(cb, path, startIndex, count, param);
        OpenDirRequest2 msg = new OpenDirRequest2();

        msg.tokenId = mMsgDistribute.getTokenId();
        msg.msg = "msgOpendir2";
        msg.dirPath = path;
        msg.offset = startIndex;
        msg.number = count;

        String jsonMsg = GsonUtil.GsonString(msg);

        mLockRemote.lock();
        mMapRemoteOpenDirInfo2.put(msg.tokenId, obsOpenDir);
        mLockRemote.unlock();
        if (!mMsgDistribute.sendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteOpenDirInfo2.remove(msg.tokenId);
            mLockRemote.unlock();
            return false;
        }
        return true;
    }

    /**
     * Like openDir, but always goes to the device and leaves node status untouched before sending.
     * With caching on, the reply is still stored, and a finished reply triggers the metadata and
     * subdirectory prefetch.
     */
    public boolean refreshDir(String path, OpenDirCb cb, Object param) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        if (path.isEmpty() || null == cb) {
            return false;
        }

        /* path string format*/
        int len = path.lastIndexOf("/");
        if (len == path.length() - 1) {
            path = path.substring(0, len);
        }

        CbOpenDirInfo obsOpenDir = new CbOpenDirInfo(cb, path, param);

        OpenDirRequest msg = new OpenDirRequest();
        msg.tokenId = mMsgDistribute.getTokenId();
        msg.msg = "msgOpendir";
        msg.dirPath = path;

        String jsonMsg = GsonUtil.GsonString(msg);

        mLockRemote.lock();
        mMapRemoteOpenDirInfo.put(msg.tokenId, obsOpenDir);
        mLockRemote.unlock();
        if (!mMsgDistribute.sendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteOpenDirInfo.remove(msg.tokenId);
            mLockRemote.unlock();
            return false;
        }

        return true;
    }

    public interface GetSubDirCb {
        public int onGetSubDir(String path, int total, int offset, List<String> subDirNames,
                Object param, TransmitStatus status);
    }

    /**
     * Paged list of subdirectory names from the device; the cache is not used. Replies keep the
     * holder until status_finished.
     */
    public boolean getSubDir(String path, int startIndex, int count, GetSubDirCb cb, Object param) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        if (path.isEmpty() || null == cb || startIndex < 0 || count < 0) {
            return false;
        }

        /* path string format*/
        int len = path.lastIndexOf("/");
        if (len == path.length() - 1) {
            path = path.substring(0, len);
        }

        CbGetSubDir obsGetSubDir = new CbGetSubDir(cb, path, startIndex, count, param);

        GetSubDirRequest msg = new GetSubDirRequest();
        msg.tokenId = mMsgDistribute.getTokenId();
        msg.msg = "msgGetSubDir";
        msg.dirPath = path;
        msg.offset = startIndex;
        msg.number = count;

        String jsonMsg = GsonUtil.GsonString(msg);

        mLockRemote.lock();
        mMapRemoteGetSubDir.put(msg.tokenId, obsGetSubDir);
        mLockRemote.unlock();
        if (!mMsgDistribute.sendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteGetSubDir.remove(msg.tokenId);
            mLockRemote.unlock();
            return false;
        }

        return true;
    }

    public interface ParseSongCb {
        public int onParseSong(List<SongInfo> songs, Object param, TransmitStatus status);
    }

    /**
     * With caching on and the song found in the tree, a detailed song or one whose request is
     * already waiting is queued locally. Otherwise the node is marked wait (unless it is a
     * directory) and requested with the node as send param. When the song is not in the tree or
     * caching is off, the request goes out directly with a null param.
     */
    public boolean parseSong(SongInfo song, ParseSongCb cb, Object param) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbParseSongInfo obsParseSong = new CbParseSongInfo(cb, param, song);

        if (isDisableCache == false) {
            DiskFile ret[] = new DiskFile[1];
            mLockRoot.lock();
            int ret2 = findSong(song, ret);
            mLockRoot.unlock();

            if (ret2 == 0) {
                if (ret[0].song.isDetailed) {
                    mLockLocal.lock();
                    mQueueLocalParseSongInfo.offer(obsParseSong);
                    mLockLocal.unlock();

                    mFileManageHandler.sendEmptyMessage(MSG_LOCAL);
                    return true;
                } else if (ret[0].status == TransmitStatus.status_wait) {
                    mLockLocal.lock();
                    mQueueLocalParseSongInfo.offer(obsParseSong);
                    mLockLocal.unlock();

                    mFileManageHandler.sendEmptyMessage(MSG_LOCAL);
                    return true;
                } else {
                    mLockRoot.lock();
                    if (ret[0].song.fileType != SongInfo.FILE_TYPE_DIRECTORY) {
                        ret[0].status = TransmitStatus.status_wait;
                    }
                    mLockRoot.unlock();

                    ParseSongInfoRequest msg = new ParseSongInfoRequest();
                    msg.tokenId = mMsgDistribute.getTokenId();
                    msg.msg = "msgParseSong";

                    //mutex access song data
                    mLockRoot.lock();
                    if (ret[0].song.fileType == SongInfo.FILE_TYPE_CUE) {
                        msg.path = ret[0].song.path;
                        msg.filename = ret[0].song.cuePath;
                    } else {
                        msg.path = ret[0].song.path;
                        msg.filename = ret[0].song.filename;
                    }
                    msg.fileType = ret[0].song.fileType;
                    mLockRoot.unlock();

                    String jsonMsg = GsonUtil.GsonString(msg);

                    mLockRemote.lock();
                    mMapRemoteParseSongInfo.put(msg.tokenId, obsParseSong);
                    mLockRemote.unlock();
                    if (!mMsgDistribute.parallelSendMessage(jsonMsg, msg.tokenId, onReceive, ret[0])) {
                        mLockRemote.lock();
                        mMapRemoteParseSongInfo.remove(msg.tokenId);
                        mLockRemote.unlock();
                        return false;
                    }

                    return true;
                }
            }
        }

        ParseSongInfoRequest msg = new ParseSongInfoRequest();
        msg.tokenId = mMsgDistribute.getTokenId();
        msg.msg = "msgParseSong";

        if (song.fileType == SongInfo.FILE_TYPE_CUE) {
            msg.path = song.path;
            msg.filename = song.cuePath;
        } else {
            msg.path = song.path;
            msg.filename = song.filename;
        }

        msg.fileType = song.fileType;

        String jsonMsg = GsonUtil.GsonString(msg);

        mLockRemote.lock();
        mMapRemoteParseSongInfo.put(msg.tokenId, obsParseSong);
        mLockRemote.unlock();
        if (!mMsgDistribute.parallelSendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteParseSongInfo.remove(msg.tokenId);
            mLockRemote.unlock();
            return false;
        }

        return true;
    }

    public interface UpdateSongCb {
        public int onUpdateSong(Object param, TransmitStatus status);
    }

    /**
     * Sends the whole song to the device; the callback receives only the reply status.
     */
    public boolean updateSong(SongInfo song, UpdateSongCb cb, Object param) {

        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbUpdateSongInfo obsUpdateSongInfo = new CbUpdateSongInfo(cb, param);

        UpdateSongInfoRequest msg = new UpdateSongInfoRequest();
        msg.tokenId = mMsgDistribute.getTokenId();
        msg.msg = "msgUpdateSong";
        msg.song = song;

        String jsonMsg = GsonUtil.GsonString(msg);

        mLockRemote.lock();
        mMapRemoteUpdateSongInfo.put(msg.tokenId, obsUpdateSongInfo);
        mLockRemote.unlock();
        if (!mMsgDistribute.parallelSendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteUpdateSongInfo.remove(msg.tokenId);
            mLockRemote.unlock();
            return false;
        }

        return true;
    }

    /**
     * filename goes out as the url field. The holder has no song, so the reply is not cached and a
     * timeout leaves the tree alone.
     */
    public boolean probeParseFile(String filename, ParseSongCb cb, Object param) {
        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbParseSongInfo obsParseSong = new CbParseSongInfo(cb, param, null);
        ProbeParseFileRequest msg = new ProbeParseFileRequest();
        msg.tokenId = mMsgDistribute.getTokenId();
        msg.msg = "msgProbeParseFile";
        msg.url = filename;

        String jsonMsg = GsonUtil.GsonString(msg);

        mLockRemote.lock();
        mMapRemoteParseSongInfo.put(msg.tokenId, obsParseSong);
        mLockRemote.unlock();
        if (!mMsgDistribute.parallelSendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteParseSongInfo.remove(msg.tokenId);
            mLockRemote.unlock();
            return false;
        }

        return true;
    }

    public interface SearchSongsCb {
        public int onSearchedSongs(List<SongInfo> songs, Object param, TransmitStatus status);
    }

    /**
     * Asks the device to search below path using input as the filter. The holder stays registered
     * across partial replies until the search finishes or fails.
     */
    public boolean searchSongs(String path, String input, SearchSongsCb cb, Object param) {

        if (mDeviceConnectStatus != 1) {
            return false;
        }

        CbSearchSongs obsSearchSongs = new CbSearchSongs(cb, param);
        SearchSongsRequest searchSongsRequest = new SearchSongsRequest();
        searchSongsRequest.tokenId = mMsgDistribute.getTokenId();
        searchSongsRequest.msg = "msgSearchSongs";
        searchSongsRequest.path = path;
        searchSongsRequest.filterStr = input;

        String jsonMsg = GsonUtil.GsonString(searchSongsRequest);

        mLockRemote.lock();
        mMapRemoteCbSearchSongs.put(searchSongsRequest.tokenId, obsSearchSongs);
        mLockRemote.unlock();
        if (!mMsgDistribute.sendMessage(jsonMsg, searchSongsRequest.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteCbSearchSongs.remove(searchSongsRequest.tokenId);
            mLockRemote.unlock();
            return false;
        }

        return true;
    }

    /**
     * On a successful send, every pending search holder is dropped, so later search replies find
     * no holder and reach no callback. The stop request itself registers no holder.
     */
    public boolean stopSearchSongs() {

        if (mDeviceConnectStatus != 1) {
            return false;
        }

        BaseCmdRequest msg = new BaseCmdRequest();
        msg.tokenId = mMsgDistribute.getTokenId();
        msg.msg = "msgStopSearchSongs";

        String jsonMsg = GsonUtil.GsonString(msg);

        if (mMsgDistribute.sendMessage(jsonMsg, msg.tokenId, onReceive, null)) {
            mLockRemote.lock();
            mMapRemoteCbSearchSongs.clear();
            mLockRemote.unlock();
        } else {
            return false;
        }

        return true;
    }

    //****************************************************//
    // * process message
    //****************************************************//
    private void processLocalMessage() {
        //getdisks
        if (!mQueueLocalGetDiskInfo.isEmpty()) {
            if (TransmitStatus.status_success == mRoot.status) {
                CbGetDiskInfo obsGetDisks;
                mLockLocal.lock();
                obsGetDisks = mQueueLocalGetDiskInfo.poll();
                mLockLocal.unlock();

                if (obsGetDisks != null && obsGetDisks.cb != null) {
                    List<DiskItem> hardDisks = new ArrayList<DiskItem>();
                    mLockRoot.lock();
                    getHardDisks(hardDisks);
                    mLockRoot.unlock();
                    obsGetDisks.cb.onGetDisks(hardDisks, TransmitStatus.status_success);
                }
            } else {
                mFileManageHandler.sendEmptyMessageDelayed(MSG_LOCAL, MSG_RETRY_TIME);
            }
        }

        //opendir
        if (!mQueueLocalOpenDirInfo.isEmpty()) {
            // Readiness is taken from the disk list being non-empty rather than from the root
            // status.
            if (mRoot.disks.size() > 0) {
                CbOpenDirInfo obsOpenDir;
                mLockLocal.lock();
                obsOpenDir = mQueueLocalOpenDirInfo.poll();
                mLockLocal.unlock();

                List<SongInfo> songs = new ArrayList<SongInfo>();
                TransmitStatus status[] = new TransmitStatus[1];
                // Stays failed when getDisks' path no longer resolves, since getDirFiles then
                // leaves it untouched.
                status[0] = TransmitStatus.status_failed;

                mLockRoot.lock();
                getDirFiles(obsOpenDir.path, songs, status);
                mLockRoot.unlock();

                // A listing still loading goes back to the tail of the queue and is retried later.
                if (status[0] == TransmitStatus.status_wait
                        || status[0] == TransmitStatus.status_pending) {
                    mLockLocal.lock();
                    mQueueLocalOpenDirInfo.offer(obsOpenDir);
                    mLockLocal.unlock();

                    mFileManageHandler.sendEmptyMessageDelayed(MSG_LOCAL, MSG_RETRY_TIME);
                } else {
                    // init means the node was reset, for example by a timeout, so the caller is
                    // told timeout instead of receiving an empty listing.
                    if (status[0] == TransmitStatus.status_init) {
                        status[0] = TransmitStatus.status_timeout;
                    }

                    if (obsOpenDir != null && obsOpenDir.cb != null) {
                        obsOpenDir.cb.onOpendir(obsOpenDir.path, 0, songs, obsOpenDir.param, status[0]);

                        // After a finished listing is served from the cache, its subdirectories
                        // are prefetched one level down.
                        if (status[0] == TransmitStatus.status_finished) {
                            if (isDisableCache == false) {
                                mLockRoot.lock();
                                cacheOpenDir(obsOpenDir.path);
                                mLockRoot.unlock();
                            }
                        }
                    }
                }
            } else {
                mFileManageHandler.sendEmptyMessageDelayed(MSG_LOCAL, MSG_RETRY_TIME);
            }
        }

        //parseSong
        if (!mQueueLocalParseSongInfo.isEmpty()) {
            if (mRoot.disks.size() > 0) {
                CbParseSongInfo obsParseSong;
                mLockLocal.lock();
                obsParseSong = mQueueLocalParseSongInfo.poll();
                mLockLocal.unlock();

                if (obsParseSong != null && obsParseSong.cb != null) {
                    DiskFile ret[] = new DiskFile[1];
                    mLockRoot.lock();
                    int ret2 = findSong(obsParseSong.song, ret);
                    mLockRoot.unlock();

                    // A parse still waiting on the device goes back to the queue for a later
                    // retry.
                    if (ret2 == 0 && ret[0].status == TransmitStatus.status_wait) {
                        mLockLocal.lock();
                        mQueueLocalParseSongInfo.offer(obsParseSong);
                        mLockLocal.unlock();

                        mFileManageHandler.sendEmptyMessageDelayed(MSG_LOCAL, MSG_RETRY_TIME);
                    } else {
                        TransmitStatus status = TransmitStatus.status_failed;
                        List<SongInfo> songs = new ArrayList<SongInfo>();

                        // A song no longer in the tree reports failed, and a found entry not in
                        // success reports timeout. Success returns the whole album for CUE and
                        // ISO, otherwise just the one song.
                        if (ret2 == 0) {
                            if (ret[0].status == TransmitStatus.status_success) {
                                if (ret[0].song.fileType == SongInfo.FILE_TYPE_CUE
                                        || ret[0].song.fileType == SongInfo.FILE_TYPE_ISO) {
                                    addAlbumSongs(ret[0], songs);
                                } else {
                                    songs.add(ret[0].song);
                                }
                                status = TransmitStatus.status_success;
                            } else {
                                status = TransmitStatus.status_timeout;
                            }
                        }
                        obsParseSong.cb.onParseSong(songs, obsParseSong.param, status);
                    }
                }
            } else {
                mFileManageHandler.sendEmptyMessageDelayed(MSG_LOCAL, MSG_RETRY_TIME);
            }
        }
    }

    /**
     * A non-null msg is a reply dispatched by its msg name. A null msg is a timeout, and the token
     * is looked up in the maps in fixed order until a holder is found. A RuntimeException while
     * parsing or handling a reply is logged and the reply dropped.
     */
    private void processRemoteMessage(Message msg) {

        MsgReceiveInfo msgreceiver = (MsgReceiveInfo) msg.obj;
        boolean flag = false;

        if (msgreceiver.msg != null) {
            try {
                BaseCmdResponse base = GsonUtil.GsonToBean(msgreceiver.msg,
                        BaseCmdResponse.class);
                TransmitStatus status = IMsgModuleConstants.MsgType.StringToTransmitStatus(base.status);

                if (base.msg.equals("respGetDisks") || base.msg.equals("respRefreshDisks")) {
                    GetDisksResponse getDisksResponse = GsonUtil.GsonToBean(
                            msgreceiver.msg, GetDisksResponse.class);

                    //cache record data only success
                    if (!isDisableCache && base.status.equals("success")) {
                        mLockRoot.lock();
                        setHardDisks(getDisksResponse.list);
                        mLockRoot.unlock();
                    }

                    //callback data
                    mLockRemote.lock();
                    CbGetDiskInfo obsGetDisks = mMapRemoteGetDiskInfo
                            .get(getDisksResponse.tokenId);
                    mMapRemoteGetDiskInfo.remove(getDisksResponse.tokenId);
                    mLockRemote.unlock();

                    // Disk prefetch runs only when a caller's holder exists, so the connect-time
                    // request fills the cache without prefetching. The callback gets the list from
                    // the reply, not the cached copy.
                    if (obsGetDisks != null) {
                        if (isDisableCache == false) {
                            mLockRoot.lock();
                            cacheOpenDir();
                            mLockRoot.unlock();
                        }
                        obsGetDisks.cb.onGetDisks(getDisksResponse.list, status);
                    }

                } else if (base.msg.equals("respOpendir")) {
                    OpenDirResponse openDirResponse = GsonUtil.GsonToBean(
                            msgreceiver.msg, OpenDirResponse.class);

                    //cache record dir
                    if (!isDisableCache) {
                        mLockRoot.lock();
                        setPathFiles(openDirResponse.path, openDirResponse.offset,
                                openDirResponse.list, status);
                        mLockRoot.unlock();
                    }

                    //callback data
                    mLockRemote.lock();
                    CbOpenDirInfo obsOpenDir = mMapRemoteOpenDirInfo
                            .get(openDirResponse.tokenId);
                    // The holder stays registered until status_finished so every page sent under
                    // one token reaches the same callback.
                    if (status == TransmitStatus.status_finished) {
                        mMapRemoteOpenDirInfo.remove(openDirResponse.tokenId);
                    }
                    mLockRemote.unlock();

                    if (obsOpenDir != null) {
                        // A finished listing prefetches metadata for its entries. Only
                        // caller-initiated listings (cb set) also prefetch subdirectory listings,
                        // which keeps prefetch to one level below what a caller opened.
                        if (status == TransmitStatus.status_finished
                                && isDisableCache == false) {
                            mLockRoot.lock();
                            cacheParseSong(openDirResponse.path);
                            if (obsOpenDir.cb != null) {
                                cacheOpenDir(openDirResponse.path);
                            }
                            mLockRoot.unlock();
                        }
                        if (obsOpenDir.cb != null) {
                            // Each returned song gets the request's normalized path, matching what
                            // setPathFiles stored for the same entries.
                            for (SongInfo song : openDirResponse.list) {
                                song.path = obsOpenDir.path;
                            }

                            obsOpenDir.cb.onOpendir(openDirResponse.path, openDirResponse.offset,
                                    openDirResponse.list, obsOpenDir.param, status);
                        }
                    } else {
                        // No holder: the token was never registered or was already removed.
                        Log.e(TAG, "not found: " + openDirResponse.path);
                    }
                } else if (base.msg.equals("respOpendir2")) {
                    OpenDirResponse2 openDirResponse = GsonUtil.GsonToBean(
                            msgreceiver.msg, OpenDirResponse2.class);

                    //callback data
                    mLockRemote.lock();
                    CbOpenDirInfo2 obsOpenDir = mMapRemoteOpenDirInfo2.get(openDirResponse.tokenId);
                    if (status == TransmitStatus.status_finished) {
                        mMapRemoteOpenDirInfo2.remove(Integer.valueOf(openDirResponse.tokenId));
                    }
                    mLockRemote.unlock();

                    if (obsOpenDir != null) {
                        if (obsOpenDir.cb != null) {
                            for (SongInfo song : openDirResponse.list) {
                                song.path = obsOpenDir.path;
                            }

                            obsOpenDir.cb.onOpendir(openDirResponse.path, openDirResponse.total,
                                    openDirResponse.offset,
                                    openDirResponse.list, obsOpenDir.param, status);
                        }
                    } else {
                        Log.e(TAG, "not found: " + openDirResponse.path);
                    }
                } else if (base.msg.equals("respGetSubDir")) {
                    GetSubDirResponse getSubDirResponse = GsonUtil.GsonToBean(
                            msgreceiver.msg, GetSubDirResponse.class);

                    //callback data
                    mLockRemote.lock();
                    CbGetSubDir obsGetSubDir = mMapRemoteGetSubDir.get(getSubDirResponse.tokenId);
                    if (status == TransmitStatus.status_finished) {
                        mMapRemoteGetSubDir.remove(Integer.valueOf(getSubDirResponse.tokenId));
                    }
                    mLockRemote.unlock();
                    if (obsGetSubDir != null) {
                        if (obsGetSubDir.cb != null) {
                            obsGetSubDir.cb.onGetSubDir(getSubDirResponse.path, getSubDirResponse.total,
                                    getSubDirResponse.offset,
                                    getSubDirResponse.list, obsGetSubDir.param, status);
                        }
                    } else {
                        Log.e(TAG, "not found: " + getSubDirResponse.path);
                    }
                } else if (base.msg.equals("respParseSong")
                        || base.msg.equals("respProbeParseFile")) {
                    ParseSongInfoResponse parseSongInfoResponse = GsonUtil
                            .GsonToBean(msgreceiver.msg, ParseSongInfoResponse.class);

                    //callback data
                    mLockRemote.lock();
                    CbParseSongInfo obsParseSong = mMapRemoteParseSongInfo
                            .get(parseSongInfoResponse.tokenId);
                    // Parse and probe replies are single-shot, so the holder is removed at once.
                    mMapRemoteParseSongInfo.remove(parseSongInfoResponse.tokenId);
                    mLockRemote.unlock();

                    if (obsParseSong != null) {
                        if (!isDisableCache) {
                            // Only respParseSong results are written back; probe results are not
                            // tied to a tree entry.
                            if (base.msg.equals("respParseSong")) {
                                DiskFile ret[] = new DiskFile[1];
                                if (0 == findSong(obsParseSong.song, ret)) {
                                    mLockRoot.lock();
                                    refreshDirSongs(ret[0], parseSongInfoResponse.list, status);
                                    mLockRoot.unlock();
                                }
                            }
                        }

                        if (obsParseSong.cb != null) {
                            obsParseSong.cb.onParseSong(parseSongInfoResponse.list,
                                    obsParseSong.param, status);
                        }
                    }
                } else if (base.msg.equals("respUpdateSong")) {
                    mLockRemote.lock();
                    CbUpdateSongInfo obsUpdateSong = mMapRemoteUpdateSongInfo
                            .get(base.tokenId);
                    mMapRemoteUpdateSongInfo.remove(base.tokenId);
                    mLockRemote.unlock();

                    if (obsUpdateSong != null && obsUpdateSong.cb != null) {
                        obsUpdateSong.cb.onUpdateSong(obsUpdateSong.param, status);
                    }
                } else if (base.msg.equals("respSearchSongs")) {
                    SearchSongsResponse searchResponse = GsonUtil.GsonToBean(msgreceiver.msg,
                            SearchSongsResponse.class);
                    mLockRemote.lock();
                    CbSearchSongs obsSearchSongs = mMapRemoteCbSearchSongs
                            .get(searchResponse.tokenId);
                    // Search results arrive in parts under one token; the holder is kept until
                    // finished or failed.
                    if (status == TransmitStatus.status_finished
                            || status == TransmitStatus.status_failed) {
                        mMapRemoteCbSearchSongs.remove(searchResponse.tokenId);
                    }
                    mLockRemote.unlock();
                    if (obsSearchSongs != null && obsSearchSongs.cb != null) {
                        obsSearchSongs.cb.onSearchedSongs(searchResponse.list, obsSearchSongs.param, status);
                    }


                }
            } catch (RuntimeException e) {
                Log.v(TAG, "msg:" + msgreceiver.msg);
                Log.wtf(TAG, e);
            }
        } else {
            mLockRemote.lock();
            CbGetDiskInfo obsGetDisks = mMapRemoteGetDiskInfo
                    .get(msgreceiver.tokenId);
            mMapRemoteGetDiskInfo.remove(msgreceiver.tokenId);
            mLockRemote.unlock();

            if (obsGetDisks != null) {
                flag = true;
                Log.i(TAG, "get disks timeout!, tokenId: " + msgreceiver.tokenId);
                if (obsGetDisks.cb != null) {
                    obsGetDisks.cb.onGetDisks(null, TransmitStatus.status_timeout);
                }
            }

            if (flag == false) {
                mLockRemote.lock();
                CbOpenDirInfo obsOpenDir = mMapRemoteOpenDirInfo
                        .get(msgreceiver.tokenId);
                mMapRemoteOpenDirInfo.remove(msgreceiver.tokenId);
                mLockRemote.unlock();

                if (obsOpenDir != null) {
                    Log.i(TAG, "open dir: " + obsOpenDir.path + " timeout!");
                    flag = true;

                    mLockRoot.lock();
                    // Returns the matching tree node from wait to init so the directory can be
                    // requested again.
                    openDirTimeout(obsOpenDir.path);
                    mLockRoot.unlock();

                    if (obsOpenDir.cb != null) {
                        obsOpenDir.cb.onOpendir(obsOpenDir.path, 0, null, obsOpenDir.param,
                                TransmitStatus.status_timeout);
                    }
                }
            }

            if (flag == false) {
                mLockRemote.lock();
                CbOpenDirInfo2 obsOpenDir2 = mMapRemoteOpenDirInfo2.get(msgreceiver.tokenId);
                mMapRemoteOpenDirInfo2.remove(Integer.valueOf(msgreceiver.tokenId));
                mLockRemote.unlock();

                if (obsOpenDir2 != null) {
                    Log.i(TAG, "open dir: " + obsOpenDir2.path + " timeout!");
                    flag = true;

                    mLockRoot.lock();
                    // The same node reset runs for paged listing timeouts; it changes only a node
                    // that is in wait.
                    openDirTimeout(obsOpenDir2.path);
                    mLockRoot.unlock();

                    if (obsOpenDir2.cb != null) {
                        obsOpenDir2.cb.onOpendir(obsOpenDir2.path, 0, 0, null, obsOpenDir2.param,
                                TransmitStatus.status_timeout);
                    }
                }
            }

            if (flag == false) {
                mLockRemote.lock();
                CbGetSubDir obsGetSubDir = mMapRemoteGetSubDir.get(msgreceiver.tokenId);
                mMapRemoteGetSubDir.remove(Integer.valueOf(msgreceiver.tokenId));
                mLockRemote.unlock();

                if (obsGetSubDir != null) {
                    Log.i(TAG, "get sub dir: " + obsGetSubDir.path + " timeout!");
                    flag = true;

                    mLockRoot.lock();
                    // The sub-directory timeout also returns a waiting tree node for that path to
                    // init.
                    openDirTimeout(obsGetSubDir.path);
                    mLockRoot.unlock();

                    if (obsGetSubDir.cb != null) {
                        obsGetSubDir.cb.onGetSubDir(obsGetSubDir.path, 0, 0, null,
                                obsGetSubDir.param, TransmitStatus.status_timeout);
                    }
                }
            }

            if (flag == false) {
                mLockRemote.lock();
                CbParseSongInfo obsParseSong = mMapRemoteParseSongInfo
                        .get(msgreceiver.tokenId);
                mMapRemoteParseSongInfo.remove(msgreceiver.tokenId);
                mLockRemote.unlock();

                if (obsParseSong != null) {
                    Log.i(TAG, "parse song: timeout!");
                    flag = true;

                    // probe requests carry no song
                    DiskFile ret[] = new DiskFile[1];
                    if (obsParseSong.song != null && 0 == findSong(obsParseSong.song, ret)) {
                        mLockRoot.lock();
                        // Returns the entry, or for CUE and ISO its first album sibling, to init
                        // so a later parseSong or prefetch asks the device again.
                        parseSongTimeout(ret[0]);
                        mLockRoot.unlock();
                    }

                    if (obsParseSong.cb != null) {
                        obsParseSong.cb.onParseSong(null, obsParseSong.param,
                                TransmitStatus.status_timeout);
                    }
                }
            }

            if (flag == false) {
                mLockRemote.lock();
                CbUpdateSongInfo obsUpdateSongInfo = mMapRemoteUpdateSongInfo
                        .get(msgreceiver.tokenId);
                mMapRemoteUpdateSongInfo.remove(msgreceiver.tokenId);
                mLockRemote.unlock();

                if (obsUpdateSongInfo != null) {
                    flag = true;

                    // An update timeout touches no tree state and only reports status_timeout.
                    if (obsUpdateSongInfo.cb != null) {
                        obsUpdateSongInfo.cb.onUpdateSong(obsUpdateSongInfo.param,
                                TransmitStatus.status_timeout);
                    }
                }
            }

            if (flag == false) {
                mLockRemote.lock();
                CbSearchSongs obsSearchSongs = mMapRemoteCbSearchSongs
                        .get(msgreceiver.tokenId);
                mMapRemoteCbSearchSongs.remove(msgreceiver.tokenId);
                mLockRemote.unlock();

                if (obsSearchSongs != null) {
                    flag = true;
                    Log.i(TAG, "search songs:  timeout!");

                    // A search timeout also removes the holder, so later partial results for that
                    // token reach no callback.
                    if (obsSearchSongs.cb != null) {
                        obsSearchSongs.cb.onSearchedSongs(null, obsSearchSongs.param, TransmitStatus.status_timeout);
                    }
                }
            }
        }
    }
}
