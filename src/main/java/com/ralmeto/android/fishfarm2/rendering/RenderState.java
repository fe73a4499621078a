package com.ralmeto.android.fishfarm2.rendering;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.conditions.TutorialManager;
import com.ralmeto.android.fishfarm2.fishtank.TankManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.minigame.GameState;
import com.ralmeto.android.fishfarm2.modes.ViewMode;
import com.ralmeto.android.fishfarm2.observable.ObservableSubject;
import com.ralmeto.android.fishfarm2.observable.ObservableValue;
import com.ralmeto.android.fishfarm2.progressstate.FarmStateController;
import com.ralmeto.android.fishfarm2.progressstate.LoadingStatus;
import com.ralmeto.android.fishfarm2.render.actor.BaseActor;
import com.ralmeto.android.fishfarm2.settings.SettingsWriter;
import com.ralmeto.android.fishfarm2.ui.popup.SupportCase;

/**
 * The state of the game as the activity's renderer reads it: {@code f()} the farm screen (the
 * feeding animation flag, the pause flag, the view mode, the loading status, the coins-collect
 * round), {@code g().o().h()} the shown tank, {@code h().p()} the player's tanks.
 */
public class RenderState {
	private final InjectorBase context;
	private final Screen screen = new Screen();
	private final Tanks tanks = new Tanks();
	private final Player player = new Player();
	private final CoinsRound coinsRound = new CoinsRound();

	public RenderState(InjectorBase context) {
		this.context = context;
	}

	public Screen f() {
		return screen;
	}

	public Tanks g() {
		return tanks;
	}

	public Player h() {
		return player;
	}

	private FarmStateController getFarmState() {
		return context.getActivityInjector().getFarmState();
	}

	/**
	 * The farm screen.
	 */
	public class Screen {
		/**
		 * Set while the feeding animation plays: the tank is drawn continuously then.
		 */
		public ObservableSubject<Boolean> A() {
			return context.getActivityInjector().getMainScreen().getRefreshFlag();
		}

		/**
		 * Whether the game is paused.
		 */
		public ObservableValue<Boolean> h() {
			return context.getActivityInjector().getPauseFlag();
		}

		public ObservableSubject<ViewMode> y() {
			return getFarmState().getFarmMode();
		}

		public ObservableSubject<LoadingStatus> C() {
			return getFarmState().getLoadingStatus();
		}

		public CoinsRound w() {
			return coinsRound;
		}

		/**
		 * The add-ons popup's flag: it asked to go online (the farm state's shopOpen, cleared when
		 * the game gets the focus again).
		 */
		public boolean J() {
			return getFarmState().getShopOpen();
		}

		public void d(boolean asked) {
			getFarmState().setShopOpen(asked);
		}

		/**
		 * Where the advanced settings were last scrolled to.
		 */
		public ObservableSubject<Integer> l() {
			return context.getActivityInjector().getAdvancedSettingsScroll();
		}
	}

	/**
	 * The coins-collect round: {@code e()} its world, {@code b()} its state.
	 */
	public class CoinsRound {
		public BaseActor e() {
			return getFarmState().getExitState().getWorld();
		}

		public ObservableSubject<GameState> b() {
			return getFarmState().getExitState().getState();
		}
	}

	/**
	 * The shown tank: {@code o().h()}.
	 */
	public class Tanks {
		public Tanks o() {
			return this;
		}

		public ObservableValue<Provider> h() {
			return context.getTankProviders().getActive();
		}
	}

	/**
	 * The player's game: {@code p()} the tanks.
	 */
	public class Player {
		public TankManager p() {
			return context.getActivityInjector().getPlayer().getTankManager();
		}

		/**
		 * The advanced settings' names: a(global) starts the game over, F() the support case,
		 * r() the switch of the backup reminder; w() the hints (the tank list's).
		 */
		public void a(boolean global) {
			context.getActivityInjector().getPlayer().restart(global);
		}

		public SupportCase F() {
			return context.getActivityInjector().getSupportCase();
		}

		public SettingsWriter r() {
			return context.getActivityInjector().getPlayer().getSyncState();
		}

		public TutorialManager w() {
			return context.getActivityInjector().getProgress();
		}
	}
}
