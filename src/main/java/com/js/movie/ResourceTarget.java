package com.js.movie;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target of the soybean rows that handle a loaded picture themselves (at its own size).
 */
public abstract class ResourceTarget extends SimpleTarget<Drawable> {

    public ResourceTarget() {
        super();
    }

    public abstract void onResourceReady(Object resource, ResourceTransition transition);

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        ResourceTransition<Drawable> resourceTransition = transition == null ? null : transition::transition;
        onResourceReady((Object) resource, resourceTransition);
    }
}
