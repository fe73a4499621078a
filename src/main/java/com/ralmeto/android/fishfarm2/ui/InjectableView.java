package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.core.Injectable;

/**
 * A view that can apply layout and receive an injector.
 */
public interface InjectableView extends LayoutApplicable,Injectable {

}
