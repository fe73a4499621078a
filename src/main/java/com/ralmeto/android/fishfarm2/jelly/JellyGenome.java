/*
 * Wraps one JellyGenomeNode and turns the JellyGenome2 genes inside it into texture keys and a
 * thumbnail name. Each gene is written with padTens, and colour components are first scaled by 99
 * and truncated. A body, inner or tentacle key gets "_pure" appended when the node's label differs
 * from the bred name. The three texture descriptors are built lazily on first request and then
 * kept. Later gene, label or state changes do not rebuild a descriptor that already exists.
 */
package com.ralmeto.android.fishfarm2.jelly;

import static com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter.padTens;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.actions.ThumbnailName;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.fish.LifeStage;
import com.ralmeto.android.fishfarm2.breeding.BaseGenome;
import com.ralmeto.android.fishfarm2.breeding.BreedCompatibility;
import com.ralmeto.android.fishfarm2.breeding.FishModel;
import com.ralmeto.android.fishfarm2.jelly.bounds.JellyBounds;
import com.ralmeto.android.fishfarm2.steering.movement.MovementModel;
import com.ralmeto.android.fishfarm2.aj.texture.ResourceTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.texturecache.TextureKey;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.jelly3.Jelly;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

public class JellyGenome extends BaseGenome {

    private TextureDescriptor body;
    private TextureDescriptor inner;
    private TextureDescriptor tentacle;
    /**
     * Package-private so that createController can read another genome's node directly.
     */
    JellyGenomeNode state;

    public JellyGenome(InjectorBase game) {
        // Uses element 0 of game.getAnalytics() as the node; the cast throws if that element is
        // not a JellyGenomeNode.
        this(game, (JellyGenomeNode) game.getAnalytics().get(0));
    }

    public JellyGenome(InjectorBase game, JellyGenomeNode state) {
        super(game);
        this.state = state;
    }

    @Override
    public FishModel getFishData() {
        return state;
    }

    public JellyGenomeNode getGenetics() {
        return getState();
    }

    public TextureDescriptor getBodyTexture() {
        return getBody();
    }

    public TextureDescriptor getDetailTexture() {
        return getInner();
    }

    public TextureDescriptor getShadowTexture() {
        return getTentacle();
    }

    public JellyGenomeNode getNode() {
        return getState();
    }

    public JellyGenomeNode getSource() {
        return getState();
    }

    public JellyGenomeNode getState() {
        return this.state;
    }

    public TextureDescriptor getBody() {
        // Built on first call only; later calls return the same descriptor even if the genes have
        // changed since.
        if (body == null) {
            body = new ResourceTextureDescriptor(buildBodyGenome());
        }
        return body;
    }

    public TextureDescriptor getInner() {
        if (inner == null) {
            inner = new ResourceTextureDescriptor(buildInnerGenome());
        }
        return inner;
    }

    public TextureDescriptor getTentacle() {
        if (tentacle == null) {
            tentacle = new ResourceTextureDescriptor(buildTentacleGenome());
        }
        return tentacle;
    }

    @Override
    public void load(ValueStore store, Object... values) {
        // Replaces the node with a fresh one around a new JellyGenome2, which then reads itself
        // and its genes from the store. The old node is dropped, but textures that were already
        // cached are kept.
        this.state = new JellyGenomeNode(game, new JellyGenome2(game));
        this.state.load(store, values);
    }

    @Override
    public void save(PersistentStore store, Object... values) {
        state.save(store, values);
    }

    /**
     * Field order is base type, pattern, body RGBA, then pattern-colour RGBA. A component of 0.5
     * becomes (int)(49.5), which is 49.
     */
    private String encodeBodyGenes() {
        StringBuilder tentacleBuilder = new StringBuilder()
                .append("jellygenome_body_")
                .append(padTens(state.getGenome().getBodyBaseType()))
                .append(padTens(state.getGenome().getBodyPattern()))
                .append(padTens((int) (state.getGenome().getBodyColor().getFirst() * 99)))
                .append(padTens((int) (state.getGenome().getBodyColor().getSecond() * 99)))
                .append(padTens((int) (state.getGenome().getBodyColor().getThird() * 99)))
                .append(padTens((int) (state.getGenome().getBodyColor().getFourth() * 99)))
                .append(padTens((int) (state.getGenome().getPatternColor().getFirst() * 99)))
                .append(padTens((int) (state.getGenome().getPatternColor().getSecond() * 99)))
                .append(padTens((int) (state.getGenome().getPatternColor().getThird() * 99)))
                .append(padTens((int) (state.getGenome().getPatternColor().getFourth() * 99)));
        String result = tentacleBuilder.toString();
        // Locked genomes map to separate "_pure" texture keys, so a named jelly never shares
        // textures with an unnamed one of the same genes.
        return (isLocked() ? result + "_pure" : result);
    }

    /**
     * Order is inner type, inner alpha, then inner-colour RGBA, each scaled by 99 the same way as
     * the body genes.
     */
    private String encodeInnerGenes() {
        // Encode the inner genes and colors of this genome.
        StringBuilder innerBuilder = new StringBuilder()
                .append("jellygenome_inner_")
                .append(padTens(state.getGenome().getInnerType()))
                .append(padTens((int) (state.getGenome().getInnerAlpha() * 99)))
                .append(padTens((int) (state.getGenome().getInnerColor().getFirst() * 99)))
                .append(padTens((int) (state.getGenome().getInnerColor().getSecond() * 99)))
                .append(padTens((int) (state.getGenome().getInnerColor().getThird() * 99)))
                .append(padTens((int) (state.getGenome().getInnerColor().getFourth() * 99)));
        String result = innerBuilder.toString();
        return (isLocked() ? result + "_pure" : result);
    }

    /**
     * Order is tentacle type, then tentacle-colour RGBA.
     */
    private String encodeTentacleGenes() {
        // Encode the tentacle genes and colors of this genome.
        StringBuilder tentacleBuilder = new StringBuilder()
                .append("jellygenome_tentacle_")
                .append(padTens(state.getGenome().getTentacleType()))
                .append(padTens((int) (state.getGenome().getTentacleColor().getFirst() * 99)))
                .append(padTens((int) (state.getGenome().getTentacleColor().getSecond() * 99)))
                .append(padTens((int) (state.getGenome().getTentacleColor().getThird() * 99)))
                .append(padTens((int) (state.getGenome().getTentacleColor().getFourth() * 99)));
        String result = tentacleBuilder.toString();
        return (isLocked() ? result + "_pure" : result);
    }

    /**
     * Joins the body, inner and tentacle fields in that order under a single "jellygenome_"
     * prefix. The result names the whole jelly for thumbnails, while the texture keys use the
     * three part-encodings instead.
     */
    private String encodeGenome() {

        StringBuilder builder = new StringBuilder()
                .append("jellygenome_")
                .append(padTens(state.getGenome().getBodyBaseType()))
                .append(padTens(state.getGenome().getBodyPattern()))
                .append(padTens((int) (state.getGenome().getBodyColor().getFirst() * 99)))
                .append(padTens((int) (state.getGenome().getBodyColor().getSecond() * 99)))
                .append(padTens((int) (state.getGenome().getBodyColor().getThird() * 99)))
                .append(padTens((int) (state.getGenome().getBodyColor().getFourth() * 99)))
                .append(padTens((int) (state.getGenome().getPatternColor().getFirst() * 99)))
                .append(padTens((int) (state.getGenome().getPatternColor().getSecond() * 99)))
                .append(padTens((int) (state.getGenome().getPatternColor().getThird() * 99)))
                .append(padTens((int) (state.getGenome().getPatternColor().getFourth() * 99)))
                // Encode the inner genes and colors of this genome.
                .append(padTens(state.getGenome().getInnerType()))
                .append(padTens((int) (state.getGenome().getInnerAlpha() * 99)))
                .append(padTens((int) (state.getGenome().getInnerColor().getFirst() * 99)))
                .append(padTens((int) (state.getGenome().getInnerColor().getSecond() * 99)))
                .append(padTens((int) (state.getGenome().getInnerColor().getThird() * 99)))
                .append(padTens((int) (state.getGenome().getInnerColor().getFourth() * 99)))
                // Encode the tentacle genes and colors of this genome.
                .append(padTens(state.getGenome().getTentacleType()))
                .append(padTens((int) (state.getGenome().getTentacleColor().getFirst() * 99)))
                .append(padTens((int) (state.getGenome().getTentacleColor().getSecond() * 99)))
                .append(padTens((int) (state.getGenome().getTentacleColor().getThird() * 99)))
                .append(padTens((int) (state.getGenome().getTentacleColor().getFourth() * 99)));
        String result = builder.toString();
        return (isLocked() ? result + "_pure" : result);
    }

    private ThumbnailName createGenomeInfo() {
        String encoded = encodeGenome();
        // Rebuilt on every call, combined with the main screen holder's prefix.
        return new ThumbnailName(encoded, game.getMainScreenHolder().getPrefix());
    }

    @Override
    public ThumbnailKey getResources() {
        return createGenomeInfo();
    }

    @Override
    public String getName() {
        // Re-encodes the full genome on each call, so the name reflects the current genes and
        // label.
        return createGenomeInfo().getBaseName();
    }

    @Override
    public TextureKey[] getGenes() {
        // The order body, inner, tentacle matches the getBodyTexture, getDetailTexture and
        // getShadowTexture trio.
        return new TextureKey[]{
                buildBodyGenome(), buildInnerGenome(), buildTentacleGenome()
        };
    }

    public TextureKey buildBodyGenome() {
        String encoded = encodeBodyGenes();
        return new TextureKey(encoded);
    }

    public TextureKey buildInnerGenome() {
        String encodedInner = encodeInnerGenes();
        return new TextureKey(encodedInner);
    }

    public TextureKey buildTentacleGenome() {
        String encodedTentacle = encodeTentacleGenes();
        return new TextureKey(encodedTentacle);
    }

    @Override
    public FishKind getProfile() {
        return FishKind.jelly;
    }

    @Override
    public boolean isLocked() {
        // A genome is locked whenever its node's label is anything other than the localized bred
        // name.
        return getState().hasCustomName();
    }

    @Override
    public boolean isAvailable(){
        return true;
    }

    @Override
    protected MovementModel createModel() {
        return new JellyBounds(game, this);
    }

    @Override
    public BreedCompatibility createController(BaseGenome genome) {
        // The profile check runs before asTank, so a genome of another kind never reaches the
        // jelly-specific comparison.
        if (genome.getProfile() != getProfile()) {
            return BreedCompatibility.incompatible;
        }
        JellyGenome other = genome.asTank();
        // The gene-level comparison of the two JellyGenome2 objects decides the result.
        return state.getGenome().matches(other.state.getGenome());
    }

    @Override
    public FishEntity createGenome(Aquarium farm, LifeStage startingStage) {
        // The new Jelly shares this genome instance, along with its cached textures.
        return new Jelly(game, farm, this, startingStage);
    }
}
