/*
 * Describes one kind of gravel read from the gravel XML. Its file name doubles as the full texture
 * name, its level serves as the priority, and its index serves as both the id and the thumbnail
 * name. The stored price may be in coins or cowries, while getCurrentPrice always yields coins
 * after conversion and the model's price multiplier. Every type reports itself as not hidden,
 * unlocked in any cell, and allowed in both fresh and salt water.
 */
package com.ralmeto.android.fishfarm2.gravel;

import android.opengl.GLES20;

import com.ralmeto.android.fishfarm2.actions.ThumbnailKey;
import com.ralmeto.android.fishfarm2.actions.ThumbnailName;
import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.WaterType;
import com.ralmeto.android.fishfarm2.core.NamedXmlEntry;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.aj.texture.FileTextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureDescriptor;
import com.ralmeto.android.fishfarm2.aj.texture.TextureFormat;

import java.util.EnumSet;

public class GravelType implements NamedXmlEntry{
		
	private InjectorBase game;
	private String name;
	private int level;	
	private CurrencyAmount price;	
	private int color;
	private TextureDescriptor texture;
	private String description;
	private int index;
	
	@Override
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public int getId() {
		return index;
	}
	

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	@Override
	public int getPriority() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public EnumSet<WaterType> getFlags() {
		// A new set is built on each call, so a caller that changes it affects no other type.
		return EnumSet.of(WaterType.fresh, WaterType.salt);
	}
	
	public CurrencyAmount getPrice(){
		return price;
	}
	public CurrencyAmount getCurrentPrice(){
		// Non-coin prices are scaled by 10 before the multiplier. For example, 5 cowries with
		// multiplier 1.5 gives round(5*10*1.5) = 75 coins, and 30 coins with multiplier 1.25 gives
		// round(37.5) = 38 coins.
		float conversion = 10f;
		float priceoffset = 1f;
		if (price.getType() != CurrencyType.coin){
			priceoffset = conversion;
		}
		float dPriceTotal = priceoffset * price.getAmount();

		return new CoinAmount(Math.round(dPriceTotal * game.getResourceLoader().getModel().getConfig().getPriceMultiplier()));
	}
	public void setPrice(CurrencyAmount price) {
		this.price = price;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public boolean isUnlockedBy(Aquarium cell){
		return true;
	}
	@Override
	public boolean isHidden() {	
		return false;
	}
	public GravelType(InjectorBase game, int index){	
		this.game = game;
		this.index = index;
	}
	public ThumbnailKey createTexture(){
		return new ThumbnailName(textureName(), this.game.getMainScreenHolder().getThumbnailSize());
	}
		
	private String textureName(){
		// For index 3 this gives "gravel3", the thumbnail key, while the full texture uses the
		// file name instead.
		return "gravel" + index;
	}
	public TextureDescriptor getTextureDescriptor() {
		return getTexture();
	}

	public TextureDescriptor getTexture() {
		if (texture == null){
			// Made on first use and cached, so a setName call after that no longer changes the
			// texture.
			texture = new FileTextureDescriptor(getName(), TextureFormat.pkm, GLES20.GL_LINEAR);
		}
		return texture;
	}
	
}
