/*
 * Decodes a bitmap on a one-off background thread and hands it to a listener on the main thread.
 * start() submits loadInBackground, which uses decodeResource when a resource id other than -1 was
 * given and decodeFile otherwise, then posts deliverBitmap to the main looper. Both decoders first
 * read only the image bounds into the static size fields, then decode the pixels, and return null
 * if decoding runs out of memory.
 */
package com.dorviza.patientapp.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapLoader {

    private final BitmapLoadListener listener;
    /**
     * Static, so shared by every instance: the latest bounds pass of any loader wins, and each
     * constructor resets both to 0.
     */
    public static int decodedHeight;
    public static int decodedWidth;
    private final Context context;
    private final int resId;

    /**
     * Called on the main thread; bitmap is null when decoding failed, and deliverBitmap always
     * passes 0 as loadCount.
     */
    public interface BitmapLoadListener{
        public void onBitmapLoaded(Bitmap bitmap, int loadCount);
    }

    public BitmapLoader(Context context, BitmapLoadListener listener, int resId){
        this.listener = listener;
        this.context = context;
        this.resId = resId;
        decodedHeight = 0;
        decodedWidth = 0;
    }

    /**
     * Copies the bounds read by the first decode pass into the shared fields and returns 1, so the
     * callers decode at full resolution (sample size 1).
     */
    private static int recordDecodedSize(BitmapFactory.Options options){
        decodedHeight = options.outHeight;
        decodedWidth = options.outWidth;
        return 1;
    }

    private synchronized Bitmap decodeFile(String filename){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //Only read the file not load memory.
        BitmapFactory.decodeFile(filename, options);
        options.inSampleSize = recordDecodedSize(options);
        try{
            options.inJustDecodeBounds = false; //Allow memory load of file.
            options.inDither = false;

            options.inPurgeable = true;
            options.inInputShareable = true;

            options.inTempStorage = new byte[16 * 1024];
            return BitmapFactory.decodeFile(filename, options);
        }catch(OutOfMemoryError e){
            options.inSampleSize++;
        }
        return null;//this will force null picture to be returned
    }

    private static Bitmap decodeResource(Context context, int id){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), id, options);
        options.inSampleSize = recordDecodedSize(options);

        if(options.inSampleSize > 2){
            options.inSampleSize = 2;
        }

        try{
            options.inJustDecodeBounds = false;
            options.inDither = false;

            options.inPurgeable = true;
            options.inInputShareable = true;

            options.inTempStorage = new byte[16 * 1024];
            return BitmapFactory.decodeResource(context.getResources(), id, options);
        } catch(OutOfMemoryError e){
            options.inSampleSize++;
        }
        return null;
    }

    private void deliverBitmap(Bitmap bitmap){
        if(listener!=null){
            listener.onBitmapLoaded(bitmap, 0);
        }
    }

    private void loadInBackground(Handler mainHandler){
        Bitmap bitmap;

        if(resId!=-1) {
            bitmap = decodeResource(context, resId);
        } else {
            bitmap = decodeFile("");
        }

        // Decoding happens off the main thread; posting moves the listener callback onto the main
        // looper so it can touch views.
        mainHandler.post(()->{
            deliverBitmap(bitmap);
        });

    }

    public void start(){
        // A fresh single-thread executor per call; shutdown() right after execute lets the queued
        // load finish and then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(()->{
            loadInBackground(handler);
        });
        executor.shutdown();

    }


}
