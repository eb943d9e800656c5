// Stand-in for libGDX's Android backend: an Activity that sets the engine's statics, runs the
// application listener's create, resize, render (each frame, on the main looper), pause, resume and
// dispose, and hands touches and keys to the input processor that the code registers.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputAdapter;

public class AndroidApplication extends Activity {
    public static final long FRAME_MILLIS = 16;

    protected ApplicationAdapter listener;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected boolean running;
    protected long lastFrame;
    /** frames rendered since the start */
    public long frames;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long now = System.nanoTime();
            // Frames run every 16 ms on the main looper here, not on a GL render thread driven by
            // the display as in libGDX's Android backend; the first frame after each start gets
            // 1/60 s.
            Gdx.graphics.deltaTime = lastFrame == 0 ? 1 / 60f : (now - lastFrame) / 1e9f;
            lastFrame = now;
            listener.render();
            frames++;
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public void initialize(ApplicationAdapter listener) {
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Gdx.app = new Application(b_2.Android);
        Gdx.graphics = new Graphics(metrics.widthPixels, metrics.heightPixels);
        Gdx.input = new Input();
        com.badlogic.gdx.Files.localRoot = getFilesDir().getAbsolutePath() + "/";
        com.badlogic.gdx.Net.context = this;
        listener.create();
        listener.resize(Gdx.graphics.width, Gdx.graphics.height);
        start();
    }

    protected void start() {
        if (running || listener == null) return;
        running = true;
        lastFrame = 0;
        handler.post(frame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && !running) {
            listener.resume();
            start();
        }
    }

    @Override
    protected void onPause() {
        if (listener != null && running) {
            running = false;
            handler.removeCallbacks(frame);
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            running = false;
            handler.removeCallbacks(frame);
            listener.dispose();
        }
        super.onDestroy();
    }

    protected InputAdapter processor() {
        return Gdx.input == null ? null : Gdx.input.processor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InputAdapter processor = processor();
        if (processor == null) return super.dispatchTouchEvent(event);
        int index = event.getActionIndex();
        int pointer = event.getPointerId(index);
        int x = (int) event.getX(index), y = (int) event.getY(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Touches go straight to the processor on the UI thread here; libGDX's backend
                // queues them and hands them over on the render thread before the next frame.
                return processor.touchDown(x, y, pointer, 0);
            case MotionEvent.ACTION_MOVE:
                return processor.touchDragged(x, y, pointer);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                return processor.touchUp(x, y, pointer, 0);
            default:
                return false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        InputAdapter processor = processor();
        if (processor == null) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean handled = processor.keyDown(event.getKeyCode());
            int character = event.getUnicodeChar();
            if (character != 0) processor.keyTyped((char) character);
            return handled;
        }
        return event.getAction() == KeyEvent.ACTION_UP && processor.keyUp(event.getKeyCode());
    }
}
