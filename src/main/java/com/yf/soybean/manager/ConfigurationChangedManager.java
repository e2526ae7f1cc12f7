package com.yf.soybean.manager;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.js.movie.MovieRepository;
import com.js.movie.ResponseObserver;
import com.yf.soybean.SoybeanSdk;
import com.yf.soybean.config.SoybeanConfig;
import com.yf.soybean.rxjava.response.LocalResponse;

/**
 * Keeps the soybean config current: each screen that observes it with its lifecycle fetches the
 * config from the config server when it is created; the repository merges and saves it
 * (ConfigManager), where the share and play settings are read.
 */
public class ConfigurationChangedManager implements DefaultLifecycleObserver {

    /**
     * Created eagerly, so getInstance never returns null. The constructor is protected rather than
     * private, so a subclass can still be made.
     */
    private static final ConfigurationChangedManager instance = new ConfigurationChangedManager();

    protected ConfigurationChangedManager() {
    }

    public static ConfigurationChangedManager getInstance() {
        return instance;
    }

    /**
     * Runs once for each observed owner's creation, so every screen that adds this observer starts
     * its own config load. The observer overrides nothing.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        MovieRepository.getInstance().loadConfig(SoybeanSdk.getContext(), new ResponseObserver<LocalResponse<SoybeanConfig>>() {
        });
    }
}
