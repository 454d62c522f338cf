/*
 * Mutable equalizer setting with preset names. name starts empty and amps starts as an empty list,
 * so a new instance has neither field null.
 */
package com.sollenex.msgmodule.data;

import java.util.ArrayList;
import java.util.List;

public class Equalizer {
    public boolean enable;
    public String name = "";
    public int bands;
    public float preamp;
    /**
     * Nothing here ties the size of this list to bands, so the two can disagree.
     */
    public List<Float> amps = new ArrayList<>();
    /**
     * The preset names are static but not final, so any code can reassign them at run time.
     */
    public static String EQ_POP = "pop";
    public static String EQ_DANCE = "dance";
    public static String EQ_LIVE = "live";
    public static String EQ_SOFT = "soft";
    public static String EQ_CLUB = "club";
    public static String EQ_CLASSICAL = "classical";
    public static String EQ_ROCK = "rock";
    public static String EQ_FLAT = "flat";
}
