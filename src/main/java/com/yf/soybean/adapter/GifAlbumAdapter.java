/*
 * Binds each GIF picture of a set to a row. The row shows the cover, and the GIF runs or stops on
 * a tap, with a view stat each time it starts. Bullet comments are loaded for each picture and
 * cached in the barrage map by picture id. Praise flips through a server call and then updates the
 * local flag and count. Every URL is baseUrl followed by a media name, so setBaseUrl must come
 * before rows bind. Stats use the whole set's content with the picture's id and title.
 */
package com.yf.soybean.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coder.mario.android.lib.utils.ParseUtil;
import com.garrevik.manager.ViewStatCache;
import com.js.movie.ClickThrottle;
import com.js.movie.MovieRepository;
import com.js.movie.NumberFormatter;
import com.js.movie.ObjectErrorObserver;
import com.js.movie.StatusErrorObserver;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanBarrageDataInfo;
import com.yf.soybean.bean.SoybeanBarrageListInfo;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.bean.SoybeanGIFContent;
import com.yf.soybean.bean.SoybeanViewStatBean;
import com.yf.soybean.rxjava.response.LocalResponse;
import com.yf.soybean.rxjava.response.LocalResponseO;
import com.yf.soybean.widget.GIFControlImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The pictures of a GIF picture set: each shows its cover and runs its GIF on a tap, shows its
 * bullet comments (loaded once per picture) and can be praised.
 */
public class GifAlbumAdapter extends BaseQuickAdapter<SoybeanGIFContent, BaseViewHolder> {

    private final Activity activity;
    private final SoybeanContentInfoPlus content;
    /**
     * Key is the picture id. A missing key means not yet requested; "" means requested and still
     * loading, or loaded with no lines; otherwise it holds the joined lines.
     */
    private final Map<Integer, String> barrage = new HashMap<>();
    private String baseUrl;

    public GifAlbumAdapter(Activity activity, SoybeanContentInfoPlus content) {
        super(R.layout.soybean_item_gif_album);
        this.activity = activity;
        this.content = content;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SoybeanGIFContent picture) {
        helper.setText(R.id.album_title_view, picture.getTitle());
        final GIFControlImageView gifView = helper.getView(R.id.album_gif_view);
        // The URL is the base followed by the name, e.g. "B/" + "c.gif" gives "B/c.gif".
        gifView.setThumbImageView(String.format("%s%s", baseUrl, picture.getCover()));
        gifView.setThumbEmput();
        gifView.setGIFViewPath(String.format("%s%s", baseUrl, picture.getGif()));
        gifView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap stops a running GIF or starts it; only a start counts as a view.
                if (gifView.isPlaying()) {
                    gifView.stop();
                } else {
                    gifView.play();
                    ViewStatCache.getInstance().addViewStats5(pictureStat(picture, "1"));
                }
            }
        });
        String lines = barrage.get(picture.getIdInt());
        helper.setText(R.id.album_barrage_view, lines == null ? "" : lines);
        // Only a picture with no map entry is requested; while a request is out the row shows
        // blank text.
        if (lines == null) {
            loadBarrage(picture);
        }
        TextView praiseView = helper.getView(R.id.album_praise_view);
        praiseView.setSelected(picture.getPraiseTag());
        praiseView.setText(NumberFormatter.format(picture.getPraiseNumInt(), "点赞", false, false, 10000, 1, "万"));
        praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickThrottle reports as double clicks are ignored.
                if (!ClickThrottle.isDoubleClick500()) {
                    praise(picture);
                }
            }
        });
    }

    private void loadBarrage(final SoybeanGIFContent picture) {
        // Marked "" before the request so rebinding during the load does not request again; if the
        // request fails the entry stays "", so that picture is not requested again.
        barrage.put(picture.getIdInt(), "");
        MovieRepository.getInstance().getBarrageList(picture.getIdInt(), 0, new ObjectErrorObserver<SoybeanBarrageDataInfo>(activity) {
            @Override
            public void onNext(LocalResponseO<SoybeanBarrageDataInfo> response) {
                StringBuilder lines = new StringBuilder();
                // Lines are joined with two spaces, e.g. "a" and "b" give "a  b".
                for (SoybeanBarrageListInfo line : response.getData().getBarrageList()) {
                    if (lines.length() > 0) lines.append("  ");
                    lines.append(line.getContent());
                }
                barrage.put(picture.getIdInt(), lines.toString());
                // Rebinds the picture's row so it shows the cached text.
                notifyItemChanged(getData().indexOf(picture));
            }
        });
    }

    private void praise(final SoybeanGIFContent picture) {
        // 2 when the picture is already praised, which takes the praise back; 1 adds it.
        final int type = picture.getPraiseTag() ? 2 : 1;
        MovieRepository.getInstance().queryContentPage(picture.getIdInt(), ParseUtil.parse2Int(content.getId(), 0), type,
                new StatusErrorObserver(activity) {
                    @Override
                    public void onNext(LocalResponse response) {
                        picture.setPraiseTag(type == 1);
                        // Updated locally after the server accepts: a count of 5 becomes 6 on
                        // praise, and 6 becomes 5 when the praise is taken back.
                        picture.setPraiseNum(String.valueOf(picture.getPraiseNumInt() + (type == 1 ? 1 : -1)));
                        // The stat counts +1 for a praise and -1 when one is taken back.
                        ViewStatCache.getInstance().addViewStats7(pictureStat(picture, type == 1 ? "1" : "-1"));
                        notifyItemChanged(getData().indexOf(picture));
                    }
                });
    }

    /** A stat entry of one picture of the set. */
    private SoybeanViewStatBean pictureStat(SoybeanGIFContent picture, String times) {
        // Starts from the whole set's stat, then puts in the picture's own id and title.
        SoybeanViewStatBean stat = SoybeanViewStatBean.of(content, times);
        stat.setContent_id(String.valueOf(picture.getIdInt()));
        stat.setContent_title(picture.getTitle());
        return stat;
    }
}
