/*
 * Carries an int index and a list of song paths together as one event, set by the constructor and
 * read or replaced through accessors.
 */
package com.jf.sidemenu2.models;

import java.util.ArrayList;

public class SongPathEvent
{
    public int imageIndex;
    public ArrayList<String> songPathList;

    public int getImageIndex()
    {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex)
    {
        this.imageIndex = imageIndex;
    }


    public ArrayList<String> getSongPathList()
    {
        return songPathList;
    }

    public void setSongPathList(ArrayList<String> songPathList)
    {
        this.songPathList = songPathList;
    }
    /**
     * The msgIndex argument is stored as imageIndex.
     */
    public SongPathEvent(int msgIndex, ArrayList<String> songPathList)
    {
        this.imageIndex=msgIndex;
        this.songPathList=songPathList;
    }

    /**
     * Prints only the index, so index 3 gives "msg:3" and the path list is left out.
     */
    @Override
    public String toString(){

        return "msg:"+imageIndex;
    }
}
