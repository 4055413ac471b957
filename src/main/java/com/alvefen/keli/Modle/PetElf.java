/*
 * ServiceInitPet fills in the paths, voice ids, stature and tag through the setters; Go() then
 * reads the settings from ACache, adds the body window at the bottom and starts the idle loop. All
 * timing runs on one main-looper Handler: life picks the next action, and walking, falling and
 * propFalling repost themselves every TICK ms until done. onTouch tells a tap from a drag by SLOP:
 * a tap tosses the prop window, while a drag cancels the timers and its release either clings or
 * starts a fall. dismiss clears the Handler, removes all three windows and releases the SoundPool
 * once the farewell clip has had time to play.
 */
package com.alvefen.keli.Modle;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvefen.keli.Util.ACache;
import com.alvefen.keli.Util.ElfUtil;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import pl.droidsonroids.gif.GifDrawable;

/**
 * One pet in its own overlay window, built by ServiceInitPet and started by Go(). Standing on the
 * bottom of the screen it now and then idles, walks or talks in its sleep; it can be dragged,
 * clings to the edge it is dropped on or else falls back down, and tosses its prop when tapped.
 * Its animations are GIFs under the external cache dir, where MainActivity unpacks the packs.
 */
public class PetElf implements PetEifInterface, View.OnTouchListener {
    /**
     * state is read only by setSize: STAND and WALK put a resized pet back on the bottom, and the
     * other states keep its height on screen.
     */
    static final int STAND = 0, WALK = 1, DRAG = 2, FALL = 3, CLING = 4;
    /**
     * SLOP is the distance in pixels, |dx| + |dy|, that a press must travel to count as a drag;
     * TICK is the delay in ms between animation steps.
     */
    private static final int SLOP = 10, TICK = 20;

    final Context context;
    final ImageView elfbody;
    final View petView;
    final View jinbiview;
    final View talkview;
    final TextView talktop;
    final SoundPool soundPool;
    /**
     * Main looper, so every runnable here touches the windows on the UI thread; dismiss clears all
     * of them at once.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final Random random = new Random();

    WindowManager windowManager;
    WindowManager.LayoutParams params, jinbiParams, talkParams;
    int screenWidth, screenHeight;
    int state;
    /**
     * size feeds bodyHeight; sondp is a volume percentage, which play divides by 100; sondl scales
     * playLength.
     */
    int size, sondp, sondl;
    boolean sound, canTouch;
    /**
     * streamId is the last SoundPool stream, kept so play and stopVoice can stop it. walkStep is
     * the signed number of pixels per tick, walkSteps the number of ticks left, and fallTime the
     * tick count passed to ElfUtil.getV.
     */
    private int streamId, walkSteps, walkStep, fallTime;
    /**
     * The raw press point and the window position at that moment: a drag moves by the offset from
     * the press, not to the finger's absolute point.
     */
    private float downX, downY;
    private int downParamX, downParamY;
    private boolean moved;

    private String tag;
    private double bodyLengh;
    /**
     * How many leading entries of stayAnimationPath stand() chooses from; it must be at least 1
     * and no more than the array length.
     */
    private int importAvtion;
    private String pushAnimationPath, flyAnimationPath;
    private String[] stayAnimationPath, walkToLeftAnimationPath, walkToRightAnimationPath,
            backToLeftAnimationPath, backToRightAnimationPath, stayleftPath, stayrightPath, staybottomPath;
    private int[] appearVoiceIds, runVoiceIds, dismissVoiceIds, hangupVoiceIds, sleepVoiceIds, sideVoiceIds;

    public PetElf(Context context, ImageView elfbody, View petView, ImageView jinbiimg, View jinbiview,
                  View talkview, TextView talktop, SoundPool soundPool) {
        this.context = context;
        this.elfbody = elfbody;
        this.petView = petView;
        this.jinbiview = jinbiview;
        this.talkview = talkview;
        this.talktop = talktop;
        this.soundPool = soundPool;
    }

    /**
     * Call only after the setters. "size", "sound", "canTouch", "sondp" and "sondl" must already
     * be in ACache: getAsString answers null for a missing key, and these lines then throw.
     */
    public void Go() {
        ACache aCache = ACache.get(context);
        size = Integer.valueOf(aCache.getAsString("size"));
        sound = aCache.getAsString("sound").equals("yes");
        canTouch = aCache.getAsString("canTouch").equals("yes");
        sondp = Integer.valueOf(aCache.getAsString("sondp"));
        sondl = Integer.valueOf(aCache.getAsString("sondl"));
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        params = overlayParams();
        jinbiParams = overlayParams();
        // The prop and speech-bubble windows let touches pass through; only the body window takes
        // touches, and only when canTouch is set.
        jinbiParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        talkParams = overlayParams();
        talkParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        talkParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        talkParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Set before addView, so the body window starts with the right touch flag.
        setTouchFlag();
        // The window is square. Example: bodyLengh 2.0, size 50 and density 2 give 2.0 × 100 × 2 =
        // 400 px.
        params.width = params.height = bodyHeight();
        // x lies in 0 .. screenWidth − width − 1; Math.max(1, …) keeps the nextInt bound positive
        // when the pet is as wide as the screen or wider. Example: on a 1080 px screen with a 400
        // px pet, x lies in 0..679.
        params.x = random.nextInt(Math.max(1, screenWidth - params.width));
        params.y = screenHeight - params.height;
        petView.setOnTouchListener(this);
        windowManager.addView(petView, params);
        // stand() also schedules the first run of life.
        stand();
        playVoice(appearVoiceIds);
    }

    public void dismiss() {
        // Drops every pending life, walk, fall, prop and voice step first, so none of them updates
        // a window after it is removed.
        handler.removeCallbacksAndMessages(null);
        removeWindow(petView);
        removeWindow(jinbiview);
        removeWindow(talkview);
        // Calls play directly rather than playVoice, so no speech bubble is added back after the
        // windows are gone.
        if (sound) {
            play(dismissVoiceIds);
        }
        // Posted after the Handler was cleared, so this release survives; the delay of playLength
        // lets the farewell clip play before the pool is released.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                soundPool.release();
            }
        }, playLength());
    }

    /**
     * TYPE_APPLICATION_OVERLAY draws over other apps and needs the draw-over-apps permission;
     * FLAG_NOT_FOCUSABLE leaves key input to the app below. LEFT | TOP gravity makes x and y
     * offsets from the screen's top-left corner, which all the position maths here relies on.
     */
    private WindowManager.LayoutParams overlayParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        return layoutParams;
    }

    // Grows with the pet's stature and the size setting; never zero.
    private int bodyHeight() {
        return (int) (bodyLengh * (size + 50) * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Changes only the NOT_TOUCHABLE bit and leaves the other flags alone; it does not push the
     * change to the window, which setTouch and Go() do.
     */
    private void setTouchFlag() {
        if (canTouch) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
    }

    /**
     * path is relative to the external cache dir; a missing or unreadable file is logged and the
     * previous image stays on screen.
     */
    private void show(String path) {
        try {
            elfbody.setImageDrawable(new GifDrawable(new File(context.getExternalCacheDir(), path)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The array must not be empty, or nextInt throws.
     */
    private String pick(String[] paths) {
        return paths[random.nextInt(paths.length)];
    }

    /**
     * Every move goes through here, so an attached speech bubble follows the body; the bubble is
     * only updated while it is attached.
     */
    private void moveTo(int x, int y) {
        params.x = x;
        params.y = y;
        windowManager.updateViewLayout(petView, params);
        if (talkview.getParent() != null) {
            placeTalk();
            windowManager.updateViewLayout(talkview, talkParams);
        }
    }

    /**
     * WindowManager.removeView throws for a view that is not attached, so windows that are not
     * showing are skipped.
     */
    private void removeWindow(View view) {
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
    }

    private void stand() {
        state = STAND;
        show(stayAnimationPath[random.nextInt(importAvtion)]);
        // Removed before reposting, so at most one life run is pending; a stand() during a sleep
        // wait replaces that wait.
        handler.removeCallbacks(life);
        // Waits between 3000 and 6999 ms.
        handler.postDelayed(life, 3000 + random.nextInt(4000));
    }

    private final Runnable life = new Runnable() {
        @Override
        public void run() {
            // Each wake chooses evenly among idling again with a new animation, walking in a
            // random direction, or playing a sleep voice and waiting another 3–7 s with the
            // animation unchanged.
            switch (random.nextInt(3)) {
                case 0:
                    stand();
                    break;
                case 1:
                    walk(random.nextBoolean());
                    break;
                default:
                    playVoice(sleepVoiceIds);
                    handler.postDelayed(this, 3000 + random.nextInt(4000));
            }
        }
    };

    /**
     * The walk runs 20–99 ticks of 4 px every 20 ms: for example, 50 ticks cover 200 px in about
     * one second before stand() takes over.
     */
    private void walk(boolean toLeft) {
        state = WALK;
        walkStep = toLeft ? -4 : 4;
        walkSteps = 20 + random.nextInt(80);
        show(pick(toLeft ? walkToLeftAnimationPath : walkToRightAnimationPath));
        playVoice(runVoiceIds);
        handler.post(walking);
    }

    private final Runnable walking = new Runnable() {
        @Override
        public void run() {
            int x = params.x + walkStep;
            int right = screenWidth - params.width;
            // At or past either edge the direction flips and x is clamped. If the pet is as wide
            // as the screen, right is 0 or less and it turns on every tick.
            if (x <= 0 || x >= right) {
                // At a screen edge it turns and comes back.
                walkStep = -walkStep;
                show(pick(walkStep < 0 ? backToLeftAnimationPath : backToRightAnimationPath));
                x = Math.max(0, Math.min(x, right));
            }
            moveTo(x, params.y);
            // When the count runs out, stand() restarts the life loop.
            if (--walkSteps > 0) {
                handler.postDelayed(this, TICK);
            } else {
                stand();
            }
        }
    };

    private final Runnable falling = new Runnable() {
        @Override
        public void run() {
            int bottom = screenHeight - params.height;
            // release sets fallTime to 0, and the increment comes first, so the first tick passes
            // 1; each tick moves the pet down by whatever getV returns for that count, and landing
            // snaps y to exactly the bottom.
            int y = params.y + (int) ElfUtil.getV(++fallTime);
            if (y >= bottom) {
                moveTo(params.x, bottom);
                stand();
            } else {
                moveTo(params.x, y);
                handler.postDelayed(this, TICK);
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN is consumed so that MOVE and UP arrive here; any other action answers false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downParamX = params.x;
                downParamY = params.y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                // Example: dx 4 and dy −5 give 9, which is below SLOP, so the press still counts
                // as a tap.
                if (!moved && Math.abs(dx) + Math.abs(dy) < SLOP) {
                    return true;
                }
                // The first move past SLOP cancels life, walking and falling so they do not fight
                // the finger; the push animation and voice start once per drag.
                if (!moved) {
                    moved = true;
                    state = DRAG;
                    handler.removeCallbacks(life);
                    handler.removeCallbacks(walking);
                    handler.removeCallbacks(falling);
                    show(pushAnimationPath);
                    playVoice(hangupVoiceIds);
                }
                // Clamped inside the screen, so release can detect an edge by comparison. Example:
                // screen 1080, width 400, downParamX 600 and dx 200 give 800, clamped to 680,
                // which release reads as the right edge.
                moveTo(Math.max(0, Math.min(downParamX + dx, screenWidth - params.width)),
                        Math.max(0, Math.min(downParamY + dy, screenHeight - params.height)));
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    release();
                } else {
                    tossProp();
                }
                return true;
        }
        return false;
    }

    /**
     * Checked in the order left, right, then bottom, so a drop in the bottom-left corner clings
     * left. cling schedules nothing, so the pet stays there until it is dragged again.
     */
    private void release() {
        if (params.x <= 0) {
            cling(stayleftPath);
        } else if (params.x >= screenWidth - params.width) {
            cling(stayrightPath);
        } else if (params.y >= screenHeight - params.height) {
            cling(staybottomPath);
        } else {
            state = FALL;
            fallTime = 0;
            show(flyAnimationPath);
            handler.post(falling);
        }
    }

    private void cling(String[] paths) {
        state = CLING;
        show(pick(paths));
        playVoice(sideVoiceIds);
    }

    /**
     * The prop is a third of the body width, centred under it and starting at its top. Example:
     * width 400 gives a 133 px prop at params.x + 133.
     */
    private void tossProp() {
        int propSize = params.width / 3;
        jinbiParams.width = jinbiParams.height = propSize;
        jinbiParams.x = params.x + (params.width - propSize) / 2;
        jinbiParams.y = params.y;
        // A tap while the prop is still falling restarts it from the body instead of adding a
        // second window.
        if (jinbiview.getParent() == null) {
            windowManager.addView(jinbiview, jinbiParams);
        } else {
            windowManager.updateViewLayout(jinbiview, jinbiParams);
        }
        handler.removeCallbacks(propFalling);
        handler.postDelayed(propFalling, TICK);
    }

    private final Runnable propFalling = new Runnable() {
        @Override
        public void run() {
            // Falls 8 px every 20 ms and is removed once its top reaches screenHeight − height.
            jinbiParams.y += 8;
            if (jinbiParams.y >= screenHeight - jinbiParams.height) {
                removeWindow(jinbiview);
            } else {
                windowManager.updateViewLayout(jinbiview, jinbiParams);
                handler.postDelayed(this, TICK);
            }
        }
    };

    private int playLength() {
        // Example: sondl 10 gives 1000 ms. It sets how long the bubble stays and how long dismiss
        // waits before release, not the clip's real length.
        return 500 + sondl * 50;
    }

    // Plays one clip of the list; an empty list plays nothing and answers false.
    private boolean play(int[] voiceIds) {
        if (voiceIds.length == 0) {
            return false;
        }
        // The previous stream is stopped first, so a pet plays one voice at a time.
        soundPool.stop(streamId);
        // Example: sondp 80 plays at 0.8 on both channels, with priority 1, no loop and normal
        // rate.
        float volume = sondp / 100f;
        streamId = soundPool.play(voiceIds[random.nextInt(voiceIds.length)], volume, volume, 1, 0, 1f);
        return true;
    }

    private void playVoice(int[] voiceIds) {
        // With sound off or an empty list there is neither a clip nor a bubble.
        if (!sound || !play(voiceIds)) {
            return;
        }
        talktop.setText("♪");
        placeTalk();
        if (talkview.getParent() == null) {
            windowManager.addView(talkview, talkParams);
        } else {
            windowManager.updateViewLayout(talkview, talkParams);
        }
        // The pending stop is replaced, so the bubble stays for playLength after the latest voice.
        handler.removeCallbacks(stopVoice);
        handler.postDelayed(stopVoice, playLength());
    }

    private final Runnable stopVoice = new Runnable() {
        @Override
        public void run() {
            soundPool.stop(streamId);
            removeWindow(talkview);
        }
    };

    // At the pet's top right.
    private void placeTalk() {
        // Example: params.x 100 and width 400 put the bubble at x 400, level with the body's top.
        talkParams.x = params.x + params.width * 3 / 4;
        talkParams.y = params.y;
    }

    // The settings, as the service hands them on; a pet that has not gone yet reads them in Go().
    public void setSize(int size) {
        // Before Go() params is null and the value is only kept for Go(). Afterwards the body is
        // resized, x is clamped, and y is re-pinned to the bottom or clamped above it; for
        // example, with screen height 2000 and a new height 500, a clinging pet keeps its y unless
        // that y is over 1500.
        this.size = size;
        if (params == null) {
            return;
        }
        params.width = params.height = bodyHeight();
        int x = Math.max(0, Math.min(params.x, screenWidth - params.width));
        moveTo(x, state == STAND || state == WALK ? screenHeight - params.height : Math.min(params.y, screenHeight - params.height));
    }

    public void setSondp() {
        // Reads the value from ACache, so it must be stored there before the call; it applies from
        // the next voice.
        sondp = Integer.valueOf(ACache.get(context).getAsString("sondp"));
    }

    public void setSondl() {
        sondl = Integer.valueOf(ACache.get(context).getAsString("sondl"));
    }

    public void setSound(boolean sound) {
        // Applies from the next voice; a clip already playing is not stopped.
        this.sound = sound;
    }

    public void setTouch(boolean canTouch) {
        // Before Go() the value is only kept; afterwards the flag is applied to the body window at
        // once.
        this.canTouch = canTouch;
        if (params == null) {
            return;
        }
        setTouchFlag();
        windowManager.updateViewLayout(petView, params);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBodyLengh(double bodyLengh) {
        this.bodyLengh = bodyLengh;
    }

    public void setImportAvtion(int importAvtion) {
        this.importAvtion = importAvtion;
    }

    public void setPushAnimationPath(String pushAnimationPath) {
        this.pushAnimationPath = pushAnimationPath;
    }

    public void setFlyAnimationPath(String flyAnimationPath) {
        this.flyAnimationPath = flyAnimationPath;
    }

    public void setStayAnimationPath(String[] stayAnimationPath) {
        this.stayAnimationPath = stayAnimationPath;
    }

    public void setWalkToLeftAnimationPath(String[] walkToLeftAnimationPath) {
        this.walkToLeftAnimationPath = walkToLeftAnimationPath;
    }

    public void setWalkToRightAnimationPath(String[] walkToRightAnimationPath) {
        this.walkToRightAnimationPath = walkToRightAnimationPath;
    }

    public void setBackToLeftAnimationPath(String[] backToLeftAnimationPath) {
        this.backToLeftAnimationPath = backToLeftAnimationPath;
    }

    public void setBackToRightAnimationPath(String[] backToRightAnimationPath) {
        this.backToRightAnimationPath = backToRightAnimationPath;
    }

    public void setStayleftPath(String[] stayleftPath) {
        this.stayleftPath = stayleftPath;
    }

    public void setStayrightPath(String[] stayrightPath) {
        this.stayrightPath = stayrightPath;
    }

    public void setStaybottomPath(String[] staybottomPath) {
        this.staybottomPath = staybottomPath;
    }

    public void setAppearVoiceIds(int[] appearVoiceIds) {
        this.appearVoiceIds = appearVoiceIds;
    }

    public void setRunVoiceIds(int[] runVoiceIds) {
        this.runVoiceIds = runVoiceIds;
    }

    public void setDismissVoiceIds(int[] dismissVoiceIds) {
        this.dismissVoiceIds = dismissVoiceIds;
    }

    public void setHangupVoiceIds(int[] hangupVoiceIds) {
        this.hangupVoiceIds = hangupVoiceIds;
    }

    public void setSleepVoiceIds(int[] sleepVoiceIds) {
        this.sleepVoiceIds = sleepVoiceIds;
    }

    public void setSideVoiceIds(int[] sideVoiceIds) {
        this.sideVoiceIds = sideVoiceIds;
    }
}
