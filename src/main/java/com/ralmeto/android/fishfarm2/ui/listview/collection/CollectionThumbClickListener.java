package com.ralmeto.android.fishfarm2.ui.listview.collection;

import android.view.View;

/**
 * Opens one gene of a collection row in the gene viewer: a gene already found is offered for
 * sale, one still missing for purchase. The list is reloaded afterwards.
 */
class CollectionThumbClickListener implements View.OnClickListener {

	final CollectionItemView itemView;
	/**
	 * 1, 2 or 3: the gene of the row.
	 */
	final int gene;

	CollectionThumbClickListener(CollectionItemView itemView, int gene) {
		this.itemView = itemView;
		this.gene = gene;
	}

	@Override
	public void onClick(View v) {
		CollectionDescription description = itemView.description;
		CollectionReloadTask callback = new CollectionReloadTask((ListViewCollections) itemView.listView, itemView.injector);
		switch (gene) {
		case 1:
			if (description.isUnlocked()) {
				description.sellFirstItem(itemView.injector, callback);
			} else {
				description.buyFirstItem(itemView.injector, callback);
			}
			break;
		case 2:
			if (description.isNew()) {
				description.sellSecondItem(itemView.injector, callback);
			} else {
				description.buySecondItem(itemView.injector, callback);
			}
			break;
		default:
			if (description.isSelected()) {
				description.sellThirdItem(itemView.injector, callback);
			} else {
				description.buyThirdItem(itemView.injector, callback);
			}
			break;
		}
	}
}
