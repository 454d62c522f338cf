// Stand-in for Glide's DiskCacheStrategy (com.github.bumptech.glide): the disk-cache choice of a
// request. This stand-in keeps decoded images in memory only, so the strategy is carried as an option.
package com.bumptech.glide.load.engine;

/**
 * An enum here, while Glide's DiskCacheStrategy is an abstract class.
 */
public enum DiskCacheStrategy {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
