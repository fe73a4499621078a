/*
 * Runs a timed side-scrolling minigame. While the session state is running, setAlpha counts a
 * 60-second timer down, scrolls the view and the line to the right, raises or lowers the line
 * depending on whether a press is held, steps every obstacle, handles collisions and culling, and
 * spawns new obstacles just past the right edge. Touching a coin adds one to the session's elapsed
 * counter; touching anything else ends the game. draw sets the viewport and draws the backdrop and
 * line setup, and update renders the line and then each obstacle with depth testing off. A
 * listener on the layout inset height schedules TransitionTask, which shrinks the visible height.
 */
package com.ralmeto.android.fishfarm2.aj.o.floatingitems;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.fish2.Fish;
import com.ralmeto.android.fishfarm2.minigame.GameState;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;
import com.ralmeto.android.fishfarm2.render.actor.ObjectType;
import com.ralmeto.android.fishfarm2.sound.SoundId;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.progressstate.FarmStateController.GetReadyTimer;

import java.util.ArrayList;
import java.util.List;

public class GameWorld extends BaseActor {

    /**
     * Obstacles in insertion order; update draws them in this order.
     */
    private List<Obstacle> objects = new ArrayList<Obstacle>();
    /**
     * Collects obstacles to drop during the loop in setAlpha; they are removed after it so the
     * indexed loop stays valid.
     */
    private List<Obstacle> removedObjects = new ArrayList<Obstacle>();
    /**
     * x is the left edge of the view and y its vertical centre, in world units.
     */
    Vector2 scrollOffset;
    Vector3 cameraPosition;
    private float bubbleAccumulator;
    /**
     * Distance left to scroll before the next spawn; scrolling lowers it and every spawn adds its
     * own length.
     */
    private float spawnCooldown;
    /**
     * Items per unit of distance, used by countForDistance.
     */
    private float spawnDensity;
    /**
     * The first beep comes after 50 s, when 10 s remain, and then every second.
     */
    private float beepTimer;
    /**
     * Set after a Bottle, so the next pickNextObject returns a FishHook.
     */
    private boolean pendingSpecial = false;
    private int spawnRotation = 0;
    private ChangeListener<Integer> scoreListener = new ValueChangeListener(this);
    /**
     * Starts at 0, so the first pattern is never pattern 0.
     */
    private int lastSpawnType;
    /**
     * Goes from 0 to 1, reaching 1 once 30 s remain.
     */
    private float difficulty;
    private float gameTimer;
    /**
     * Cleared by TransitionTask so the next draw reapplies the viewport.
     */
    boolean viewportApplied;
    private FishingLine hook;
    Seabed backdrop;
    /**
     * Set by setPosition while playing, cleared by reset.
     */
    private boolean pressed;

    public GameWorld(InjectorBase ctx, Fish fish) {
        super(ctx);
        // position.y holds the full scene height (120); size.y is the visible height (100).
        position.y = 120.0f;
        size.y = 100.0f;

        // Needs size.y first, since the width is derived from it.
        updateTileWidth();

        hook = new FishingLine(ctx, this, fish, getSceneHeight() / 4.2f);
        resetHook();
        beepTimer = 50.0f;
        difficulty = 0.0f;
        bubbleAccumulator = 0.0f;
        // Example: a rate of 90 gives 0.05 items per unit, so a 40-unit stretch yields 2 coins.
        spawnDensity = fish.computeXp().computeRate() / 1800F;
        scrollOffset = new Vector2();
        // The hook must be placed first, since the water level follows its y.
        updateWaterLevel();
        loadAssets();
        updateCamera();

        backdrop = new Seabed(scene, this, fish.getAquarium());
        gameTimer = 60.0f;
        spawnCooldown = 0.0f;
        registerListener();
    }

    private void addObject(Obstacle obj) {
        objects.add(obj);
    }

    private float getSceneHeight() {
        return getPosition().y;
    }

    private float getHookOffset() {
        return hook.drawCached().x * 1.4f;
    }

    private void updateTileWidth() {
        // Width is height times the display aspect ratio; 100 × 1.78 gives 178.
        size.x = size.y * scene.getMainScreenHolder().getDisplay().getMetrics().getAspectRatio();
    }

    /**
     * Puts the camera over the centre of the view, at twice the scene height on y and on -z;
     * afterwards only x is updated each frame.
     */
    private void updateCamera() {
        cameraPosition = new Vector3(
                scrollOffset.x + size.x * 0.5f,
                getSceneHeight() * 2,
                -getSceneHeight() * 2);
    }

    /**
     * Moves the root by the new hook offset minus pOffset and centres it in the visible height;
     * onAttach passes the offset read before the anchor changed, so the root shifts by the
     * difference.
     */
    private void moveHook(float pOffset) {
        hook.getRootPosition().x = hook.getRootPosition().x - pOffset + getHookOffset();
        hook.getRootPosition().y = size.y * 0.5f;
    }

    private void resetHook() {
        moveHook(0.0f);
    }

    /**
     * Simplifies to scrollOffset.y = h2 + y·(1 − h2/h1). With h1 = 60 and h2 = 50, the view centre
     * is 50 at y = 0 and 70 at y = 120, so a 100-high view stays inside 0–120.
     */
    private void updateWaterLevel() {
        float h1 = getSceneHeight() * 0.5f;
        float h2 = size.y * 0.5f;
        float delta = (h1 - hook.getRootPosition().y) / h1;

        scrollOffset.y = delta * h2 + hook.getRootPosition().y;
    }

    /**
     * Orthographic view starting at the left scroll edge, size.x wide, centred vertically on
     * scrollOffset.y, with depth ±scene height.
     */
    final void updateClipRect() {
        transform.setIdentity();
        transform.ortho(
                scrollOffset.x,
                scrollOffset.x + size.x,
                scrollOffset.y - size.y * 0.5f,
                scrollOffset.y + size.y * 0.5f,
                -getSceneHeight(),
                getSceneHeight());
    }

    /**
     * Per-frame step for an elapsed time delta; does nothing unless the session state is running.
     */
    @Override
    public void setAlpha(float delta) {
        if (scene.getActivityInjector().getGameData().getSession().getExitState().getState().getValue() ==
                GameState.running) {
            beepTimer -= delta;
            if (beepTimer <= 0.0f) {
                beepTimer = 1.0f;
                scene.getActivityInjector().getSoundPlayer().play(SoundId.BeepInGame);
            }
            gameTimer -= delta;
            // gameOver stops all later steps, because the running check fails on the next frame.
            if (gameTimer <= 0) {
                gameTimer = 0.0f;
                scene.getActivityInjector().getGameData().getSession().getExitState().getState().setValue(GameState.gameOver);
            }
            int displayTime = ( Integer) scene.getActivityInjector().getGameData().getSession().getExitState().getLimit().getValue();

            int timerInt = (int) Math.ceil(gameTimer);
            // The limit is written only when the rounded-up second changes.
            if (displayTime != timerInt) {
                scene.getActivityInjector().getGameData().getSession().getExitState().getLimit().setValue(timerInt);
            }

            // Example: 45 s left gives 0.25, doubled to 0.5; at 30 s or less it is capped at 1.
            difficulty = 1.0f - gameTimer / 60.0f;
            difficulty = Math.min(1.0f, difficulty * 2.0f);

            // Scroll speed is 30 units per second; the line and the view move by the same amount,
            // so the line keeps its place on screen.
            float offset = delta * 30.0f;
            Vector3 hookPos = hook.getRootPosition();
            hookPos.x += offset;

            // The line climbs or sinks at 50 units per second, clamped to 0 through the scene
            // height.
            if (pressed) {
                hookPos.y += delta * 50.0f;
                hook.getSkinCache();
                if (hookPos.y > getSceneHeight()) {
                    hookPos.y = getSceneHeight();
                }
            } else {
                hookPos.y -= delta * 50.0f;
                hook.getFishShader();
                if (hookPos.y < 0.0f) {
                    hookPos.y = 0.0f;
                }
            }
            updateWaterLevel();
            scrollOffset.x += offset;
            cameraPosition.x = scrollOffset.x + size.x * 0.5f;

            updateClipRect();

            hook.update(delta);
            backdrop.update(delta, offset);

            GetReadyTimer timer = scene.getActivityInjector().getGameData().getSession().getExitState();
            int len = objects.size();
            for (int i = 0; i < len; ++i) {
                Obstacle obj = objects.get(i);
                obj.setProgress(delta);
                // After a hit the loop goes on, so a knock and a coin may both count in the same
                // frame.
                if (obj.collidesWith(hook)) {
                    if (obj.getType() == ObjectType.ccCoin) {
                        scene.getActivityInjector().getSoundPlayer().play(SoundId.Cash);
                        removedObjects.add(obj);
                        timer.getElapsed().setValue((Integer) timer.getElapsed().getValue() + 1);
                    }
                    else {
                        scene.getActivityInjector().getSoundPlayer().play(SoundId.Knock);
                        timer.getState().setValue(GameState.gameOver);
                    }
                }
                // Drops an obstacle once its right edge has passed the view's left edge; a coin
                // hit on that frame is listed twice, which removeAll tolerates.
                if (obj.getPosition().x + obj.getHalfSize().x < scrollOffset.x) {
                    removedObjects.add(obj);
                }
            }

            objects.removeAll(removedObjects);
            removedObjects.clear();
            spawnCooldown -= offset;

            spawnObjects(delta);
        }
    }

    /**
     * Each frame there is a 10% chance to add difficulty × diff to the bubble accumulator, capped
     * at 1, and then a bubble spawns with probability equal to the accumulator, which resets it;
     * at difficulty 0 no bubbles spawn.
     */
    private void spawnObjects(float diff) {
        if (scene.getRandom().nextFloat() < 0.1f) {
            bubbleAccumulator += difficulty * diff;
            if (bubbleAccumulator > 1.0f)
                bubbleAccumulator = 1.0f;
            if (scene.getRandom().nextFloat() < bubbleAccumulator) {
                bubbleAccumulator = 0.0f;
                spawnBubble();
            }
        }
        // Once the cooldown is used up, a pattern is chosen with probability difficulty; otherwise
        // a coin line is spawned whose length shrinks as difficulty rises.
        if (spawnCooldown <= 0.0f) {
            if (scene.getRandom().nextFloat() < difficulty) {
                int patternIndex;
                // Rerolls until the pattern differs from the last one; with four choices this
                // ends.
                do {
                    patternIndex = scene.getRandom().nextInt(4);
                } while (patternIndex == lastSpawnType);
                lastSpawnType = patternIndex;
                switch (patternIndex) {
                case 0:
                    spawnPattern(true);
                    break;
                case 1:
                    spawnPattern(false);
                    break;
                case 2:
                    spawnWavePattern();
                    break;
                default:
                    spawnLine(scene.getRandom().nextFloat() * 50.0f);
                    break;
                }
            }
            else {
                spawnLine( (1.0f - difficulty) * scene.getRandom().nextFloat() * 50.0f);
            }
        }
    }

    private void spawnBubble() {
        addObject(createBubble());
        scene.getActivityInjector().getSoundPlayer().play(SoundId.BubbleInGame);
    }

    /**
     * Two edge obstacles bracket one or two coins; with topFirst the edges come from the rotating
     * set and the coins sit near y = 0, otherwise from pickNextObject with the coins near the
     * scene height. With probability difficulty, extra obstacles from the other group are added
     * between the edges.
     */
    private void spawnPattern(boolean topFirst) {
        Obstacle edge1;
        if (topFirst) {
            edge1 = pickRotatingObject();
        }
        else {
            edge1 = pickNextObject();
        }

        Obstacle edge2;
        if (topFirst) {
            edge2 = pickRotatingObject();
        }
        else {
            edge2 = pickNextObject();
        }

        Obstacle inner = createItem();
        // The gap is 40 at difficulty 0 and 20 at difficulty 1.
        float spacing = 40.0f - difficulty * 20.0f;
        // countForDistance times 2, capped at 2, is either 0 or 2, so the loop below adds no coin
        // or one more.
        int extra = Math.min(2, countForDistance(edge1.getHalfSize().x + inner.getHalfSize().x + edge2.getHalfSize().x + spacing) * 2);

        float cursor = 0.0f;

        float baseX = scrollOffset.x + size.x;
        // cursor measures distance from baseX, the right edge of the view; edge1's left side sits
        // exactly there.
        edge1.moveTo(baseX + edge1.getHalfSize().x, edge1.getPosition().y);
        cursor += edge1.getHalfSize().x * 2.0f + spacing;

        if (topFirst) {
            inner.moveTo(baseX + cursor + inner.getHalfSize().x, inner.getHalfSize().y + scene.getRandom().nextFloat() * 10.0f);
        }
        else {
            inner.moveTo(baseX + cursor + inner.getHalfSize().x, getSceneHeight() - inner.getHalfSize().y - scene.getRandom().nextFloat() * 20.0f);
        }
        cursor += inner.getHalfSize().x * 2.1f;

        addObject(inner);

        for (int i = 0; i < extra - 1; ++i) {
            inner = createItem();
            if (topFirst) {
                inner.moveTo(baseX + cursor + inner.getHalfSize().x, inner.getHalfSize().y + scene.getRandom().nextFloat() * 10.0f);
            }
            else {
                inner.moveTo(baseX + cursor + inner.getHalfSize().x, getSceneHeight() - inner.getHalfSize().y - scene.getRandom().nextFloat() * 20.0f);
            }
            cursor += inner.getHalfSize().x * 2.1f;
            addObject(inner);
        }

        cursor += spacing;
        edge2.moveTo(baseX + cursor + edge2.getHalfSize().x, edge2.getPosition().y);
        cursor += edge2.getHalfSize().x * 2.0f;

        // The cooldown grows by the pattern's length plus a random 10 to 30.
        spawnCooldown += 10.0f + cursor + scene.getRandom().nextFloat() * 20.0f;

        addObject(edge1);
        addObject(edge2);
        if (scene.getRandom().nextFloat() <= difficulty) {
            if (scene.getRandom().nextBoolean()) {
                Obstacle o1;
                if (topFirst) {
                    o1 = pickNextObject();
                }
                else {
                    o1 = pickRotatingObject();
                }
                Obstacle o2;
                if (topFirst) {
                    o2 = pickNextObject();
                }
                else {
                    o2 = pickRotatingObject();
                }
                // o1 goes near the start, o2 ends near cursor, each moved up to one gap inward.
                o1.moveTo(o1.getHalfSize().x + baseX + scene.getRandom().nextFloat() * spacing, o1.getPosition().y);
                o2.moveTo(cursor + baseX - o2.getHalfSize().x - scene.getRandom().nextFloat() * spacing, o2.getPosition().y);
                addObject(o1);
                addObject(o2);
            }
            else {
                Obstacle o;
                if (topFirst) {
                    o = pickNextObject();
                }
                else {
                    o = pickRotatingObject();
                }
                o.moveTo(o.getHalfSize().x + baseX + (cursor - o.getHalfSize().x) * scene.getRandom().nextFloat(), o.getPosition().y);
                addObject(o);
            }
        }
    }

    /**
     * Two Jellyfish at random heights y1 and y2, each at least its half size, bracket coins placed
     * at random heights between y1 and y2.
     */
    private void spawnWavePattern() {
        Obstacle edge1 = createAnchorItem();
        Obstacle edge2 = createAnchorItem();
        Obstacle inner = createItem();
        float spacing = 40.0f - difficulty * 20.0f;
        int extra = Math.min(2, countForDistance(edge1.getHalfSize().x + inner.getHalfSize().x + edge2.getHalfSize().x + spacing) * 2);

        float cursor = 0.0f;

        float baseX = scrollOffset.x + size.x;
        float y1 = edge1.getHalfSize().y + scene.getRandom().nextFloat() * (getSceneHeight() - edge1.getHalfSize().y);
        float y2 = edge2.getHalfSize().y + scene.getRandom().nextFloat() * (getSceneHeight() - edge2.getHalfSize().y);

        edge1.moveTo(baseX + edge1.getHalfSize().x, y1);
        cursor += edge1.getHalfSize().x * 2.0f + spacing;

        addObject(edge1);

        inner.moveTo(baseX + cursor + inner.getHalfSize().x, y1 + scene.getRandom().nextFloat() * (y2 - y1));
        addObject(inner);

        for (int i = 0; i < extra - 1; ++i) {
            inner = createItem();
            inner.moveTo(baseX + cursor + inner.getHalfSize().x, y1 + scene.getRandom().nextFloat() * (y2 - y1));
            addObject(inner);
        }

        cursor += inner.getHalfSize().x * 2.0f + spacing;
        edge2.moveTo(baseX + cursor + edge2.getHalfSize().x, y2);
        cursor += edge2.getHalfSize().x * 2.0f;
        addObject(edge2);

        spawnCooldown += 10.0f + cursor + scene.getRandom().nextFloat() * 20.0f;
    }

    /**
     * Spaces the coins evenly over dist. Example: dist 40 at density 0.05 gives 2 coins, spaced 20
     * apart and starting 10 in. With 0 coins the loop does not run, but the cooldown still grows
     * by dist.
     */
    private void spawnLine(float dist) {
        int extra = countForDistance(dist);
        float spacing = dist / extra;
        float offset = spacing * 0.5f;
        float baseX = size.x + scrollOffset.x;

        for (int i = 0; i < extra; ++i) {
            CoinPickup item = createItem();
            item.moveTo(baseX + offset + item.getHalfSize().x + i * spacing,
                    item.getHalfSize().y + scene.getRandom().nextFloat() * (getSceneHeight() - 2 * item.getHalfSize().y));
            addObject(item);
        }

        spawnCooldown += dist;
    }

    /**
     * After a Bottle the next call gives a FishHook; otherwise 20% Bottle, then FishHook when
     * nextInt() % 3 is not 0 (which includes negative remainders), else a Jellyfish near the scene
     * height.
     */
    private Obstacle pickNextObject() {
        Obstacle obstacle;
        if (pendingSpecial) {
            pendingSpecial = false;
            obstacle = createLargeObstacle();
        }
        else if (scene.getRandom().nextFloat() < 0.2f) {
            pendingSpecial = true;
            obstacle = createSpike();
        }
        else if (scene.getRandom().nextInt() % 3 != 0) {
            obstacle = createLargeObstacle();
        }
        else {
            obstacle = createAnchorItem();

            obstacle.moveTo(0.0f,
                    getSceneHeight() - scene.getRandom().nextFloat() * 20.0f);
        }
        return obstacle;
    }

    /**
     * Cycles SeaUrchin, Goggles, Shell, starting with SeaUrchin because the counter is incremented
     * first.
     */
    private Obstacle pickRotatingObject() {
        ++spawnRotation;
        if (spawnRotation >= 3) {
            spawnRotation = 0;
        }
        Obstacle item;
        switch (spawnRotation) {
        case 0:
            item = createCrate();
            break;
        case 1:
            item = createFish();
            break;
        default:
            item = createShell();
            break;
        }
        return item;
    }

    // A fractional count becomes a random chance of a single item
    private int countForDistance(float dist) {
        // Example: 2.6 rounds to 3; 0.3 gives 1 with 30% chance, else 0; exactly 1.0 takes the
        // random branch and always gives 1.
        float count = spawnDensity * dist;
        return (int) ((count > 1.0f) ? Math.round(count) : ((scene.getRandom().nextFloat() < count) ? 1.0f : 0.0f));
    }

    /**
     * Starts just past the right edge and lowers the bubble's own y by up to 30 × difficulty.
     */
    public Bubble createBubble() {
        Bubble item = new Bubble(scene, this);
        item.moveTo(scrollOffset.x + size.x + item.getHalfSize().x,
                item.getPosition().y - scene.getRandom().nextFloat() * difficulty * 30.0f);
        return item;
    }

    /**
     * The factories below set x to 0; callers later move the item along x and keep its y.
     */
    public Bottle createSpike() {
        Bottle item = new Bottle(scene, this);
        item.moveTo(0.0f, getSceneHeight() - item.getHalfSize().y);
        return item;
    }

    public SeaUrchin createFish() {
        SeaUrchin item = new SeaUrchin(scene, this);
        item.moveTo(0.0f, scene.getRandom().nextFloat() * 0.5f * item.getHalfSize().y);
        return item;
    }

    public Goggles createShell() {
        Goggles item = new Goggles(scene, this);
        item.moveTo(0.0f, item.getHalfSize().y);
        return item;
    }

    public Shell createCrate() {
        Shell item = new Shell(scene, this);
        item.moveTo(0.0f, item.getHalfSize().y);
        return item;
    }

    public CoinPickup createItem() {
        return new CoinPickup(scene, this);
    }

    public Jellyfish createAnchorItem() {
        return new Jellyfish(scene, this);
    }

    public FishHook createLargeObstacle() {
        FishHook item = new FishHook(scene, this);
        // Example: scene height 120 and half size 10 give a y between 60 and 110 at difficulty 0,
        // and between 60 and 100 at difficulty 1.
        float bottom = getSceneHeight() - item.getHalfSize().y * (1 + difficulty);
        float top = getSceneHeight() * 0.5f;
        item.moveTo(0.0f, top + (bottom - top) * scene.getRandom().nextFloat());
        return item;
    }

    /**
     * Renders the line, then draws the obstacles with depth testing off, so each is layered by
     * list order.
     */
    @Override
    public void update() {
        hook.onTouchEnd();
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        int count = objects.size();
        for (int index = 0; index < count; ++index) {
            objects.get(index).draw();
        }
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

    private void applyViewport() {
        viewportApplied = true;
        // The viewport height excludes the top inset in pixels.
        int topInset = (Integer) scene.getActivityInjector().getLayoutInfo().getInsetHeight().getValue();
        GLES20.glViewport(0, 0,
                scene.getMainScreenHolder().getScreenSize().getWidth(),
                scene.getMainScreenHolder().getScreenSize().getHeight() - topInset);
    }

    private void registerListener() {
        // Paired with unregisterListener in onDetach.
        scene.getActivityInjector().getLayoutInfo().getInsetHeight().addListener(scoreListener);
    }

    private void unregisterListener() {
        scene.getActivityInjector().getLayoutInfo().getInsetHeight().removeListener(scoreListener);
    }

    final void loadAssets() {
        scene.getNavigator().schedule(true, new TransitionTask(this, scene));
    }

    /**
     * Reapplies the viewport after TransitionTask has cleared the flag, then draws the backdrop
     * and sets up the line.
     */
    @Override
    public void draw() {
        if (!viewportApplied) {
            applyViewport();
        }
        backdrop.draw();
        hook.onTouchBegin();
        Obstacle.loadAssets(scene);
    }

    @Override
    public void onAttach() {
        recalculateLayout();

        loadAssets();
        applyViewport();
        // Read before updateScreenBounds changes the anchor, so moveHook can shift the root by the
        // difference.
        float offset = getHookOffset();
        hook.updateScreenBounds();
        moveHook(offset);
        backdrop.reload();
    }

    private void recalculateLayout() {
        updateTileWidth();
        updateWaterLevel();
        updateClipRect();
        updateCamera();
    }

    @Override
    public void onDetach() {
        unregisterListener();
    }

    public Vector3 getCameraPosition() {
        return cameraPosition;
    }

    /**
     * A tap resumes a paused game, returns to the farm view after game over, and otherwise starts
     * a press.
     */
    @Override
    public void setPosition(Vector2 touch) {
        ObservableSubject state = scene.getActivityInjector().getGameData().getSession().getExitState().getState();
        if (state.getValue() == GameState.paused) {
            state.setValue(GameState.running);
        }
        else if (state.getValue() == GameState.gameOver) {
            openMainMenu();
        }
        else {
            pressed = true;
        }
    }

    private void openMainMenu() {
        scene.getActivityInjector().getGameData().getSession().getFarmMode().setValue(ViewMode.fishFarm);
    }

    @Override
    public void reset() {
        pressed = false;
    }
}
