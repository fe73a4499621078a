/*
 * Builds a seeded, bumpy height-field mesh for a tank floor, draws it, and answers height queries
 * against the same vertex data. Geometry is built lazily: construction or reset sets needsRebuild,
 * and ensureBuilt then runs buildGeometry once. It is called from attach, getValue, buildGrid and
 * the height queries. buildGeometry fills vertexData and indices, the front-edge fade strip, the
 * projection and the floor quad, then uploads all three GL buffers. attach draws the mesh with two
 * textures, detach draws the fade strip, and setScale renders an offscreen texture of surface
 * shading plus shadow blobs for decorations and fish.
 */
package com.ralmeto.android.fishfarm2.render.bottom;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.rendering.RenderCallbacks;
import com.ralmeto.android.fishfarm2.aj.vbo.BufferKey;
import com.ralmeto.android.fishfarm2.aj.vbo.ObjectIntKey;
import com.ralmeto.android.fishfarm2.aj.vbo.VertexBuffer;
import com.ralmeto.android.fishfarm2.aj.itemset.ItemSet;
import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.aj.texture.RetainedTexture;
import com.ralmeto.android.fishfarm2.aj.texture.SubstrateType;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;
import com.ralmeto.android.fishfarm2.aj.texture.SubstrateTextureDescriptor;
import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.actions.ThumbnailName;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.breeding2.Fish;
import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.buffer.ExtendedMixedFloatBuffer;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.buffer.MixedFloatBuffer;
import com.ralmeto.android.fishfarm2.buffer.ShortBufferData;
import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.decoration2.DecoType;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.meshcache.MeshType;
import com.ralmeto.android.fishfarm2.reflection.Bounds;
import com.ralmeto.android.fishfarm2.reflection.FishSize;
import com.ralmeto.android.fishfarm2.ui.layout.BitmapSizer;
import com.ralmeto.android.fishfarm2.random.PositiveRandom;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;

import java.util.ArrayList;
import java.util.List;

public class GravelBottom extends RenderCallbacks {
    /**
     * Four (u, v) corners of a unit square in strip order (0,0), (0,1), (1,1), (1,0). drawShadows
     * stretches the u entries by scale.x and the v entries by scale.y, then offsets all of them by
     * the clock time to scroll the noise texture.
     */
    public static float[] unitSquareCoords = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f};

    private InjectorBase game;
    private IdentityMatrix4 projMatrix;
    private IdentityMatrix4 modelMatrix;
    private FloatBufferData gravelVertices;
    private GravelItem world;
    /**
     * Fed to random at the start of every buildGeometry, so each rebuild with the same seed
     * reproduces exactly the same bumps.
     */
    int seed;
    /**
     * Stretch for the scrolling noise coordinates, set by buildGeometry to x = 3 * maxX / -bottomY
     * and y = 1.5.
     */
    private Vector2 scale;
    private ObjectIntKey vertexBuffer;
    private ObjectIntKey indexBuffer;
    private ObjectIntKey fadeBuffer;
    /**
     * Surface extents after buildGeometry: velocity is the high corner (maxX, top height, originY)
     * and position the low corner (minX, bottom height, bottomY). scale is their difference and
     * bounds the cell size along x and z. height is the vertex count along x and width the vertex
     * count along z.
     */
    private RenderState grid;
    private int vertexCount;
    private int indexCount;
    private short[] indices;
    /**
     * Interleaved MixedFloatBuffer vertices, with vertex (i along x, j along z) at (grid.height *
     * j + i) * componentsPerVertex, so x varies fastest. Kept after upload because getHeightAt and
     * minHeightInRect read the y component from here.
     */
    private float[] vertexData;
    private PositiveRandom random;
    /**
     * -1 until getPixelSize first computes it; after that the value stays fixed for this instance.
     */
    private int pixelSize;
    private int shadowVertexCount;
    float[] shadowVertexData;
    private TextureDescriptor shadowFishKey;
    /**
     * Key of the offscreen height texture; textureSize records the screen-size object it was made
     * for.
     */
    private ThumbnailKey heightTexture;
    private FloatBufferData fadeTexCoords;
    private TextureDescriptor gravelTexture;
    private Point textureSize;

    /**
     * Scratch lists reused to avoid allocation. Each is filled, walked and cleared within one
     * method, so they hold nothing between calls.
     */
    List<DecoInstance> pendingUpdates;
    List<DecoInstance> shadowItems;
    List<FishEntity> flatShadowItems;
    /**
     * True after construction and after reset. ensureBuilt clears it before building, so the build
     * runs once per reset.
     */
    private boolean needsRebuild;

    /**
     * Drawing is deferred: posts a SetLayerTask carrying this surface, the game and the layer to
     * the navigator.
     */
    public void enqueueDraw(int layer) {
        game.getNavigator().postTask(true, new SetLayerTask(this, game, layer));
    }

    /**
     * Computed once. It decodes the size of the filter of the first achievement entry, which must
     * be a Fish or the cast throws, and keeps the larger side so the offscreen texture is square.
     * For example, a decoded size of 256 by 128 gives 256.
     */
    private int getPixelSize() {
        if (pixelSize == -1) {
            Fish fish = (Fish)game.getAchievements().get(0);
            Point size = BitmapSizer.decodeSize(game, fish.getFilter(), new Point(256, 256));

            pixelSize = Math.max(size.x, size.y);
        }

        return pixelSize;
    }

    /**
     * Only allocates; no GL work happens here, and geometry waits for the first ensureBuilt.
     * gravelVertices holds four xyz corners (12 floats) and fadeTexCoords four uv pairs (8
     * floats).
     */
    public GravelBottom(InjectorBase game, GravelItem world, int seed) {
        pixelSize = -1;
        needsRebuild = true;

        this.grid = new RenderState();
        this.random = new PositiveRandom();

        this.projMatrix = new IdentityMatrix4();
        this.modelMatrix = new IdentityMatrix4();
        this.gravelVertices = new FloatBufferData(12, true);

        this.fadeTexCoords = new FloatBufferData(8, true);
        this.scale = new Vector2();

        this.pendingUpdates = new ArrayList<DecoInstance>();
        this.shadowItems = new ArrayList<DecoInstance>();
        this.flatShadowItems = new ArrayList<FishEntity>();

        this.game = game;
        this.world = world;
        this.seed = seed;
    }

    /**
     * The descriptor is made once, but the handle is looked up in the texture cache on every call,
     * so the cache decides when a GL texture gets created.
     */
    private GlTexture getShadowFishHandle() {
        if (shadowFishKey == null) {
            shadowFishKey = new FileTextureDescriptor("shadowFish", TextureFormat.none);
        }

        return game.getNavigator().getTextures().getOrCreate(shadowFishKey);
    }


    /**
     * The height texture's name is the localizer dictionary's name for the world's cell.
     */
    private String getTextureKey() {
        return game.getResourceLoader().getLocalizer().getDictionary().getCellName(world.getCell());
    }

    /**
     * Makes a new key when none exists or when the screen-size Point returned differs from the
     * stored one. The test uses !=, so it compares object identity, not width and height.
     */
    final ThumbnailKey getTexture() {
        if (heightTexture == null || game.getMainScreenHolder().getScreenSize() != textureSize) {
            textureSize = game.getMainScreenHolder().getScreenSize();
            heightTexture = new ThumbnailName(getTextureKey(), textureSize);
        }

        return heightTexture;
    }

    private TextureDescriptor getTextureId() {
        return getTexture().getTexture();
    }

    /**
     * Each buffer key is made once, from this object's string form plus a suffix and a GL target.
     * The vertex and fade keys use GL_ARRAY_BUFFER and the index key GL_ELEMENT_ARRAY_BUFFER.
     */
    private BufferKey getVertexBuffer() {
        if (vertexBuffer == null) {
            vertexBuffer = new ObjectIntKey(this + "vert", GLES20.GL_ARRAY_BUFFER);
        }

        return vertexBuffer;
    }

    private BufferKey getIndexBuffer() {
        if (indexBuffer == null) {
            indexBuffer = new ObjectIntKey(this + "ind", GLES20.GL_ELEMENT_ARRAY_BUFFER);
        }

        return indexBuffer;
    }

    private BufferKey getFadeBuffer() {
        if (fadeBuffer == null) {
            fadeBuffer = new ObjectIntKey(this + "dadi", GLES20.GL_ARRAY_BUFFER);
        }

        return fadeBuffer;
    }

    /**
     * Draws the floor mesh. ensureBuilt must run first, since indexCount and the CPU arrays read
     * by the upload fallbacks are only valid after buildGeometry. Texture unit 0 gets the world
     * type's texture and unit 1 the offscreen gravel texture, matching u_sampler0 = 0 and
     * u_sampler1 = 1.
     */
    @Override
    public void attach(boolean useCache, ItemSet set) {
        set.add(this);

        this.ensureBuilt();
        renderHeightTexture();

        ShaderProgram shader = game.getNavigator().getShaders().getShader(ShaderType.shaderTwoTex);
        shader.bind();

        GlTexture gravelHandle = game.getNavigator().getTextures().getOrCreate(this.world.getType().getTextureDescriptor());
        GlTexture textureHandle = game.getNavigator().getTextures().getOrCreate(this.getGravelTexture());

        gravelHandle.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
        textureHandle.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE1);

        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, this.world.getCell().getRenderable().getModelView().getValues(), 0);
        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, this.world.getCell().getRenderable().getProjection().getValues(), 0);
        
        GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
        GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler1), 1);
        GLES20.glUniform4f(shader.getUniformLocation(UniformName.u_globalColor), 1.0f, 1.0f, 1.0f, 1.0f);

        // When the cached handle is not loaded, the vertices are uploaded again from vertexData
        // before binding.
        VertexBuffer vertexHandle = game.getNavigator().getBuffers().getOrCreate(this.getVertexBuffer());

        if (!vertexHandle.isLoaded()) {
            uploadVertices(getVertexBuffer(), vertexHandle);
        }

        vertexHandle.bind();

        // The helpers give offsets in floats, so each is multiplied by 4 to get the byte offset GL
        // expects. The stride is the whole interleaved vertex.
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), MixedFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, MixedFloatBuffer.bytesPerVertex(), MixedFloatBuffer.positionOffset() * 4);
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));

        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), MixedFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, MixedFloatBuffer.bytesPerVertex(), MixedFloatBuffer.texCoordOffset() * 4);
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));
        // The second texture coordinate is read from the color slot, where buildGeometry stored
        // each vertex's 0..1 grid position with v flipped.
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord1), MixedFloatBuffer.colorComponents(), GLES20.GL_FLOAT, false, MixedFloatBuffer.bytesPerVertex(), MixedFloatBuffer.colorOffset() * 4);
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord1));      
        vertexHandle.unbind();

        VertexBuffer indexHandle = game.getNavigator().getBuffers().getOrCreate(this.getIndexBuffer());

        if (!indexHandle.isLoaded()) {
            uploadIndices(getIndexBuffer(), indexHandle);
        }

        indexHandle.bind();
        // Two triangles per grid cell, so a 4 by 4 cell grid draws 96 indices.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);

        indexHandle.unbind();
    }

    /**
     * Draws the fade strip along the bottomY edge as a triangle strip of shadowVertexCount
     * vertices. It uses premultiplied-alpha blending and four interleaved attributes from the fade
     * buffer. The blend function stays set after return.
     */
    @Override
    public void detach(boolean pushToCache, ItemSet set) {
        set.add(this);

        // draw fading & fade texture
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        ShaderProgram shader = game.getNavigator().getShaders().getShader(ShaderType.shaderSandFade);
        shader.bind();

        GlTexture gravelHandle = game.getNavigator().getTextures().getOrCreate(this.world.getType().getTextureDescriptor());
        GlTexture textureHandle = game.getNavigator().getTextures().getOrCreate(this.getGravelTexture());

        gravelHandle.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
        textureHandle.bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE1);

        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, this.world.getCell().getRenderable().getModelView().getValues(), 0);
        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, this.world.getCell().getRenderable().getProjection().getValues(), 0);

        GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
        GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler1), 1);

        VertexBuffer vertexHandle = game.getNavigator().getBuffers().getOrCreate(this.getFadeBuffer());

        if (!vertexHandle.isLoaded()) {
            uploadShadowVertices(getFadeBuffer(), vertexHandle);
        }

        vertexHandle.bind();

        // Same offset scheme as attach, but with the extended vertex size from bytesPerVertex2,
        // plus a fourth attribute carrying the per-vertex RGBA written in buildShadowVertices.
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), ExtendedMixedFloatBuffer.positionComponents(), GLES20.GL_FLOAT, false, ExtendedMixedFloatBuffer.bytesPerVertex2(), ExtendedMixedFloatBuffer.positionOffset() * 4);
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));

        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), ExtendedMixedFloatBuffer.texCoordComponents(), GLES20.GL_FLOAT, false, ExtendedMixedFloatBuffer.bytesPerVertex2(), ExtendedMixedFloatBuffer.texCoordOffset() * 4);
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord1), ExtendedMixedFloatBuffer.colorComponents(), GLES20.GL_FLOAT, false, ExtendedMixedFloatBuffer.bytesPerVertex2(), ExtendedMixedFloatBuffer.colorOffset() * 4);
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord1));
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_color), ExtendedMixedFloatBuffer.extraComponents(), GLES20.GL_FLOAT, false, ExtendedMixedFloatBuffer.bytesPerVertex2(), ExtendedMixedFloatBuffer.extraOffset() * 4);
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_color));

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, this.shadowVertexCount);

        vertexHandle.unbind();
    }

    /**
     * Each call redraws the offscreen gravel texture through drawShadows.
     */
    @Override
    public void setScale(float scale) {
        drawShadows();
    }

    /**
     * Only re-renders the height texture, and only if the save data doesn't mark it cached. It
     * does not rebuild the mesh; that needs reset.
     */
    public void rebuild() {
        renderHeightTexture();
    }

    /**
     * Builds the surface now if it changed.
     */
    public void getValue() {
        ensureBuilt();
    }

    /**
     * Clears the flag before building, so a nested call during the build does nothing. After
     * buildGeometry it copies the cell's food list into pendingUpdates and refreshes each entry's
     * drawable, so those drawables are refreshed against the new surface.
     */
    protected void ensureBuilt() {
        if (needsRebuild) {
            needsRebuild = false;

            buildGeometry();
            game.getInventory().copyNonNull((List) world.getCell().getFood().getValue(), pendingUpdates);
            int size = pendingUpdates.size();

            for (int i = 0; i < size; i++) {
                pendingUpdates.get(i).getDrawable().refresh();
            }

            pendingUpdates.clear();
        }
    }

    /**
     * Rebuilds everything derived from the seed and the tank bounds. Expects bounds.maxX > 0 and
     * bounds.bottomY < 0, so both bump counts come out at least 1.
     */
    protected void buildGeometry() {
        random.setSeed(seed);

        FishSize category = ((TankSize) world.getCell().getSize().getValue()).getCategory();
        Bounds bounds = category.getBounds(game);

        // Example: maxX 100 and bottomY -200 give 100 * 1.5 / 100 = 1.5.
        scale.x = bounds.maxX * 1.5f / (-bounds.bottomY * 0.5f);
        scale.y = 1.5f;

        final float BUMPS_PER_UNIT_X = 25;
        final float BUMPS_PER_UNIT_Y = 50;

        // Cells are about 25 units wide in x and 50 deep in z, rounded up. For example, maxX 100
        // gives 4 and bottomY -200 gives 4.
        int BUMPS_X = (int) Math.ceil(bounds.maxX / BUMPS_PER_UNIT_X);
        int BUMPS_Y = (int) Math.ceil(-bounds.bottomY / BUMPS_PER_UNIT_Y);

        // velocity and position start with y 0; the vertex loop widens them to the highest and
        // lowest heights.
        grid.velocity = new Vector3(bounds.maxX, 0, bounds.originY);
        grid.position = new Vector3(bounds.minX, 0, bounds.bottomY);
        grid.scale = new Vector3(bounds.maxX - bounds.minX, 0, bounds.originY - bounds.bottomY);
        grid.bounds = new Vector2(grid.scale.x / BUMPS_X, grid.scale.z / BUMPS_Y);

        // Vertices per axis are cells plus one: height counts columns along x, width rows along z.
        // Four by four cells give 5 by 5 = 25 vertices.
        grid.height = BUMPS_X + 1;
        grid.width = BUMPS_Y + 1;

        // Indices are shorts read as GL_UNSIGNED_SHORT, so vertexCount must stay at or below
        // 65536.
        indexCount = BUMPS_X * BUMPS_Y * 2 * 3;
        vertexCount = grid.height * grid.width;

        vertexData = new float[vertexCount * MixedFloatBuffer.componentsPerVertex()];
        indices = new short[indexCount];
        float[] bumps = new float[vertexCount];

        // The number of random bumps equals the category's texture size. Bumps accumulate, so
        // overlapping ones add up.
        int textureSize = category.getTextureSize();

        for (int i = 0; i < textureSize; i++) {
            // grid.height is passed as the row stride, matching the x-fastest layout that
            // vertexData uses.
            this.addBump(bumps, grid.height, grid.width);
        }

        float aspect = (bounds.maxX - bounds.minX) / (bounds.originY - bounds.bottomY);

        int k = 0;

        for (int i = 0; i < grid.height; ++i) {
            for (int j = 0; j < grid.width; ++j) {
                // t runs from 0 on the bottomY row to 1 on the originY row. Dips are scaled by 2t
                // in the first half and rises by 2 - 2t in the second. So t 0.25 turns -4 into -2,
                // t 0.75 turns 4 into 2, and at t 0.5 neither branch applies.
                float t = j / (float) BUMPS_Y;
                float y = bumps[grid.height * j + i];

                if (t < 0.5 && y < 0) {
                    y *= t * 2;
                } else if (t > 0.5 && y > 0) {
                    y *= 2 - t * 2;
                }

                // All heights are offset from bounds.minY.
                y += bounds.minY;

                k = (grid.height * j + i) * MixedFloatBuffer.componentsPerVertex();

                vertexData[MixedFloatBuffer.positionOffset() + k + 0] = bounds.minX + i * grid.bounds.x;
                vertexData[MixedFloatBuffer.positionOffset() + k + 1] = y;
                vertexData[MixedFloatBuffer.positionOffset() + k + 2] = bounds.bottomY + j * grid.bounds.y;
                // u is multiplied by the width-to-depth aspect, so u spans 0..aspect over the
                // width while v spans 0..1 over the depth, giving the same texture repeats per
                // unit on both axes.
                vertexData[MixedFloatBuffer.texCoordOffset() + k + 0] = 1f / BUMPS_X * i * aspect;
                vertexData[MixedFloatBuffer.texCoordOffset() + k + 1] = 1f / BUMPS_Y * j;

                // A second 0..1 coordinate over the whole floor, with v flipped: 1 on the bottomY
                // row and 0 on the originY row.
                vertexData[MixedFloatBuffer.colorOffset() + k + 0] = 1f / BUMPS_X * i;
                vertexData[MixedFloatBuffer.colorOffset() + k + 1] = 1f - 1f / BUMPS_Y * j;

                // Since both extremes start at 0, the tracked height range always includes 0.
                grid.velocity.y = Math.max(grid.velocity.y, vertexData[MixedFloatBuffer.positionOffset() + k + 1]);
                grid.position.y = Math.min(grid.position.y, vertexData[k + MixedFloatBuffer.positionOffset() + 1]);
            }
        }

        grid.scale.y = grid.velocity.y - grid.position.y;

        // Cell (i, j) writes six indices starting at 6 * (i + j * BUMPS_X). With BUMPS_X 4, cell
        // (1, 0) uses vertices 1, 6, 2 and 2, 6, 7: the triangle pair covering that cell.
        for (int j = 0; j < BUMPS_Y; ++j) {
            for (int i = 0; i < BUMPS_X; ++i) {
                int index = i * 6 + j * BUMPS_X * 6;

                // j * (BUMPS_X + 1) + i matches the vertexData order grid.height * j + i because
                // grid.height is BUMPS_X + 1.
                indices[index] = (short) (j * (BUMPS_X + 1) + i);
                indices[index + 1] = (short) (indices[index] + BUMPS_X + 1);
                indices[index + 2] = (short) (indices[index] + 1);
                indices[index + 3] = indices[index + 2];
                indices[index + 4] = indices[index + 1];
                indices[index + 5] = (short) (indices[index + 4] + 1);
            }
        }

        // Top-down orthographic view for the offscreen passes. x spans minX..maxX, the vertical
        // range runs from originY to bottomY, and the 90 degree turn about x lays the xz floor
        // plane into view.
        projMatrix.setIdentity();
        projMatrix.ortho(bounds.minX, bounds.maxX, bounds.originY, bounds.bottomY, -100.0f, 100.0f);
        projMatrix.rotate((float) (Math.PI / 2), 1, 0, 0);

        modelMatrix.setIdentity();
        // A flat quad at y 0 covering the whole floor rectangle, drawn by drawShadows.
        gravelVertices.setFloats(bounds.minX, 0, bounds.originY,
                bounds.minX, 0, bounds.bottomY,
                bounds.maxX, 0, bounds.bottomY,
                bounds.maxX, 0, bounds.originY);
        // Must follow the vertex loop, since the strip copies positions and coordinates out of
        // vertexData. Passing null keys and handles makes each upload fetch its own key and cache
        // handle.
        buildShadowVertices();

        uploadVertices(null, null);
        uploadIndices(null, null);
    }

    /**
     * Byte size is indexCount * 2, two bytes per short. The handle is put back into the buffer
     * cache under the key afterwards.
     */
    private void uploadIndices(BufferKey key, VertexBuffer handle) {
        ShortBufferData data = new ShortBufferData(indexCount, false);
        data.setShorts(indices);

        if (key == null) {
            key = getIndexBuffer();
        }

        if (handle == null) {
            handle = game.getNavigator().getBuffers().getOrCreate(key);
        }

        handle.upload(indexCount * 2, data.getShortBuffer(), GLES20.GL_STATIC_DRAW);
        game.getNavigator().getBuffers().put(key, handle);
    }

    /**
     * Byte size is components per vertex times 4 bytes times vertexCount.
     */
    private void uploadVertices(BufferKey key, VertexBuffer handle) {
        MixedFloatBuffer data = new MixedFloatBuffer(vertexCount, false);
        data.setFloats(vertexData);

        if (key == null) {
            key = getVertexBuffer();
        }

        if (handle == null) {
            handle = game.getNavigator().getBuffers().getOrCreate(key);
        }

        handle.upload(data.getComponentCount() * 4 * vertexCount, data.getFloatBuffer(), GLES20.GL_STATIC_DRAW);
        game.getNavigator().getBuffers().put(key, handle);
    }

    /**
     * Works like uploadVertices but is sized by the extended vertex layout.
     */
    private void uploadShadowVertices(BufferKey key, VertexBuffer handle) {
        ExtendedMixedFloatBuffer dataBuffer = new ExtendedMixedFloatBuffer(shadowVertexCount, false);
        dataBuffer.setFloats(shadowVertexData);

        if (key == null) {
            key = getFadeBuffer();
        }

        if (handle == null) {
            handle = game.getNavigator().getBuffers().getOrCreate(key);
        }

        handle.upload(shadowVertexCount * ExtendedMixedFloatBuffer.componentsPerVertex2() * 4, dataBuffer.getFloatBuffer(), GLES20.GL_STATIC_DRAW);
        game.getNavigator().getBuffers().put(key, handle);
    }

    /**
     * Adds one round bump or dip to a height array laid out with width as row stride. radius is 2
     * to 11 cells, and depth is (-2 + 4 * nextFloat) * radius, so a negative value digs a dip.
     * Example: radius 4 and nextFloat 0.75 give depth 4.
     */
    private void addBump(float[] vertices, int width, int height) {
        int radius = random.nextPositiveInt() % 10 + 2;
        int x = random.nextPositiveInt() % width;
        int y = random.nextPositiveInt() % height;
        float depth = (-2.0f + random.nextFloat() * 4.0f) * radius;

        // Bounds are clamped to the array. The upper ones are exclusive, so cells exactly at x +
        // radius or y + radius are left out.
        int minX = Math.max(x - radius, 0);
        int maxX = Math.min(x + radius, width);

        int minY = Math.max(y - radius, 0);
        int maxY = Math.min(y + radius, height);

        for (int i = minX; i < maxX; i++) {
            for (int j = minY; j < maxY; j++) {
                float dist = (float) Math.sqrt((x - i) * (x - i) + (y - j) * (y - j));

                // Cells of the square outside the circle are skipped.
                if (dist > radius) {
                    continue;
                }

                // Weight falls linearly from 1 at the centre to 0 at the rim, and is scaled by
                // (height - j) / height: full on row 0 and smaller toward later rows. Example:
                // radius 4, dist 2, depth 4 and j 0 add 0.5 * 4 * 1 = 2.
                vertices[j * width + i] += (radius - dist) / radius * depth * ((height - j) / (float) height);
            }
        }
    }

    /**
     * Builds the fade strip from the j = 0 row of vertexData, two vertices per x column,
     * alternating raised and base vertices so the strip spans the whole edge. For 5 columns that
     * is 10 vertices and 8 triangles.
     */
    private void buildShadowVertices() {
        shadowVertexCount = grid.height * 2;
        shadowVertexData = new float[shadowVertexCount * ExtendedMixedFloatBuffer.componentsPerVertex2()];

        // triangle strip along the front edge, two vertices per grid column
        for (int i = 0; i < grid.height; i++) {
            // index is the first vertex of column i's pair and index + next the second. ref points
            // at vertex (i, 0) and ref + nextRow at vertex (i, 1), which exists when bottomY < 0
            // gives at least two rows.
            int index = i * 2 * ExtendedMixedFloatBuffer.componentsPerVertex2();
            int next = ExtendedMixedFloatBuffer.componentsPerVertex2();
            int ref = MixedFloatBuffer.componentsPerVertex() * i;

            int nextRow = grid.height * MixedFloatBuffer.componentsPerVertex();

            shadowVertexData[ExtendedMixedFloatBuffer.positionOffset() + index + 0] = vertexData[MixedFloatBuffer.positionOffset() + ref + 0];
            shadowVertexData[ExtendedMixedFloatBuffer.positionOffset() + index + 1] = vertexData[MixedFloatBuffer.positionOffset() + ref + 1];
            shadowVertexData[ExtendedMixedFloatBuffer.positionOffset() + index + 2] = vertexData[MixedFloatBuffer.positionOffset() + ref + 2];

            shadowVertexData[index + next + ExtendedMixedFloatBuffer.positionOffset() + 0] = vertexData[MixedFloatBuffer.positionOffset() + ref + 0];
            shadowVertexData[index + next + ExtendedMixedFloatBuffer.positionOffset() + 1] = vertexData[MixedFloatBuffer.positionOffset() + ref + 1];
            shadowVertexData[index + next + ExtendedMixedFloatBuffer.positionOffset() + 2] = vertexData[MixedFloatBuffer.positionOffset() + ref + 2];

            // raise the first vertex of each pair by half a grid cell
            shadowVertexData[ExtendedMixedFloatBuffer.positionOffset() + index + 1] += grid.bounds.y * 0.5f;

            // The raised vertex takes its texture and color coordinates from row 1 and the base
            // vertex from row 0, so the strip's textures span the first row of cells.
            shadowVertexData[ExtendedMixedFloatBuffer.texCoordOffset() + index + 0] = vertexData[ref + nextRow + MixedFloatBuffer.texCoordOffset() + 0];
            shadowVertexData[ExtendedMixedFloatBuffer.texCoordOffset() + index + 1] = vertexData[ref + nextRow + MixedFloatBuffer.texCoordOffset() + 1];

            shadowVertexData[index + next + ExtendedMixedFloatBuffer.texCoordOffset() + 0] = vertexData[MixedFloatBuffer.texCoordOffset() + ref + 0];
            shadowVertexData[index + next + ExtendedMixedFloatBuffer.texCoordOffset() + 1] = vertexData[MixedFloatBuffer.texCoordOffset() + ref + 1];

            shadowVertexData[index + next + ExtendedMixedFloatBuffer.colorOffset() + 0] = vertexData[MixedFloatBuffer.colorOffset() + ref + 0];
            shadowVertexData[index + next + ExtendedMixedFloatBuffer.colorOffset() + 1] = vertexData[MixedFloatBuffer.colorOffset() + ref + 1];

            shadowVertexData[ExtendedMixedFloatBuffer.colorOffset() + index + 0] = vertexData[nextRow + ref + MixedFloatBuffer.colorOffset() + 0];
            shadowVertexData[ExtendedMixedFloatBuffer.colorOffset() + index + 1] = vertexData[nextRow + ref + MixedFloatBuffer.colorOffset() + 1];

            // RGBA (1, 1, 1, 0) on the raised vertex and (1, 1, 1, 1) on the base one, so alpha
            // runs from 1 at the surface edge to 0 at the top of the strip.
            shadowVertexData[ExtendedMixedFloatBuffer.extraOffset() + index + 0] = 1f;
            shadowVertexData[ExtendedMixedFloatBuffer.extraOffset() + index + 1] = 1f;
            shadowVertexData[ExtendedMixedFloatBuffer.extraOffset() + index + 2] = 1f;
            shadowVertexData[ExtendedMixedFloatBuffer.extraOffset() + index + 3] = 0f;

            shadowVertexData[index + next + ExtendedMixedFloatBuffer.extraOffset() + 0] = 1f;
            shadowVertexData[index + next + ExtendedMixedFloatBuffer.extraOffset() + 1] = 1f;
            shadowVertexData[index + next + ExtendedMixedFloatBuffer.extraOffset() + 2] = 1f;
            shadowVertexData[index + next + ExtendedMixedFloatBuffer.extraOffset() + 3] = 1f;
        }

        uploadShadowVertices(null, null);
    }

    /**
     * Returns true when the set does not contain this instance; attach and detach each add it.
     */
    @Override
    public boolean isAttached(ItemSet set) {
        return !set.contains(this);
    }

    /**
     * Lowest vertex height over the grid cells touching an x-z rectangle. x is offset by
     * grid.velocity.x (bounds.maxX) and divided by the x cell size; z is measured from bottomY and
     * divided by the z cell size. Floor and ceil widen the range to whole vertices before
     * clamping. The search starts from the category's maxY, so an empty range returns that maxY.
     */
    public float minHeightInRect(float minX, float minZ, float maxX, float maxZ) {
        ensureBuilt();
        short minGx = (short) Math.max(Math.min(Math.floor((grid.velocity.x + minX) / grid.bounds.x), grid.height), 0.0);
        short maxGx = (short) Math.max(Math.min(Math.ceil((grid.velocity.x + maxX) / grid.bounds.x), grid.height - 1), 0.0);
        short minGy = (short) Math.max(Math.min(Math.floor((minZ - grid.position.z) / grid.bounds.y), grid.width), 0.0);
        short maxGy = (short) Math.max(Math.min(Math.ceil((maxZ - grid.position.z) / grid.bounds.y), grid.width - 1), 0.0);

        float result = ((TankSize) world.getCell().getSize().getValue()).getCategory().getBounds(game).maxY;

        // minGx itself serves as the outer loop counter.
        for (; minGx <= maxGx; minGx++) {
            for (short j = minGy; j <= maxGy; j++) {
                result = Math.min(result, vertexData[(grid.height * j + minGx) * MixedFloatBuffer.componentsPerVertex() + MixedFloatBuffer.positionOffset() + 1]);
            }
        }

        return result;
    }

    /**
     * covers, canReach and contains all apply the same top-height test from isBelowTop.
     */
    public boolean covers(Vector3 point) {
        return isBelowTop(point);
    }

    public boolean canReach(Vector3 point) {
        return isBelowTop(point);
    }

    public boolean contains(Vector3 point) {
        return isBelowTop(point);
    }

    /**
     * surfaceHeightAt, getSurfaceY and getSurfaceHeight return getHeightOrMin; heightAt returns
     * getHeightAt directly.
     */
    public float surfaceHeightAt(Vector3 point) {
        return getHeightOrMin(point);
    }

    public float getSurfaceY(Vector3 point) {
        return getHeightOrMin(point);
    }

    public float getSurfaceHeight(Vector3 point) {
        return getHeightOrMin(point);
    }

    public float heightAt(Vector3 point) {
        return getHeightAt(point);
    }

    /**
     * True when the point lies below the highest vertex, or below 0 if every vertex is lower.
     */
    public boolean isBelowTop(Vector3 point) {
        return point.y < grid.velocity.y;
    }

    /**
     * Returns the surface height when it is at or above the point, else Float.MIN_VALUE. In Java
     * that is the smallest positive float, about 1.4e-45, not a negative number.
     */
    public float getHeightOrMin(Vector3 point) {
        float result = getHeightAt(point);

        if (result >= point.y) {
            return result;
        } else {
            return Float.MIN_VALUE;
        }
    }

    /**
     * Samples the surface height under a point by bilinear interpolation on vertexData; points
     * with z outside bottomY..originY get 100. Coordinates are clamped into the grid, and the cell
     * index is capped at the second-last vertex so the +1 neighbours always exist. On the last
     * column gi is height - 2 and fx is 1, which returns that column's height exactly.
     */
    public float getHeightAt(Vector3 point) {
        ensureBuilt();

        TankSize size = (TankSize) world.getCell().getSize().getValue();
        Bounds category = size.getCategory().getBounds(game);

        if (point.z > category.originY) {
            return 100.0f;
        }

        if (point.z < category.bottomY) {
            return 100.0f;
        }

        // With maxX 100 in grid.velocity.x and a 25-unit cell, point.x -50 maps to 2.0; z is
        // counted from bottomY.
        float x = (grid.velocity.x + point.x) / grid.bounds.x;
        float y = (point.z - grid.position.z) / grid.bounds.y;

        x = Math.min(Math.max(x, 0.0f), grid.height - 1);
        y = Math.min(Math.max(y, 0.0f), grid.width - 1);

        int gx = (int) Math.floor(x);
        int gy = (int) Math.floor(y);

        int gi = Math.min(gx, grid.height - 2);
        int gj = Math.min(gy, grid.width - 2);

        // n0 and n1 are vertices (gi, gj) and (gi + 1, gj). Adding one row stride below moves both
        // to row gj + 1.
        int ref = grid.height * gj * MixedFloatBuffer.componentsPerVertex();
        int n0 = ref + MixedFloatBuffer.componentsPerVertex() * gi;
        int n1 = ref + MixedFloatBuffer.componentsPerVertex() * (gi + 1);

        float v00 = vertexData[n0 + MixedFloatBuffer.positionOffset() + 1];
        float v01 = vertexData[n1 + MixedFloatBuffer.positionOffset() + 1];

        // fx and fy are the fractions inside the cell, each between 0 and 1 after the clamps.
        float fx = x - gi;

        n0 += MixedFloatBuffer.componentsPerVertex() * grid.height;
        n1 += MixedFloatBuffer.componentsPerVertex() * grid.height;

        // bilinear interpolation between the four surrounding grid heights
        float v10 = vertexData[n0 + MixedFloatBuffer.positionOffset() + 1];
        float upper = fx * vertexData[n1 + MixedFloatBuffer.positionOffset() + 1] + v10 * (1 - fx);

        float fy = y - gj;

        // Example: fx 0.5 and fy 0.25, with lower-row heights 0 and 2 and upper-row heights 4 and
        // 4, give 0.25 * 4 + 0.75 * 1 = 1.75.
        return upper * fy + ((1 - fx) * v00 + v01 * fx) * (1 - fy);
    }

    /**
     * Created once and sized by getPixelSize. Both offscreen passes cast the handle for this
     * descriptor to RetainedTexture.
     */
    private TextureDescriptor getGravelTexture() {
        if (gravelTexture == null) {
            gravelTexture = new SubstrateTextureDescriptor(SubstrateType.gravel, getPixelSize());
        }

        return gravelTexture;
    }


    /**
     * Skipped when the save data marks the current texture key as cached. Otherwise it draws into
     * the gravel render texture between restore and detach: it clears to white, then stamps one
     * dark blob per sample point with blending on, its alpha taken from the surface height there.
     * It then makes a bitmap of pixelSize, uploads it under a fresh id for getTexture's
     * descriptor, registers that handle in the texture cache and stores the bitmap in save data.
     */
    private void renderHeightTexture() {
        if (!game.getSaveData().isCached(getTexture())) {
            RetainedTexture renderTexture = (RetainedTexture) game.getNavigator().getTextures().getOrCreate(getGravelTexture());

            renderTexture.restore();
            GLES20.glViewport(0, 0, getPixelSize(), getPixelSize());
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
            GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glEnable(GLES20.GL_BLEND);

            ShaderProgram shader = game.getNavigator().getShaders().getShader(ShaderType.shaderOneTex);
            shader.bind();

            game.getNavigator().getDefaultTexture().bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);

            GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, projMatrix.getValues(), 0);
            GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);

            // Sample counts are the extents in tens of units, spaced so the first and last samples
            // sit on the edges. An extent of 200 gives 20 samples 200 / 19 apart; two samples need
            // an extent of at least 20.
            int width = (int) grid.scale.x / 10;
            int height = (int) grid.scale.z / 10;

            float deltaX = grid.scale.x / (width - 1);
            float deltaY = grid.scale.z / (height - 1);

            Vector3 point = new Vector3();

            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    point.set(grid.position.x + i * deltaX,
                            0.0f,
                            grid.position.z + j * deltaY);

                    float shade = getHeightAt(point);
                    // Height is normalised to 0 at the lowest vertex and 1 at the highest,
                    // inverted, scaled by 0.25 and squared, so low ground gets a darker blob: the
                    // lowest point gives 0.0625 and the highest 0. Adding 0.03 times the signed
                    // distance to the nearest whole number varies it slightly; for example, height
                    // 10.3 adds 0.009 and 10.7 subtracts 0.009.
                    float alpha = (1.0f - (shade - grid.position.y) / grid.scale.y) * 0.25f;

                    alpha *= alpha;
                    float colorDelta = 0.03f * (shade - Math.round(shade));
                    alpha += colorDelta;

                    modelMatrix.setIdentity();
                    modelMatrix.translate(point.x, 0, point.z);
                    // Each blob is the shared item-shadow mesh, moved to the sample point and
                    // scaled by 14 in x and z.
                    modelMatrix.scale(14.0f, 1.0f, 14.0f);

                    GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelMatrix.getValues(), 0);
                    GLES20.glUniform4f(shader.getUniformLocation(UniformName.u_globalColor), 0.0f, 0.0f, 0.0f, alpha);

                    AbstractBuffer vertexBuffer = game.getNavigator().getMeshes().get(MeshType.gravelItemShadowVertices);
                    GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), 3, GLES20.GL_FLOAT, false, 0, vertexBuffer.getBuffer());
                    GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));

                    AbstractBuffer texCoordBuffer = game.getNavigator().getMeshes().get(MeshType.gravelShadowTextureCoordinates);
                    GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer.getBuffer());
                    GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));

                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                }
            }

            // Restores the blend and depth-test state this pass changed.
            GLES20.glDisable(GLES20.GL_BLEND);
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);

            Bitmap bitmap = game.getNavigator().getBitmaps().createBitmap(getPixelSize(), getPixelSize());
            TextureDescriptor descriptor = getTexture().getTexture();

            GlTexture handle = descriptor.createTexture(game);
            // Each render takes a new id, and the handle's id is set to it before the handle goes
            // into the cache under the descriptor.
            int id = game.getNavigator().getTextureUploader().nextId();

            game.getNavigator().getTextureUploader().upload(id, bitmap, descriptor.getFilter());

            handle.setTextureId(id);
            game.getNavigator().getTextures().put(descriptor, handle);

            ThumbnailKey key = getTexture();
            game.getSaveData().store(key, bitmap, null);
            game.getSaveData().setCached(key, false);

            renderTexture.detach();
        }
    }

    /**
     * Only marks the surface stale; nothing is rebuilt until the next ensureBuilt.
     */
    @Override
    public void reset() {
        needsRebuild = true;
    }

    /**
     * Builds the surface again at once, from the current seed.
     */
    public void buildGrid() {
        reset();
        ensureBuilt();
    }

    /**
     * Renders the offscreen gravel texture in passes inside one restore/detach pair. First comes
     * the height texture over the floor quad, mixed with scrolling noise. Then black blobs go
     * under decorations and incubating fish, and finally fish-shaped shadows are drawn for every
     * fish. renderHeightTexture runs first so the height texture has been rendered unless save
     * data already holds it.
     */
    private void drawShadows() {
        renderHeightTexture();

        RetainedTexture renderTexture = (RetainedTexture) game.getNavigator().getTextures().getOrCreate(getGravelTexture());

        renderTexture.restore();
        GLES20.glViewport(0, 0, getPixelSize(), getPixelSize());
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);

        final float[] texCoord = game.getNavigator().getScratchFloats();

        // Every coordinate gets the same clock time added, so the noise slides diagonally.
        // Example: scale 1.5 by 1.5 at time 2 gives u values 2, 2, 3.5, 3.5 and v values 2, 3.5,
        // 3.5, 2.
        texCoord[0] = unitSquareCoords[0] * scale.x + game.getNavigator().getClock().getTime();
        texCoord[1] = unitSquareCoords[1] * scale.y + game.getNavigator().getClock().getTime();
        texCoord[2] = unitSquareCoords[2] * scale.x + game.getNavigator().getClock().getTime();
        texCoord[3] = unitSquareCoords[3] * scale.y + game.getNavigator().getClock().getTime();
        texCoord[4] = unitSquareCoords[4] * scale.x + game.getNavigator().getClock().getTime();
        texCoord[5] = unitSquareCoords[5] * scale.y + game.getNavigator().getClock().getTime();
        texCoord[6] = unitSquareCoords[6] * scale.x + game.getNavigator().getClock().getTime();
        texCoord[7] = unitSquareCoords[7] * scale.y + game.getNavigator().getClock().getTime();

        fadeTexCoords.setFloats(texCoord);

        ShaderProgram shader = game.getNavigator().getShaders().getShader(ShaderType.shaderTwoTex);
        shader.bind();

        // Unit 0 samples the height texture and unit 1 the clock's noise texture.
        game.getNavigator().getTextures().getOrCreate(this.getTextureId()).bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
        game.getNavigator().getClock().getNoiseTexture().bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE1);

        modelMatrix.setIdentity();

        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelMatrix.getValues(), 0);
        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, projMatrix.getValues(), 0);

        GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
        GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler1), 1);
        world.getCell().getRenderable().draw(shader, 1.0f);

        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), 3, GLES20.GL_FLOAT, false, 0, gravelVertices.getFloatBuffer());
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));

        AbstractBuffer textureBuffer = game.getNavigator().getMeshes().get(MeshType.gravelBottomShadowFullTextureCoordinates);
        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, textureBuffer.getBuffer());
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));

        GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord1), 2, GLES20.GL_FLOAT, false, 0, fadeTexCoords.getFloatBuffer());
        GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord1));

        // Four indices from the common index mesh draw the floor quad as one strip.
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, 4, GLES20.GL_UNSIGNED_SHORT, game.getNavigator().getMeshes().get(MeshType.commonIndices).getBuffer());

        // Blobs are composited with premultiplied-alpha blending over the quad drawn above.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        //finally render the shadows of all the 'items'
        shader = game.getNavigator().getShaders().getShader(ShaderType.shaderOneTex);
        shader.bind();

        game.getNavigator().getDefaultTexture().bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);

        GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, projMatrix.getValues(), 0);
        GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
        // Every blob in the next two loops is black at alpha 0.4.
        GLES20.glUniform4f(shader.getUniformLocation(UniformName.u_globalColor), 0.0f, 0.0f, 0.0f, 0.4f);

        AbstractBuffer vertexBuffer = game.getNavigator().getMeshes().get(MeshType.gravelItemShadowVertices);
        AbstractBuffer texCoordBuffer = game.getNavigator().getMeshes().get(MeshType.gravelShadowTextureCoordinates);

        // Snapshot of the cell's food list via copyNonNull; it is cleared once the loop ends.
        game.getInventory().copyNonNull((List) world.getCell().getFood().getValue(), shadowItems);
        int size = shadowItems.size();

        for (int i = 0; i < size; i++) {
            DecoInstance instance = shadowItems.get(i);

            // Decorations of type bubbles cast no blob.
            if (instance.getType().getType2() == DecoType.bubbles) {
                continue;
            }

            modelMatrix.setIdentity();
            modelMatrix.translate(instance.getOffset().x, 0, instance.getOffset().z);

            // Blob size follows the decoration's width and scale: size.x 10 at scale 2 gives 14
            // units in x and 6 in z.
            float scale = 0.7f * instance.getType().getSize().x;
            modelMatrix.scale(scale * instance.getScale(), 1.0f, 0.3f * instance.getType().getSize().x * instance.getScale());

            GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelMatrix.getValues(), 0);
            GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), 3, GLES20.GL_FLOAT, false, 0, vertexBuffer.getBuffer());
            GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));

            GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer.getBuffer());
            GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }

        shadowItems.clear();

        // draw fish shadows
        game.getInventory().copyNonNull((List) world.getCell().getFishes().getValue(), flatShadowItems);
        size = flatShadowItems.size();

        for (int i = 0; i < size; i++)
        {
            FishEntity item = flatShadowItems.get(i);

            // Only fish whose data reports isIncubating get a round blob 60 times the fish scale
            // across, placed at the x and z of the transform's getHeading vector.
            if (item.getFishData().isIncubating())
            {
                Vector3 position = item.getMovement().getTransform().getHeading();

                float scale = item.getFishData().getScale();

                modelMatrix.setIdentity();
                modelMatrix.translate(position.x, 0, position.z);
                modelMatrix.scale(60.0f * scale, 1.0f, scale * 60.0f);

                GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelMatrix.getValues(), 0);
                GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), 3, GLES20.GL_FLOAT, false, 0, vertexBuffer.getBuffer());
                GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));

                GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer.getBuffer());
                GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            }
        }

        // This pass covers every fish in the list, incubating or not, drawing each through its
        // transform with the shadowFish texture.
        ShaderProgram fish = game.getNavigator().getShaders().getShader(ShaderType.shaderFishShadow);
        fish.bind();

        getShadowFishHandle().bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);
        GLES20.glUniformMatrix4fv(fish.getUniformLocation(UniformName.u_projMatrix), 1, false, projMatrix.getValues(), 0);
        GLES20.glUniform1i(fish.getUniformLocation(UniformName.u_sampler0), 0);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        size = flatShadowItems.size();

        for (int i = 0; i < size; i++)
        {
            flatShadowItems.get(i).getMovement().getTransform().draw(fish);
        }

        // Clears the list and turns depth testing back on before detaching the render texture;
        // blending stays enabled.
        flatShadowItems.clear();
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        renderTexture.detach();
    }
}
