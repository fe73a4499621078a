/*
 * Renders an aquarium scene with OpenGL ES 2.0 and answers spatial queries about it. A camera in a
 * MotionState eases toward pan and zoom targets, and updateCamera turns it into projMatrix. attach
 * and then detach draw the background, plants, fish, food and effects. detach ends with mood icons
 * and gauges, which updateIconSprites rebuilds on each setScale tick. The tank bounds and the
 * camera's scale angle give slanted left and right walls, which are used to clamp food, pick
 * random spots, choose fish destinations and lay out slots, while findFoodCollision tests points
 * against food shapes. Reusable scratch lists are filled from the world for each pass and cleared
 * afterwards, and isAttached unregisters the listener that the constructor adds.
 */
package com.ralmeto.android.fishfarm2.reflection;

import android.opengl.GLES20;
import android.opengl.GLU;
import android.os.Looper;

import com.ralmeto.android.fishfarm2.actions.ThumbnailCallback;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.background.BackgroundController;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.decoration2.Decoration;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishRates;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ChangeListener;
import com.ralmeto.android.fishfarm2.pairing.PairingHelper;
import com.ralmeto.android.fishfarm2.random.PositiveRandom;
import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.buffer.ThreeCoordFloatBuffer;
import com.ralmeto.android.fishfarm2.buffer.TrailMesh;
import com.ralmeto.android.fishfarm2.decoration.BubbleSlot;
import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.aj.sorting.DepthItem;
import com.ralmeto.android.fishfarm2.aj.sorting.ItemList;
import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;
import com.ralmeto.android.fishfarm2.thumbnail.ThumbnailRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer callbacks for the tank. The camera fields and projMatrix must stay in step, because
 * each updateCamera run rewrites projMatrix from the camera, and renderFrame overwrites projMatrix
 * with a fixed projection until it rebuilds it at its end.
 */
public class FishTankScene extends RenderCallbacks {

  /**
   * Reusable vectors and lists for findFoodCollision, so a query allocates nothing; one instance
   * must not be used by two threads at once.
   */
  private static class CollisionScratch {
    Vector3 position = new Vector3();
    Vector3 offset = new Vector3();
    Vector3 extent = new Vector3();
    List<DecoInstance> nearbyFood = new ArrayList<>();
    List<BubbleSlot> nearbyBubbles = new ArrayList<>();
  }

  protected InjectorBase game;
  protected Aquarium world;

  // perspective matrix
  protected IdentityMatrix4 projMatrix = new IdentityMatrix4();

  // view matrix
  private IdentityMatrix4 modelViewMatrix = new IdentityMatrix4();

  // global color of this view
  private Vector3 globalColor = new Vector3(1, 1, 1);

  /**
   * offset eases toward target for panning, and fade eases toward turnRate for zooming. active and
   * facingLeft mark which of the two easings is still running, and while either is set
   * updateCamera keeps rebuilding projMatrix.
   */
  private MotionState camera = new MotionState();
  /**
   * Both getEyePosition and getLightPosition hand out this same instance, so changing its fields
   * moves it for every caller.
   */
  private Vector3 eyePosition = new Vector3(0f, 700f, -50);

  /**
   * Registered on the tank size in the constructor and removed again in isAttached.
   */
  private ChangeListener<TankSize> sceneListener = new ReflectionRefreshListener(this);
  private List<FishEntity> frontFish = new ArrayList<>();
  private List<FishEntity> backFish = new ArrayList<>();
  private List<DecoInstance> frontFood = new ArrayList<>();
  private List<PairingHelper> frontBubbles = new ArrayList<>();

  /**
   * Gathers fish, food and effect items during detach and is cleared at its end, so it holds
   * nothing between frames.
   */
  private ItemList spriteBatch = ItemList.create();

  private TextureDescriptor heartIcon;
  private TextureDescriptor sadIcon;

  /**
   * Pixel width of a reference gauge under the reference camera. Any value not above zero means it
   * has not been measured yet; resetView forces a new measurement by writing -1.
   */
  private float cachedScale = -1f;
  private List<FishEntity> visibleFish = new ArrayList<>();
  /**
   * iconPool holds the previous tick's gauge boxes for reuse while updateIconSprites refills
   * iconsToDraw.
   */
  private List<GaugeBox> iconPool = new ArrayList<>();
  private List<GaugeBox> iconsToDraw = new ArrayList<>();

  private ThreeCoordFloatBuffer texCoordBuffer;
  private TrailMesh vertexBuffer;
  /**
   * Number of gauge boxes the vertex buffers and float arrays currently have room for, at six
   * vertices each; it only grows.
   */
  private int bubbleCapacity;
  private float[] vertexData;
  private float[] texCoordData;

  private List<DecoInstance> foodToUpdate = new ArrayList<>();
  private List<DecoInstance> foodToPlace = new ArrayList<>();
  private List<FishEntity> fishToTouch = new ArrayList<>();
  private List<DecoInstance> foodToTouch = new ArrayList<>();
  private List<PairingHelper> bubblesToTouch = new ArrayList<>();

  /**
   * Two separate scratch sets, chosen by findFoodCollision according to the calling thread.
   */
  private CollisionScratch mainScratch = new CollisionScratch();
  private CollisionScratch workerScratch = new CollisionScratch();
  private List<DecoInstance> collidingFood = new ArrayList<>();
  private List<FishEntity> touchableFish = new ArrayList<>();
  private List<DecoInstance> touchableFood = new ArrayList<>();
  private List<PairingHelper> touchableBubbles = new ArrayList<>();

  public FishTankScene(InjectorBase game, Aquarium aquarium) {
    this.game = game;
    this.world = aquarium;

    // Sizing the minimum scale first and then running one update with the small bounds leaves
    // projMatrix valid before any frame. The second initCamera resets the eased fields and sets
    // both flags, so the first attach recomputes projMatrix with the real tank bounds.
    fitCameraToView();

    modelViewMatrix.setIdentity();

    initCamera(camera);
    updateCamera(projMatrix, camera, FishSize.small.getBounds(game), false);
    initCamera(camera);

    this.world.getSize().addListener(sceneListener);
  }

  /**
   * Builds the descriptor once and asks the texture store for the texture on every call;
   * createSadIcon works the same way.
   */
  private GlTexture createHeartIcon() {
    if (heartIcon == null) {
      heartIcon = new FileTextureDescriptor("heart", TextureFormat.none);
    }
    GlTexture texture =
        game.getNavigator().getTextures().getTexture(heartIcon);
    return texture;
  }

  private GlTexture createSadIcon() {
    if (sadIcon == null) {
      sadIcon = new FileTextureDescriptor("sad", TextureFormat.none);
    }
    GlTexture texture =
        game.getNavigator().getTextures().getTexture(sadIcon);
    return texture;
  }

  /**
   * Returns only the window x of the point (x, 0, z) under the given projection and an identity
   * model matrix; computeScale and fitCameraToView compare such x values.
   */
  public float projectToScreen(IdentityMatrix4 projMatrix, float x, float z) {
    float[] buffer = this.game.getNavigator().createWindowBuffer();

    GLU.gluProject(x, 0, z,
        IdentityMatrix4.getInstance().getValues(), 0,
        projMatrix.getValues(), 0,
        this.game.getMainScreenHolder().getScreen().getViewport(), 0,
        buffer, 0);

    return buffer[0];
  }

  /**
   * Window coordinates of a point of the tank, projected with an identity model matrix.
   */
  public Vector3 projectToScreen(Vector3 point) {
    float[] buffer = this.game.getNavigator().createWindowBuffer();

    GLU.gluProject(point.x, point.y, point.z,
        IdentityMatrix4.getInstance().getValues(), 0,
        projMatrix.getValues(), 0,
        this.game.getMainScreenHolder().getScreen().getViewport(), 0,
        buffer, 0);

    return new Vector3(buffer[0], buffer[1], buffer[2]);
  }

  public void applyUniforms(ShaderProgram sh, float alpha) {
    applyGlobalColor(sh, alpha);
  }

  /**
   * First pass. It refreshes the camera with the tank bounds, which flushes food drawables if the
   * camera moved. It then draws the background without writing depth, so that later geometry is
   * never hidden by it. Fish path targets follow, only when this is not a read-only copy and the
   * panel is visible, and plants come last.
   */
  @Override
  public void attach(boolean readOnlyCopy, ItemSet holding) {
    int i;
    int n;
    holding.attach(this);

    updateCamera(projMatrix, camera, world.getSize().get().getBounds().getBounds(game), true);

    GLES20.glDepthMask(false);
    world.getDecorations().get().getRenderer().attach(readOnlyCopy, holding);
    GLES20.glDepthMask(true);

    if (!readOnlyCopy && game.getSessionState().getSettings().getPanelVisibility().get().isVisible()) {
      game.getInventory().copyNonNull(world.getFishes().get(), frontFish);

      n = frontFish.size();
      for (i = 0; i < n; ++i) {
        FishEntity s = frontFish.get(i);
        s.getPathTarget().attach(readOnlyCopy, holding);
      }

      frontFish.clear();
    }

    world.getPlants().get().getRenderer().attach(readOnlyCopy, holding);
  }

  /**
   * Second pass. It gathers fish movements (panel visible and not read-only), food drawables
   * (read-only or visibility showing) and effect renderers (not read-only) into spriteBatch and
   * detaches each one. Gauges are drawn last.
   */
  @Override
  public void detach(boolean readOnlyCopy, ItemSet holding) {
    int i;
    int n;
    holding.attach(this);

    world.getPlants().get().getRenderer().detach(readOnlyCopy, holding);

    if (!readOnlyCopy && game.getSessionState().getSettings().getPanelVisibility().get().isVisible()) {
      game.getInventory().copyNonNull(world.getFishes().get(), backFish);

      n = backFish.size();
      for (i = 0; i < n; ++i) {
        FishEntity fish = backFish.get(i);
        spriteBatch.add(fish.getMovement());
      }

      backFish.clear();
    }

    if (readOnlyCopy || game.getSessionState().getSettings().getVisibilityState().get().isShowing()) {
      game.getInventory().copyNonNull(world.getFood().get(), frontFood);

      n = frontFood.size();
      for (i = 0; i < n; ++i) {
        DecoInstance food = frontFood.get(i);
        spriteBatch.add(food.getDrawable());
      }

      frontFood.clear();
    }

    if (!readOnlyCopy) {
      game.getInventory().copyNonNull(world.getEffects(), frontBubbles);

      n = frontBubbles.size();
      for (i = 0; i < n; ++i) {
        PairingHelper g = frontBubbles.get(i);
        spriteBatch.add(g.getOrCreateRenderer());
      }

      frontBubbles.clear();
    }

    // The array can carry null entries; the loop stops at the first null, so nothing after it is
    // detached.
    DepthItem[] sprites = spriteBatch.toArray();

    for (i = 0; i < sprites.length; ++i) {
      if (sprites[i] == null)
        break;

      sprites[i].detach(readOnlyCopy, holding);
    }

    spriteBatch.clear();

    // Gauges need the panel visible and the size option enabled, and are skipped for read-only
    // passes such as the one in renderFrame.
    if (!readOnlyCopy
        && game.getSessionState().getSettings().getPanelVisibility().get().isVisible()
        && game.getSessionState().getState().getOptions().getSize().get().getValue().getSettings().isEnabled()) {
      drawIconSprites();
    }
  }

  private ShaderProgram colorShader() {
    return game.getNavigator().getShaders().getShader(ShaderType.shaderColor);
  }

  private ShaderProgram textureShader() {
    return game.getNavigator().getShaders().getShader(ShaderType.shaderOneTex);
  }

  /**
   * Returns the factor that keeps the gauge one on-screen size at any zoom. It measures the pixel
   * width of 51.666668 units at z -700 under a freshly initialized reference camera with the small
   * bounds, and divides that by the same width under the current projMatrix. For example, a
   * reference width of 40 px and a current width of 80 px give 0.5, so the gauge gets half as wide
   * in world units and still shows 40 px wide.
   */
  private float computeScale() {
    // Measured once and kept until resetView clears it, since the measurement builds a whole
    // camera.
    if (cachedScale <= 0f) {
      MotionState refCamera = new MotionState();
      initCamera(refCamera);

      IdentityMatrix4 projMatrix = new IdentityMatrix4();
      updateCamera(projMatrix, refCamera, FishSize.small.getBounds(game), false);

      float yMin = projectToScreen(projMatrix, 0f, -700f);
      float yMax = projectToScreen(projMatrix, 51.666668f, -700f);
      cachedScale = yMax - yMin;
    }

    float yMin = projectToScreen(projMatrix, 0f, -700f);
    float yMax = projectToScreen(projMatrix, 51.666668f, -700f);
    return cachedScale / (yMax - yMin);
  }

  /**
   * Rebuilds iconsToDraw on each setScale tick from the fish whose isFeedingOrEditing is true.
   * Without an activity injector it returns before touching the lists, so the previous tick's
   * boxes stay. When options are not ready it returns with the list emptied.
   */
  private void updateIconSprites() {
    if (!game.hasActivityInjector()) {
      return;
    }

    // The previous tick's boxes go back to the pool so they can be reused instead of allocated.
    if (iconsToDraw.size() > 0) {
      for (int i = 0; i < iconsToDraw.size(); i++) {
        iconPool.add(iconsToDraw.get(i));
      }
    }
    iconsToDraw.clear();
    if (!game.getSessionState().getState().getOptions().isReady()) {
      return;
    }

    float scale = computeScale();

    // Gauge size in world units, multiplied by the zoom factor so the on-screen size stays
    // constant.
    float width = 51.666668f * scale;
    float height = 5.3846154f * scale;

    float halfWidth = width / 2f;

    game.getInventory().copyNonNull(world.getFishes().get(), visibleFish);
    int n = visibleFish.size();
    for (int i = 0; i < n; ++i) {
      FishEntity fish = visibleFish.get(i);
      if (!fish.isFeedingOrEditing()) {
        continue;
      }

      GaugeBox box = null;
      if (this.iconPool.size() > 0) {
        box = this.iconPool.remove(this.iconPool.size() - 1);
      }
      // The left and right edges sit halfWidth either side of the fish x. The bottom sits at the
      // fish y plus the y of getDesiredVelocity, and the top one gauge height above that. The fill
      // edge is at left plus relativeValue times width. For example, scale 1, fish x 100 and
      // relativeValue 0.5 give left 74.17, right 125.83 and the fill edge at 100.
      float relativeValue = FishRates.getValue(game, fish);
      Vector3 fishPosition = fish.getMovement().getBehavior().getHeading();
      Vector2 fishSize = fish.getMovement().getBehavior().getDesiredVelocity();

      if (box == null) {
        box = new GaugeBox(
            fishPosition.x - halfWidth, fishPosition.y + fishSize.y + height, fishPosition.x + halfWidth,
            fishPosition.y + fishSize.y, fishPosition.z, fishPosition.x - halfWidth + relativeValue * width,
            FishMood.determine(game, fish));
      } else {
        box.set(
            fishPosition.x - halfWidth, fishPosition.y + fishSize.y + height, fishPosition.x + halfWidth,
            fishPosition.y + fishSize.y, fishPosition.z, fishPosition.x - halfWidth + relativeValue * width,
            FishMood.determine(game, fish));
      }
      this.iconsToDraw.add(box);
    }
    // Pooled boxes not reused in this tick are dropped here, so the pool is empty between ticks.
    this.iconPool.clear();
    this.visibleFish.clear();
  }

  /**
   * Draws the mood icons and then two flat-colored passes of the gauge boxes from one shared
   * vertex array. Returns early when there are no boxes.
   */
  private void drawIconSprites() {
    int count = iconsToDraw.size();
    if (count == 0) {
      return;
    }

    // Buffers only grow. For example, 3 boxes need 18 vertices; a later tick with 2 boxes reuses
    // those buffers, and one with 5 reallocates them for 30.
    if (count > bubbleCapacity) {
      this.bubbleCapacity = count;
      vertexBuffer = new TrailMesh(count * 6, true);
      vertexData = new float[count * 6 * vertexBuffer.getComponentCount()];

      texCoordBuffer = new ThreeCoordFloatBuffer(count * 6, true);
      texCoordData = new float[count * 6 * texCoordBuffer.getComponentCount()];
    }

    // With depth testing off, draw order alone decides overlap: icons first, then the dark pass,
    // then the light pass on top. Depth testing is switched back on at the end.
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);

    drawIconBatch(6, FishMood.heart);
    drawIconBatch(6, FishMood.sad);

    ShaderProgram program = colorShader();
    program.bind();

    GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_modelViewMatrix), 1, false,
    modelViewMatrix.getValues(), 0);
    GLES20.glUniformMatrix4fv(program.getUniformLocation(UniformName.u_projMatrix), 1, false,
    getProjMatrix().getValues(),
    0);

    // First pass: fills the vertices with the flag false and draws them in dark blue.
    for (int i = 0; i < iconsToDraw.size(); ++i) {
      GaugeBox box = iconsToDraw.get(i);
      box.fillBoxVertices(vertexData, i, false);
    }
    vertexBuffer.setFloats(vertexData);

    GLES20.glUniform4f(program.getUniformLocation(UniformName.u_globalColor), 0.195f, 0.277f, 0.375f, 1.0f);

    GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_position), TrailMesh.positionComponents(),
    GLES20.GL_FLOAT, false, vertexBuffer.getBytesPerElement(), vertexBuffer.getFloatBuffer());
    GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_position));

    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, count * 6);

    // Second pass: refills the same array with the flag true and draws it in light grey, which
    // lands over the first pass.
    for (int i = 0; i < iconsToDraw.size(); ++i) {
      iconsToDraw.get(i).fillBoxVertices(vertexData, i, true);
    }
    vertexBuffer.setFloats(vertexData);

    GLES20.glUniform4f(program.getUniformLocation(UniformName.u_globalColor), 0.844f, 0.844f, 0.844f, 1.0f);

    GLES20.glVertexAttribPointer(program.getAttribLocation(VertexAttribute.a_position), TrailMesh.positionComponents(),
    GLES20.GL_FLOAT, false, vertexBuffer.getBytesPerElement(), vertexBuffer.getFloatBuffer());
    GLES20.glEnableVertexAttribArray(program.getAttribLocation(VertexAttribute.a_position));

    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, count * 6);

    GLES20.glEnable(GLES20.GL_DEPTH_TEST);
  }

  /**
   * Packs only the boxes whose fillMoodQuad accepts this mood into consecutive slots of
   * texCoordData, then draws vertexCount vertices per packed box with that mood's texture. Nothing
   * is drawn when no box matches. Both moods share texCoordData, and each call refills it from
   * slot 0 before its own draw.
   */
  private void drawIconBatch(int vertexCount, FishMood mood) {
    int count = 0;
    for (int i = 0; i < iconsToDraw.size(); ++i) {
      if (iconsToDraw.get(i).fillMoodQuad(texCoordData, count, mood)) {
        ++count;
      }
    }
    if (count > 0) {
      ShaderProgram sh = textureShader();
      sh.bind();

      GlTexture img = mood == FishMood.heart ? createHeartIcon() : createSadIcon();
      img.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);

      GLES20.glUniformMatrix4fv(sh.getUniformLocation(UniformName.u_modelViewMatrix), 1, false,
      modelViewMatrix.getValues(), 0);
      GLES20.glUniformMatrix4fv(sh.getUniformLocation(UniformName.u_projMatrix), 1, false,
      getProjMatrix().getValues(),
      0);

      GLES20.glUniform1i(sh.getUniformLocation(UniformName.u_sampler0), 0);

      applyGlobalColor(sh, 1.0f);

      // Positions and texture coordinates are interleaved in one float buffer. Each
      // glVertexAttribPointer call takes the buffer's current position, so the buffer is moved to
      // the position offset before the first call and to the texture offset before the second.
      texCoordBuffer.setFloats(texCoordData);
      texCoordBuffer.seekToPositionOffset();

      GLES20.glVertexAttribPointer(sh.getAttribLocation(VertexAttribute.a_position),
      ThreeCoordFloatBuffer.positionComponents(),
      GLES20.GL_FLOAT, false, texCoordBuffer.getBytesPerElement(), texCoordBuffer.getFloatBuffer());

      GLES20.glEnableVertexAttribArray(sh.getAttribLocation(VertexAttribute.a_position));

      texCoordBuffer.seekToTexCoordOffset();

      GLES20.glVertexAttribPointer(sh.getAttribLocation(VertexAttribute.a_texCoord0),
      ThreeCoordFloatBuffer.texCoordComponents(),
      GLES20.GL_FLOAT, false, texCoordBuffer.getBytesPerElement(), texCoordBuffer.getFloatBuffer());

      GLES20.glEnableVertexAttribArray(sh.getAttribLocation(VertexAttribute.a_texCoord0));

      GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount * count);
    }
  }

  public IdentityMatrix4 getProjMatrix() {
    return projMatrix;
  }

  public IdentityMatrix4 getProjection() {
    return getProjMatrix();
  }

  /**
   * Like applyUniforms, setFade and draw, this only sets u_globalColor to the tint with the given
   * alpha.
   */
  public void setUniforms(ShaderProgram sh, float alpha) {
    applyGlobalColor(sh, alpha);
  }

  public void setFade(ShaderProgram sh, float alpha) {
    applyGlobalColor(sh, alpha);
  }

  public IdentityMatrix4 getProjectionMatrix() {
    return getProjMatrix();
  }

  public IdentityMatrix4 getModelView() {
    return getModelViewMatrix();
  }

  /**
   * Sets the tank's tint with the given alpha on a shader about to draw.
   */
  public void draw(ShaderProgram sh, float alpha) {
    applyGlobalColor(sh, alpha);
  }

  public IdentityMatrix4 getModelViewMatrix() {
    return modelViewMatrix;
  }

  /**
   * Resets the pan offset to x 0 and y -350, sets fade and turnRate to zero and elapsed to 800,
   * and sets both flags so the next updateCamera recomputes everything. It then derives distances
   * from the current tank and screen. target is left as it was.
   */
  private void initCamera(MotionState camera) {
    camera.offset.x = 0f;
    camera.offset.y = -300f - 50f;

    camera.facingLeft = true;
    camera.active = true;

    camera.fade = 0f;
    camera.turnRate = 0.0f;

    camera.elapsed = 720f + 80f;

    computeCameraBounds(camera);
  }

  private void computeCameraBounds(MotionState camera) {
    float density = game.getMainScreenHolder().getScreen().getDensity();
    Bounds bounds = this.world.getSize().get().getBounds().getBounds(game);

    // Density 2 gives heading 12 and scale 24; density 0.75 gives heading 24 and scale 18.
    if (density < 1.0f)
      camera.heading = 24f;
    else
      camera.heading = 24f / density;

    camera.scale = density * camera.heading;

    float headingRad = camera.heading * 0.017453292f * 0.5f;
    float scaleRad = camera.scale * 0.017453292f * 0.5f;

    // sin(90 degrees minus a) divided by sin(a) is cot(a), so each value is the distance at which
    // an extent fills a half angle. Half of maxY is used against heading and maxX against scale,
    // and the nearer distance wins. Example at density 1: the half angle is 12 degrees and cot is
    // about 4.705, so maxY 400 gives 941 and maxX 600 gives 2823, making posX 941 and posY 141.
    camera.posX = (float) (0.5 * bounds.maxY * Math.sin(1.5707964f - headingRad) / Math.sin(headingRad));
    float scalePosX = (float) (bounds.maxX * Math.sin(1.5707964f - scaleRad) / Math.sin(scaleRad));
    camera.posX = Math.min(camera.posX, scalePosX);
    // posY is how far full zoom pulls the camera in; it is never negative.
    camera.posY = Math.max(camera.posX - camera.elapsed, 0f);

    camera.facingLeft = true;
    camera.active = true;
  }

  /**
   * Advances both easings one step and rebuilds projMatrix. It does nothing once both flags are
   * clear, so callers set a flag to force a rebuild. When exact is true and a rebuild ran, the
   * food drawables are flushed.
   */
  private void updateCamera(IdentityMatrix4 projMatrix, MotionState camera, Bounds limits, boolean exact) {
    if (camera.active || camera.facingLeft) {
      // Each call moves offset 30% of the remaining way to target; for example, from 0 toward 100
      // it goes to 30, then 51, then 65.7. active clears once x and y together differ by less than
      // 0.1.
      camera.offset.x = camera.offset.x * 0.70f + camera.target.x * 0.30f;
      camera.offset.y = camera.offset.y * 0.70f + camera.target.y * 0.30f;

      if (Math.abs(camera.offset.x - camera.target.x) + Math.abs(camera.offset.y - camera.target.y) < 0.1)
        camera.active = false;

      if (camera.facingLeft) {
        // The stop test uses fade from before this step, so this step still eases after the flag
        // is cleared.
        if (Math.abs(camera.fade - camera.turnRate) < 0.1)
          camera.facingLeft = false;

        camera.fade = camera.fade * 0.7f + camera.turnRate * 0.3f;
        // speed is the camera distance: posX at fade 0 and posX minus posY at fade 1. With posX
        // 941 and posY 141, full zoom gives 800. The near plane is 0.8 of speed and the far plane
        // is (speed minus originY) times 1.2.
        camera.speed = camera.posX - camera.posY * camera.fade;
        camera.nearPlane = camera.speed * 0.8f;
        camera.targetX = (camera.speed - limits.originY) * 1.2f;

        float scaleRad = camera.scale * 0.5f * 0.017453292f;
        float headingRad = camera.heading * 0.5f * 0.017453292f;

        // Pan limits follow from the current distance and the two half angles: x is kept between
        // wander.x and its negation, and y between -maxY minus drift.y and drift.y. They are
        // recomputed only while zoom is easing.
        camera.wander.x = (float) (limits.minX + (camera.speed - limits.originY) * Math.sin(scaleRad)
            / Math.sin(1.5707964f - scaleRad));
        camera.drift.x = -camera.wander.x;
        camera.drift.y = (float) (-(camera.speed * Math.sin(headingRad))
            / Math.sin(1.5707964f - headingRad));
        camera.wander.y = -limits.maxY - camera.drift.y;
      }

      // Clamping target as well as offset keeps a drag past a wall from storing a target the
      // camera would later ease back from.
      camera.offset.x = Math.min(Math.max(camera.wander.x, camera.offset.x), camera.drift.x);
      camera.target.x = Math.min(Math.max(camera.wander.x, camera.target.x), camera.drift.x);
      camera.offset.y = Math.min(Math.max(camera.wander.y, camera.offset.y), camera.drift.y);
      camera.target.y = Math.min(Math.max(camera.wander.y, camera.target.y), camera.drift.y);

      projMatrix.setIdentity();
      this.game.getNavigator().getMatrixHelper().frustum(projMatrix, camera.heading,
          this.game.getMainScreenHolder().getScreen().getDensity(), camera.nearPlane, camera.targetX);
      // The pan offset moves the scene, which is pushed back along z by the camera distance.
      projMatrix.translate(camera.offset.x, camera.offset.y, -camera.speed);

      if (exact) {
        drawPendingGrid();
      }
    }
  }

  /**
   * Flushes each food drawable after a camera rebuild with exact set.
   */
  private void drawPendingGrid() {
    int i;
    int n;
    game.getInventory().copyNonNull(world.getFood().get(), foodToUpdate);

    n = foodToUpdate.size();
    for (i = 0; i < n; ++i) {
      foodToUpdate.get(i).getDrawable().flush();
    }

    foodToUpdate.clear();
  }

  public void applyGlobalColor(ShaderProgram sh, float alpha) {
    GLES20.glUniform4f(sh.getUniformLocation(UniformName.u_globalColor), globalColor.x, globalColor.y, globalColor.z,
    alpha);
  }

  /**
   * Same as resetView.
   */
  public void d() {
    resetView();
  }

  /**
   * Re-measures everything that depends on the screen and tank size: the gauge reference width,
   * the minimum scale, and the camera distances and angles. It then pulls food back between the
   * walls, which depend on camera.scale.
   */
  public void resetView() {
    cachedScale = -1f;
    fitCameraToView();
    computeCameraBounds(this.camera);
    clampFoodPositions();
  }

  /**
   * Each food x is clamped to leftEdgeAt and rightEdgeAt of its own z.
   */
  private void clampFoodPositions() {
    int i;
    int n;
    game.getInventory().copyNonNull(world.getFood().get(), foodToPlace);

    n = foodToPlace.size();
    for (i = 0; i < n; ++i) {
      DecoInstance sprite = foodToPlace.get(i);

      float minX = leftEdgeAt(sprite.getPosition().z);
      float maxX = rightEdgeAt(sprite.getPosition().z);

      if (sprite.getPosition().x < minX)
        sprite.getPosition().x = minX;
      if (sprite.getPosition().x > maxX)
        sprite.getPosition().x = maxX;
    }

    foodToPlace.clear();
  }

  // grows the base x by 5% until its projection reaches the screen's minimum
  private void fitCameraToView() {
    // A fresh reference camera is built and baseX is re-read on every pass. The loop ends once
    // baseX projects at or beyond the minimum scale.
    float testX;
    do {
      float baseX = this.game.getMainScreenHolder().getScreen().getBaseX();

      MotionState state = new MotionState();
      initCamera(state);

      IdentityMatrix4 projMatrix = new IdentityMatrix4();
      updateCamera(projMatrix, state, FishSize.small.getBounds(game), false);

      testX = projectToScreen(projMatrix, baseX, -700f);
      if (testX < this.game.getMainScreenHolder().getScreen().getMinScale())
        this.game.getMainScreenHolder().getScreen().setMinScale(baseX * 1.05f);
    } while (testX < this.game.getMainScreenHolder().getScreen().getMinScale());
  }

  /**
   * Per-tick update that forwards deltaSeconds to the background, the plants, each fish path
   * target, each food renderer and each effect renderer, then rebuilds the gauge boxes.
   * renderFrame calls it with 0.
   */
  @Override
  public void setScale(float deltaSeconds) {
    int i;
    int n;

    world.getDecorations().get().getRenderer().setScale(deltaSeconds);
    world.getPlants().get().getRenderer().setScale(deltaSeconds);

    game.getInventory().copyNonNull(world.getFishes().get(), fishToTouch);

    n = fishToTouch.size();
    for (i = 0; i < n; ++i) {
      FishEntity fish = fishToTouch.get(i);
      fish.getPathTarget().setScale(deltaSeconds);
    }

    fishToTouch.clear();

    game.getInventory().copyNonNull(world.getFood().get(), foodToTouch);

    n = foodToTouch.size();
    for (i = 0; i < n; ++i)
      foodToTouch.get(i).getRenderer().setScale(deltaSeconds);

    foodToTouch.clear();

    game.getInventory().copyNonNull(world.getEffects(), bubblesToTouch);

    n = bubblesToTouch.size();
    for (i = 0; i < n; ++i)
      bubblesToTouch.get(i).getRenderer().setScale(deltaSeconds);

    bubblesToTouch.clear();

    updateIconSprites();
  }

  public void drag(Vector2 offset) {
    panCamera(offset);
  }

  public void zoom(float offset) {
    zoomCamera(offset);
  }

  /**
   * Moves the target by twice the drag; updateCamera clamps it and eases offset toward it.
   */
  public void panCamera(Vector2 offset) {
    camera.target.x += offset.x * 2.0f;
    camera.target.y += offset.y * 2.0f;
    camera.active = true;
  }

  /**
   * Refreshes the main view whether or not zoom is enabled. When zoom is enabled, each unit of
   * offset moves turnRate by 0.01 within 0 to 1; for example, 0.2 plus an offset of 30 gives 0.5.
   * fade then eases toward that value.
   */
  public void zoomCamera(float offset) {
    if (game.hasActivityInjector()) {
      game.getActivityInjector().getUi().getMainView().refreshGame();
    }

    if (game.getSessionState().getState().getSettings().isZoomEnabled()) {
      camera.turnRate += 0.01f * offset;
      camera.turnRate = Math.min(Math.max(camera.turnRate, 0f), 1f);
      camera.facingLeft = true;
      camera.active = true;
    }
  }

  /**
   * Flags the camera for a rebuild and resets the renderers. Unlike the other passes, it walks the
   * world's fish list directly.
   */
  @Override
  public void reset() {
    int i;
    int n;

    camera.active = camera.facingLeft = true;
    world.getDecorations().get().getRenderer().reset();
    world.getPlants().get().getRenderer().reset();

    List<FishEntity> fishes = world.getFishes().get();

    n = fishes.size();
    for (i = 0; i < n; ++i) {
      fishes.get(i).getPathTarget().reset();
    }
  }

  public void renderThumbnail(boolean readOnlyCopy, ThumbnailCallback callback) {
    renderFrame(readOnlyCopy, callback);
  }

  /**
   * Draws one frame with a fixed projection, hands it to the screen's callback, then restores the
   * eased camera. Returns early without an activity injector.
   */
  public void renderFrame(boolean readOnlyCopy, ThumbnailCallback callback) {
    if (!game.hasActivityInjector()) {
      return;
    }

    // A zero-length tick brings renderers and gauges up to date without advancing time.
    setScale(0);

    ThumbnailRenderer screen = game.getActivityInjector().getMainScreenHolder().getScreen();
    screen.begin();

    Bounds bounds = this.world.getSize().get().getBounds().getBounds(game);

    float aspectRatio = screen.getAspectRatio();
    projMatrix.setIdentity();
    // The fixed view has a vertical angle of 21 divided by the aspect ratio and a camera 2490 back
    // and raised 380. The near plane is 2480 and the far plane is 2510 minus originY.
    game.getNavigator().getMatrixHelper().frustum(projMatrix, 21f / aspectRatio, aspectRatio, 2490f - 10f,
    2490f - bounds.originY + 20f);
    projMatrix.translate(0f, -380f, -2490f);

    GLES20.glClearColor(0f, 0.5f, 0.7f, 1f);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

    GLES20.glDisable(GLES20.GL_BLEND);

    ItemSet holding = ItemSet.create();

    // attach and detach always receive true here; the caller's flag only goes to
    // ScreenshotCallback. attach runs with blending off and detach with blending on.
    attach(true, holding);
    GLES20.glEnable(GLES20.GL_BLEND);
    detach(true, holding);

    GLES20.glDisable(GLES20.GL_BLEND);

    screen.renderAndCallback(new ScreenshotCallback(this, readOnlyCopy, callback));

    // The frame replaced projMatrix, so setting both flags makes updateCamera rebuild it from the
    // camera.
    camera.active = true;
    camera.facingLeft = true;
    updateCamera(projMatrix, camera, this.world.getSize().get().getBounds().getBounds(game), true);
  }

  /**
   * Returns the live offset vector; changes made to it move the camera.
   */
  public Vector2 getCameraTarget() {
    return camera.offset;
  }

  public float getMinX(float z) {
    return leftEdgeAt(z);
  }

  public float getMaxX(float z) {
    return rightEdgeAt(z);
  }

  /**
   * Half width, height and depth of the tank bounds.
   */
  public Vector3 getExtent() {
    Bounds bounds = this.world.getSize().get().getBounds().getBounds(game);
    return new Vector3(bounds.widthRange / 2f, bounds.heightRange, bounds.offsetRange);
  }

  /**
   * The walls slant inward by tan of half the scale angle per unit of z beyond originY. With scale
   * 24 that is about 0.2126, so z 100 past originY gives minX plus 21.3 here and maxX minus 21.3
   * in rightEdgeAt. z before originY widens the span instead.
   */
  public float leftEdgeAt(float z) {
    Bounds bounds = this.world.getSize().get().getBounds().getBounds(game);
    float delta = (float) Math.tan(camera.scale * 0.017453292f * 0.5f) * (z - bounds.originY);
    return bounds.minX + delta;
  }

  public float rightEdgeAt(float z) {
    Bounds bounds = this.world.getSize().get().getBounds().getBounds(game);
    float delta = (float) Math.tan(camera.scale * 0.017453292f * 0.5f) * (z - bounds.originY);
    return bounds.maxX - delta;
  }

  /**
   * z is drawn from originY toward cutoffY, x at least 100 inside each wall at that z, and y is 0.
   * It retries without a limit until overlapsFood finds nothing in the way.
   */
  public Vector3 randomFreePosition(Decoration forDeco) {
    Bounds bounds = this.world.getSize().get().getBounds().getBounds(game);

    Vector3 pos = new Vector3();

    do {
      float z = bounds.originY + this.game.getRandom().nextFloat() * (bounds.cutoffY - bounds.originY);
      pos.x = leftEdgeAt(z) + 100f
          + this.game.getRandom().nextFloat() * (rightEdgeAt(z) - leftEdgeAt(z) - 200f);
      pos.y = 0f;
      pos.z = z;
    } while (overlapsFood(pos, forDeco));

    return pos;
  }

  public void placeFish(FishEntity forFish, Vector3 origin, Vector3 result) {
    placeFish(forFish, origin, result, 0);
  }

  public void pickDestination(FishEntity forFish, Vector3 origin, Vector3 result) {
    placeFish(forFish, origin, result);
  }

  public void findPath(FishEntity forFish, Vector3 origin, Vector3 result) {
    placeFish(forFish, origin, result);
  }

  public void findSpawnPosition(FishEntity forFish, Vector3 origin, Vector3 result) {
    placeFish(forFish, origin, result);
  }

  public void findTargetPosition(FishEntity forFish, Vector3 origin, Vector3 result) {
    placeFish(forFish, origin, result);
  }

  public boolean resolveCollision(Vector3 outResponse, Vector3 entity, float entityRadius) {
    return findFoodCollision(outResponse, entity, entityRadius);
  }

  public boolean computeWallAvoidance(Vector3 outResponse, Vector3 entity, float entityRadius) {
    return findFoodCollision(outResponse, entity, entityRadius);
  }

  /**
   * Picks a random point within half the tank ranges around origin, with y fixed at minY when
   * isEnabled is true. It clamps the point and retries while a 100-radius collision with food
   * occurs. After 20 retries the last candidate stays in result even if it still collides.
   */
  private void placeFish(FishEntity forFish, Vector3 origin, Vector3 result, int numInvocation) {
    // check invocation depth
    if (numInvocation >= 20)
      return;

    PositiveRandom rand = this.game.getRandom();

    float actualMargin = 50f * forFish.getFishData().getSpeedFactor();
    boolean constrainToPlanar = forFish.isEnabled();

    Bounds bounds = this.world.getSize().get().getBounds().getBounds(game);
    float x = (0.5f - rand.nextFloat()) * bounds.widthRange + origin.x;
    float y = constrainToPlanar ?
        bounds.minY : origin.y + (0.5f - rand.nextFloat()) * bounds.heightRange;
    result.set(x, y, (0.5f - rand.nextFloat()) * bounds.offsetRange + origin.z);

    // Keeps z between bottomY + margin and -margin. For example, with a speed factor of 1 and
    // bottomY -700, z stays in [-650, -50].
    result.z = Math.min(-actualMargin, Math.max(result.z, actualMargin + bounds.bottomY));
    // An out-of-range y wraps around. Below minY it comes down from maxY by the overshoot: with
    // minY 0 and maxY 400, y -30 becomes 370. Above maxY, maxY is subtracted: 450 becomes 50.
    if (result.y < bounds.minY) {
      result.y = bounds.maxY - (bounds.minY - result.y);
    } else if (result.y > bounds.maxY) {
      result.y -= bounds.maxY;
    }

    // x is clamped only against the wall on the side of its sign, at the point's own z.
    if (result.x > 0f)
      result.x = Math.min(result.x, rightEdgeAt(result.z));
    else
      result.x = Math.max(result.x, leftEdgeAt(result.z));

    if (findFoodCollision(null, result, 100f)) {
      placeFish(forFish, origin, result, numInvocation + 1);
    }
  }

  /**
   * Tests a point against every bubble slot of every food. Each slot is a vertical column from y0
   * up to y2 with a sphere of the same radius on top, and the radius is grown by entityRadius.
   * Returns whether anything was hit; with a non-null outResponse, it also adds a push away from
   * each hit.
   */
  public boolean findFoodCollision(
      Vector3 outResponse,
      Vector3 entity,
      float entityRadius) {
    // separate scratch data for the main thread and for other threads
    CollisionScratch local;
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      local = workerScratch;
    } else {
      local = mainScratch;
    }

    int i;
    int n;
    boolean callFindBubbleCollision = false;

    game.getInventory().copyNonNull(world.getFood().get(), local.nearbyFood);

    n = local.nearbyFood.size();

    for (i = 0; i < n; ++i) {
      DecoInstance s = local.nearbyFood.get(i);

      int j;
      int m;

      game.getInventory().copyNonNull(s.getType().getRenderer().getBubbles(), local.nearbyBubbles);

      m = local.nearbyBubbles.size();

      for (j = 0; j < m; ++j) {
        BubbleSlot g = local.nearbyBubbles.get(j);

        // Sizes follow the food's scale: the radius is scale times getSize and the column height
        // is scale times getY. The base sits at the food y plus the scaled slot y.
        float extentF = s.getScale() * g.getSize();
        float y1 = s.getScale() * g.getY();
        g.getPosition().scaleInto(s.getScale(), local.extent);
        float y0 = s.getPosition().y + local.extent.y;
        float y2 = y1 + y0;

        extentF += entityRadius;

        // Points above the top of the sphere or below the column base cannot touch.
        if (entity.y > y2 + extentF) {
          continue;
        } else if (entity.y < y0) {
          continue;
        }

        local.offset.set(local.extent.x + s.getPosition().x, y2, local.extent.z + s.getPosition().z);

        float distance;
        // Above the column top, distance is measured in 3D to the top centre; alongside the
        // column, only horizontal distance counts.
        if (entity.y > y2) {
          local.position.set(entity.x - local.offset.x, entity.y - local.offset.y,
              entity.z - local.offset.z);
          distance = local.position.length();
        } else {
          local.position.set(entity.x - local.offset.x, 0f, entity.z - local.offset.z);
          distance = local.position.length();
        }

        if (distance >= extentF)
          continue;

        callFindBubbleCollision = true;
        if (outResponse != null) {
          // The push grows faster than the overlap: an overlap of 50 gives 50 times 0.5, which is
          // 25, and an overlap of 100 or more is pushed in full. The push points from the slot
          // centre toward the point and is zero when the point sits exactly on the axis.
          float magnitude = extentF - distance;
          magnitude *= Math.min(magnitude / 100f, 1f);
          local.position.scale(distance > 0f ? magnitude / distance : 0f);
          outResponse.add(local.position);
        }
      }
    }

    local.nearbyFood.clear();
    return callFindBubbleCollision;
  }

  /**
   * True when some food's x span overlaps the decoration's span centred on coords and their z
   * values differ by less than 10. For example, widths of 40 at x 0 and 30 at x 30 give spans from
   * -20 to 20 and from 15 to 45, which overlap.
   */
  private boolean overlapsFood(Vector3 coords, Decoration deco) {
    int n;
    float fMin = coords.x - deco.getSize().x * 0.5f;
    float fMax = coords.x + deco.getSize().x * 0.5f;

    game.getInventory().copyNonNull(world.getFood().get(), collidingFood);

    n = collidingFood.size();

    for (int i = 0; i < n; ++i) {
      DecoInstance other = collidingFood.get(i);
      float oMin = other.getPosition().x - other.getDecoration().getSize().x * 0.5f;
      float oMax = other.getPosition().x + other.getDecoration().getSize().x * 0.5f;

      // simple collision detection for object in X range
      if (oMax > fMin && fMax > oMin) {
        if (Math.abs(coords.z - other.getPosition().z) < 10f) {
          collidingFood.clear();
          return true;
        }
      }
    }

    collidingFood.clear();
    return false;
  }

  /**
   * Spreads capacity slots evenly between 200 in from each side, with odd slots 20 further back.
   * For example, minX -600, maxX 600 and capacity 4 give a spacing of 160: slot 0 sits at x -240
   * and z originY minus 50, and slot 1 at x -80 and z originY minus 70.
   */
  public Vector3 slotPosition(int pos) {
    Bounds bounds = this.world.getSize().get().getBounds().getBounds(game);

    float baseX = bounds.minX + 200f;

    float startX = baseX + ((bounds.maxX - bounds.minX - 200f * 2) / (world.getSize().get().getCapacity(game) + 1))
        * (pos + 1);
    float startZ = bounds.originY - 50f - pos % 2 * 20f;

    return new Vector3(startX, 0f, startZ);
  }

  public Vector3 getLightPosition() {
    return getEyePosition();
  }

  public Vector3 getEyePosition() {
    return eyePosition;
  }

  /**
   * When holding does not contain this scene, it releases each child whose renderer isAttached for
   * holding: fish movements, food sprites (only where renaming is allowed), effect renderers, the
   * plant worker and the background view. It then removes the size listener and returns true.
   * Otherwise it changes nothing and returns false.
   */
  @Override
  public boolean isAttached(ItemSet holding) {
    int i;
    int n;
    if (!holding.contains(this)) {
      game.getInventory().copyNonNull(world.getFishes().get(), touchableFish);

      n = touchableFish.size();
      for (i = 0; i < n; ++i) {
        FishEntity f = touchableFish.get(i);

        if (f.hasMovement()) {
          if (f.getPathTarget().isAttached(holding)) {
            f.clearMovement();
          }
        }
      }

      touchableFish.clear();

      game.getInventory().copyNonNull(world.getFood().get(), touchableFood);

      n = touchableFood.size();
      for (i = 0; i < n; ++i) {
        DecoInstance p = touchableFood.get(i);

        if (p.isRenameAllowed() && p.getRenderer().isAttached(holding)) {
          p.clearSprite();
        }
      }

      touchableFood.clear();

      game.getInventory().copyNonNull(world.getEffects(), touchableBubbles);

      n = touchableBubbles.size();
      for (i = 0; i < n; ++i) {
        PairingHelper g = touchableBubbles.get(i);

        if (g.hasRenderer() && g.getRenderer().isAttached(holding)) {
          g.resetRenderer();
        }
      }

      touchableBubbles.clear();

      GravelItem gravel = world.getPlants().get();

      if (gravel.hasWorker() && gravel.getRenderer().isAttached(holding)) {
        gravel.clearWorker();
      }

      BackgroundController p = this.world.getDecorations().get();
      if (p.hasRenderer() && p.getRenderer().isAttached(holding)) {
        p.releaseBackgroundView();
      }

      this.world.getSize().removeListener(sceneListener);
      return true;
    }

    return false;
  }
}
