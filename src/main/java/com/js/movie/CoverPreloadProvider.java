/*
 * Feeds Glide's list preloader with cover image URLs for rows ahead of the scroll position. The
 * items list mirrors the adapter's rows and is refilled by setItems or extended by addItems.
 * getPreloadItems maps an adapter position to its item's cover joined to the base URL, and
 * getPreloadRequestBuilder builds the Glide request with the default cover as both placeholder and
 * error image.
 */
package com.js.movie;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanContentInfoPlus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoverPreloadProvider implements ListPreloader.PreloadModelProvider {

    private Context context;
    private String baseUrl;
    /**
     * Must stay index-aligned with the adapter, because positions are looked up in it directly.
     */
    private List<SoybeanContentInfoPlus> items = new ArrayList<>();

    public CoverPreloadProvider(Context context) {
        this.context = context;
    }

    @Override
    public List<String> getPreloadItems(int adapterPosition) {
        if(items.size() <= 0){
            return Collections.emptyList();
        }
        // A position past the end yields no URL rather than an exception, and so does an item with
        // an empty cover.
        if(adapterPosition >= items.size()){
            return Collections.emptyList();
        }
        SoybeanContentInfoPlus coverInfo = items.get(adapterPosition);
        String imgUrl = coverInfo.getCover();
        if(TextUtils.isEmpty(imgUrl)){
            return Collections.emptyList();
        }
        // With base B and cover c.jpg the URL is Bc.jpg; setBaseUrl must be called first, since a
        // null base is formatted as the text null.
        String url = String.format("%s%s",getBaseUrl(),imgUrl);
        return Collections.singletonList(url);
    }

    @Override
    public RequestBuilder getPreloadRequestBuilder(Object item) {
        RequestOptions option = new RequestOptions()
                .placeholder(R.drawable.qy_drawable_radius_cover_default)
                .error(R.drawable.qy_drawable_radius_cover_default);

        return Glide.with(context).load(item).apply(option);
    }

    /**
     * Copies the elements into the owned list, so later changes to the caller's list are not seen;
     * passing null clears the list.
     */
    public void setItems(List<SoybeanContentInfoPlus> l){
        List<SoybeanContentInfoPlus> data = l;
        if(data == null){
            data = new ArrayList<>();
        }
        ensureItems().clear();
        ensureItems().addAll(data);
    }

    public void addItems(List<SoybeanContentInfoPlus> l){
        List<SoybeanContentInfoPlus> data = l;
        if(data == null){
            data = new ArrayList<>();
        }
        ensureItems().addAll(data);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    private List<SoybeanContentInfoPlus> ensureItems(){
        if(items == null){
            items = new ArrayList<>();
        }
        return items;
    }

}
