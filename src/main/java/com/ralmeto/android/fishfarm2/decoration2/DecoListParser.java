/*
 * Adds nothing to DecoParser; the constructor only passes the injector through.
 */
package com.ralmeto.android.fishfarm2.decoration2;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

public class DecoListParser extends DecoParser {

    public DecoListParser(InjectorBase injector) {
        super(injector);
    }

}
