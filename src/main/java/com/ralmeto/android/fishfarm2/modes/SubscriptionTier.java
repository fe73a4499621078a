/*
 * Describes three tiers that differ in capacity, cooldown, cooldown interval, food size and cost.
 * nextTier cycles through them. The cost from currency drives the icon, the affordability check
 * and the spending step, and the last two need an activity injector.
 */
package com.ralmeto.android.fishfarm2.modes;

import com.ralmeto.android.fishfarm2.R;
import com.ralmeto.android.fishfarm2.core.SignatureChecker;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.buffer.AbstractBuffer;
import com.ralmeto.android.fishfarm2.buffer.FloatBufferData;
import com.ralmeto.android.fishfarm2.food.FoodType;
import com.ralmeto.android.fishfarm2.meshcache.MeshType;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.time.TimeValue;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum SubscriptionTier 
{
	standard,
	premium1,
	premium2;
	
	public static SubscriptionTier defaultTier()
	{
		return SubscriptionTier.standard;
	}
	
	public SubscriptionTier nextTier()
	{
		SubscriptionTier result = premium1;
		
		// Cycles standard → premium1 → premium2 → standard; standard is reached through default.
		switch (this)
		{
		case premium1:
			result = premium2;
			break;
		case premium2:
			result = standard;
			break;
		default:
			result = premium1;
		}
		
		return result;
	}
	
	public int capacity()
	{
		// Uses the same 2/12/48 steps as cooldown, which counts those numbers in hours.
		return this == premium2 ? 48 : this == premium1 ? 12 : 2;
	}
	
	public String createPanel(InjectorBase context)
	{
		return UiTextFormatter.editFoodHoursText(context, this);
	}
	
	public String description(InjectorBase context)
	{
		return UiTextFormatter.editFoodCostText(context, this);
	}
	
	public TimeValue cooldown()
	{
		// 3,600,000 ms is one hour, so the cooldowns are 2, 12 and 48 hours; premium2 gives
		// 172,800,000 ms.
		return new TimeValue(this == premium2 ? 3600000L * 48L : this == premium1 ? 3600000L * 12L : 3600000L * 2L);
	}
	
	public RemainingTime cooldownInterval()
	{
		// The interval uses 8, 24 and 48 hours, so only for premium2 does it equal the cooldown.
		return new RemainingTime(this == premium2 ? 3600000L * 48L : this == premium1 ? 3600000L * 24L : 3600000L * 8L);
	}
	
	private float multiplier()
	{
		float len = 1.0f;
		
		switch (this)
		{
		case premium2:
		case premium1:
			// Both premium tiers fall through to the shared 1.5 factor.
			len = 1.5f;
			break;
		default:
			len = 1.0f;
		}
		
		return len;
	}
	
	public FloatBufferData createFoodBuffer(FoodType type)
	{
		final float len = multiplier() * type.getRadius();
		// The values are four x,y corners of a square of side len centred on the origin: (-h,-h),
		// (-h,+h), (+h,+h), (+h,-h), with h = len/2. A premium1 food of radius 2 gives len 3 and
		// corners at ±1.5.
		return new FloatBufferData(8, true, -0.5f * len, -0.5f * len, -0.5f * len, +0.5f * len, 0.5f * len, 0.5f * len, 0.5f * len, -0.5f * len);
	}

	public AbstractBuffer foodTexture(InjectorBase context)
	{
		return context.getNavigator().getAnalytics().getMeshBuffer(MeshType.foodTextureCoordinates);
	}
	
	public int iconResource(InjectorBase context)
	{
		final CurrencyAmount amount = this.currency(context);
		// A zero amount gives -1 even for coin or cowry, as does any other currency type.
		return amount.getType() == CurrencyType.coin && amount.getAmount() != 0 ? R.drawable.iconcoin : 
			amount.getType() == CurrencyType.cowry && amount.getAmount() != 0 ? R.drawable.iconcowry : -1;
	}

	public CurrencyAmount currency(InjectorBase context)
	{
		switch (this)
		{
		case premium1:
			return context.getActivityInjector().getPlayer().getUpgrades().getFoodPriceDiscount();
		case premium2:
			return SignatureChecker.zeroDelay;
		default:
			return SignatureChecker.debugKeyMatched;
		}
	}

	public boolean hasCurrency(InjectorBase context)
	{
		if (!context.hasActivityInjector()) return false;

		// Without an activity injector there is no ledger to ask, so the tier counts as
		// unaffordable.
		return context.getActivityInjector().getPlayer().getProfile().getLedger().canAfford(currency(context));
	}
	
	public void consume(InjectorBase context)
	{
		// Does nothing without an activity injector, and makes no affordability check of its own.
		if (context.hasActivityInjector()) context.getActivityInjector().getPlayer().getProfile().getLedger().setSpent(currency(context), false);
	}
}
