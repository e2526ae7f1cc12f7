package com.js.movie;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's Transition under the name the soybean image targets take.
 */
public interface ResourceTransition<R> extends Transition<R> {
}
