/*
 * Offers image sharing and image saving as UZModule methods. Each sharing method copies the images
 * list from its UZModuleContext into an ArrayList. It then passes that list, with the title, a
 * target number and a channel name, through share to a new ShareManager. saveImages downloads each
 * image on a background thread with Tools.saveImageToSdCard, counts the results and posts them to
 * handler, whose callback shows the success count in a toast.
 */
package com.dorverel.sharesdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

public class Share extends UZModule {
    private Handler handler;

    public Share(UZWebView webView) {
        super(webView);
        initHandler();
    }

    private void initHandler() {
        // Created in the constructor with the current thread's looper. Messages from the download
        // thread are therefore handled, and the toast shown, on that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // saveImages never sets what, so its message arrives with the default 0 and
                    // lands here. arg1 is the success count, so saving 3 of 4 images shows 3.
                    case 0:
                        Toast.makeText(context(), "下载成功" + msg.arg1 + "张", Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

    }

    public void jsmethod_shareWXChatToFriends(final UZModuleContext moduleContext) {
        List<String> list = moduleContext.optArray("images");
        ArrayList<String> list2 = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            list2.add(list.get(i));
        }
        // An empty images list shares nothing and shows no message.
        if (list2.size() > 0) {
            share(0, moduleContext.optString("title"), list2, "wchat");
        }
    }

    public void jsmethod_shareWXChatToFriendsCircle(final UZModuleContext moduleContext) {
        List<String> list = moduleContext.optArray("images");
        ArrayList<String> list2 = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            list2.add(list.get(i));
        }
        // Moments sharing takes exactly one image. Zero or several images instead get a toast
        // asking the user to save them locally.
        if (list2.size() == 1) {
            share(1, moduleContext.optString("title"), list2, "wchat");
        } else {
            Toast.makeText(context(), "多图朋友圈分享请保存本地，进行分享", Toast.LENGTH_SHORT).show();
        }
    }

    public void jsmethod_shareWXChatToQQ(final UZModuleContext moduleContext) {
        List<String> list = moduleContext.optArray("images");
        ArrayList<String> list2 = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            list2.add(list.get(i));
        }

        // There is no size check here, so an empty list still reaches ShareManager.
        share(0, moduleContext.optString("title"), list2, "qq");
    }

    public void jsmethod_shareWXChatToQqZone(final UZModuleContext moduleContext) {
        List<String> list = moduleContext.optArray("images");
        ArrayList<String> list2 = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            list2.add(list.get(i));
        }

        share(1, moduleContext.optString("title"), list2, "qq_zone");
    }

    public void jsmethod_saveImages(final UZModuleContext moduleContext) {
        Toast.makeText(context(), "开始下载...", Toast.LENGTH_SHORT).show();
        // Saving runs off the calling thread, and the results come back only through handler.
        new Thread() {
            @Override
            public void run() {


                int savedSucceeded = 0;
                int savedFailed = 0;
                List<String> list = moduleContext.optArray("images");
                ArrayList<String> list2 = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {
                    list2.add(list.get(i));
                }
                for (int i = 0; i < list2.size(); i++) {
                    String filePath = Tools.saveImageToSdCard(context(), String.valueOf(list2.get(i)));
                    if (filePath != null) {
                        savedSucceeded++;
                    } else {
                        savedFailed++;
                    }
                }
                Message msg = new Message();
                msg.arg1 = savedSucceeded;
                msg.arg2 = savedFailed;
                handler.sendMessage(msg);
                super.run();
            }
        }.start();

    }


    /**
     * target picks the screen within mType: callers pass 0 for chat or friend and 1 for moments
     * or zone.
     */
    private void share(int target, String title, ArrayList images, String mType) {
        ShareManager manager = new ShareManager(context());
        manager.setShareImage(target, images, title, mType);
    }
}
