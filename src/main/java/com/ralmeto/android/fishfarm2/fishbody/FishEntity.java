/*
 * Moves and draws one fish. Each frame, update steers a moving fish toward the target point held
 * in acceleration. It smooths speed, pitch and movement with exponential blends that keep the same
 * rate at any frame rate, then moves the root origin and pushes it out of neighbours, collisions
 * and gravel. Last, it projects a screen box around the fish's centre. Stationary fish instead
 * rest on the gravel height and hand the work to the inherited animator. Drawing binds the fish
 * shader, two textures, the skinning uniforms and the trail-mesh positions, then draws the fins in
 * one of six orders chosen from the yaw.
 */
package com.ralmeto.android.fishfarm2.fishbody;

import android.opengl.GLES20;
import android.opengl.GLU;

import com.ralmeto.android.fishfarm2.animation.fins.FinRenderer;
import com.ralmeto.android.fishfarm2.animation.fins.FlapAnimator;
import com.ralmeto.android.fishfarm2.animation.fins.IdleCondition;
import com.ralmeto.android.fishfarm2.animation.fins.PectoralFinAnimator;
import com.ralmeto.android.fishfarm2.animation.fins.PelvicFinAnimator;
import com.ralmeto.android.fishfarm2.animation.fins.PhaseSource;
import com.ralmeto.android.fishfarm2.animation.fins.TailAnimator;
import com.ralmeto.android.fishfarm2.animation.spine.FishSpine;
import com.ralmeto.android.fishfarm2.aquarium.TankSize;
import com.ralmeto.android.fishfarm2.aj.texture.GlTexture;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.vbo.VertexBuffer;
import com.ralmeto.android.fishfarm2.buffer.CompactMixedFloatBuffer;
import com.ralmeto.android.fishfarm2.buffer.TrailMesh;
import com.ralmeto.android.fishfarm2.fishvisual.FishMesh;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderProgram;
import com.ralmeto.android.fishfarm2.gl.shader.ShaderType;
import com.ralmeto.android.fishfarm2.gl.shader.UniformName;
import com.ralmeto.android.fishfarm2.gl.shader.VertexAttribute;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.fish2.Fish;
import com.ralmeto.android.fishfarm2.math.Array3Float;
import com.ralmeto.android.fishfarm2.math.IdentityMatrix4;
import com.ralmeto.android.fishfarm2.math.Vector2;
import com.ralmeto.android.fishfarm2.math.Vector3;
import com.ralmeto.android.fishfarm2.gravel.GravelItem;
import com.ralmeto.android.fishfarm2.settings.SettingItem;
import com.ralmeto.android.fishfarm2.steering.FlockBehavior;

public class FishEntity extends FlockBehavior {
	protected FlapAnimator bodyRenderer;
	private FinRenderer tailRenderer;
	private PelvicFinAnimator finController;
	private TailAnimator bodyController;
	private PectoralFinAnimator headController;
	/**
	 * The fish's centre: origin plus the thrust offset and any separation push. Used for screen
	 * projection, returned by getHeading, and its z is returned by getWeight.
	 */
	protected Vector3 worldPosition = new Vector3();
	/**
	 * Scratch vector that findSpawnPosition fills in onTap before it becomes the origin.
	 */
	Vector3 targetPosition = new Vector3();
	/**
	 * Sampled by the tail animator in updateControllers; flagProvider is handed to the flap
	 * animator in the same place.
	 */
	protected PhaseSource speedProvider = new SpeedSource(this);
	protected IdleCondition flagProvider = new SwimmingFlag(this);
	private TextureDescriptor textureHandle;
	private SkinnedBody fishRenderer;
	/**
	 * Position array of the model geometry, cached on the first getProjection call.
	 */
	private Array3Float cameraView;
	private TrailMesh trailMesh;
	private FishSpine skinAnimator;
	private Vector3 swimForce = new Vector3();
	private Vector3 turnForce = new Vector3();
	private Vector3 probePoint = new Vector3();
	/**
	 * Cruising speed of 300 times scale. It stays zero for a fish that is stationary when
	 * constructed, until onDetach sets it.
	 */
	private float baseSpeed;
	private Vector3 thrust = new Vector3();
	private Fish gameContext;
	private Vector3 contactPoint = new Vector3();
	private Vector3 localVelocity = new Vector3();
	/**
	 * Same object as the inherited transform, so the matrix built in onTouchBegin is the one
	 * bindUniforms uploads.
	 */
	private final IdentityMatrix4 modelMatrix = transform;

	public FishEntity(InjectorBase global, Fish fish) {
		super(global, fish);
		this.gameContext = fish;
		// onTap, called next, replaces this yaw with a random one and sets speed back to zero.
		rotation.set(0, (float) (Math.PI / 2), 0);
		speed = 0.25f;
		onTap();
		// Only moving fish get a cruising speed here; for example, scale 0.5 gives 150.
		if (!entity.getStatus().isStationary()) {
			baseSpeed = 300 * entity.getStatus().getScale();
		}
	}

	@Override
	public void onDetach() {
		// Sets the cruising speed whatever the stationary state, so a fish that started stationary
		// can swim after this.
		baseSpeed = 300 * entity.getStatus().getScale();
	}

	public Array3Float getProjection() {
		if (cameraView == null) {
			// Reached through generateName() only once; later calls return the same cached array
			// object.
			cameraView = gameContext.generateName().getModel().getGeometry().getPositions();
		}

		return cameraView;
	}

	public FishVisualStatics getRenderer() {
		return world.getGraphics().getFishVisualStatics();
	}

	@Override
	public void onTap() {
		// The random yaw in [0, π) goes into both drift (the desired angles) and rotation, so the
		// fish starts with no pending turn.
		drift.set(0, world.getRandom().nextFloat() * (float) Math.PI, 0);
		rotation.set(drift);
		speed = 0;
		setIntensity(0);

		// Stationary fish copy their intensity from the animator; moving fish are placed at a
		// spawn position found by the scene.
		if (entity.getStatus().isStationary()) {
			setIntensity(getAnimator().getIntensity());
		} else {
			entity.getAquarium().getScene().findSpawnPosition(entity, getOrigin(), targetPosition);
			setOrigin(targetPosition);
		}

		// The steering target starts at the origin, so update sees zero distance and keeps the
		// current rotation until the target moves.
		acceleration.set(origin);
		extentX = 0f;
		// Fresh fin animators on every tap, so earlier fin state is dropped.
		initControllers();
		bounced = false;
	}

	protected void initControllers() {
		headController = new PectoralFinAnimator(world, this);
		bodyRenderer = new FlapAnimator(world, this);
		bodyController = new TailAnimator(world, this);
		finController = new PelvicFinAnimator(world, this);
		tailRenderer = new FinRenderer(world, this);
	}

	@Override
	public void onReset() {
		// For a moving fish, update wraps this yaw of -2 back into [0, 2π] on the next frame.
		rotation.set(0, -2, 0);
	}

	/**
	 * Returns the half-width and half-height of the fish's screen box, not a velocity. Stationary
	 * fish use 50 times scale on both axes. Otherwise the model size is rotated by yaw and roll;
	 * for example, size (10, 4, 20) at zero rotation and scale 1 gives width 20·0.6 = 12 and
	 * height 4·0.5 = 2.
	 */
	@Override
	public Vector2 getDesiredVelocity() {
		Vector2 ret;
		
		if (entity.getStatus().isStationary()) {
			ret = world.getGraphics().createVector2(50 * entity.getStatus().getScale(), 50 * entity.getStatus().getScale());
		} else {
			Vector3 s = gameContext.generateName().getModel().getSize();
			float width = (float) ((s.z * Math.abs(Math.cos(rotation.y)) + (s.x * Math.cos(rotation.z) + s.y * Math.sin(Math.abs(rotation.z))) * Math.abs(Math.sin(rotation.y))) * 0.6 * entity.getStatus().getScale());
			float height = (float) ((s.x * Math.sin(Math.abs(rotation.z)) + s.y * Math.cos(rotation.z)) * 0.5 * entity.getStatus().getScale());

			ret = world.getGraphics().createVector2(width, height);
		}
		
		return ret;
	}

	private void updateScreenBounds() {
		Vector2 velocity = getDesiredVelocity();
		float[] result = world.getGraphics().getProjectBuffer();
		// Projects the lower-left corner with an identity model-view. The shared result buffer is
		// read before the second projection overwrites it.
		GLU.gluProject(worldPosition.x - velocity.x, worldPosition.y - velocity.y, worldPosition.z, IdentityMatrix4.getInstance().getValues(), 0,
				entity.getAquarium().getScene().getProjectionMatrix().getValues(), 0, world.getDisplay().getViewport().getValues(), 0, result, 0);
		position.x = result[0];
		position.y = result[1];

		GLU.gluProject(worldPosition.x + velocity.x, worldPosition.y + velocity.y, worldPosition.z, IdentityMatrix4.getInstance().getValues(), 0,
				entity.getAquarium().getScene().getProjectionMatrix().getValues(), 0, world.getDisplay().getViewport().getValues(), 0, result, 0);
		// The upper-right corner goes into the inherited velocity field, so position and velocity
		// together hold the screen box that bounceOffEdges checks.
		this.velocity.x = result[0];
		this.velocity.y = result[1];
		bounceOffEdges();
	}

	/**
	 * Called when a pellet is near; no drawing shows the mouth open.
	 */
	public void openMouth() {
	}

	/**
	 * Returns the wrapped yaw error from the last update.
	 */
	public float getTurnAngle() {
		return extentZ;
	}

	public FishSpine getSkinAnimator() {
		// Created on first use; update uses its return value as the yaw step for the frame.
		if (skinAnimator == null) {
			skinAnimator = new FishSpine(world, this);
		}

		return skinAnimator;
	}

	public float getLastDelta() {
		// extentY holds the frame delta stored by update.
		return extentY;
	}

	protected void updateControllers() {
		// Skipped while bounced. The pelvic animator reads the tail animator, so the tail animator
		// must update first. All four are created by initControllers, which the constructor
		// reaches through onTap.
		if (!bounced) {
			headController.update(world);
			bodyController.update(speedProvider);
			finController.update(bodyController);
			bodyRenderer.update(flagProvider);			
		}
	}

	@Override
	public void update(float delta) {
		float scaleMultiplier = entity.getStatus().getScale();

		// Stationary fish sit 5·scale below the gravel height, and their centre is 50·scale above
		// that; for example, height 10 and scale 2 give origin.y 0 and centre y 100.
		if (entity.getStatus().isStationary()) {
			origin.y = ((GravelItem)entity.getAquarium().getGravel().get()).getWorker().heightAt(origin);
			origin.y = origin.y - 5 * scaleMultiplier;
			worldPosition.set(origin);
			worldPosition.y = worldPosition.y + 50 * scaleMultiplier;
			getAnimator().update(delta);
			updateScreenBounds();
		} else {

			// While started, the target height is 0.9 of the tank's z extent, and angle runs until
			// it reaches about 3π/2.
			if (started) {
				angle += delta;
				acceleration.y = ((TankSize)entity.getAquarium().getTankSize().get()).getBounds().getExtent(world).z * 0.9f;
				if (angle >= 4.712389F) {
					started = false;
				}
			}

			// Stored for getLastDelta.
			extentY = delta;
			entity.getStatus().getSchooling().update(delta);
			// update speed
			float factor = (float) Math.pow(0.95f, 30 * delta);
			speed = speed * factor + (1 - factor) * intensity;

			Vector3.subtractInto(acceleration, origin, localVelocity);
			// localVelocity becomes the unit direction to the target, and dist is its length
			// before normalising.
			float dist = localVelocity.normalize();

			Vector2 maxVelocity = world.getGraphics().createVector2(localVelocity.x, localVelocity.z);
			float perc = maxVelocity.length();

			// Share of the direction that lies in the horizontal plane; for example, (0.6, 0.8, 0)
			// gives 0.6/1.4 ≈ 0.43. Set to 0 when both parts are zero, so it never divides by
			// zero.
			perc = (perc + Math.abs(localVelocity.y)) > 0 ? perc / (perc + Math.abs(localVelocity.y)) : 0;

			if (dist == 0) {
				drift.set(rotation);
			} else {
				// Desired yaw from the direction: (0,0,-1) gives asin(0) = 0 and (1,0,0) gives
				// asin(-1)+π = π/2. These match the sin/-cos heading used for swimForce below.
				drift.y = (float) (localVelocity.z >= 0 ? ((Math.asin(-localVelocity.x) + (float) Math.PI)) : Math.asin(localVelocity.x));
				drift.z = (float) Math.asin(localVelocity.y);
			}

			// Wraps the yaw error once by 2π so the fish turns the short way; for example, 6.0
			// becomes about -0.28.
			extentZ = drift.y - rotation.y;
			if (extentZ > (float) Math.PI) {
				extentZ -= 2 * (float) Math.PI;
			} else if (extentZ < -(float) Math.PI) {
				extentZ += 2 * (float) Math.PI;
			}

			float delta2 = drift.z - rotation.z;

			factor = (float) Math.pow(0.7f, 30 * (delta));
			// Pitch step is the pitch error times delta times speed, smoothed at 0.7 per 1/30 s
			// and added to the roll/pitch angle in z.
			extentX = extentX * factor + delta2 * delta * speed * (1 - factor);

			rotation.z += extentX; // slowly turn to desired vertical angle
			rotation.y += getSkinAnimator().update(delta, extentZ * speed, rotation.z);

			// Keeps yaw within [0, 2π] for the fin-order tests in renderPass.
			if (rotation.y > 2 * (float) Math.PI) {
				rotation.y -= 2 * (float) Math.PI;
			} else if (rotation.y < 0) {
				rotation.y += 2 * (float) Math.PI;
			}

			float arriveDistance;
			float horizontalSpeed;

			// Slowing radius grows with speed and scale; speed 0.5 at scale 1 gives 10 when
			// schooling and 50 otherwise.
			if (entity.getStatus().getSchooling().isActive()) {
				arriveDistance = 20 * speed * scaleMultiplier;
			} else {
				arriveDistance = 100 * speed * scaleMultiplier;
			}

			// Turning cuts forward speed. With baseSpeed 300, a yaw error of π/2 and perc 1, this
			// gives 150 when schooling and about 212 otherwise.
			if (entity.getStatus().getSchooling().isActive()) {
				horizontalSpeed = baseSpeed * (1 - Math.abs(extentZ) / (float) Math.PI) * perc;
			} else {
				horizontalSpeed = (float) (perc * (baseSpeed * Math.sqrt(1 - Math.abs(extentZ) / (float) Math.PI)));
			}

			float baseVertical = baseSpeed;

			// Inside the slowing radius both speeds scale down with distance, so the fish eases to
			// a stop at the target.
			if (dist < arriveDistance) {
				float correctionFactor = dist / arriveDistance;
				baseVertical = correctionFactor * baseVertical;
				horizontalSpeed = correctionFactor * horizontalSpeed;
			}

			getSkinAnimator().setSpeed(Math.min(1, dist / arriveDistance) * speed);

			float horizontalXZ = (float) Math.sqrt(localVelocity.x * localVelocity.x + localVelocity.z * localVelocity.z);

			// The push follows the current heading, not the target direction, so the fish only
			// reaches the target as its yaw and pitch turn toward it.
			swimForce.set((float) (Math.sin(rotation.y) * horizontalXZ), (float) (Math.sin(rotation.z) * Math.abs(localVelocity.y)), (float) (-Math.cos(rotation.y) * horizontalXZ));
			swimForce.normalize();
			swimForce.x *= speed * delta * horizontalSpeed;
			swimForce.y *= speed * delta * baseVertical;
			swimForce.z *= speed * delta * horizontalSpeed;

			// The applied movement (alignment) eases toward swimForce at half per 1/30 s.
			factor = (float) Math.pow(0.5, 30 * delta);
			this.alignment.x = this.alignment.x * factor + swimForce.x * (1 - factor);
			this.alignment.y = this.alignment.y * factor + swimForce.y * (1 - factor);
			this.alignment.z = this.alignment.z * factor + swimForce.z * (1 - factor);

			// Within 25 units of the target while schooling, the raw heading push is mixed with a
			// direct pull toward the target. At dist 10 that is 0.4 heading and 0.6 pull.
			if (!(entity.getStatus().getSchooling().isActive() && dist < 25)) {
				this.origin.x += alignment.x;
				this.origin.y += alignment.y;
				this.origin.z += alignment.z;
			} else {
				// smoothly return to bounding range of flock
				turnForce.set(acceleration.x - origin.x, acceleration.y - origin.y, acceleration.z - origin.z);
				turnForce.normalize();
				turnForce.x *= speed * delta * horizontalSpeed;
				turnForce.y *= speed * delta * baseVertical;
				turnForce.z *= speed * delta * horizontalSpeed;

				float alpha = dist / 25;
				float beta = 1 - alpha;
				this.origin.x += alpha * swimForce.x + beta * turnForce.x;
				this.origin.y += alpha * swimForce.y + beta * turnForce.y;
				this.origin.z += alpha * swimForce.z + beta * turnForce.z;
			}

			// An extra sink of cos²(angle)·400·delta, strongest at angle π and zero at 3π/2.
			if (started) {
				this.origin.y -= Math.cos(angle) * Math.cos(angle) * 400 * delta;
			}
			
			// The thrust vector turns the model's centre offset by yaw and by pitch plus the
			// model's centre pitch, giving the offset from origin to the centre.
			float a = rotation.z + gameContext.generateName().getModel().getCenterPitch();
			float pushForce = gameContext.generateName().getModel().getCenterOffset() * scaleMultiplier;

			thrust.set((float)(pushForce * Math.cos(a) * -Math.sin(rotation.y)), (float)(pushForce * -Math.sin(a)),
					(float)(Math.cos(a) * pushForce * Math.cos(rotation.y)));

			Vector3.addInto(this.origin, thrust, worldPosition);
			// The separation from neighbours is added to the centre only when it is non-zero.
			computeSeparation(contactPoint);
			
			if (!contactPoint.isZero()) {
				worldPosition.add(contactPoint);				
			}

			if (entity.getAquarium().getScene().resolveCollision(contactPoint, worldPosition, 50 * scaleMultiplier)) {
				entity.getStatus().getSchooling().registerCollision();
			}
			
			// Whatever contactPoint holds after resolveCollision is also applied to origin, so it
			// carries over to later frames.
			this.origin.add(contactPoint);
			applyBoundaryForce(delta, scaleMultiplier);

			updateControllers();
			
			// Probe point under the fish: origin's x and z, with y half the scaled model height
			// below the centre.
			probePoint.set(origin);
			probePoint.y = worldPosition.y - gameContext.generateName().getModel().getSize().y * scaleMultiplier * 0.5f;
			
			if (((GravelItem)entity.getAquarium().getGravel().get()).getWorker().covers(probePoint)) {
				float h = ((GravelItem)entity.getAquarium().getGravel().get()).getWorker().surfaceHeightAt(probePoint);
				
				// Float.MIN_VALUE is treated as "no surface here".
				if (h != Float.MIN_VALUE) {
					// lift the fish above the gravel surface
					this.finController.setTarget(0);
					float diff = (h - probePoint.y);
					// Small overlaps lift gently and large ones fully: diff 5 becomes 2.5, diff 20
					// stays 20. The target rises by the same amount, so steering does not pull the
					// fish back down.
					diff = diff * Math.min(diff / 10, 1);
					this.origin.y = this.origin.y + diff;
					this.acceleration.y = this.acceleration.y + diff;	
				}				
			}

			// The centre is rebuilt from the moved origin before projecting the screen box and
			// refreshing the trail mesh.
			Vector3.addInto(this.origin, thrust, worldPosition);
			updateScreenBounds();
			getTrailMesh().update(getProjection().getData());
		}
	}

	protected TrailMesh getTrailMesh() {
		if (trailMesh == null) {
			// Sized to the model's position count and filled at once, so bindUniforms has vertex
			// data on first use.
			trailMesh = new TrailMesh(getProjection().size(), true);
			trailMesh.update(getProjection().getData());
		}

		return trailMesh;
	}

	@Override
	public void onTouchBegin() {
		// Only moving, non-bounced fish build a model matrix here: translate to origin, turn by
		// yaw plus π/2, then apply uniform scale.
		if (!bounced && !entity.getStatus().isStationary()) {
			modelMatrix.setIdentity();
			modelMatrix.translate(origin.x, origin.y, origin.z);
			modelMatrix.rotate(rotation.y + (float) Math.PI / 2, 0, 1, 0);
			float scale = entity.getStatus().getScale();
			modelMatrix.scale(scale, scale, scale);

			ShaderProgram program = bindUniforms(entity.getAquarium().getScene().getProjectionMatrix(), entity.getAquarium().getScene().getLightPosition());
			bindTexCoords(program);
			bindSkinAttributes(program);
			bodyRenderer.beginDraw();
		}
	}

	private void drawCached() {
		// Runs only when the openGlOutOfScreenCache setting is true. The getter results are
		// discarded, though getTexture does cache textureHandle.
		if ((Boolean)world.getApplication().getPreferences().getSettings().get(SettingItem.openGlOutOfScreenCache).getValue()) {
			getTexture();
			getFishShader();
			getVertexCache();
			getSkinCache();

			tailRenderer.bindFins();
			bodyRenderer.endDraw();
		}
	}

	@Override
	public void onTouchEnd() {
		// Four cases: stationary or moving, each with a cached path when bounced and a full draw
		// otherwise.
		if (entity.getStatus().isStationary()) {
			if (bounced) {
				getAnimator().drawCached();
			} else {
				getAnimator().draw();
			}
		} else {
			if (bounced) {
				drawCached();
			} else {
				renderPass(entity.getAquarium().getScene().getProjectionMatrix(), entity.getAquarium().getScene().getLightPosition());
			}
		}
	}

	protected void renderPass(IdentityMatrix4 projMatrix, Vector3 lightPos) {
		// Blending with source factor one expects colours already multiplied by alpha.
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		ShaderProgram shader = bindUniforms(projMatrix, lightPos);
		bindTexCoords(shader);
		bindSkinAttributes(shader);

		// Culling is off so fins show from both sides; it is turned back on after the fins are
		// drawn.
		GLES20.glDisable(GLES20.GL_CULL_FACE);
		// Yaw within 0.8 of π uses one pair of orders, yaw within 0.8 of 0 or 2π another, and the
		// remaining yaws pick an order by side.
		if (Math.abs((float) Math.PI - rotation.y) < 0.8f) {
			if (rotation.y < (float) Math.PI) {
				tailRenderer.drawFins(FinLayout.tailFinPelLPelRPecLPecR);
			} else {
				tailRenderer.drawFins(FinLayout.tailFinPelRPelLPecLPecR);
			}

		} else if (rotation.y < 0.8f || rotation.y > 2 * (float) Math.PI - 0.8f) {
			if (rotation.y < (float) Math.PI) {
				tailRenderer.drawFins(FinLayout.PelLPelRPecLPecRFinTail);
			} else {
				tailRenderer.drawFins(FinLayout.PelRPelLPecLPecRFinTail);
			}
		} else if (rotation.y > 0 && rotation.y < (float) Math.PI) {
			tailRenderer.drawFins(FinLayout.PelLPecLFinTailPelRPecR);
		} else {
			tailRenderer.drawFins(FinLayout.PelRPecRFinTailPelLPecL);
		}

		GLES20.glEnable(GLES20.GL_CULL_FACE);
	}

	private VertexBuffer getVertexCache() {
		return world.getGraphics().getFishVisualStatics().getTexCoordBuffer();
	}

	protected void bindTexCoords(ShaderProgram shader) {
		VertexBuffer buffer = getVertexCache();
		buffer.bind();
		// Two floats per vertex, tightly packed from offset 0 of the shared texture-coordinate
		// buffer.
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord0), 2, GLES20.GL_FLOAT, false, 0, 0);
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord0));
		buffer.unbind();
	}

	private VertexBuffer getSkinCache() {
		return gameContext.generateName().getModel().getSkinBuffer();
	}

	protected void bindSkinAttributes(ShaderProgram shader) {
		VertexBuffer buffer = getSkinCache();
		buffer.bind();
		// Four attributes are interleaved in one skin buffer with a stride of bytesPerVertex3. The
		// offsets are counted in floats, so they are multiplied by 4 to get bytes.
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_texCoord1), CompactMixedFloatBuffer.extraComponents(), GLES20.GL_FLOAT, false,
				CompactMixedFloatBuffer.bytesPerVertex3(), CompactMixedFloatBuffer.extraOffset() * 4);
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_texCoord1));

		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_matrixWeights), CompactMixedFloatBuffer.weightComponents(), GLES20.GL_FLOAT, false,
				CompactMixedFloatBuffer.bytesPerVertex3(), CompactMixedFloatBuffer.weightOffset() * 4);
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_matrixWeights));

		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_matrixIndices), CompactMixedFloatBuffer.indexComponents(), GLES20.GL_FLOAT, false,
				CompactMixedFloatBuffer.bytesPerVertex3(), CompactMixedFloatBuffer.indexOffset() * 4);
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_matrixIndices));

		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_normal), CompactMixedFloatBuffer.normalComponents(), GLES20.GL_FLOAT, false,
				CompactMixedFloatBuffer.bytesPerVertex3(), CompactMixedFloatBuffer.normalOffset() * 4);
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_normal));

		buffer.unbind();
	}

	private ShaderProgram getFishShader() {
		return world.getGraphics().getShaders().get(ShaderType.shaderFish);
	}

	private GlTexture getTexture() {
		if (textureHandle == null) {
			textureHandle = gameContext.generateName().getTextureSource();
		}

		return world.getGraphics().getTextures().get(textureHandle);
	}

	protected ShaderProgram bindUniforms(IdentityMatrix4 projMatrix, Vector3 lightPos) {
		ShaderProgram shader = getFishShader();
		// The program must be bound first, because glUniform calls apply to the current program.
		shader.bind();

		// The fish texture goes on unit 0 and the shared primary texture on unit 1, matching the
		// sampler values set below.
		getTexture().bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE0);

		world.getGraphics().getSharedTextures().getPrimary().bindToUnit(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE1);

		GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_modelViewMatrix), 1, false, modelMatrix.getValues(), 0);
		GLES20.glUniformMatrix4fv(shader.getUniformLocation(UniformName.u_projMatrix), 1, false, projMatrix.getValues(), 0);
		// 27 vec4 entries of skinning matrices
		GLES20.glUniform4fv(shader.getUniformLocation(UniformName.u_skin_matrices), 27, getSkinAnimator().getMesh().getFloatBuffer());
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler0), 0);
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_sampler1), 1);
		GLES20.glUniform1f(shader.getUniformLocation(UniformName.u_ambient), gameContext.generateName().getVisualTraits().trait13);
		GLES20.glUniform1f(shader.getUniformLocation(UniformName.u_diffuse), gameContext.generateName().getVisualTraits().trait14);
		GLES20.glUniform3f(shader.getUniformLocation(UniformName.u_lightPos), lightPos.x, lightPos.y, lightPos.z);
		GLES20.glUniform1i(shader.getUniformLocation(UniformName.u_useTwoSidedNormal), 0);

		GLES20.glUniform4f(shader.getUniformLocation(UniformName.u_globalColor), 1, 1, 1, 1);

		// Positions come from the trail mesh's buffer in client memory, not from a bound VBO.
		GLES20.glVertexAttribPointer(shader.getAttribLocation(VertexAttribute.a_position), TrailMesh.componentCount(), GLES20.GL_FLOAT, false, TrailMesh.stride(),
				getTrailMesh().getBuffer());
		GLES20.glEnableVertexAttribArray(shader.getAttribLocation(VertexAttribute.a_position));

		return shader;
	}

	public FishMesh getWorldState() {
		return gameContext.generateName().getModel();
	}

	public Fish getContext() {
		return gameContext;
	}

	public void clearBody() {
		bodyRenderer.startFlap();
	}

	public SkinnedBody getFishRenderer() {
		if (fishRenderer == null) {
			fishRenderer = new SkinnedBody(world, gameContext);
		}

		return fishRenderer;
	}

	@Override
	public void releaseAnimator() {
		// The body renderer is unloaded and cleared so that getFishRenderer builds a new one on
		// its next call.
		super.releaseAnimator();
		if (fishRenderer != null) {
			fishRenderer.unload();
			fishRenderer = null;
		}

		// The model is updated and then cleared only if one is loaded.
		if (gameContext.generateName().hasModel()) {
			gameContext.generateName().getModel().update();
			gameContext.generateName().clearModel();
		}

	}

	@Override
	public void handleEvent(ShaderProgram program) {
		getFishRenderer().render(program);
	}

	public Vector3 getRootPosition() {
		// Returns the live origin, so callers that change it move the fish.
		return origin;
	}

	@Override
	public Vector3 getHeading() {
		// The centre, not a direction; getWeight returns its z.
		return worldPosition;
	}

	@Override
	public float getWeight() {
		return worldPosition.z;
	}

}
