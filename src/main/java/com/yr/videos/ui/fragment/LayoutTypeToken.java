package com.yr.videos.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.yr.videos.bean.layout.AZJLayoutGroup;

import java.util.List;

/**
 * The type AZJFragmentHomepage04 reads its asset layout/azj_layout_mine.json as: a list of
 * AZJLayoutGroup.
 */
class LayoutTypeToken extends TypeToken<List<AZJLayoutGroup>> {

    /**
     * Subclassing keeps List<AZJLayoutGroup> in the type signature, where Gson reads it at
     * runtime.
     */
    LayoutTypeToken(AZJFragmentHomepage04 fragment) {
        super();
    }
}
