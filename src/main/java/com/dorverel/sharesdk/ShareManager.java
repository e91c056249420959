package com.dorverel.sharesdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/** Saves the images to share, then hands them to the chosen app's share screen. */
public class ShareManager {
    private final Context context;

    public ShareManager(Context context) {
        this.context = context;
    }

    /**
     * target picks the screen within mType ("wchat": 0 chat, 1 moments); the images are saved off
     * the calling thread. With no image saved, the title alone is shared.
     */
    public void setShareImage(final int target, final ArrayList images, final String title, final String mType) {
        new Thread() {
            @Override
            public void run() {
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (Object url : images) {
                    String path = Tools.saveImageToSdCard(context, String.valueOf(url));
                    if (path != null) {
                        uris.add(Uri.fromFile(new File(path)));
                    }
                }
                Intent intent = new Intent();
                if (uris.isEmpty()) {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                } else {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                }
                intent.putExtra(Intent.EXTRA_TEXT, title);
                if ("qq".equals(mType)) {
                    intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                } else if ("qq_zone".equals(mType)) {
                    intent.setComponent(new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity"));
                } else if (target == 0) {
                    intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                } else {
                    intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                    // The moments screen takes its caption from Kdescription.
                    intent.putExtra("Kdescription", title);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }.start();
    }
}
