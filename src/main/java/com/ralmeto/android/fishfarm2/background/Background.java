/*
 * Holds one background entry read from XML: its file name, localized display name, raw description
 * key, price, unlock level and index. Through NamedXmlEntry the filename serves as the name, the
 * index as the id and the level as the priority. The coin price is derived on demand from the
 * stored price and the economy's price modifier. The texture descriptor is built on first use,
 * with its format chosen by whether the description key is a solid-colour key.
 */
package com.ralmeto.android.fishfarm2.background;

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

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class  Background implements NamedXmlEntry {

	private InjectorBase app;
	private String filename;
	private String displayName;
	private String description;
	private CurrencyAmount price;
	private TextureDescriptor texture;
	private int index;
	private int level;
	/**
	 * Matched against the description key, not the display name. A match loads the file with
	 * TextureFormat.none instead of pkm.
	 */
	private static List<String> solidColorKeys = Arrays.asList("key_bgSolidBlue", "key_bgSolidBlack");

	/**
	 * The index is both the entry id and the thumbnail name's suffix.
	 */
	public Background(InjectorBase app, int index) {
		this.app = app;
		this.index = index;
	}

	@Override
	public String getName() {
		return filename;
	}
	
	public void setFilename(String filename){
		this.filename = filename;
	}
	
	@Override
	public int getId() {
		return index;
	}
	
	public String getDisplayName(){
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public int getPriority() {
		return level;
	}
	
	public void setLevel(int level){
		this.level = level;
	}

	/**
	 * Fresh and salt water environments.
	 */
	@Override
	public EnumSet<WaterType> getFlags() {
		return EnumSet.of(WaterType.fresh, WaterType.salt);
	}
	
	public CurrencyAmount getPrice() {
		return price;
	}
	
	/**
	 * Coins keep their amount, and every other currency type is multiplied by 10. For example, a
	 * CowryAmount of 5 becomes 50, and with a factor of 1.2 rounds to 60 coins. setPrice must have
	 * been called first.
	 */
	public CurrencyAmount getComputedPrice() {
		float price = this.price.getType() == CurrencyType.coin ? this.price.getAmount()
				: this.price.getAmount() * 10.0F;
		
		return new CoinAmount(Math.round(price * app.getGameState().getEconomy().getPriceModifier().getFactor()));
	}
	
	public void setPrice(CurrencyAmount price) {
		this.price = price;
	}
	
	/**
	 * All available.
	 */
	public boolean isAvailable(Aquarium aquarium) {
		return true;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	
	public ThumbnailKey createTextureRequest(){
		return new ThumbnailName(getTextureName(), app.getMainScreenHolder().getThumbnailProvider());
	}
	
	/**
	 * Built from the index, not the filename. Index 3 gives "background3".
	 */
	private String getTextureName(){
		return "background" + index;
	}
	
	public TextureDescriptor getTexture(){
		// Cached after the first call, so a description set later does not change the format.
		if(texture == null){
			if(solidColorKeys.contains(description))
				texture = new FileTextureDescriptor(getName(), TextureFormat.none, GL10.GL_LINEAR);
			else
				texture = new FileTextureDescriptor(getName(), TextureFormat.pkm, GL10.GL_LINEAR);
		}
		
		return texture;
	}
}
