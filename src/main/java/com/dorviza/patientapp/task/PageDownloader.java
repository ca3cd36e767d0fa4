/*
 * Fetches a web page with Jsoup on a background thread, stores its HTML as a file through
 * FileUtils2, and then tells a listener on the main thread that the attempt is over.
 */
package com.dorviza.patientapp.task;

import android.os.Handler;
import android.os.Looper;

import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.utils.FileUtils2;
import app.util3.Logger;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PageDownloader {

    private final DownloadListener listener;
    private final String url;
    private final String fileName;

    public PageDownloader(String fileName, String url, DownloadListener listener){
        this.fileName = fileName;
        this.url = url;
        this.listener = listener;
    }

    private void savePage(String fileName, String html){
        FileUtils2.saveHtmlFile(AppController.getInstance(), fileName, html);
    }

    private void downloadPage(Handler mainHandler){
        try {
            org.jsoup.nodes.Document doc = Jsoup.connect(url).get();
            savePage(fileName, doc.outerHtml());
        } catch (IOException e) {
            Logger.log(e.getMessage());
        }
        // The method reference reads listener here, so listener must be non-null or this line
        // throws on the background thread.
        mainHandler.post(listener::onDownloadFinished);
    }

    public void start(){

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(()->{
            downloadPage(handler);
        });
        executor.shutdown();

    }

    public interface DownloadListener {

        void onDownloadFinished();

    }
}
