package com.ralmeto.android.fishfarm2.random;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.PanelVisibility;
import com.ralmeto.android.fishfarm2.modes.VisibilityState;
import com.ralmeto.android.fishfarm2.observable.ObservableBase;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;

/**
 * The random numbers of the running session (seeded anew at each start), and the state of the
 * session that the tank's drawing reads: whether the fish and food panels show. Without an activity,
 * as in the live wallpaper, both panels show.
 */
public class SessionRandom extends PositiveRandom {
	private static final long serialVersionUID = 1L;

	private final transient InjectorBase context;
	private final transient ObservableSubject<PanelVisibility> panelShown = new ObservableSubject<PanelVisibility>(PanelVisibility.show);
	private final transient ObservableSubject<VisibilityState> foodShown = new ObservableSubject<VisibilityState>(VisibilityState.show);

	public SessionRandom(InjectorBase context) {
		super();
		this.context = context;
	}

	/**
	 * A seed for a generator of its own (breeding).
	 */
	public int nextSeed() {
		return nextInt();
	}

	/**
	 * A new non-negative value of this session, for a part that keeps it with its save.
	 */
	public int getSessionValue() {
		return nextPositiveInt();
	}

	public SessionRandom getSettings() {
		return this;
	}

	public SessionRandom getState() {
		return this;
	}

	public SessionRandom getOptions() {
		return this;
	}

	/**
	 * The fish's gauges are drawn only in a mode of the farm screen that shows them (feed, edit),
	 * under that mode's setting.
	 */
	public boolean isReady() {
		return context.getActivityInjector().getScreenMode().getValue().showsBars(context);
	}

	/**
	 * The tank that the screen shows.
	 */
	public ObservableBase<Provider> getSize() {
		return context.getTankProviders().getActive();
	}

	/**
	 * Zooming needs the zoom skill.
	 */
	public boolean isZoomEnabled() {
		return context.getResourceLoader().getPlayer().getUpgrades().hasZoom();
	}

	/**
	 * Whether the fish (their icons and the front fish) show: the farm screen's info panel.
	 */
	public ObservableBase<PanelVisibility> getPanelVisibility() {
		return context.hasActivityInjector() ? context.getActivityInjector().getFarmState().getInfoVisibility() : panelShown;
	}

	/**
	 * Whether the food shows: the farm screen's food panel.
	 */
	public ObservableBase<VisibilityState> getVisibilityState() {
		return context.hasActivityInjector() ? context.getActivityInjector().getFarmState().getMenuVisibility() : foodShown;
	}
}
