// Stand-in for Glide's Transition: the animation handed with a loaded resource (none here).
package com.bumptech.glide.request.transition;

/**
 * Glide's declares transition(); this one has no methods.
 */
public interface Transition<R> {
}
