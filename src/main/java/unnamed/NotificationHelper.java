/*
 * Posts Android notifications, either from a Notification.Builder the caller supplies or from
 * push-style title and content fields, and creates a notification channel first on Android O and
 * later. showNotificationWithTag recreates the channel with the requested sound settings, binds
 * the builder to it, posts the notification and reports it to PushAutoTrackHelper.
 * showStyledNotification fills placeholders into the message text, picks a sound Uri, and then
 * builds either a standard notification or hands off to showCustomNotification. That method fills
 * a RemoteViews layout and may load a picture with Glide before posting. The singleton keeps the
 * NotificationManager it got from the first Context, while the styled path gets a manager from
 * each call's Context.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.R;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.CacheDirUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    /**
     * volatile is required for the double-checked locking in getInstance, so that other threads
     * never see a partly built instance.
     */
    private volatile static NotificationHelper INSTANCE;

    private final NotificationManager notificationManager;
    //样式分类：
    //右侧大图
    private final int styleRight = 1;
    //左侧大图
    private final int styleLeft = 2;
    //不显示图片
    private final int styleNone = 3;
    //普通提示音&&传统的iPhone样式音
    private final String soundDefaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    //金币提示音
    private final String soundGoldKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Placeholder tokens that showStyledNotification replaces in mTitle and mContent: this one
     * with the nickname, the next one with the phone number string.
     */
    private final String nickPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String phonePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        // getSystemService may return null, so cancelAll, cancelNotification and createChannel
        // check the field before using it.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the Context passed on the first call is used to build the instance, and Contexts passed
     * later are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (NotificationHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NotificationHelper(context);
                }
            }
        }
        return INSTANCE;
    }

    public void showNotification(ChannelInfo channelInfo) {
        // Posts nothing. On Android O and later it only recreates the channel with sound, lights
        // and vibration enabled, and below O it does nothing.
        createChannel(channelInfo, true, false);
    }

    /**
     * 显示通知
     *
     * @param notificationId 通知id
     * @param channelInfo    Channel信息
     * @param builder        Notification Builder
     * @param enableLights   是否启用点灯
     */
    public void showNotification(int notificationId, ChannelInfo channelInfo, Notification.Builder builder, boolean enableLights, boolean silent) {
        // Delegates with a null tag, so the notification is identified by its id alone.
        showNotificationWithTag(null, notificationId, channelInfo, builder, enableLights, silent);
    }

    /**
     * 显示通知
     *
     * @param tag            通知的tag
     * @param notificationId 通知id
     * @param channelInfo    Channel信息
     * @param builder        Notification Builder
     * @param enableLights   是否启用点灯
     */
    public void showNotificationWithTag(String tag, int notificationId, ChannelInfo channelInfo, Notification.Builder builder, boolean enableLights, boolean silent) {
        // Channels exist only from API 26. On those versions a notification posted without a valid
        // channel id is not shown, so the channel is created and bound before build().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(channelInfo, enableLights, silent);
            builder.setChannelId(channelInfo.channelId);
        }

        Notification notification = builder.build();
        notificationManager.notify(tag, notificationId, notification);
        // Every posted notification is also reported to the push tracking helper under the same
        // tag and id.
        PushAutoTrackHelper.onNotify(notificationManager, tag, notificationId, notification);
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void cancelNotification(String tag, int notificatinId) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, notificatinId);
        }
    }

    /**
     * Does nothing below Android O or when the manager is null.
     */
    public void createChannel(ChannelInfo channelInfo, boolean enableLights, boolean silent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) return;

            String channelId = channelInfo.channelId;
            String channelName = channelInfo.channelName;
            NotificationChannel notificationChannel = notificationManager
                    .getNotificationChannel(channelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_HIGH);
                applyChannelSettings(silent, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            } else {
                // An existing channel is deleted and created again because a channel's sound and
                // vibration cannot be changed once it exists. Recreating it is the only way a new
                // silent value takes effect.
                notificationManager.deleteNotificationChannel(channelId);
                notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                applyChannelSettings(silent, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    private void applyChannelSettings(boolean silent, NotificationChannel notificationChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // silent clears the sound and vibration pattern. Otherwise the system default
            // notification sound is used with the default audio attributes.
            if (silent) {
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[]{});
            } else {
                Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
                notificationChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.setVibrationPattern(new long[]{});
            }
            // Lights and vibration are both switched on or off together with sound, through
            // !silent.
            notificationChannel.enableLights(!silent);
            notificationChannel.enableVibration(!silent);
        }
    }

    /**
     * mTitle and mContent replace title and content only when both are non-empty, and only in that
     * case can a custom image layout be chosen. notif_sound_id must be non-null because
     * getSoundUri calls equals on it.
     */
    public void showStyledNotification(Context context, ChannelInfo channelInfo, int notficationId, PendingIntent pendingIntent,
                                       String title, String content, String mTitle, String mContent, int msgStyle, String picUrl,
                                       String notif_sound_id) {
        Uri uri = getSoundUri(context, notif_sound_id);
        if (!TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(mContent)) {
            //需要的时候进行替换操作：昵称
            String nickName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A nickname saved in AppSettings overrides the decoded default; an empty saved
            // nickname keeps the default.
            String saveNickName = AppSettings.getInstance().getNickName();
            if (!TextUtils.isEmpty(saveNickName)) {
                nickName = saveNickName;
            }
            //需要的时候进行替换操作：手机号码
            String phoneNumber = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (mTitle.contains(nickPlaceholder)) {
                mTitle = mTitle.replace(nickPlaceholder, nickName);
            }
            if (mTitle.contains(phonePlaceholder)) {
                mTitle = mTitle.replace(phonePlaceholder, phoneNumber);
            }
            if (mContent.contains(nickPlaceholder)) {
                mContent = mContent.replace(nickPlaceholder, nickName);
            }
            if (mContent.contains(phonePlaceholder)) {
                mContent = mContent.replace(phonePlaceholder, phoneNumber);
            }

            title = mTitle;
            content = mContent;

            // For example, msgStyle 1 or 2 goes to the custom layout with a right or left image.
            // Style 3 gives a standard notification without a large icon. Any other value, such as
            // 0, gives a standard one with the app icon as the large icon.
            if ((msgStyle == styleRight) || (msgStyle == styleLeft)) {
                showCustomNotification(context, channelInfo, notficationId, pendingIntent, title, content, msgStyle, picUrl, uri);
                return;
            }
        }

        Notification.Builder notificationBuilder = buildBaseBuilder(context, pendingIntent, uri);
        notificationBuilder.setContentTitle(Html.fromHtml(title));
        notificationBuilder.setContentText(Html.fromHtml(content));

        if (msgStyle != styleNone) {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.business_app_icon));
        }
        // This path posts through a manager taken from the caller's Context, not the singleton's
        // field.
        NotificationManager mNotificationManager = (NotificationManager) context.
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        createChannelAndBind(channelInfo, uri, notificationBuilder, mNotificationManager);
        Notification notification = notificationBuilder.build();
        // Type 5 adds the ongoing flag and other types only auto-cancel. Assigning flags
        // overwrites whatever flags build() had set.
        if (CacheDirUtils.getType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        //noinspection ConstantConditions
        mNotificationManager.notify(notficationId, notification);
        PushAutoTrackHelper.onNotify(mNotificationManager, notficationId, notification);
    }

    //添加自定义图片的推送消息样式
    private void showCustomNotification(Context context, ChannelInfo channelInfo, int notficationId, PendingIntent pendingIntent, String title, String content, int msgStyle, String picUrl, Uri uri) {
        // Fills the custom layout with the title, the content and an optional picture on one side,
        // then posts the notification either at once or after the picture has loaded.
        String packageName = context.getPackageName();
        final RemoteViews contentView = new RemoteViews(packageName, R.layout.notification_custom);

        contentView.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        contentView.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        // viewId 0 means no image slot. The default case hides both image views, and image loading
        // is later skipped.
        final int viewId;
        switch (msgStyle) {
            case styleRight:
                viewId = R.id.iv_right;
                contentView.setViewVisibility(R.id.iv_left, View.GONE);
                contentView.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case styleLeft:
                viewId = R.id.iv_left;
                contentView.setViewVisibility(R.id.iv_left, View.VISIBLE);
                contentView.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                viewId = 0;
                contentView.setViewVisibility(R.id.iv_left, View.GONE);
                contentView.setViewVisibility(R.id.iv_right, View.GONE);
        }

        try {
            // Text colours are changed only when the system's default notification text is not
            // near black. Any exception is swallowed, so the layout keeps its own colours.
            if (isDarkBackground(context)) {
                contentView.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                contentView.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder notificationBuilder = buildBaseBuilder(context, pendingIntent, uri);
        notificationBuilder.setContent(contentView);

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        createChannelAndBind(channelInfo, uri, notificationBuilder, notificationManager);

        final Notification notification = notificationBuilder.build();
        // This path always marks the notification both ongoing and auto-cancel, whatever
        // CacheDirUtils reports.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        // With an image slot and a URL, posting waits for Glide. Both the success and failure
        // callbacks post the notification, so it appears either way, without the picture on
        // failure.
        if (viewId != 0 && !TextUtils.isEmpty(picUrl)) {
            CachedExecutor.post(new Runnable() {
                @Override
                public void run() {

                    Glide.with(context.getApplicationContext()).asBitmap().load(picUrl).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The bitmap is set on the same RemoteViews the builder was given,
                            // before the notification is posted.
                            contentView.setImageViewBitmap(viewId, resource);
                            if (notificationManager != null) {
                                notificationManager.notify(notficationId, notification);
                                PushAutoTrackHelper.onNotify(notificationManager, notficationId, notification);
                            }
                            // Returning true tells Glide the listener consumed the result, so
                            // Glide does not update the target. Returning false on failure lets
                            // Glide continue its normal failure handling.
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (notificationManager != null) {
                                notificationManager.notify(notficationId, notification);
                                PushAutoTrackHelper.onNotify(notificationManager, notficationId, notification);
                            }
                            return false;
                        }
                    }).submit();
                }
            });
        } else {
            if (notificationManager != null) {
                notificationManager.notify(notficationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notficationId, notification);
            }
        }
    }

    private Notification.Builder buildBaseBuilder(Context context, PendingIntent pendingIntent, Uri uri) {
        // Small icon, sound, maximum priority and auto-cancel are shared by both styled paths. On
        // Android O and later the channel's importance governs instead of the priority.
        int smallIcon = CacheDirUtils.useColoredSmallIcon() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setSound(uri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_PRIVATE hides the notification's contents on a secure lock screen.
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return notificationBuilder;
    }

    /**
     * Unlike createChannel, no existing channel is deleted. createNotificationChannel on an
     * existing id only updates its name and description, so the sound set here applies only when
     * the id is first created.
     */
    private void createChannelAndBind(ChannelInfo channelInfo, Uri uri, Notification.Builder notificationBuilder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelInfo.channelId;
            String channelName = channelInfo.channelName;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            applySound(uri, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(channelInfo.channelId);
        }
    }

    private void applySound(Uri uri, NotificationChannel notificationChannel) {
        // A null Uri leaves the new channel with the system's default sound.
        if (uri == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            notificationChannel.setSound(uri, att);
        }
    }

    /**
     * Builds a resource Uri from decoded fragments, the package name and a raw resource id for the
     * two known sound keys. Any other key returns null, which means no custom sound.
     */
    private Uri getSoundUri(Context context, String notif_sound_id) {
        Uri uri;
        if (notif_sound_id.equals(soundGoldKey)) {//金币提示音
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        } else if (notif_sound_id.equals(soundDefaultKey)) {//其他提示音
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else {
            uri = null;
        }
        return uri;
    }

    private boolean isDarkBackground(Context context) {
        // The background is treated as dark when the default notification text colour is not close
        // to black.
        return !isColorSimilar(Color.BLACK, getNotificationTextColor(context));
    }

    /**
     * Builds an empty notification only to get the system's default content layout, then inflates
     * it and reads the title's text colour. On N and later createContentView is used to obtain
     * that layout.
     */
    private int getNotificationTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews contentView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = builder.createContentView();
        } else {
            contentView = notification.contentView;
        }

        int layoutId = contentView.getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        int notificationTextColor;
        if (viewGroup.findViewById(android.R.id.title) != null) {
            notificationTextColor = ((TextView) viewGroup.findViewById(android.R.id.title))
                    .getCurrentTextColor();
        } else {
            // If the layout has no standard title view, the colour is searched for among all of
            // its TextViews.
            notificationTextColor = findTextColor(viewGroup);
        }
        return notificationTextColor;
    }

    private boolean isColorSimilar(int color1, int color2) {
        int simpleValue = 180;
        // Forces full alpha; the distance uses only the red, green and blue channels.
        color1 = color1 | 0xFF000000;
        color2 = color2 | 0xFF000000;
        int diffRed = Color.red(color1) - Color.red(color2);
        int diffGreen = Color.green(color1) - Color.green(color2);
        int diffBlue = Color.blue(color1) - Color.blue(color2);

        double distance = Math.sqrt(diffRed * diffRed + diffGreen * diffGreen
                + diffBlue * diffBlue);

        // Similar means a Euclidean RGB distance under 180. Black against white gives sqrt(3 ×
        // 255²) ≈ 441.7, so they are not similar. Black against 0x202020 gives about 55.4, so they
        // are similar.
        return !(distance >= simpleValue);
    }

    /**
     * Walks the view tree breadth first and returns the colour of the last TextView found whose
     * colour is not -1 (opaque white as an ARGB int). It returns 0 if there is none.
     */
    private int findTextColor(ViewGroup viewGroup) {
        int foundColor = 0;

        LinkedList<ViewGroup> viewTree = new LinkedList<ViewGroup>();
        viewTree.add(viewGroup);


        while (viewTree.size() > 0) {
            ViewGroup rootView = viewTree.getFirst();

            for (int i = 0; i < rootView.getChildCount(); i++) {
                if (rootView.getChildAt(i) instanceof ViewGroup) {
                    viewTree.add((ViewGroup) rootView.getChildAt(i));
                } else if (rootView.getChildAt(i) instanceof TextView) {
                    if (((TextView) rootView.getChildAt(i)).getCurrentTextColor() != -1) {
                        foundColor = ((TextView) rootView.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }

            // remove(Object) drops the first occurrence, which is the head element just processed.
            viewTree.remove(rootView);
        }
        return foundColor;
    }
}
