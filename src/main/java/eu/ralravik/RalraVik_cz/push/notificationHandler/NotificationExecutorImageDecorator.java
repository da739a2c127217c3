/*
 * Wraps another executor and adds images before passing each show call on. When the caller gives
 * no images and the config lists image URLs, each URL is downloaded and decoded in order. If any
 * one of them fails, the call goes on with no images at all. The downloads run on the calling
 * thread and block it until they finish.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the images of the config's image config before the notification is shown; when one
 * of them cannot be had, the notification goes without images.
 */
public class NotificationExecutorImageDecorator implements NotificationExecutor {
    private final NotificationExecutor notificationExecutor;

    public NotificationExecutorImageDecorator(NotificationExecutor notificationExecutor) {
        this.notificationExecutor = notificationExecutor;
    }

    @Override
    public void show(NotificationConfig notificationConfig, Intent contentIntent, Intent deleteIntent, String tag,
                     String title, String message, long id, List<Bitmap> images) {
        List<String> urls = notificationConfig.getImageConfig().getImages();
        // Images the caller already gave are kept as they are; an empty URL list leaves images
        // null.
        if (images == null && !urls.isEmpty()) {
            images = load(urls);
        }
        notificationExecutor.show(notificationConfig, contentIntent, deleteIntent, tag, title, message, id, images);
    }

    private static List<Bitmap> load(List<String> urls) {
        List<Bitmap> images = new ArrayList<>();
        for (String url : urls) {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap image = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot decode, and that drops every image,
                // not just this one.
                if (image == null) {
                    return null;
                }
                images.add(image);
            } catch (IOException e) {
                // If a download fails, the images loaded so far are thrown away as well.
                return null;
            }
        }
        return images;
    }
}
