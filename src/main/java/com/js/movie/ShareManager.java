/*
 * Drives social sharing through the Umeng SDK. init reads the SDK key, channel and QQ Zone and
 * WeChat credentials from manifest meta-data via MetaDataReader and registers them. A share
 * request is packed into a Bundle built from the share config that ConfigManager returns, with
 * placeholder tags replaced by real values. An int action is then added under ACTION_KEY, and
 * shareWithBundle dispatches it: action 0 copies the link text to the clipboard, and other actions
 * build a ShareAction carrying a UMWeb page for the platform that toShareMedia picks.
 */
package com.js.movie;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yf.soybean.R;
import com.yf.soybean.bean.SoybeanContentInfoPlus;
import com.yf.soybean.config.SoybeanConfigShare;

public class ShareManager
{
    private static ShareManager instance;
    /**
     * Public so that callers who build their own Bundle for shareWithBundle can set the action.
     */
    public static final String ACTION_KEY = "soybean.share.key.action";
    // 以下为Bundle键名与占位符常量
    private final String descriptionKey = "soybean.share.key.description";
    private final String titleKey = "soybean.share.key.title";
    private final String imageKey = "soybean.share.key.image";
    private final String topicKey = "soybean.share.key.topic";
    private final String linkKey = "soybean.share.key.link";
    private final String urlKey = "soybean.share.key.url";
    /**
     * Tags are literal substrings in config templates, swapped in with String.replace by the
     * bundle builders.
     */
    private final String descriptionTag = "[&soybean.share.tag.description&]";
    private final String editIdTag = "[&soybean.share.tag.edit.id&]";
    private final String moduleTag = "[&soybean.share.tag.module&]";
    private final String titleTag = "[&soybean.share.tag.title&]";
    private final String topicTag = "[&soybean.share.tag.topic&]";
    private final String urlTag = "[&soybean.share.tag.url&]";
    private final String idTag = "[&soybean.share.tag.id&]";
    // 以下为meta字段名称常量
    private static final String APP_KEY_META = "SOYBEAN_APP_KEY";
    private static final String CHANNEL_META = "SOYBEAN_CHANNEL";
    private static final String WEIXIN_APP_KEY_META = "SOYBEAN_WEIXIN_APP_KEY";
    private static final String WEIXIN_SECRET_META = "SOYBEAN_WEIXIN_SECRET";
    private static final String QQ_ZONE_APP_KEY_META = "SOYBEAN_QQ_ZONE_APP_KEY";
    private static final String QQ_ZONE_SECRET_META = "SOYBEAN_QQ_ZONE_SECRET";

    public static synchronized ShareManager getInstance()
    {
        if (instance == null)
        {
            synchronized (ShareManager.class)
            {
                if (instance == null)
                {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    private ShareManager()
    {
    }

    /**
     * A missing app key or channel returns early, which skips both UMConfigure.init and all
     * platform registration. A missing pair of QQ Zone or WeChat credentials only skips that
     * platform and logs.
     */
    public void init(Context context)
    {
        UMConfigure.setLogEnabled(SoybeanLogger.getInstance().isDebug());
        String appKey = MetaDataReader.getInstance().getString(context, APP_KEY_META, null);
        if (appKey == null)
        {
            SoybeanLogger.getInstance().log("Manifest文档中字段" + APP_KEY_META + "没有配置或未能正确配置");
            return;
        }
        String channel = MetaDataReader.getInstance().getString(context, CHANNEL_META, null);
        if (channel == null)
        {
            SoybeanLogger.getInstance().log("Manifest文档中字段" + CHANNEL_META + "没有配置或未能正确配置");
            return;
        }
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        // The QQ Zone key is read as an int with -1 as the "absent" sentinel and turned back into
        // text for PlatformConfig. A value stored in the manifest as a string does not read as an
        // int, so it also gives -1.
        int qqZoneKey = MetaDataReader.getInstance().getInt(context, QQ_ZONE_APP_KEY_META, -1);
        String qqZoneSecret = MetaDataReader.getInstance().getString(context, QQ_ZONE_SECRET_META, null);
        if (-1 != qqZoneKey && null != qqZoneSecret) PlatformConfig.setQQZone(String.valueOf(qqZoneKey), qqZoneSecret);
        else SoybeanLogger.getInstance().log("QQ分享秘钥未能正常读取");
        String weixinKey = MetaDataReader.getInstance().getString(context, WEIXIN_APP_KEY_META, null);
        String weixinSecret = MetaDataReader.getInstance().getString(context, WEIXIN_SECRET_META, null);
        // Both the WeChat key and secret must be present; otherwise WeChat is not registered.
        if (null != weixinKey && null != weixinSecret) PlatformConfig.setWeixin(weixinKey, weixinSecret);
        else SoybeanLogger.getInstance().log("微信分享秘钥未能正常读取");
    }


    /**
     * A null activity or null content returns silently. If no share config is available the bundle
     * is null and nothing happens.
     */
    public void shareContent(Activity activity, SoybeanContentInfoPlus soybeanContentInfoPlus,
                             UMShareListener shareListener, int action)
    {
        if (null == activity || soybeanContentInfoPlus == null)
        {
            return;
        }
        Bundle bundle = buildContentShareBundle(activity, soybeanContentInfoPlus);
        // The action is added after building because the builders leave ACTION_KEY unset.
        if (bundle != null) { bundle.putInt(ACTION_KEY, action); shareWithBundle(activity, bundle, shareListener); }
    }

    public void shareApp(Activity activity, UMShareListener shareListener, int action)
    {
        Bundle bundle = buildAppShareBundle(activity);
        if (bundle != null) { bundle.putInt(ACTION_KEY, action); shareWithBundle(activity, bundle, shareListener); }
    }

    public void shareWithBundle(Activity activity, Bundle bundle, UMShareListener shareListener)
    {
        // Bundles from buildAppShareBundle and buildContentShareBundle don't set ACTION_KEY:
        // shareApp, shareContent or the caller adds it, or they are rejected here.
        if (activity == null || bundle == null || !bundle.containsKey(ACTION_KEY))
        {
            SoybeanLogger.getInstance().log("分享初始化错误");
            return;
        }
        // The -1 fallback applies only if ACTION_KEY holds a non-int value, since presence was
        // checked above.
        int action = bundle.getInt(ACTION_KEY, -1);
        // 处理复制到粘贴板的请求
        if (action == 0)
        {
            String link = bundle.getString(linkKey);
            // A null, empty or whitespace-only link is rejected before the clipboard is touched.
            if (null == link || link.trim().length() <= 0)
            {
                SoybeanLogger.getInstance().log("字段link配置错误");
                return;
            }
            // 复制到粘贴板
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (null == clipboardManager)
            {
                SoybeanLogger.getInstance().log("剪切面板初始化失败");
                return;
            }
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", link));
            Toast.makeText(activity, "复制完成", Toast.LENGTH_SHORT).show();
            return;
        }

        // 处理分享请求
        ShareAction shareAction = createShareAction(activity, bundle);
        // The listener is optional; without one the share runs with no callback.
        if (shareAction != null && shareListener != null)
        {
            shareAction.setCallback(shareListener).share();
        }
        else if (shareAction != null)
        {
            shareAction.share();
        }
        else
        {
            SoybeanLogger.getInstance().log("shareAction初始化失败");
        }
    }

    /**
     * Returns null unless title, image and url are all non-blank; a null description is passed
     * through to the UMWeb as is.
     */
    private ShareAction createShareAction(Activity activity, Bundle bundle)
    {
        // 填充构造数据
        String description = bundle.getString(descriptionKey);
        String title = bundle.getString(titleKey);
        String image = bundle.getString(imageKey);
        String url = bundle.getString(urlKey);
        int action = bundle.getInt(ACTION_KEY, -1);

        if (null == title || title.trim().length() <= 0 || null == image || image.trim().length() <= 0
                || null == url || url.trim().length() <= 0) return null;

        // Only actions 1 to 4 map to a platform, for example 3 gives QQ; any other action gives
        // null here.
        SHARE_MEDIA shareMedia = toShareMedia(action);
        ShareAction shareAction = new ShareAction(activity);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setThumb(createShareImage(activity, image));
        umWeb.setDescription(description);
        umWeb.setTitle(title);
        shareAction.setPlatform(shareMedia).withMedia(umWeb);
        return shareAction;
    }

    // 将action值映射为分享平台，未知值返回null
    private SHARE_MEDIA toShareMedia(int action)
    {
        // Values 5 to 10 pass this range check but match no case below, so they also end at the
        // final return null.
        if (!(1 <= action && 10 >= action)) return null;
        if (1 == action) return SHARE_MEDIA.WEIXIN_CIRCLE;
        if (2 == action) return SHARE_MEDIA.WEIXIN;
        if (4 == action) return SHARE_MEDIA.QZONE;
        if (3 == action) return SHARE_MEDIA.QQ;
        return null;
    }

    /**
     * Uses the bundled default share drawable when the image URL is null or blank, and loads the
     * URL otherwise.
     */
    private UMImage createShareImage(Context context, String imageUrl)
    {
        return (null == imageUrl || imageUrl.trim().length() <= 0) ? new UMImage(context,
                R.drawable.soybean_ic_share_image_default) : new UMImage(context, imageUrl);
    }

    /**
     * Returns null when no share config is available. Description, image, title and url come from
     * the app share entry. The link text is the app link title with its url tag replaced by the
     * link URL, so a title like "Get it: [&soybean.share.tag.url&]" with URL U becomes "Get it:
     * U".
     */
    public Bundle buildAppShareBundle(Context context)
    {
        SoybeanConfigShare soybeanConfigShare = ConfigManager.getInstance().getShareConfig(context);
        if (null == soybeanConfigShare) return null;
        SoybeanConfigShare.Share appShare = soybeanConfigShare.getAppShare();
        SoybeanConfigShare.Link appLink = soybeanConfigShare.getAppLink();
        Bundle bundle = new Bundle();
        String title = appLink.getTitle();
        String url = appLink.getUrl();
        // A null title gives a null link, which shareWithBundle rejects for action 0.
        String linkStr = null != title ? title.replace(urlTag, url) : title;
        bundle.putString(descriptionKey, appShare.getDescription());
        bundle.putString(imageKey, appShare.getImage());
        bundle.putString(titleKey, appShare.getTitle());
        bundle.putString(urlKey, appShare.getUrl());
        bundle.putString(linkKey, linkStr);
        return bundle;
    }

    /**
     * Fills the content share templates from the given item. The share URL and the link URL get
     * the item's id and edit id. The link title gets the module name, the trimmed item title and
     * the filled link URL. The description gets only the module name.
     */
    public Bundle buildContentShareBundle(Context context, SoybeanContentInfoPlus soybeanContentInfoPlus)
    {
        SoybeanConfigShare soybeanConfigShare = ConfigManager.getInstance().getShareConfig(context);
        if (null == soybeanConfigShare) return null;
        SoybeanConfigShare.Share share = soybeanConfigShare.getContentShare();
        SoybeanConfigShare.Link link = soybeanConfigShare.getContentLink();
        Bundle bundle = new Bundle();
        String module = getTypeName(soybeanContentInfoPlus);
        // 规划目标字符串
        String url = share.getUrl();
        // The item title must be non-null because it is trimmed. It is used as both the share
        // title and the value for the title tag.
        String title = soybeanContentInfoPlus.getTitle().trim();
        String urlStr = null != url ? url.replace(idTag, soybeanContentInfoPlus.getId())
                                           .replace(editIdTag, soybeanContentInfoPlus.getEditId()) : url;
        // The link URL is filled first because the link title below embeds it at the url tag.
        String linkForUrl = link.getUrl();
        linkForUrl = null != linkForUrl ? linkForUrl.replace(idTag, soybeanContentInfoPlus.getId())
                                                  .replace(editIdTag, soybeanContentInfoPlus.getEditId()) : linkForUrl;
        // 链接
        String linkTitle = link.getTitle();
        String linkTitleStr = null != linkTitle ? linkTitle.replace(moduleTag,
                module).replace(titleTag, title).replace(urlTag, linkForUrl) : linkTitle;
        // 描述
        String description = share.getDescription();
        String descriptionStr = null != description ? description.replace(moduleTag, module) : description;
        bundle.putString(imageKey, share.getImage());
        bundle.putString(descriptionKey, descriptionStr);
        bundle.putString(urlKey, urlStr);
        // The share title is the item's own title, not a title taken from the share config.
        bundle.putString(titleKey, title);
        bundle.putString(linkKey, linkTitleStr);
        return bundle;
    }

    /**
     * Maps type 1, 2 and 3 to fixed module labels. Any other type, or a null item, gives an empty
     * string, so the module tag is then removed from the text rather than left in place.
     */
    private String getTypeName(SoybeanContentInfoPlus soybeanContentInfoPlus)
    {
        if (null == soybeanContentInfoPlus) return "";
        String module = "";
        int typeInt = soybeanContentInfoPlus.getTypeInt();
        if (1 == typeInt) module = "搞笑视频";
        else if (2 == typeInt) module = "搞笑动图";
        else if (3 == typeInt) module = "搞笑段子";
        return module;
    }
}
