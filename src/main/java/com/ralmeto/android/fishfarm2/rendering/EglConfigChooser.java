/*
 * Picks the EGL config for a GLSurfaceView. getConfigs lists every config on the display, and
 * wrapConfigs caches each one's channel sizes in a candidate. chooseConfig sorts each candidate
 * into one of three tiers against the target sizes (8-bit RGBA, 8-bit depth, no stencil, ES2
 * renderable): exact match, at least the targets, or merely having each requested channel. It
 * returns a config from the first tier that is not empty. With all tiers empty it switches the
 * inventory to its fallback and returns the first config, or throws when there is no activity
 * injector.
 */
package com.ralmeto.android.fishfarm2.rendering;

import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    // EGL10 does not define the OpenGL ES 2 renderable bit
    private static final int EGL_OPENGL_ES2_BIT = 4;

    /**
     * Snapshot of one config's attributes, read once so the tier tests and the scoring never query
     * EGL again.
     */
    static class EglConfigCandidate {
        public EGLConfig config;
        public int redBits;
        public int greenBits;
        public int blueBits;
        public int depthBits;
        public int alphaBits;
        public int stencilBits;
        public int renderableType;

        public EglConfigCandidate(EGL10 egl, EGLDisplay display, EGLConfig config) {
            this.config = config;
            this.redBits = queryAttrib(egl, display, config, EGL10.EGL_RED_SIZE);
            this.greenBits = queryAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE);
            this.blueBits = queryAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE);
            this.depthBits = queryAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
            this.alphaBits = queryAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE);
            this.stencilBits = queryAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
            this.renderableType = queryAttrib(egl, display, config, EGL10.EGL_RENDERABLE_TYPE);
        }

        private static int queryAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
            int[] result = new int[1];
            // A failed query reads as 0, so that config counts as lacking the channel in every
            // tier test.
            return egl.eglGetConfigAttrib(display, config, attribute, result) ? result[0] : 0;
        }

        /**
         * Sum of all six sizes, used for tie-breaks and by selectSmallest; R8 G8 B8 A8 with depth
         * 24 and stencil 8 gives 64.
         */
        private int totalBits() {
            return redBits + greenBits + blueBits + alphaBits + depthBits + stencilBits;
        }

        public boolean isSmallerThan(EglConfigCandidate other) {
            return totalBits() < other.totalBits();
        }

        /**
         * With the default weights, colour and depth bits add and stencil bits subtract: R8 G8 B8
         * A8 D16 S8 scores 32 + 16 - 8 = 40, and the same config without stencil scores 48 and
         * wins.
         */
        public float weightedScore(float redWeight, float greenWeight, float blueWeight, float alphaWeight,
                float depthWeight, float stencilWeight) {
            return redBits * redWeight + greenBits * greenWeight + blueBits * blueWeight + alphaBits * alphaWeight
                    + depthBits * depthWeight + stencilBits * stencilWeight;
        }
    }

    private InjectorBase gameContext;

    /**
     * Target sizes shared by matchesExact, matchesAtLeast and hasRequiredChannels.
     */
    private int mRedSize = 8;
    private int mGreenSize = 8;
    private int mBlueSize = 8;
    private int mAlphaSize = 8;
    private int mDepthSize = 8;
    private int mStencilSize = 0;
    private float mRedWeight = 1;
    private float mGreenWeight = 1;
    private float mBlueWeight = 1;
    private float mAlphaWeight = 1;
    private float mDepthWeight = 1;
    private float mStencilWeight = -1;

    public EglConfigChooser(InjectorBase gameContext) {
        this.gameContext = gameContext;
    }

    private static EGLConfig[] getConfigs(EGL10 egl, EGLDisplay display) {
        int[] configCount = new int[1];
        // The first call passes no array and only fills configCount; the second fills an array of
        // exactly that length.
        egl.eglGetConfigs(display, null, 0, configCount);
        EGLConfig[] configs = new EGLConfig[configCount[0]];
        egl.eglGetConfigs(display, configs, configs.length, configCount);
        return configs;
    }

    private static EglConfigCandidate[] wrapConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        EglConfigCandidate[] result = new EglConfigCandidate[configs.length];
        for (int i = 0; i < configs.length; i++) {
            result[i] = new EglConfigCandidate(egl, display, configs[i]);
        }
        return result;
    }

    private boolean matchesExact(EglConfigCandidate config) {
        return config.alphaBits == mAlphaSize && config.redBits == mRedSize && config.greenBits == mGreenSize
                && config.blueBits == mBlueSize && config.depthBits == mDepthSize && config.stencilBits == mStencilSize
                && (config.renderableType & EGL_OPENGL_ES2_BIT) != 0;
    }

    private boolean matchesAtLeast(EglConfigCandidate config) {
        return config.alphaBits >= mAlphaSize && config.redBits >= mRedSize && config.greenBits >= mGreenSize
                && config.blueBits >= mBlueSize && config.depthBits >= mDepthSize && config.stencilBits >= mStencilSize
                && (config.renderableType & EGL_OPENGL_ES2_BIT) != 0;
    }

    /**
     * Only checks presence: a channel with a target above 0 needs at least one bit, so R5 G6 B5
     * with depth 16 passes here against the 8-bit targets, while stencil (target 0) is not
     * checked.
     */
    private boolean hasRequiredChannels(EglConfigCandidate config) {
        return (this.mAlphaSize <= 0 || config.alphaBits > 0) && (this.mRedSize <= 0 || config.redBits > 0)
                && (this.mGreenSize <= 0 || config.greenBits > 0) && (this.mBlueSize <= 0 || config.blueBits > 0)
                && (this.mDepthSize <= 0 || config.depthBits > 0) && (this.mStencilSize <= 0 || config.stencilBits > 0)
                && (config.renderableType & EGL_OPENGL_ES2_BIT) != 0;
    }

    /**
     * The list must not be empty; chooseConfig only calls this with a filled tier. A higher score
     * wins; on equal scores the smaller total wins, and on equal totals the earlier candidate
     * stays.
     */
    private EglConfigCandidate selectBestWeighted(List<EglConfigCandidate> configs) {
        EglConfigCandidate bestConfig = configs.get(0);
        float bestWeight =
                bestConfig.weightedScore(mRedWeight, mGreenWeight, mBlueWeight, mAlphaWeight, mDepthWeight,
                        mStencilWeight);
        for (int i = 1; i < configs.size(); i++) {
            EglConfigCandidate newConfig = configs.get(i);
            float newWeight =
                    newConfig.weightedScore(mRedWeight, mGreenWeight, mBlueWeight, mAlphaWeight, mDepthWeight,
                            mStencilWeight);
            EglConfigCandidate chosenConfig;
            if (newWeight == bestWeight) {
                chosenConfig = newConfig.isSmallerThan(bestConfig) ? newConfig : bestConfig;
            } else {
                chosenConfig = newWeight > bestWeight ? newConfig : bestConfig;
            }
            // bestWeight changes only when the new candidate wins, so it always holds bestConfig's
            // own score.
            if (chosenConfig == newConfig) {
                bestWeight = newWeight;
            }
            bestConfig = chosenConfig;
        }
        return bestConfig;
    }

    /**
     * Strict comparison keeps the earliest of several equally small candidates.
     */
    private EglConfigCandidate selectSmallest(List<EglConfigCandidate> configs) {
        EglConfigCandidate bestConfig = configs.get(0);
        for (int i = 1; i < configs.size(); i++) {
            EglConfigCandidate newConfig = configs.get(i);
            if (newConfig.isSmallerThan(bestConfig)) {
                bestConfig = newConfig;
            }
        }
        return bestConfig;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig[] configs = getConfigs(egl, display);
        List<EglConfigCandidate> configsExact = new ArrayList<EglConfigCandidate>();
        List<EglConfigCandidate> configsAtLeast = new ArrayList<EglConfigCandidate>();
        List<EglConfigCandidate> configsMaybeAtLeast = new ArrayList<EglConfigCandidate>();
        EglConfigCandidate[] candidates = wrapConfigs(egl, display, configs);
        for (EglConfigCandidate candidate : candidates) {
            // The else-if chain puts each candidate in at most one list; an exact match would also
            // pass matchesAtLeast, so testing it first keeps it out of the second tier.
            if (matchesExact(candidate)) {
                configsExact.add(candidate);
            } else if (matchesAtLeast(candidate)) {
                configsAtLeast.add(candidate);
            } else if (hasRequiredChannels(candidate)) {
                configsMaybeAtLeast.add(candidate);
            }
        }

        EglConfigCandidate chosenConfig;
        if (configsExact.size() > 0) {
            chosenConfig = selectBestWeighted(configsExact);
        } else if (configsAtLeast.size() > 0) {
            // Here the least total wins, so D16 S0 is taken over D24 S8 even though both meet the
            // targets.
            chosenConfig = selectSmallest(configsAtLeast);
        } else if (configsMaybeAtLeast.size() > 0) {
            chosenConfig = selectBestWeighted(configsMaybeAtLeast);
        } else {
            // No candidate is ES2 renderable with the needed channels; with an activity injector
            // the inventory is switched to its fallback and the first listed config is used
            // anyway.
            if (gameContext.hasActivityInjector()) {
                gameContext.getActivityInjector().getInventory().useFallback();
                chosenConfig = candidates[0];
            } else {
                throw new IllegalArgumentException("No compatible config and no fallback config chosen");
            }
        }
        return chosenConfig.config;
    }

}
